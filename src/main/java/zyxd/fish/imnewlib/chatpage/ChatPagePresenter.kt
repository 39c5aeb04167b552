/*
 * Runs a one-to-one chat screen: it reads recent message history and a profile cached in message
 * data first, then fetches the partner's profile from the server. Once that fetch succeeds, it
 * starts the quick-hello, red-packet or input-hint, quick-gift, banner, diamond-task and
 * video-show steps, whose results go to the ChatPageView. Network calls go through ChatPageModel
 * with RequestDataBack callbacks, and results return through view calls or EventBus posts. Shared
 * state includes userInfo, the quick-hello and quick-message visibility flags, redPkgInfo, and the
 * AI token cache with its cancellation flag. updateUserInfo does nothing until a server profile
 * has arrived, and onDestroy resets those flags and cancels pending AI retries.
 */
package zyxd.fish.imnewlib.chatpage

import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.callenia.baselibrary.bean.C2cCommonInfo
import com.callenia.baselibrary.bean.GetAiTokenRsp
import com.callenia.baselibrary.bean.ImPageInfoTasksInfo
import com.callenia.baselibrary.bean.IncomeDiamondTaskInfo
import com.callenia.baselibrary.bean.MyHelloContentCfg
import com.callenia.baselibrary.bean.PriceSettingInfo
import com.callenia.baselibrary.bean.RedPkgTaskInfo
import com.callenia.baselibrary.bean.SingleRespond
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.bean.VideoShowRespond
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.callback.CallBackAny
import com.callenia.baselibrary.event.EventBannerInfo
import com.callenia.baselibrary.event.EventInitUnReadConversation
import com.callenia.baselibrary.event.EventPriceSetting
import com.callenia.baselibrary.event.EventReciprocal
import com.callenia.baselibrary.event.EventTaskGuideEntrance
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.helper.SwitchHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.BannerLocation
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.EntranceIconHelper
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.QuickHelloHelper
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.UploadMediaManager
import com.callenia.baselibrary.view.PickerHelper
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.daltavia.pins_common.bean.IMConversationBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import zyxd.fish.imnewlib.R
import zyxd.fish.imnewlib.bean.IMNFateAngelBean
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgImageHelper
import zyxd.fish.imnewlib.data.IMMsgDataHelper
import zyxd.fish.imnewlib.gift.QuicklyGiftHelper
import zyxd.fish.imnewlib.manager.RedPkgBoyHelper

/**
 * 聊天页面Presenter的具体实现
 */
class ChatPagePresenter(private var view: ChatPageView?) : ChatPagePresenterImpl {
    /**
     * Log tag prefix passed to LogUtil inside every logIfEnabled block in this class.
     */
    private val tag = "ChatPagePresenter_"
    //获取内容Token缓存，5分钟
    private val TOKEN_CACHE_DURATION = 300000L
    /**
     * Set to userInfo at the end of a successful server profile load and read only to call
     * loadGuard, so it stays null until that load completes.
     */
    private var dataInfo: impageinfo? = null

    /**
     * The chat partner's profile. It is first filled from a message's local custom data by
     * parseCacheUserInfo and then replaced by the server result. It is null until either source
     * provides one and is reset to null in onDestroy.
     */
    var userInfo: impageinfo? = null
    /**
     * Holds the first element of the history list from initUserInfo; a null or empty list leaves
     * the previous value in place.
     */
    var lastMessageInit: V2TIMMessage? = null
    /**
     * Read by loadQuickHelleGirl to lock the quick hello; within this class it is only ever
     * assigned false, in initUserInfo, the declaration and onDestroy.
     */
    var hasSelfMsg = false        //代表有自己的消息
    var redPkgInfo: RedPkgTaskInfo? = null
    var quicklyGiftHelper: QuicklyGiftHelper? = null
    var entranceIconHelper: EntranceIconHelper? = null
    /**
     * Created on first access; checkAngelState fills its receiveMessage and answerMessage, and
     * requestNewUserInfo calls init on it when the profile's p2 flag is true.
     */
    val redPkgHelper: RedPkgBoyHelper by lazy {
        RedPkgBoyHelper()
    }

    /**
     * Set true only when the saved preference and the helper's isCondition both hold in
     * loadQuickHelleGirl; the other branches that reach the view set it false.
     */
    var hasSelectHello = false                               //是否选中了打招呼
    private var quickHelloGirlHelper: QuickHelloHelper? = null //快捷打招呼助手

    /**
     * Set once a content request made with the cached token succeeds; hasCachedValidToken then
     * refuses that token, so one cached token serves at most one successful load.
     */
    private var isTokenUsed = false     //token是否已被使用,避免多次使用同一个token
    /**
     * Message passed to CallBackAny on every AI token or content failure that does not pass the
     * server's own message.
     */
    val aiLoadError = "网络繁忙，请稍后再试"
    /**
     * Shared by every retry chain started by requestAiContentByTokenWithRetry; each new chain
     * resets it to false, and cancelCurrentAiRequest sets it true.
     */
    var isAiRequestCancelled = false  //是否取消了AI请求

    private var mDataHelper: IMMsgDataHelper? = null

    private var angelMessageInfo: IMNFateAngelBean.BodyBean? = null

    /**
     * Both flags start true; checkQuickHelloState overwrites them from the server,
     * hideQuickHelleGirl clears both, and onDestroy sets both back to true.
     */
    var showQuickHello = true
    var showQuickMessage = true

    /**
     * Gate for updateUserInfo: cleared at each initUserInfo and set only after requestNewUserInfo
     * succeeds, so refreshes are ignored until the first server profile arrives.
     */
    private var hasInitUserInfo = false  // 标记是否已经初始化过用户信息

    private val model: ChatPageModel by lazy {
        ChatPageModel()
    }


    /**
     * 初始化快捷礼物
     * 这部分不依赖用户信息
     */
    override fun initOperationQuickGift() {
        // Links the gift helper back to this presenter before any config request; both steps are
        // skipped when quicklyGiftHelper is null.
        quicklyGiftHelper?.chatPresent = this
        // The config request is made only when AppUtils.updateViewTime3(300) returns true; this
        // method is reached from both initOperationNetUser and receiveOperationNetUserData, so
        // that check governs whether a second call repeats the request.
        if (AppUtils.updateViewTime3(300)) {
            quicklyGiftHelper?.requestQuicklyGiftConfig()
        }
    }

    override fun initRewardTaskRequest(activity: IMNChatActivity?, isActiveCenter: Boolean) {
        // Returns early on a null activity, when no home-init config exists, or when its x2 flag
        // is false; the task bar then keeps whatever visibility the layout gives it.
        activity ?: return
        val homeInit = SwitchHelper.getHomeInit() ?: return
        if (!homeInit.x2) return
        val rewardTasksTopView = activity!!.findViewById<View>(R.id.rewardTasksTopView)
        val rewardTasksName = activity!!.findViewById<TextView>(R.id.rewardTasksName)
        val rewardTasksDesc = activity!!.findViewById<TextView>(R.id.rewardTasksDesc)
        val rewardTasksBtn = activity!!.findViewById<TextView>(R.id.rewardTasksBtn)
        val rewardTasksClose = activity!!.findViewById<ImageView>(R.id.rewardTasksClose)
        // The cast needs the bar's parent to be a LinearLayout. The top margin is 0 when
        // isActiveCenter is true, and otherwise 90dp converted to pixels.
        val layoutParam = rewardTasksTopView.layoutParams as LinearLayout.LayoutParams
        when(isActiveCenter){
            true->{
                layoutParam.topMargin = 0
            }
            false->{
                layoutParam.topMargin = AppUtils.dip2px(90F)
            }
        }
        rewardTasksTopView.layoutParams = layoutParam

        // Pairs the current user id with the open chat's partner id; Constants.chatPageUserId must
        // parse as a Long, or toLong throws.
        val req = UserReq(CacheData.mUserId, Constants.chatPageUserId.toLong())
        model.getImPageInfoTipsContent(req, object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                // A non-zero code or a null body hides the bar, while onFail below leaves it
                // untouched.
                if (code != 0 || resultData == null) {
                    rewardTasksTopView.gone()
                    return
                }
                val imPageInfoTasksInfo = resultData as ImPageInfoTasksInfo
                // When field a of the result is false, the bar is hidden and no click listeners
                // are bound.
                if (!imPageInfoTasksInfo.a){
                    rewardTasksTopView.gone()
                    return
                }else{
                    rewardTasksTopView.visible()
                }
                // The button posts EventTaskGuideEntrance carrying field e; the close icon only
                // hides the bar and sends no request.
                rewardTasksBtn.setOnClickListener {
                    EventBus.getDefault().post(EventTaskGuideEntrance(imPageInfoTasksInfo.e,"",""))
                }
                rewardTasksClose.setOnClickListener {
                    rewardTasksTopView.gone()
                }
                // Null text fields become empty text. Field c is rendered through Html.fromHtml
                // only when non-empty.
                rewardTasksName.text = imPageInfoTasksInfo.b ?: ""
                rewardTasksDesc.text = if (imPageInfoTasksInfo.c.isNoEmpty()) Html.fromHtml(imPageInfoTasksInfo.c) else ""
                rewardTasksBtn.text = imPageInfoTasksInfo.d ?: ""
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {}
        })
    }

    /**
     * 获取本地列表消息
     */
    override fun initUserInfo(
        chatUserId: String,
        dataHelper: IMMsgDataHelper,
        lifecycleOwner: LifecycleOwner
    ) {
        // Both flags are reset before the asynchronous history read, so updateUserInfo stays a
        // no-op until requestNewUserInfo succeeds again. The data helper is stored for
        // startInitUserInfoData and the profile callbacks.
        hasSelfMsg = false
        hasInitUserInfo = false
        mDataHelper = dataHelper
        //查询历史消息
        val option = V2TIMMessageListGetOption()
        option.setGetType(1)
        option.setCount(50)
        option.setUserID(Constants.chatPageUserId)
        option.setLastMsg(null)
        val localHistoryMsgCallback = object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(messageList: List<V2TIMMessage>?) {
                logIfEnabled { LogUtil.print(tag, "初始化消息数据成功") }
                startInitUserInfoData(messageList, chatUserId, lifecycleOwner)
            }

            // A failed history read still continues initialisation with a null list: read
            // receipts, cached-profile parsing and the angel scan are skipped, but the server
            // profile is still requested.
            override fun onError(code: Int, desc: String?) {
                startInitUserInfoData(null, chatUserId, lifecycleOwner)
            }
        }
        V2TIMManager.getMessageManager().getHistoryMessageList(option, localHistoryMsgCallback)
    }

    /**
     * Continues initialisation after the history read, in this order: read receipts, cached
     * profile parse, showing any cached profile, loading local messages, requesting the server
     * profile, then the angel scan. Showing the cached profile first lets the view get data before
     * the network answers. mDataHelper is dereferenced with !!, so initUserInfo must have run
     * first.
     */
    internal fun startInitUserInfoData(
        messageList: List<V2TIMMessage>?,
        chatUserId: String,
        lifecycleOwner: LifecycleOwner
    ) {
        markMessageRead(messageList, lifecycleOwner)
        parseCacheUserInfo(messageList)

        if (!messageList.isNullOrEmpty()) {
            lastMessageInit = messageList[0]
            logIfEnabled { LogUtil.print(tag, "当前的消息信息数据大小：${messageList.size}") }
        }

        // Dumps every message's cloudCustomData only when ConfigValue.isOpenLog is set, which is a
        // separate check from the openLog() used by logIfEnabled.
        if (ConfigValue.isOpenLog) {
            messageList?.let {
                for (info in it) {
                    LogUtil.e("cloudCustomData:", info.cloudCustomData)
                }
            }
        }

        //是否有缓存数据
        if (null != userInfo) {
            // The profile parsed from message local data is flagged isCache = true before the view
            // and the data helper receive it.
            userInfo!!.isCache = true
            view?.initUserInfoSuccess(userInfo!!)
            mDataHelper?.setUserBaseInfo(userInfo)
        }

        // 加载本地缓存消息
        mDataHelper!!.requestMessageCache(this, messageList)

        //请求用户数据
        requestNewUserInfo(chatUserId)
        //检查是否有天使
        checkAngelState(messageList)
    }


    /**
     * 标记消息已读
     */
    private fun markMessageRead(
        messageList: List<V2TIMMessage>?,
        lifecycleOwner: LifecycleOwner
    ) {

        // Null or empty lists send no receipts.
        if (messageList.isNullOrEmpty()) {
            return
        }
        // The IO coroutine gets its own copy of the list, so later changes to the caller's list
        // cannot reach the receipt call. The coroutine runs in lifecycleOwner's scope and is
        // cancelled with it, and the null callback means the outcome is not handled.
        val copyMessageList = messageList.toMutableList()
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            V2TIMManager.getMessageManager().sendMessageReadReceipts(copyMessageList, null)
        }
    }


    /**
     * Skips users whose AppUtils.getMyGender() is 0, as well as empty lists. It walks the list in
     * order, storing the first receive-type message and the first reply-type message on
     * redPkgHelper; finding a reply clears receiveMessage, and it stops once both are set. Values
     * already on the helper are kept. Example: [receive R1, reply A1, receive R2] stores R1, then
     * A1 clears it and is stored, then R2 is stored, and the next pass breaks.
     */
    override fun checkAngelState(messageList: List<V2TIMMessage>?) {
        if (AppUtils.getMyGender() == 0) {
            return
        }
        if (messageList.isNullOrEmpty()) {
            return
        }

        for (value in messageList) {
            if (redPkgHelper.receiveMessage != null && redPkgHelper.answerMessage != null) {
                break
            }
            if (redPkgHelper.receiveMessage == null && AppUtils.isReceiveMessage(value)) {
                redPkgHelper.receiveMessage = value
                continue
            }

            if (redPkgHelper.answerMessage == null && AppUtils.isReplyMessage(value)) {
                redPkgHelper.receiveMessage = null
                redPkgHelper.answerMessage = value
            }
        }
    }

    /**
     * Fills userInfo from message local data only while it is still null; a null or empty list, or
     * an existing profile, returns at once.
     */
    private fun parseCacheUserInfo(resultList: List<V2TIMMessage>?) {
        if (resultList == null) {
            return
        }
        if (resultList.isEmpty()) {
            return
        }

        if (null != userInfo) {
            return
        }

        for (info in resultList) {
            val localCustomData = info.localCustomData
            if (TextUtils.isEmpty(localCustomData)) {
                continue
            }

            // A substring test keeps Gson away from most messages: only local data containing
            // "IMNMsgLocalBean" is parsed.
            if (!localCustomData.contains("IMNMsgLocalBean")) {
                continue
            }

            // Malformed JSON is printed and skipped, so one bad message does not stop the scan;
            // the first parsed bean that carries a userInfo ends the loop.
            try {
                val imnMsgLocalBean = Gson().fromJson(
                    localCustomData,
                    IMNMsgLocalBean::class.java
                )

                if (null != imnMsgLocalBean.userInfo) {
                    userInfo = imnMsgLocalBean.userInfo
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (userInfo != null) {
                break
            }
        }

    }

    /**
     * 请求用户信息
     */
    internal fun requestNewUserInfo(chatUserId: String) {
        // On failure a toast shows the server message, and any cached profile stays in place.
        model.loadUserInfo(chatUserId, object : RequestDataBack {


            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                ToastUtil.showToast(msg)
            }

            override fun onSuccess(
                resultData: Any?, msg: String?,
                tipsMsg: String?, code: Int, msgCode: Int?,
                customData: Any?, customFlag: Int
            ) {
                // Null or non-impageinfo results are dropped silently, leaving hasInitUserInfo
                // false so updateUserInfo keeps ignoring refreshes.
                if (null == resultData) {
                    return
                }
                if (resultData !is impageinfo) {
                    return
                }
                // userInfo must be assigned before checkQuickHelloState and updateInputHintBoy
                // read it, and the data helper gets the profile before requestMessageRemote uses
                // the same result.
                userInfo = resultData
                mDataHelper?.setUserBaseInfo(userInfo)
                mDataHelper?.requestMessageRemote(resultData)
                // Copies v1 into CacheData.checkCheatSwitch, which is global state that outlives
                // this presenter.
                CacheData.checkCheatSwitch = userInfo!!.v1
                view?.initUserInfoSuccess(userInfo!!)

                view?.initServerUserInfoSuccess(userInfo!!)

                view?.loadGiftIconGuide(userInfo!!)

                view?.loadSendPictureIcon(userInfo!!)
                // checkQuickHelloState only loads the quick-hello and quick-message entries when
                // userInfo is non-null, which is why it runs after the assignment above.
                checkQuickHelloState()
                hasInitUserInfo = true

                EventBus.getDefault().post(EventReciprocal())

                // With p2 true the red-packet helper is initialised; otherwise the input hint is
                // recomputed now from redPkgInfo and g2.
                if (resultData.p2) {
                    redPkgHelper.init()
                } else {
                    updateInputHintBoy()
                }

                // Requests the quick gift config and posts EventInitUnReadConversation for this
                // partner.
                initOperationNetUser()

                initOperationLeftBottom(entranceIconHelper)
                requestIncomeDiamondTaskInfo(resultData)
                // dataInfo refers to the same object as userInfo here.
                dataInfo = userInfo
                dataInfo?.let { nonNullUserInfo ->
                    view?.loadGuard(nonNullUserInfo)
                }
                initVideoShow()
            }
        })
    }


    /**
     * A lighter profile refresh that is ignored until the first full load. On success it only
     * updates userInfo, the data helper, the cheat switch and the view, without the quick-hello,
     * red-packet, banner, gift, task or video steps of requestNewUserInfo.
     */
    override fun updateUserInfo(chatUserId: String) {
        if (!hasInitUserInfo) {
            return
        }
        model.loadUserInfo(chatUserId, object : RequestDataBack {
            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                ToastUtil.showToast(msg)
            }

            override fun onSuccess(
                resultData: Any?, msg: String?,
                tipsMsg: String?, code: Int, msgCode: Int?,
                customData: Any?, customFlag: Int
            ) {
                if (null == resultData) {
                    return
                }
                if (resultData !is impageinfo) {
                    return
                }
                userInfo = resultData
                mDataHelper?.setUserBaseInfo(userInfo)
                CacheData.checkCheatSwitch = userInfo!!.v1
                view?.updateUserInfoSuccess(userInfo!!)
            }
        })
    }


    /**
     * Returns for users whose gender value is 1; when showQuickHello is false it only refreshes
     * the entry view. The helper is created on first use and kept until onDestroy releases it.
     */
    override fun loadQuickHelleGirl(userInfo: impageinfo) {
        if (AppUtils.getMyGender() == 1) {
            return
        }
        if (!showQuickHello) {
            view?.refreshQuickHelloQuickMsgEnterView(false, showQuickMessage)
            return
        }
        if (quickHelloGirlHelper == null) {
            quickHelloGirlHelper = QuickHelloHelper()
        }
        quickHelloGirlHelper!!.getHelloData(1, object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?, msg: String?,
                tipsMsg: String?, code: Int, msgCode: Int?,
                customData: Any?, customFlag: Int
            ) {
                if (null == resultData) {
                    return
                }

                if (resultData !is MyHelloContentCfg) {
                    return
                }
                // onDestroy can release and null the helper while the request is in flight; the
                // result is then dropped here.
                if (null == quickHelloGirlHelper) {
                    return
                }
                val myHelloContentCfg = resultData
                AppUtils.testCode(myHelloContentCfg)

                // The helper was checked just above, so isOpen comes from isUploadHello and the
                // null branch is not reached here.
                val isOpen = if (null != quickHelloGirlHelper) {
                    quickHelloGirlHelper!!.isUploadHello(myHelloContentCfg)
                } else {
                    null
                }

                // After the user has sent a message, both entry flags are cleared through
                // hideQuickHelleGirl and sending is forbidden on the helper. The view then gets
                // false and true as the third and fourth arguments.
                if (hasSelfMsg) {
                    hideQuickHelleGirl(1)
                    quickHelloGirlHelper!!.setForbidSend(true)
                    view?.loadQuickHelloGirl(
                        myHelloContentCfg, quickHelloGirlHelper!!,
                        false, true, isOpen!!, false
                    )
                    return
                }
                // Otherwise sending is allowed, and the arguments depend on isOpen, the stored
                // preference and isCondition. Example: open, saved and condition all true set
                // hasSelectHello true and pass true third. Open with either of the others false
                // passes false third. Not open skips isCondition and passes false for it.
                quickHelloGirlHelper!!.setForbidSend(false)

                if (isOpen!!) {
                    val isCondition = quickHelloGirlHelper!!.isCondition(myHelloContentCfg)
                    // The preference key is per user: "quickHelloGirlKey" followed by
                    // AppUtils.getUserId(), defaulting to false.
                    val isSave: Boolean =
                        SpUtils.getBoolean("quickHelloGirlKey" + AppUtils.getUserId(), false)
                    if (isSave) {
                        if (isCondition) {
                            hasSelectHello = true
                            view?.loadQuickHelloGirl(
                                myHelloContentCfg,
                                quickHelloGirlHelper!!,
                                true,
                                false,
                                isOpen,
                                isCondition
                            )
                            return
                        }
                        hasSelectHello = false
                        view?.loadQuickHelloGirl(
                            myHelloContentCfg,
                            quickHelloGirlHelper!!,
                            false,
                            false,
                            isOpen,
                            isCondition
                        )
                    } else {
                        hasSelectHello = false
                        view?.loadQuickHelloGirl(
                            myHelloContentCfg,
                            quickHelloGirlHelper!!,
                            false,
                            false,
                            isOpen,
                            isCondition
                        )
                    }

                } else {
                    // hasSelectHello is not assigned on this path and keeps its previous value.
                    view?.loadQuickHelloGirl(
                        myHelloContentCfg, quickHelloGirlHelper!!,
                        false, false, isOpen,
                        false
                    )
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {}
        })
    }

    /**
     * Clears both entry flags, so later checkQuickHelloState calls return before any request until
     * onDestroy sets them back to true.
     */
    override fun hideQuickHelleGirl(flag: Int) {
        showQuickMessage = false
        showQuickHello = false
        view?.refreshQuickHelloQuickMsgEnterView(false, false)
    }

    /**
     * The price choices of the event's type (1 text, 2 video) open in the picker, whose confirm reports the chosen one.
     */
    override fun priceSetting(event: EventPriceSetting) {
        model.priceSetting(AppUtils.toLong(Constants.chatPageUserId), object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?, msg: String?,
                tipsMsg: String?, code: Int, msgCode: Int?,
                customData: Any?, customFlag: Int
            ) {
                if (resultData is PriceSettingInfo) {
                    // Type 2 takes fields c and d of the response; any other type takes a and b.
                    // Non-PriceSettingInfo results show nothing.
                    val video = event.type == 2
                    PickerHelper().show(event.type, if (video) resultData.c else resultData.a,
                        if (video) resultData.d else resultData.b, AppUtils.toLong(Constants.chatPageUserId))
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                ToastUtil.showToast(msg)
            }
        })
    }


    override fun priceReport(event: EventPriceSetting) {
        // reportInfo must be non-null, or the !! throws before any request is made.
        model.priceReport(event.reportInfo!!, object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?, msg: String?,
                tipsMsg: String?, code: Int, msgCode: Int?,
                customData: Any?, customFlag: Int
            ) {
                // A SingleRespond result is toasted through toString. Whatever the result type,
                // success then posts an EventPriceSetting of type 4, with no report info, for this
                // partner.
                if (resultData is SingleRespond) {
                    ToastUtil.showToast(resultData.toString())
                }
                EventBus.getDefault().post(
                    EventPriceSetting(
                        AppUtils.toLong(Constants.chatPageUserId),
                        4, null
                    )
                )
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                ToastUtil.showToast(msg)
            }
        })
    }

    override fun clickSendPictureIcon(
        activity: IMNChatActivity,
        userInfo: impageinfo,
        dataHelper: IMMsgDataHelper,
        isInit: Boolean
    ) {
        // Example: r = 3 and u = 5 opens the intimacy dialog. Otherwise, the photo picker opens
        // when isInit is false or the not-remind preference is true. Only a call with isInit true
        // and no stored preference reaches the warning dialog.
        if (userInfo.r < userInfo.u) {
            view?.showPicturesIntimacyDialog()
            return
        }

        if (!isInit || SpUtils2.getBoolean(
                SpKey.KEY_SEND_PICTURE_NOT_REMIND,
                false
            )
        ) {
            val uploadMediaManager = UploadMediaManager()
            uploadMediaManager.setCameraState(!Constants.isShowFloatVideo)
            uploadMediaManager.getPhotoLocalPath(
                activity, null, 1,
                1
            ) { list, _ ->
                if (list.isNullOrEmpty()) {
                    return@getPhotoLocalPath
                }
                // Only the first returned entry is used, cast to String; an empty path sends
                // nothing, and a non-empty one is sent to Constants.chatPageUserId through
                // dataHelper.
                val pictures: String = list[0] as String
                if (TextUtils.isEmpty(pictures)) {
                    return@getPhotoLocalPath
                }

                val imSendMsgImageHelper =
                    IMSendMsgImageHelper()
                imSendMsgImageHelper.sendPicture(
                    pictures, Constants.chatPageUserId,
                    dataHelper, null
                )
            }
            return
        }

        //显示第一次使用发送图片按钮的弹窗
        view?.showPicturesWarningDialog()
    }


    override fun requestRedPkgTask() {
        // The task is not loaded for users whose gender value is 0.
        if (AppUtils.getMyGender() == 0) {
            return
        }
        model.requestRedPkgTask(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?, msg: String?,
                tipsMsg: String?, code: Int, msgCode: Int?,
                customData: Any?, customFlag: Int
            ) {
                // Any result other than a RedPkgTaskInfo clears redPkgInfo and the view's task. On
                // failure redPkgInfo keeps its old value, and in both cases the input hint is
                // recomputed.
                if (resultData != null && resultData is RedPkgTaskInfo) {
                    redPkgInfo = resultData
                    view?.loadRedPkgTask(redPkgInfo)
                } else {
                    redPkgInfo = null
                    view?.loadRedPkgTask(null)
                }
                updateInputHintBoy()
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                updateInputHintBoy()
            }
        })
    }

    override fun reportRedPkgTask() {
        // Without a task the report sends type 0 and count 0; with one it sends field a and f + 1,
        // so f = 2 reports 3.
        var taskTypeId = 0
        var num = 0
        if (null != redPkgInfo) {
            taskTypeId = redPkgInfo!!.a
            num = redPkgInfo!!.f + 1
        }
        model.reportRedPkgTask(taskTypeId, num, object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?, msg: String?,
                tipsMsg: String?, code: Int, msgCode: Int?,
                customData: Any?, customFlag: Int
            ) {
                // A returned task replaces the old one, and its g text is toasted when present.
                // Otherwise the old task is marked l_Finish, so updateInputHintBoy stops choosing
                // the red-packet hint.
                if (resultData != null && resultData is RedPkgTaskInfo) {
                    redPkgInfo = resultData
                    view?.loadRedPkgTask(redPkgInfo)
                    if (!TextUtils.isEmpty(redPkgInfo!!.g)) {
                        ToastUtil.showToast(redPkgInfo!!.g)
                    }
                } else {
                    if (null != redPkgInfo) {
                        redPkgInfo!!.l_Finish = true
                    }
                    view?.loadRedPkgTask(null)
                }
                updateInputHintBoy()
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                updateInputHintBoy()
            }
        })
    }


    /**
     * 检测输入框的提示语
     */
    override fun updateInputHintBoy() {
        // Picks one of three hints in priority order: an unfinished red-packet task, then a
        // positive userInfo.g2, then the default. Example: redPkgInfo null with g2 = 2 gives the
        // second hint, and g2 = 0 or null gives the default. Users whose gender value is 0 get no
        // update.
        if (AppUtils.getMyGender() == 0) {
            return
        }
        if (null != redPkgInfo) {
            if (!redPkgInfo!!.l_Finish) {
                view?.updateInputHintBoy("回复得恋爱补贴...")

                return
            }
        }

        if (userInfo != null && null != userInfo?.g2 && userInfo?.g2!! > 0) {
            view?.updateInputHintBoy("免费与她畅聊...")
            return
        }

        view?.updateInputHintBoy("撩她...")
    }

    override fun requestGiftInfo(resultBack: RequestDataBack) {
        // Passes straight to the model, which reports to the caller's callback.
        model.requestGiftInfo(resultBack)
    }


    /**
     * 检测是否有快捷打招呼消息
     */
    override fun checkQuickHelloState() {
        // Needs a non-empty partner id that also parses as a Long.
        if (TextUtils.isEmpty(Constants.chatPageUserId)) {
            return
        }
        // Used only for the elapsed-time figure in the log line below.
        val startTime = System.currentTimeMillis()
        val userId = Constants.chatPageUserId.toLong()
        logIfEnabled { LogUtil.print(tag, "当前的快捷招呼状态啊：start") }
        // No request is sent once both entries are hidden, for example after hideQuickHelleGirl.
        if (!showQuickMessage && !showQuickHello) {
            return
        }
        val req = UserReq(AppUtils.getUserId(), userId)
        model.getC2cCommonInfo(req, object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?, msg: String?,
                tipsMsg: String?, code: Int, msgCode: Int?,
                customData: Any?, customFlag: Int
            ) {

                logIfEnabled {
                    LogUtil.print(tag, "当前的快捷招呼状态啊：" + resultData + "，耗时：" + (System.currentTimeMillis() - startTime))
                }

                // Non-zero codes and unexpected result types leave both flags and the view
                // unchanged.
                if (code != 0) {
                    return
                }
                if (resultData !is C2cCommonInfo) {
                    return
                }
                val c2cCommonInfo = resultData
                // Both flags are overwritten, so a flag cleared earlier can be turned back on when
                // the other was still true and the request ran.
                showQuickHello = c2cCommonInfo.free
                showQuickMessage = c2cCommonInfo.anonymous

                view?.refreshQuickHelloQuickMsgEnterView(
                    c2cCommonInfo.free, c2cCommonInfo.anonymous
                )

                // The entries load only when a profile exists; loadQuickHelleGirl checks
                // showQuickHello again itself.
                if (showQuickHello) {
                    if (userInfo != null) {
                        loadQuickHelleGirl(userInfo!!)
                    }
                }

                if (showQuickMessage) {
                    if (userInfo != null) {
                        view?.loadQuickMessage(userInfo!!)
                    }
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {}
        })
    }

    /**
     * 请求左下角运营位
     */
    override fun initOperationLeftBottom(entranceIconHelper: EntranceIconHelper?) {
        // Both left-bottom slots go out in one list; nothing is pushed when the helper is null.
        val postBannerList: MutableList<BannerLocation> = ArrayList()
        postBannerList.add(BannerLocation.CHAT_PAGE_LEFT_BOTTOM_1)
        postBannerList.add(BannerLocation.CHAT_PAGE_LEFT_BOTTOM_2)
        entranceIconHelper?.pushEntranceEvent(postBannerList)
    }

    override fun receiveOperationLeftBottomData(event: EventBannerInfo) {
        // Banner data arriving before any profile, cached or server, is dropped, and other banner
        // types are ignored.
        if (userInfo == null) return
        when (event.type) {
            BannerLocation.CHAT_PAGE_LEFT_BOTTOM_1 -> {
                view?.loadOperationLeftBottomUp(event.info)
            }

            BannerLocation.CHAT_PAGE_LEFT_BOTTOM_2 -> {
                view?.loadOperationLeftBottomDown(event.info)
            }

            else -> {}
        }
    }


    /**
     * 加载视频秀数据
     */
    override fun initVideoShow() {
        model.requestVideoShow(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?, msg: String?,
                tipsMsg: String?, code: Int, msgCode: Int?,
                customData: Any?, customFlag: Int
            ) {
                // Any answer other than code 0 with a VideoShowRespond passes null to the view;
                // the position update runs in both cases, while onFail does neither.
                if (code == 0 && resultData is VideoShowRespond) {
                    view?.loadVideoShow(resultData)
                } else {
                    view?.loadVideoShow(null)
                }
                view?.updateMoveOperationPosition()
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {}
        })
    }

    override fun initOperationNetUser() {
        //小礼物
        initOperationQuickGift()
        //上一个用户/下一个用户
        EventBus.getDefault()
            .post(EventInitUnReadConversation(Constants.chatPageUserId))
    }

    /**
     * A null conversation is passed to the view unchanged, and the quick gift setup then runs
     * again, subject to its time check.
     */
    override fun receiveOperationNetUserData(info: IMConversationBean.Conversation?) {
        view?.loadNextUnReadUser(info)
        initOperationQuickGift()
    }


    /**
     * 请求聊天页广告运营位
     */
    override fun initOperationBanner() {
        // Uses the entranceIconHelper field, not a parameter, and asks only for the CHAT_PAGE_AD
        // slot.
        val postBannerList: MutableList<BannerLocation> = ArrayList()
        postBannerList.add(BannerLocation.CHAT_PAGE_AD)
        entranceIconHelper?.pushEntranceEvent(postBannerList)
    }

    override fun receiveOperationBannerData(dataList: List<banner>?) {
        // Null or empty lists leave the view unchanged.
        if (dataList == null || dataList.size == 0) {
            return
        }
        view?.loadOperationBanner(dataList)
    }

    override fun requestIncomeDiamondTaskInfo(info: impageinfo) {
        // Runs only when the profile's r4 flag is true; the stored shrink preference then selects
        // the expanded or the shrunk view.
        if (!info.r4) {
            return
        }
        model.getInfoDiamondTaskInfo(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                if (code == 0 && resultData is IncomeDiamondTaskInfo) {
                    //收益任务浮窗是收缩状态
                    if (!SpUtils2.getBoolean(SpKey.KEY_INCOME_DIAMOND_UI_SHRINK, false)) {
                        view?.loadDiamondTask(resultData)
                    } else {
                        view?.loadDiamondTaskShrink(resultData)
                    }
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {}
        })
    }

    override fun reportInviteVerify(type: Int) {
        // Both the result and the failure of the verify report are ignored.
        model.reportVerify(type, object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?, msg: String?,
                tipsMsg: String?, code: Int, msgCode: Int?,
                customData: Any?, customFlag: Int
            ) {
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {}
        })
    }


    /**
     * The last scene-3 token response. hasCachedValidToken reads it, and the retry chain compares
     * its a field to decide whether to call markTokenAsUsed.
     */
    var cachedAiTokenRsp: GetAiTokenRsp? = null //缓存的ai token对象
    private var tokenCacheTime = 0L             //缓存token的时间
    /**
     * The handler of the most recently scheduled retry; each retry replaces it, and
     * cancelCurrentAiRequest clears it.
     */
    var currentAiRequestHandler: Handler? = null //保存当前AI请求的Handler引用，用于取消重试

    /**
     * 请求ai内容token
     *
     * @param sceneType      场景类型，为3时缓存token用于自动加载
     */
    fun requestAiContentToken(sceneType: Int, resultBack: CallBackAny?) {
        // Scene 3 reuses a cached token when hasCachedValidToken allows it and skips the token
        // request; other scenes always ask the server. The response's a, b and c become the token,
        // retry count and retry interval in seconds, so b and c must be non-null.
        if (sceneType == 3 && hasCachedValidToken()) {

            logIfEnabled { LogUtil.d(tag, "使用缓存的AI token进行自动加载") }
            val aiTokenRsp = cachedAiTokenRsp!!
            requestAiContentByTokenWithRetry(
                aiTokenRsp.a!!,
                aiTokenRsp.b!!,
                aiTokenRsp.c!!,
                resultBack
            )
            return
        }

        //从服务端获取新的content_token
        model.applyAiContentToken(sceneType, object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                // On code 0 a non-empty field a is still required, and an empty one reports
                // aiLoadError with code 0. A non-zero code or a null body reports aiLoadError with
                // customData.
                if (code == 0 && resultData != null) {
                    val aiTokenRsp = resultData as GetAiTokenRsp
                    val token = aiTokenRsp.a
                    if (token.isNullOrEmpty()) {
                        resultBack?.onBack(code, aiLoadError, null)
                        return
                    }
                    //sceneType == 3: 缓存token对象用于自动加载
                    if (sceneType == 3) {
                        // Caching resets the used flag, so a fresh scene-3 token stays reusable
                        // until a content request with it succeeds.
                        cacheAiTokenRsp(aiTokenRsp)
                        logIfEnabled {
                            LogUtil.d(tag, "缓存AI token对象用于自动加载: ${aiTokenRsp.a}")
                        }
                    }

                    requestAiContentByTokenWithRetry(
                        token, aiTokenRsp.b!!,
                        aiTokenRsp.c!!, resultBack
                    )
                } else {
                    resultBack?.onBack(code, aiLoadError, customData)
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                resultBack?.onBack(code, aiLoadError, customData)
            }
        })
    }

    /**
     * 通过token请求生成内容，支持重试机制
     */
    fun requestAiContentByTokenWithRetry(
        token: String,
        maxRetryCount: Int, retryIntervalSeconds: Int,
        resultBack: CallBackAny?
    ) {
        // The attempt counter belongs to this chain only. The shared cancel flag is reset here, so
        // a presenter that was cancelled can start a new chain.
        var curRetryCount = 0
        isAiRequestCancelled = false  //重置取消标志

        // 递归请求函数
        fun executeRequest() {
            // Checked before every attempt, including attempts fired by a delayed retry.
            if (isAiRequestCancelled) {
                logIfEnabled{LogUtil.d(tag, "AI请求已被取消，停止执行")}
                return
            }

            model.getAiContentByToken(token, object : RequestDataBack {
                override fun onSuccess(
                    resultData: Any?,
                    msg: String?,
                    tipsMsg: String?,
                    code: Int,
                    msgCode: Int?,
                    customData: Any?,
                    customFlag: Int
                ) {
                    // 再次检查是否已被取消
                    if (isAiRequestCancelled) {
                        logIfEnabled{LogUtil.d(tag, "AI请求成功回调时已被取消，不处理结果")}
                        return
                    }

                    if (code == 0) {
                        // 成功
                        curRetryCount=0
                        // The token matches the cached one both when it was read from the cache
                        // and when it was just cached for scene 3; either way it is marked used
                        // after success.
                        if(cachedAiTokenRsp != null  &&  token == cachedAiTokenRsp!!.a){
                            markTokenAsUsed()
                            logIfEnabled {  LogUtil.d(tag, "自动加载消息完成，标记AI token为已使用") }
                        }
                        resultBack?.onBack(code, msg, resultData)
                        return
                    } else {
                        // 失败，检查是否可以重试
                        if (curRetryCount < maxRetryCount && !isAiRequestCancelled) {
                            // Example: maxRetryCount 2 and interval 3. Attempt 1 fails and is
                            // retried 3000 ms later on the main looper, and so is attempt 2. When
                            // attempt 3 fails the count is 2, which is not below 2, so onBack gets
                            // the failing code and customData.
                            curRetryCount++
                            currentAiRequestHandler = Handler(Looper.getMainLooper())
                            currentAiRequestHandler?.postDelayed({
                                if (!isAiRequestCancelled) {
                                    executeRequest()
                                } else {
                                    logIfEnabled{LogUtil.d(tag, "重试请求已被取消，停止执行")}
                                }
                            }, retryIntervalSeconds * 1000L)
                        } else {
                            // 达到最大重试次数或请求被取消，不再重试
                            if (!isAiRequestCancelled) {
                                resultBack?.onBack(code, msg, customData)
                            }
                        }
                    }
                }

                // Failures reported through onFail are not retried; aiLoadError goes out at once
                // unless the chain was cancelled.
                override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                    if (isAiRequestCancelled) {
                        return
                    }
                    resultBack?.onBack(code, aiLoadError, customData)
                }
            })
        }
        // The first attempt is sent immediately from the calling thread; only the retries go
        // through the main-looper handler.
        executeRequest()
    }

    /**
     * 缓存AI token对象
     */
    internal fun cacheAiTokenRsp(aiTokenRsp: GetAiTokenRsp) {
        // Records the time for the expiry check and clears the used flag, so this response becomes
        // reusable by scene 3.
        cachedAiTokenRsp = aiTokenRsp
        tokenCacheTime = System.currentTimeMillis()
        isTokenUsed = false
        logIfEnabled {  LogUtil.d(tag, "缓存AI token对象: ${aiTokenRsp.a}, 重试次数: ${aiTokenRsp.b}, 重试间隔: ${aiTokenRsp.c}秒") }
    }

    /**
     * 检查是否有缓存的有效token
     */
    private fun hasCachedValidToken(): Boolean {
        // Example: cached at time T, a check at T + 300000 ms still passes because the test is
        // strictly greater; at T + 300001 the cache is cleared and false is returned.
        if (cachedAiTokenRsp == null || cachedAiTokenRsp!!.a.isNullOrEmpty() || isTokenUsed) {
            return false
        }
        //检测token是否过期(5分钟内有效）
        if (System.currentTimeMillis() - tokenCacheTime > TOKEN_CACHE_DURATION) {
            clearCachedToken()
            return false
        }

        return true
    }

    /**
     * 标记token已被使用
     */
    internal fun markTokenAsUsed() {
        isTokenUsed = true
        logIfEnabled { LogUtil.d(tag, "标记AI token为已使用") }
    }

    /**
     * 清除缓存的token
     */
    private fun clearCachedToken() {
        // Also resets the used flag, so the next scene-3 call always asks the server.
        cachedAiTokenRsp = null
        tokenCacheTime = 0L
        isTokenUsed = false
        logIfEnabled { LogUtil.d(tag, "清除缓存的AI token对象") }
    }

    fun cancelCurrentAiRequest() {
        // Repeat calls do nothing. Removing with null drops every pending retry on the latest
        // handler. A request already sent still completes, but both of its callbacks check the
        // flag and return.
        if (isAiRequestCancelled) return
        isAiRequestCancelled = true
        currentAiRequestHandler?.removeCallbacksAndMessages(null)
        currentAiRequestHandler = null
        logIfEnabled { LogUtil.d(tag, "已取消正在进行的AI请求") }
    }

    fun onDestroy() {
        // Restores both entry flags to true and clears the profile; the AI chain is cancelled
        // before the token cache is cleared.
        userInfo = null
        showQuickMessage = true
        showQuickHello = true
        hasSelfMsg = false
        cancelCurrentAiRequest()
        clearCachedToken()
        model.onDestroy()

        // The helper is released and nulled, so an in-flight getHelloData result finds it null and
        // returns.
        quickHelloGirlHelper?.release()
        quickHelloGirlHelper = null
    }

    // 仅在日志开关打开时执行
    fun logIfEnabled(block: () -> Unit) {
        // The lambda runs only when ConfigValue.openLog() is true, so log strings are not built
        // while logging is off.
        if (ConfigValue.openLog()) {
            block()
        }
    }
}
