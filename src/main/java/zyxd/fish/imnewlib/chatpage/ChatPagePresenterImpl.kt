/*
 * Declares what the chat page presenter does: setup calls for user info, operation banners, gifts,
 * video and reward tasks; handlers for incoming banner, price and next-unread-user data; and
 * request and report calls for gift, diamond and RedPkg tasks.
 */
package zyxd.fish.imnewlib.chatpage

import androidx.lifecycle.LifecycleOwner
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.event.EventBannerInfo
import com.callenia.baselibrary.event.EventPriceSetting
import com.callenia.baselibrary.utils.EntranceIconHelper
import com.callenia.baselibrary.utils.RequestDataBack
import com.tencent.imsdk.v2.V2TIMMessage
import com.daltavia.pins_common.bean.IMConversationBean
import zyxd.fish.imnewlib.data.IMMsgDataHelper

interface ChatPagePresenterImpl {

    /**
     * Takes a nullable message list, so an implementation must handle null as well as empty.
     */
    fun checkAngelState(mList: List<V2TIMMessage>?)

    fun checkQuickHelloState()

    fun clickSendPictureIcon(
        context: IMNChatActivity, otherPersonInfo: impageinfo,
        mDataHelper: IMMsgDataHelper, isInitRoom: Boolean
    )

    fun hideQuickHelleGirl(viewId: Int)

    // 初始化运营位banner
    fun initOperationBanner()

    fun initOperationLeftBottom(entranceIconHelper: EntranceIconHelper?)

    fun initOperationNetUser()

    fun initOperationQuickGift()

    fun initRewardTaskRequest(activity: IMNChatActivity?, initFromChatPage: Boolean)

    // 初始化用户信息
    fun initUserInfo(
        chatUserId: String,
        mImMsgDataHelper: IMMsgDataHelper,
        mActivity: LifecycleOwner
    )

    // 配置小视频
    fun initVideoShow()

    fun loadQuickHelleGirl(impageinfo: impageinfo)

    fun priceReport(event: EventPriceSetting)

    // 收到价格设置
    fun priceSetting(event: EventPriceSetting)

    // 收到运营位banner数据
    fun receiveOperationBannerData(dataList: List<banner>?)

    fun receiveOperationLeftBottomData(event: EventBannerInfo)

    /**
     * queryNextUnreadConversation calls this with an unread conversation, but the parameter is
     * nullable, so an implementation must also accept null.
     */
    fun receiveOperationNetUserData(impageinfo: IMConversationBean.Conversation?)

    fun reportInviteVerify(type: Int)

    fun reportRedPkgTask()

    /**
     * The result comes back through resultBack, not as a return value.
     */
    fun requestGiftInfo(resultBack: RequestDataBack)

    fun requestIncomeDiamondTaskInfo(impageinfo: impageinfo)

    // 请求红包任务
    fun requestRedPkgTask()

    fun updateInputHintBoy()

    /**
     * Unlike initUserInfo, this needs only the user id, with no data helper or lifecycle owner.
     */
    fun updateUserInfo(userid: String)

}
