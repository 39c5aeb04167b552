/*
 * Registers one advanced-message listener with the IM SDK and routes each incoming message to
 * dialogs, floating notices, call state or EventBus events, based on its sender, its group and
 * keywords in its content. init builds the listener. The listener first forwards new, revoked,
 * C2C-receipt and modified messages to the open chat page, if there is one, and then passes new
 * messages to onRecvNewMessageData. recycleRes removes the listener and clears the init flag so
 * that init can run again. onRecvNewMessageData checks its cases in a fixed order, and several of
 * them return early. Some handlers write cloudCustomData to mark a message as handled, so repeat
 * deliveries are skipped. Shared state includes the two keyword lists filled by the init blocks,
 * one reused EventVideoInfo and a pending rebind message that checkWxTransfer replays.
 */
package com.tencent.imsdk.v2

import android.text.TextUtils
import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean
import com.callenia.baselibrary.bean.GlobalFloatScreenInfoBean
import com.callenia.baselibrary.bean.NotifyInfoBase
import com.callenia.baselibrary.bean.RechargeSuccessDialogInfo
import com.callenia.baselibrary.bean.RewardInfo
import com.callenia.baselibrary.bean.TaskRedPacket
import com.callenia.baselibrary.bean.UserUpRemindMsg
import com.callenia.baselibrary.event.Baseevent
import com.callenia.baselibrary.event.ChatQuicklyGiftReachEvent
import com.callenia.baselibrary.event.EventRechargeSuccessDialog
import com.callenia.baselibrary.event.EventReciprocal
import com.callenia.baselibrary.event.EventUploadHello
import com.callenia.baselibrary.event.EventVideoInfo
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.manager.FloatScreenFullPlayHelper
import com.callenia.baselibrary.manager.GlobalRedBagHelper
import com.callenia.baselibrary.manager.PageManager
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.MMKVCommonKey
import com.callenia.baselibrary.utils.MMKVCommonUtils
import com.callenia.baselibrary.utils.ServerTimeUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.tencent.imsdk.conversation.ConversationInitHelper
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.imsdk.conversation.SystemMessageHelper
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.pins_imbase.QimClient
import com.daltavia.pins_imbase.bean.CommonIMTriggerBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgHelper
import zyxd.fish.imnewlib.util.IMNAppUtil
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.dialog.UserUpRemindDialog
import zyxd.fish.live.event.accostMsgEve
import zyxd.fish.live.imlib.call.CallAgent
import zyxd.fish.live.manager.ConversationFraHelper
import zyxd.fish.live.manager.RemindFriends
import zyxd.fish.live.ui.activity.HomePagePresenter
import zyxd.fish.live.utils.HomeInitHelper
import zyxd.fish.live.utils.JsonUtils

/**
 * The init blocks run when the object is first accessed, for example by init(), so both keyword
 * lists are filled before any message is routed.
 */
object SystemNewMsgHelper {
    private const val tag = "SystemNewMsgHelper_"

    /**
     * Set by init() and cleared only by recycleRes(), so repeated init() calls do nothing until
     * the listener is released.
     */
    private var isInit = AtomicBoolean(false)

    /**
     * The same listener reference is kept so that removeAdvancedMsgListener can find it in init()
     * and recycleRes().
     */
    private var msgListener: V2TIMAdvancedMsgListener? = null

    /**
     * Cases are tested in order, and an early return hides a message from every handler below it.
     * Moving a block changes which handlers see which messages.
     */
    private fun onRecvNewMessageData(msg: V2TIMMessage?) {
        if (msg == null) return
        val userId = msg.userID
        val content = AppUtils.getContent(msg)
        val groupId = msg.groupID
        val sender = msg.sender
        if (ConfigValue.isOpenLog) {
            LogUtil.d(
                tag,
                "系统消息接收解析啊 新消息：发送方2 userId:${userId} 内容 ： $content"
            )

            LogUtil.d(
                tag,
                "系统消息接收解析啊 新消息：发送方2 groupId:${msg.groupID} 内容 ： $content"
            )

            LogUtil.d(
                tag,
                "系统消息接收解析啊 新消息：发送方2 sender:${msg.sender} 内容 ： $content"
            )
        }
        //支付结果通知
        if (TextUtils.equals(userId, "notify_service")
            && !TextUtils.isEmpty(content)
            && content.contains("RECHARGE_RESULT")
        ) {
            //当支付结束时，会收到支付结果的im消息，根据消息内容，自行处理ui界面
            val msg = QimClient.parseCustomMessage(msg)
            // A malformed or empty payload gives null through runCatching, so no dialog event is
            // posted. The method still returns, so a payment notice never reaches the single-chat
            // handlers.
            val info = if (msg.msgContent.isNullOrEmpty()) {
                null
            } else {
                runCatching {
                    val type = object : TypeToken<RechargeSuccessDialogInfo>() {}.type
                    GsonFactory.getSingletonGson()
                        .fromJson<RechargeSuccessDialogInfo>(msg.msgContent, type)
                }.getOrNull()
            }

            if (info != null) {
                EventBus.getDefault().post(EventRechargeSuccessDialog(info))
            }
            return
        }
        //全服跑马灯消息
        if (TextUtils.equals(
                sender,
                "full_system"
            ) && TextUtils.equals(
                groupId,
                MMKVCommonUtils.getString(MMKVCommonKey.GLOBAL_POPUP_GROUP_ID, "")
            )
        ) {
            // A broadcast with empty content is dropped, but the return still runs, so
            // broadcast-group traffic never reaches the group branch below.
            if (!TextUtils.isEmpty(content)) {
                receiveFullFloatScreen(msg, content)
            }
            return
        }
        //快速匹配进入视频聊天通知
        receiveQuickMatchVideo(msg, content)
        //群聊消息接收
        if (msg.groupID != null && msg.groupID != "") {
            // Quick-match detection has already run for every message, group ones included. Group
            // messages stop here, so the handlers below see only C2C messages.
            val userId = msg.groupID
            receiverOnLiveMsg(msg, content, userId)
            return
        }




        //单聊消息接收
        //系统消息
        if (TextUtils.isEmpty(userId))
            // Without a user ID no single-chat handler runs, not even the ones that tolerate empty
            // content.
            return
        if (!TextUtils.isEmpty(content)) {
            //招呼审核通知
            if (content.contains("招呼审核")) {
                // This event is posted in addition to the routing below; it does not stop
                // processing.
                EventBus.getDefault().post(EventUploadHello(true))
            }
            //接收系统IM消息
            receiverCallInfoMsg(msg, content)
            //接收微信换绑消息
            receiverWxTransfer(msg, content)
            //全局弹窗红包
            val parseGlobal = parseGlobalRedBag(msg, userId, content)
            // parseGlobalRedBag returns true for every notify_service GLOBAL_POPUP_WINDOW_V2
            // notice, even one already handled or unparseable, so such notices skip everything
            // below.
            if (parseGlobal) return
        }
        //福利红包信息
        receiverUserRedPacketMsg(msg, userId, content)
        //等级提升消息
        getUserLevUpMsg(userId, content)
        //接收音视频通话信息
        receiverCallInfo(msg)
        //会话界面信息刷新
        updateConversationInfo(userId)
        // Posted for every single-chat message that gets this far, whatever its content.
        EventBus.getDefault().post(accostMsgEve())
        //接收用户红包收益信息
        receiveRedPkgTask(content)
        //接收触达消息
        if (!TextUtils.isEmpty(content) && content.contains("EVENT_TRIGGER_APP")) {

            // The envelope is parsed with a generic body. A parse failure gives a null bean, so
            // eventTrigger is null and no gift event is posted.
            val bean = if (content.isNullOrEmpty()) {
                null
            } else {
                runCatching {
                    val type =
                        object : TypeToken<CommonNewCustomImMsgBean<CommonIMTriggerBean>>() {}.type
                    GsonFactory.getSingletonGson()
                        .fromJson<CommonNewCustomImMsgBean<CommonIMTriggerBean>>(content, type)
                }.getOrNull()
            }
            val updateEvent = bean?.body?.eventTrigger
            receiverAppUpdateMsg(updateEvent, content)
            // Trigger messages end here and never produce a floating notice.
            return
        }
        //送花 回礼
        if (!TextUtils.isEmpty(content) && content.contains("INTERACT_EFFECT_NOTIFY")) {
            // Interaction-effect messages only post the reciprocal event and produce no floating
            // notice.
            EventBus.getDefault().post(EventReciprocal())
            return
        }

        if (!TextUtils.isEmpty(content) &&
            (content.contains("AUTH_STATE_CHANGE") ||
                    content.contains("真人认证审核"))
        ) {
            // Home initialization is re-run with a presenter built from null. There is no return,
            // so the message still goes on to the keyword filter and the floating notice.
            val presenter = HomePagePresenter(null)
            HomeInitHelper(presenter).init()
        }
        //消息内容屏蔽
        if (!TextUtils.isEmpty(content)) {
            // Keyword-filtered messages only skip the floating notice; the call, red-packet and
            // level handlers above have already run on them.
            for (realKey in forbidContentList) {
                if (content.contains(realKey)) {
                    return
                }
            }
        }
        //收到自己的im忽略
        if (TextUtils.equals(userId, AppUtils.getUserIdStr()))
            // Messages whose user ID equals the current user's get no floating notice.
            return
        //直播间
        receiverOnLiveMsg(msg, content, userId)

    }

    /**
     * Chooses the floating-notice type (1, 2, 3) or the service helper for a message by its group,
     * then its sender ID.
     */
    private fun receiverOnLiveMsg(msg: V2TIMMessage?, content: String, userId: String) {
        if (msg == null) return

        //超过10秒的消息不处理
        var timestamp = msg.timestamp
        // Normalises to seconds: a 13-digit value such as 1234567890123 becomes 1234567890, and a
        // 10-digit value is kept.
        timestamp = if (timestamp.toString().length > 10) timestamp / 1000 else timestamp
        // Compared against the device clock in seconds. A message more than 10 s older than that
        // gets no notice at all.
        if ((System.currentTimeMillis() / 1000) - timestamp > 10) return

        //收到群里消息
        if (msg.groupID != null && msg.groupID != "") {
            // Every group message that reaches here is shown as type 1. The sender checks below
            // apply only to C2C messages.
            val page = HomePageData.getPage()
            page?.floatMessageHelper?.show(msg, false, 1)
            return
        }

        //合成服务号
        if (TextUtils.equals("nights_service", userId)) {
            // This service account is handed to SystemMessageHelper instead of the floating
            // notice.
            SystemMessageHelper.receiver(msg)
            return
        }
        //消息提醒
        if (TextUtils.equals("notify_tips", userId)) {
            // Reminder messages are parsed by RemindFriends and get no floating notice here.
            RemindFriends.parseMsg(content, msg)
            return
        }
        //系统消息
        if (TextUtils.equals("system_secretary", userId)) {
            val page = HomePageData.getPage()
            // The title comes from the offline push info, so a message without push info has a
            // null title and is shown as type 2.
            val body = msg.offlinePushInfo
            val title = body?.title
            //标题含“微信”的消息使用类型3，其他消息使用类型2
            val msgType = when {
                // The non-null assertion relies on isNoEmpty having rejected a null title.
                title.isNoEmpty() && title!!.contains("微信") -> 3
                else -> 2
            }

            page?.floatMessageHelper?.show(msg, false, msgType)
            return
        }

        // Only IDs that AppUtils.toLong turns into a non-zero value get a notice. Other IDs end
        // here silently.
        if (AppUtils.toLong(userId) != 0L) {
            val page = HomePageData.getPage()
            // 用户单聊消息不刷新界面，只显示通知
            page?.floatMessageHelper?.show(msg, false, 1)
        }
    }

    /**
     * Can be called repeatedly. After recycleRes() it builds a new listener and registers it
     * again.
     */
    fun init() {
        if (isInit.get()) return
        isInit.set(true);
        if (msgListener == null) {
            //拦截会话监听
            msgListener = object : V2TIMAdvancedMsgListener() {
                override fun onRecvNewMessage(msg: V2TIMMessage?) {
                    if (msg != null) {
                        // The chat page gets each message before the system routing. That routing
                        // still runs afterwards, even when the page has handled the message.
                        val chatPage = IMNAppUtil.getChatPage()
                        if (!AppUtils.isPageFinish(chatPage)) {
                            chatPage.onRecvNewMessage(msg)
                        }
                    }
                    // Called even for a null message; onRecvNewMessageData returns at once in that
                    // case.
                    onRecvNewMessageData(msg)
                }

                override fun onRecvMessageRevoked(msgID: String?) {
                    super.onRecvMessageRevoked(msgID)
                    val page = IMNAppUtil.getChatPage()
                    if (!AppUtils.isPageFinish(page)) {
                        page.onRecvMessageRevoked(msgID)
                    }
                }

                // Group read receipts only go to the base class and are not forwarded to the chat
                // page.
                override fun onRecvMessageReadReceipts(receiptList: MutableList<V2TIMMessageReceipt>?) {
                    super.onRecvMessageReadReceipts(receiptList)
                }

                override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>?) {
                    super.onRecvC2CReadReceipt(receiptList)
                    val page = IMNAppUtil.getChatPage()
                    if (!AppUtils.isPageFinish(page)) {
                        page.onRecvC2CReadReceipt(receiptList)
                    }
                }

                override fun onRecvMessageModified(msg: V2TIMMessage?) {
                    super.onRecvMessageModified(msg)
                    if (msg != null) {
                        val page = IMNAppUtil.getChatPage()
                        if (!AppUtils.isPageFinish(page)) {
                            page.onRecvMessageModified(msg)
                        }
                    }
                }
            }

        }
        // The IM client is initialised before the listener is attached.
        QimClient.initImClient()
        // Removing first means a repeated registration of the same reference cannot make the SDK
        // deliver each message twice.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)
    }

    //收到全服消息
    private fun receiveFullFloatScreen(
        message: V2TIMMessage, content: String
    ) {
        // Broadcasts more than 10 s old by server time are dropped before parsing.
        if (isOutTime(message.timestamp)) return
        try {
            // Parsing the body as Any and serialising it back to JSON lets the second pass turn it
            // into a concrete bean chosen by type.
            val branImBean = gson.fromJson<CommonNewCustomImMsgBean<Any>>(
                content,
                object : TypeToken<CommonNewCustomImMsgBean<Any>>() {}.type
            )
            val data = gson.toJson(branImBean.body)
            when (branImBean.type) {
                "BARRAGE_NOTICE" -> {//首页弹幕
                    // The raw content is passed on, and receiveFloatScreen checks the keyword
                    // again. Types other than these two are ignored.
                    receiveFloatScreen(message, content)
                }

                "BARRAGE_NOTICE_V2" -> {//全局跑马灯
                    val globalPopupDataBean =
                        gson.fromJson(data, GlobalFloatScreenInfoBean::class.java)
                    FloatScreenFullPlayHelper.receiveGlobalFloatScreen(globalPopupDataBean)
                }
            }
        } catch (e: Exception) {
            // Any parse failure is only printed, so a malformed broadcast is silently skipped.
            e.printStackTrace()
        }
    }

    //电话通知
    private fun receiverCallInfo(message: V2TIMMessage) {
        val customData = AppUtils.getMsgCustomData(message)
        if (TextUtils.isEmpty(customData)) return
        val messageTime = message.timestamp
        var currentTime = System.currentTimeMillis()
        // When the message time has 10 digits (seconds), the clock is also converted to seconds.
        // For example, 1234567890 against a now of 1234567905 gives 15, which is under 30, so the
        // message is processed.
        currentTime = if (messageTime.toString().length == 10) (currentTime / 1000) else currentTime
        //消息超过30秒不处理
        val second = currentTime - messageTime
        if (second >= 30) return
        // These two plain custom-data values toggle Constants.isCloseVideo. They then fail JSON
        // parsing, which is caught below.
        if ("gbsxt" == customData) {
            Constants.isCloseVideo = true
        }
        if ("dksxt" == customData) {
            Constants.isCloseVideo = false
        }
        if (!TextUtils.isEmpty(customData)) {
            try {
                // Expected shape: an object with inviteID and a data string. That data object
                // holds call_type and either cmd or another nested data string that holds cmd.
                val customObject = JSONObject(customData)
                val inviteId = customObject.optString("inviteID")
                if (!TextUtils.isEmpty(inviteId)) {
                    val dataJson = customObject.optString("data")
                    if (!TextUtils.isEmpty(dataJson)) {
                        val obj = JSONObject(dataJson)
                        val callType = obj.optInt("call_type")
                        var cmd = obj.optString("cmd")
                        if (TextUtils.isEmpty(cmd)) {
                            val data = obj.optString("data")
                            // When the nested data is missing, optString returns an empty string
                            // and JSONObject rejects it with a JSONException, which is caught
                            // below.
                            cmd = JSONObject(data).optString("cmd")
                        }
                        // The invite is recorded only while CallAgent.mInvitedIdFromMsg is empty,
                        // so an invite ID that is already stored is never overwritten here.
                        if ("videoCall" == cmd && TextUtils.isEmpty(
                                CallAgent.mInvitedIdFromMsg
                            )
                        ) {
                            CallAgent.mInvitedIdFromMsg = inviteId
                            CallAgent.callType = callType
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Converts to seconds and compares with server time, falling back to the device clock when
     * ServerTimeUtil.now() returns 0. Example: 1234567890123 becomes 1234567890; a now of
     * 1234567905000 ms becomes 1234567905; the difference is 15, which is over 10, so the message
     * is out of time.
     */
    private fun isOutTime(times: Long): Boolean {
        var times = times
        times = if (times.toString().length > 10) (times / 1000) else times
        var nowTime = ServerTimeUtil.now()
        if (nowTime == 0L) {
            nowTime = System.currentTimeMillis()
        }
        val second = nowTime / 1000 - times
        return second > 10
    }

    private fun receiveFloatScreen(msg: V2TIMMessage?, content: String) {
        if (TextUtils.isEmpty(content)) return
        if (content.contains("BARRAGE_NOTICE")) {
            val helper = HomePageData.getFloatScreenHelper()
            // Nothing is shown unless the home page has a float-screen helper.
            if (msg != null && helper != null) helper.receive(msg)
        }
    }

    private fun receiveRedPkgTask(content: String?) {
        if (TextUtils.isEmpty(content)) return
        if (content!!.contains("TaskRedPacket") && content.contains("businessID")) {
            var info: TaskRedPacket
            try {
                // Gson can return null for this input, so the Elvis operator and the catch both
                // lead to a silent return.
                info = Gson().fromJson(
                    content,
                    TaskRedPacket::class.java
                ) ?: return
            } catch (e: Exception) {
                return
            }
            // A missing body, or a type not in the list below, leaves the banner unchanged.
            val body = info.body ?: return
            // 以下任务红包类型需要刷新banner
            when (body.type) {
                3001, 3003, 3005, 3007, 3013, 3035 -> {
                    ConversationFraHelper().loadBanner()//更新
                }
            }
        }
    }

    /**
     * Fetches conversation info for a user only when none is cached. IDs that toLong maps to 0 are
     * skipped.
     */
    private fun updateConversationInfo(userId: String) {
        val userIdLong = AppUtils.toLong(userId)
        if (userIdLong == 0L) return
        val cacheInfo = ConversationInitHelper.getConversationInfo(userIdLong)
        if (cacheInfo == null) {
            val users = ArrayList<String>()
            users.add(userId)
            ConversationInitHelper.update(users)
        }
    }
    /**
     * Detaches the listener and clears the flag; the next init() builds a fresh listener.
     */
    fun recycleRes() {
        if (null != msgListener) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
            msgListener = null
        }
        isInit.set(false);
    }


    // 接收到等级提升消息，展示弹框
    fun getUserLevUpMsg(userId: String, content: String) {
        // Called for every single-chat message, so this check alone limits it to LEVEL_UP notices
        // from notify_service.
        if (TextUtils.equals(userId, "notify_service") &&
            !TextUtils.isEmpty(content) &&
            content.contains("LEVEL_UP")
        ) {
            var remindMsg: UserUpRemindMsg? = null
            try {
                // A missing body makes the non-null assertion throw. The catch swallows it, so no
                // dialog is shown.
                remindMsg = JsonUtils.fromJson(content, UserUpRemindMsg::class.java)
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) {
                    // 当存在视频弹框时，不展示dialog
                    if (CallAgent.isVideoDialog) {
                        return
                    } else {
                        val userUpRemindDialog = UserUpRemindDialog()
                        userUpRemindDialog.showUserRemindDialog(activity, remindMsg!!.body!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 特定 1 弹出引导弹窗
    private fun receiverAppUpdateMsg(eventTrigger: String?, content: String) {
        // Only EVENT_TRIGGER_1 posts the gift event. Other or null triggers do nothing, but the
        // caller still returns.
        if (eventTrigger == "EVENT_TRIGGER_1") {
            EventBus.getDefault().post(ChatQuicklyGiftReachEvent(eventTrigger))
        }
    }

    // 接收福利红包消息
    private fun receiverUserRedPacketMsg(msg: V2TIMMessage, userId: String, content: String) {
        // Welfare red packets come from nights_service. The same content may also refresh the
        // banner in receiveRedPkgTask.
        if (TextUtils.equals(userId, "nights_service") &&
            !TextUtils.isEmpty(content) &&
            content.contains("TaskRedPacket")
        ) {
            var redPacketRemind: TaskRedPacket? = null
            try {
                // The message is marked read only after the dialog call succeeds. A failure before
                // markMsgRead leaves it unread, so it is shown again on the next delivery.
                if (isReadMsg(msg)) return
                redPacketRemind = JsonUtils.fromJson(content, TaskRedPacket::class.java)
                val body = redPacketRemind!!.body
                GlobalRedBagHelper().showRedBagDialog(body.title, body.type)
                markMsgRead(msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    //待展示的微信换绑消息
    private var wxTransAccountMsg: V2TIMMessage? = null


    //再次打开app时发送换绑微信banner消息
    fun checkWxTransfer() {
        // Replays the pending rebind message unless its localCustomInt is 2, the value set once it
        // has been shown.
        if (wxTransAccountMsg != null && wxTransAccountMsg!!.localCustomInt != 2) {
            val content = AppUtils.getContent(wxTransAccountMsg)
            receiverWxTransfer(wxTransAccountMsg, content)
        }
    }

    /**
     * Rebind notices are not marked read here. The pending field and localCustomInt decide whether
     * they are shown again.
     */
    private fun receiverWxTransfer(msg: V2TIMMessage?, content: String?) {
        if (msg == null) return
        if (TextUtils.isEmpty(content)) return
        if (content == null) return
        if (!content.contains("BANNER_NOTICE")) return
        //消息已读取
        if (isReadMsg(msg)) return
        // In the foreground the notice is shown as type 4 after 3000 ms if the home page is alive,
        // and otherwise kept for checkWxTransfer. In the background it is always kept.
        if (PageManager.isAppFront()) {
            ZyBaseAgent.HANDLER.postDelayed({
                val page = HomePageData.getPage()
                if (!AppUtils.isPageFinish(page)) {
                    // Marks the stored pending message, if any, so checkWxTransfer does not replay
                    // it.
                    wxTransAccountMsg?.localCustomInt = 2
                    page!!.floatMessageHelper.show(msg, false, 4)
                } else {
                    wxTransAccountMsg = msg
                }
            }, 3000L)
        } else {
            wxTransAccountMsg = msg
        }
    }


    //含这些关键字的消息转发为音视频相关事件
    private val eventCallInfo = EventVideoInfo("", null);
    /**
     * Filled in the second init block; a match forwards the message as a call event.
     */
    private val receiverCallList = ArrayList<String>()
    /**
     * Filled in the first init block; a match suppresses the floating notice.
     */
    private val forbidContentList = ArrayList<String>()

    /**
     * 接收系统IM消息
     */
    private fun receiverCallInfoMsg(msg: V2TIMMessage?, content: String) {
        if (msg == null)
            return
        if (TextUtils.isEmpty(content))
            return
        // The match is case-insensitive and the first matching key wins. The single shared
        // EventVideoInfo is changed and posted again, so every subscriber receives the same
        // object.
        for (key in receiverCallList) {
            if (content.contains(key) || content.contains(key, true)) {
                with(eventCallInfo) {
                    this.msg = msg
                    info = content
                }
                EventBus.getDefault().post(eventCallInfo)
                break
            }
        }
    }

    /**
     * A non-empty cloudCustomData is the handled flag. "1" is written only when the field is
     * empty, so existing data is never overwritten, and the change is sent to the server with its
     * result ignored.
     */
    private fun markMsgRead(msg: V2TIMMessage?) {
        if (msg != null) {
            if (TextUtils.isEmpty(msg.cloudCustomData)) {
                msg.cloudCustomData = "1"
                IMSendMsgHelper().modifyMsgIgnoringResult(msg)
            }
        }
    }

    //是否读取过消息
    private fun isReadMsg(msg: V2TIMMessage?): Boolean {
        // Any non-empty cloudCustomData counts as read, whoever set it.
        return msg != null && !msg.cloudCustomData.isNullOrEmpty()
    }


    //解析全局弹窗红包消息，是该类消息时返回true

    private fun parseGlobalRedBag(msg: V2TIMMessage?, userId: String, content: String): Boolean {
        // The notice is marked read before parsing, so a malformed notice is not retried on later
        // delivery.
        if (TextUtils.equals(userId, "notify_service")
            && !TextUtils.isEmpty(content)
            && content.contains("GLOBAL_POPUP_WINDOW_V2")
        ) {
            if (isReadMsg(msg)) return true
            markMsgRead(msg)
            var info: NotifyInfoBase? = null
            var businessId: String? = null
            try {
                // Both a parsed object and a non-empty businessID are needed. Otherwise nothing is
                // shown, but true is still returned.
                info = Gson().fromJson(content, NotifyInfoBase::class.java)
                businessId = info.businessID
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!TextUtils.isEmpty(businessId) && info != null) {
                val data = info.body
                // 标记通知会话已读
                try {
                    // The body goes through toString and is parsed as RewardInfo. Any failure
                    // there or in the dialog is only printed.
                    IMAgent.setRead("notify_service", 1)
                    val rewardInfo = Gson().fromJson(data.toString(), RewardInfo::class.java)
                    val helper = GlobalRedBagHelper()
                    helper.setOldRedBag(rewardInfo)
                    // Global popups always pass type 0, while welfare red packets pass their own
                    // body type.
                    helper.showRedBagDialog(rewardInfo.title, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return true
        }
        return false
    }

    /**
     * Runs for every message, group ones included, and marks it read even when it is too old to
     * post.
     */
    private fun receiveQuickMatchVideo(msg: V2TIMMessage, content: String) {
        if (TextUtils.isEmpty(content)) return
        val msgType = "QUICK_MATCH_PUSH"
        if (content.contains(msgType)) {
            if (isReadMsg(msg)) return
            markMsgRead(msg)
            val currentTime = System.currentTimeMillis()
            var msgTime = msg.timestamp
            // Treats the timestamp as seconds. Example: a now of 1234567950000 ms becomes
            // 1234567950; minus 1234567900 gives 50, which is under 60, so the event is posted.
            if (currentTime / 1000 - msgTime < 60) {
                EventBus.getDefault().post(Baseevent(content))
            }
        }
    }

    /**
     * Created lazily and used only by receiveFullFloatScreen; the other parsers build their own
     * Gson.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    init {
        /**
         * 含这些关键字的消息不显示浮窗通知
         */
            forbidContentList.add("user_typing_status")
            // Several keys also appear in receiverCallList. Matching messages are therefore still
            // posted as call events but get no floating notice.
            forbidContentList.add("gbsxt")
            forbidContentList.add("dksxt")
            forbidContentList.add("gameGifType")
            forbidContentList.add("InsufficientBalance")
            forbidContentList.add("answerHeart")
            forbidContentList.add("TASK_C2C")

    }

    /**
     * Keys are raw substrings of the message text, so the GIFT key matches only JSON written with
     * no space after the colon.
     */
    init {
            receiverCallList.add("answerHeart")
            receiverCallList.add("chatGift")
            receiverCallList.add("businessID\":\"GIFT")
            receiverCallList.add("gbsxt")
            receiverCallList.add("dksxt")
            receiverCallList.add("spbrl")
            receiverCallList.add("voiceYes")
            receiverCallList.add("voiceNo")
            receiverCallList.add("gameGifType")
            receiverCallList.add("InsufficientBalance")
    }
}
