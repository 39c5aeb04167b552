/*
 * Declares the callbacks the chat page screen exposes so fetched results can be shown. These cover
 * user info, operation banners, diamond and RedPkg tasks, quick hello and quick message entries,
 * and video show data, plus gift and picture dialogs and input hint updates. Nullable parameters
 * mark data that may be absent, and the view must handle that case.
 */
package zyxd.fish.imnewlib.chatpage

import com.callenia.baselibrary.bean.IncomeDiamondTaskInfo
import com.callenia.baselibrary.bean.MyHelloContentCfg
import com.callenia.baselibrary.bean.RedPkgTaskInfo
import com.callenia.baselibrary.bean.VideoShowRespond
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.utils.QuickHelloHelper
import com.daltavia.pins_common.bean.IMConversationBean

interface ChatPageView {

    fun hideQuickHelloGirl()

    fun initRewardTask(fromChatPage: Boolean)

    fun initUserInfoSuccess(impageinfo: impageinfo)

    fun initServerUserInfoSuccess(impageinfo: impageinfo)

    // 加载快聊免费入口
    fun loadChatFreelyEntra(impageinfo: impageinfo?)

    fun loadDiamondTask(incomeTaskInfo: IncomeDiamondTaskInfo)

    fun loadDiamondTaskShrink(incomeTaskInfo: IncomeDiamondTaskInfo)

    fun loadGiftIconGuide(impageinfo: impageinfo)

    fun loadGuard(impageinfo: impageinfo)

    fun loadNextUnReadUser(impageinfo: IMConversationBean.Conversation?)

    /**
     * Unlike the presenter's receiveOperationBannerData, this list is non-null, so a null banner
     * list cannot be passed straight through.
     */
    fun loadOperationBanner(dataList: List<banner>)

    /**
     * The up and down variants both take nullable lists.
     */
    fun loadOperationLeftBottomDown(list: List<banner>?)

    fun loadOperationLeftBottomUp(list: List<banner>?)

    fun loadQuickHelloGirl(
        helloInfo: MyHelloContentCfg,
        quickHelloHelper: QuickHelloHelper,
        hasSend: Boolean,
        hideQuickHellIcon: Boolean,
        nextHasSend: Boolean,
        nextHasComplete: Boolean
    )

    fun loadQuickMessage(impageinfo: impageinfo)

    fun loadRedPkgTask(taskInfo: RedPkgTaskInfo?)

    fun loadSendPictureIcon(userInfo: impageinfo)

    fun loadVideoShow(data: VideoShowRespond?)

    fun refreshQuickHelloQuickMsgEnterView(show: Boolean, isSocialEnable: Boolean)

    // 展示赠送礼物弹窗
    fun showGiftDialog()

    fun showPicturesIntimacyDialog()

    fun showPicturesWarningDialog()

    /**
     * A call that omits type passes 0, and an override cannot redeclare this default.
     */
    fun showQuickDialog(chatPageType: Int, type: Int = 0)

    fun showQuickHelloGuide(impageinfo: impageinfo?)

    fun updateInputHintBoy(giftName: String)

    fun updateMoveOperationPosition()

    fun updateUserInfoSuccess(impageinfo: impageinfo)

}
