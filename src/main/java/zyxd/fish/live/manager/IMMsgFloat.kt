/*
 * Shows a floating in-app banner for incoming IM messages on top of the current activity. The
 * public show runs a chain of filters. Then, either on the UI thread or through a Runnable posted
 * to ZyBaseAgent.HANDLER, it removes the previous banner and stores the new activity in a soft
 * reference. The private show inflates a new layout, slides it in, schedules the slide-out three
 * seconds later, fills it through loadContent according to the from code, and adds it to the
 * activity content. animationOutTask and onDestroy tear the banner down through remove, which also
 * cancels the pending hide.
 */
package zyxd.fish.live.manager

import java.lang.ref.SoftReference
import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.callenia.baselibrary.bean.FloatBannerInfoMsg
import com.callenia.baselibrary.bean.SystemMsg
import com.callenia.baselibrary.bean.SystemSecretaryRes
import com.callenia.baselibrary.bean.offUserInfobean
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.HomePageIndex
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.google.gson.Gson
import com.tencent.imsdk.conversation.ConversationUtil
import com.tencent.imsdk.conversation.IMConversationManager
import com.tencent.imsdk.conversation.SystemMessageHelper
import com.tencent.imsdk.v2.V2TIMMessage
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.zysj.tcyda.R

import org.json.JSONObject

import zyxd.fish.imnewlib.bean.IMNFateAngelBean

/**
 * Holds one banner at a time. showView, its animations and the remembered activity are instance
 * fields, and each new banner replaces them.
 */
class IMMsgFloat {
    //日志tag
    private val tag: String = "IMMsgFloat_"
    //全屏展示页面
    private val fullPageList = mutableListOf<String>()

    //禁用页面
    private val forbidPageList = mutableListOf<String>()

    //禁用标题消息内容
    private val forbidContentList = mutableListOf<String>()
    //动画隐藏的任务
    private var animationInTask: Runnable? = null

    //动画
    private var animationSetIn: AnimationSet? = null
    private var animationSetOut: AnimationSet? = null
    /**
     * Set in animationIn to the pushInAppParent view inside showView. animationOutTask animates
     * and hides this same view.
     */
    private var animationView: LinearLayout? = null

    //当前展示的视图
    private var showView: View? = null
    /**
     * Created once in initView with MATCH_PARENT width and WRAP_CONTENT height, then reused for
     * every addContentView call.
     */
    private var params: LinearLayout.LayoutParams? = null
    /**
     * Slide distance in pixels, computed once in initView. Zero means it has not been computed
     * yet.
     */
    private var height = 0
    /**
     * Activity that holds, or last held, the banner. Because it is a SoftReference, get() may
     * return null once the activity is collected, and getShowActivity passes that null on.
     */
    private var softShowActivity: SoftReference<Activity>? = null
    /**
     * Pending Runnable for calls made off the UI thread. It is read and replaced only inside
     * synchronized(this), and any earlier post that has not run yet is removed first, so at most
     * the latest one stays queued.
     */
    private var executeTask: Runnable? = null
    /**
     * Created lazily in parseSecretMessage and kept for later parses.
     */
    private var gson: Gson? = null

    /**
     * Entries are compared against activity.javaClass.simpleName, so they must match the simple
     * class name exactly. forbidContentList entries must equal the whole content string, because
     * contains is an exact element match.
     */
    init {
        fullPageList.add("PersonaHomePage2")
        fullPageList.add("EditMyInfoPage")
        fullPageList.add("PersonaHomePage3Own")
        fullPageList.add("SignTrueLoveActivity")
        fullPageList.add("AlbumMyActivity")
        fullPageList.add("VipMemberCenterActivity")
        fullPageList.add("NotifyMsgPage")
        fullPageList.add("MineShareActivity")
        fullPageList.add("ChatRoomListSearchActivity")

        forbidPageList.add("IMNChatActivity")//聊天页面不显示
        forbidPageList.add("AnswerActivity")//接听不显示
        forbidPageList.add("CallActivity")//通话中不显示
        forbidPageList.add("RealPersonVerifySubmitActivity")//真人验证中不显示
        forbidPageList.add("RealPersonVerifyActivity")//真人验证中不显示
        forbidPageList.add("AuthedRealPersonActivity")//真人验证中不显示
        forbidPageList.add("LiveDetectActivity")//真人验证中不显示
        forbidPageList.add("RegisterPageStyle2")

        forbidPageList.add("LiveActivity")//视频通话中不显示
        forbidPageList.add("FamilyChatActivity")//家族聊天页面中不显示
        forbidPageList.add("ChatRoomActivity")

        forbidContentList.add("[语音通话]")

        //视频通话
        forbidContentList.add("[视频通话]")
        forbidContentList.add("user_typing_status")
    }

    /**
     * show only reads mRoomDetails. When it is null, no group message is rejected by the room
     * check.
     */
    private val globalRoomViewModel: GlobalChatRoomViewModel by lazy {
        GlobalChatRoomViewModel()
    }

    /**
     * One instance serves every banner. setClickListener hands it the current view, the message
     * and this object.
     */
    private val scrollListener: IMMsgFloatScroll by lazy {
        IMMsgFloatScroll()
    }

    /**
     * Codes 3 and 4 use the pushInAppFloatMsgWx container and hide pushInAppFloatMsg; every other
     * code does the reverse. Child views are then looked up inside the chosen container, and the
     * bad icon and grey text are set before the loaders run, so loadUserMessage can show the icon
     * or turn the text red for its special cases.
     */
    private fun loadContent(message: V2TIMMessage?, ringTone: Boolean, from: Int) {
        var msgView: LinearLayout? = null
        when (from) {
            3, 4 -> {
                msgView = showView?.findViewById(R.id.pushInAppFloatMsgWx)
                showView?.findViewById<LinearLayout>(R.id.pushInAppFloatMsgWx)?.visible()
                showView?.findViewById<LinearLayout>(R.id.pushInAppFloatMsg)?.gone()
            }
            else -> {
                msgView = showView?.findViewById(R.id.pushInAppFloatMsg)
                showView?.findViewById<LinearLayout>(R.id.pushInAppFloatMsgWx)?.gone()
                showView?.findViewById<LinearLayout>(R.id.pushInAppFloatMsg)?.visible()
            }
        }
        val iconView = msgView?.findViewById<ImageView>(R.id.pushInAppIcon)
        val nameView = msgView?.findViewById<TextView>(R.id.pushInAppName)
        val msgContentView = msgView?.findViewById<TextView>(R.id.pushInAppMsg)
        val btnView = msgView?.findViewById<TextView>(R.id.pushInAppReply)
        val idealIcon = msgView?.findViewById<ImageView>(R.id.pushInapp_bad)
        idealIcon?.gone()
        msgContentView?.setTextColor(Color.parseColor("#999999"))

        // Codes outside 0 to 4 fill nothing, which leaves the inflated defaults. Code 3, for
        // example, uses the Wx container but is filled by the offline-push branch of
        // loadSecretMessage.
        when (from) {
            0 -> loadSystem(iconView, nameView, btnView, msgContentView)
            1 -> loadUserMessage(message, iconView, nameView, btnView, msgContentView, idealIcon)
            2, 3 -> loadSecretMessage(message, iconView, nameView, btnView, msgContentView, from)
            4 -> loadWxTransferAccount(message, iconView, nameView, msgContentView)
        }
    }

    /**
     * 加载微信转账
     */
    private fun loadWxTransferAccount(
        message: V2TIMMessage?,
        iconView: ImageView?,
        nameView: TextView?,
        msgContentView: TextView?
    ) {
        // Expects the content to be FloatBannerInfoMsg JSON. Empty content returns with the fields
        // left as inflated. A parse failure is printed and swallowed, and a null body sets
        // nothing. Only text, desc and icon of the body are used.
        val content = AppUtils.getContent(message)
        if (TextUtils.isEmpty(content)) {
            return
        }
        try {
            val fromJson = Gson().fromJson(content, FloatBannerInfoMsg::class.java)
            val body = fromJson.body
            if (body != null) {
                nameView?.setText(body.text)
                msgContentView?.setText(body.desc)
                GlideUtilNew.load(iconView, body.icon)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载系统小秘书
     */
    private fun loadSecretMessage(
        message: V2TIMMessage?,
        iconView: ImageView?,
        nameView: TextView?,
        btnView: TextView?,
        msgContentView: TextView?,
        from: Int
    ) {
        // Code 3 takes title and desc from the offline push info, with fixed fallbacks when either
        // is null, and returns silently if there is no offline info. Code 2 sets the button and
        // icon first and only then parses, so a null parse result still leaves those two set.
        if (from == 3) {
            val offlineInfo =
                message?.offlinePushInfo
            if (offlineInfo == null) {
                return
            } else {
                val title = offlineInfo.title
                val desc = offlineInfo.desc
                nameView?.setText(title ?: "系统小秘书")
                msgContentView?.setText(desc ?: "查看")
            }
        } else {
            btnView?.setText("查看")
            iconView?.setImageResource(R.mipmap.secretary_icon)
            val secretaryRes = parseSecretMessage(message!!) ?: return
            // A null or empty title falls back to the fixed secretary name.
            val title =
                if (secretaryRes.title == null || TextUtils.isEmpty(secretaryRes.title)) {
                    "系统小秘书"
                } else {
                    secretaryRes.title
                }
            nameView?.setText(title)
            msgContentView?.setText(
                secretaryRes.content
            )
        }
    }

    /**
     * Every check below returns before any existing banner is touched. A filtered message
     * therefore leaves the previous banner and its pending hide in place.
     */
    fun show(message: V2TIMMessage?, ringTone: Boolean, from: Int) {
        if (ConfigValue.isOpenLog) {
            LogUtil.print(
                tag,
                "transfer 消息通知信息:${from}_${AppUtils.getContent(message)}"
            )
            LogUtil.print(
                tag,
                "transfer 消息通知信息:${message?.userID}_${message?.groupID}_${message?.faceUrl}"
            )
        }
//        回话列表 传递过来的消息可能为空
        if (message == null)
            return
//        自己发的消息 不弹
		if (message.isSelf)
			return

        if (from != 4){ //过滤已读消息 只有微信转账通知才有已读
            if (message.isRead) return
        }

        //只有开启App推送，才在App内部弹出module_im消息
        if (AppUtils.isOpenAppPush().not()) {
            return
        }

        //拿不到页面信息或者当前页面已结束，不执行
        val activity = ZyBaseAgent.getActivity()
        if (AppUtils.isPageFinish(activity)) {
            return
        }

        // All three page lists are matched against this simple class name.
        val currentActivityName = activity.javaClass.simpleName

        //禁用的页面包括：
        //聊天页面不显示
        //接听不显示
        //通话中不显示
        //真人验证中不显示
        //视频通话中不显示
        //家族聊天页面中不显示
        if (forbidPageList.contains(currentActivityName)) return
        val groupId = message.groupID
        // Any group ID containing voice_room is dropped. Otherwise, if room details are loaded,
        // only messages for that room's groupId pass this step.
        if (!groupId.isNullOrBlank()) {
            //过滤语音房消息
            if (groupId.contains("voice_room")) {
                return
            }
            globalRoomViewModel.mRoomDetails?.let {
                //不属于当前房间
                if (!TextUtils.equals(it.groupId, groupId)) {
                    return
                }
            }
        }

        //当前在消息-message
        if (Constants.clickBottomIndex == HomePageIndex.CHAT) {
            if (TextUtils.equals("HomePage", currentActivityName)) {//当前是首页
                return
            }
        }

        //AI 助理消息不提示
        val customElem = message.customElem
        val elemType = message.elemType
        // The custom payload bytes are decoded with the platform default charset and matched as
        // raw text. The check therefore depends on the exact spelling and spacing of the type key.
        if (elemType == 2 && customElem != null) {
            //是否是 AI Chat Item
            val data = message.customElem.data
            val dataStr = String(data)
            if (dataStr.contains("\"type\":\"AI_CHAT_ASSISTANT\"")) return
        }

        if (elemType == 9) {
            return
        }

        // Group messages of element type 2 are dropped when the sender is family_system, when the
        // payload contains any listed Family:Biz marker, or when there is no offline push title.
        // The do-not-disturb switch then applies to every group message that reached this point.
        if (message.groupID != null && message.groupID != "") {
            if (message.elemType == 2) {//群自定义消息，不提示
                if (message.sender.equals("family_system")) {
                    return
                }
                if (message.customElem != null && message.customElem.data != null) {
                    val data = message.customElem.data
                    val dataStr = String(data)
                    if (dataStr.contains("Family:Biz:Tip")) {
                        return
                    }
                    if (dataStr.contains("Family:Biz:RedPoint")) {
                        return
                    }
                    if (dataStr.contains("Family:Biz:JoinApply")) {
                        return
                    }
                    if (dataStr.contains("Family:Biz:JoinShow")) {
                        return
                    }
                    if (dataStr.contains("Family:Biz:activeRewardChange")) {
                        return
                    }
                }
                if (message.offlinePushInfo.title == null) {
                    return
                }
            }

            //家族悬浮消息免打扰
            if (GlobalSwitchHelper.familyDoNotDisturbSwitch) return
        }

        //判断消息内容
        if (!ringTone) {//非铃音时，消息内容没有，不显示弹窗
            // Reached only when ringTone is false. The message needs non-empty display text from
            // getMsgContent, its raw content must not equal a forbidContentList entry, and at
            // least one of the raw content or the conversation's last content must be non-empty.
            if (TextUtils.isEmpty(getMsgContent(message))) return
            val msgContent = AppUtils.getContent(message)
            if (!TextUtils.isEmpty(msgContent) && forbidContentList.contains(msgContent)) return
            if (TextUtils.isEmpty(msgContent) && TextUtils.isEmpty(
                    ConversationUtil.getConversationLastContent(
                        message
                    )
                )
            )//内容为空不显示
                return
        }

        //过滤用户
        if (message.userID != null) {
            // The secretary is blocked when LittleSwitch is 0. nights_service is blocked only when
            // SystemSwitch is 0 and its custom payload, read as UTF-8, contains SystemNotice; its
            // other messages still pass.
            if (message.userID == "system_secretary" && CacheData.LittleSwitch == 0) {//小秘书关闭推送
                return
            }
            if (message.userID == "nights_service") {
                if (CacheData.SystemSwitch == 0 && message.elemType == 2&&message.customElem.data.toString(
                        Charsets.UTF_8
                    ).contains("SystemNotice")) return//系统消息推送关闭
            }
        }

        // Any queued Runnable is cancelled first, so it cannot later replace this banner. Then the
        // banner on the remembered activity, or on the current one if that activity is null or
        // finished, is removed before the new activity is stored.
        if (AppUtils.isUiThread()) {
            synchronized(this) {
                executeTask?.let { ZyBaseAgent.HANDLER.removeCallbacks(it) }
                executeTask = null
            }

            val showA = getShowActivity()

            //销毁之前的view
            if (!AppUtils.isPageFinish(showA)) {
                remove(showA!!)
            } else {
                remove(activity)
            }

            if (softShowActivity != null) {
                softShowActivity?.clear()
                softShowActivity = null
            }
            softShowActivity = SoftReference(activity)
            show(message, ringTone, currentActivityName, from)
        } else {
            // On a background thread the previous Runnable is removed and replaced by one that
            // captures this message and activity.
            synchronized(this) {
                executeTask?.let { ZyBaseAgent.HANDLER.removeCallbacks(it) }
                executeTask = Runnable {
                    val showA = getShowActivity()
                    //销毁之前的view
                    if (!AppUtils.isPageFinish(showA)) {
                        remove(showA!!)
                    } else {
                        remove(activity)
                    }

                    if (softShowActivity != null) {
                        softShowActivity?.clear()
                        softShowActivity = null
                    }
                    softShowActivity = SoftReference(activity)
                    show(
                        message,
                        ringTone,
                        currentActivityName,
                        from
                    )
                }
                // The task is non-null here because it was assigned inside the same lock.
                ZyBaseAgent.HANDLER.post(executeTask!!)
            }
        }
    }

    /**
     * Re-reads the activity stored just before the call and shows nothing if it has been cleared
     * or finished. The guard skips all work if inflation failed or the animation sets are missing.
     * Content is filled in before addContentView, while the slide-in and the 3000 ms hide are
     * already scheduled at that point.
     */
    private fun show(message: V2TIMMessage?, ringTone: Boolean, s: String, from: Int) {
        val showA = getShowActivity()
        if (AppUtils.isPageFinish(showA)) return
        initView()
        if (showView != null && animationSetIn != null && animationSetOut != null) {
            showView?.visible()
            animationIn()
            animationOut()
            setTopMargin(s)
            setClickListener(message, ringTone, from)
            loadContent(
                message,
                ringTone,
                from
            )
            showA?.addContentView(showView, params)
        }
    }

    private fun setClickListener(message: V2TIMMessage?, ringTone: Boolean, from: Int) {
        if (showView != null) {
            // Both values are asserted non-null. Every path from the public show has already
            // returned on a null message.
            scrollListener.setScrollListener(showView!!, message!!, this, ringTone, from)
        }
    }

    /**
     * 获取解析信息
     */
    private fun parseSecretMessage(message: V2TIMMessage): SystemSecretaryRes? {
        // Content containing SystemSecretaryNotice is read from the body key and tagged
        // system_secretary_v2. Any other content is read from the data key and keeps the
        // system_secretary tag. An empty extracted string, or a Gson parse error, returns null.
        // Otherwise the result also receives the message's random value as msgId and its
        // timestamp.
        var content = IMConversationManager.getContent(message)
        if (TextUtils.isEmpty(content)) {
            return null
        }
        val jsonObject = JSONObject(content)
        var data: String?
        var secretaryNickName: String? = "system_secretary"
        if (content.contains("SystemSecretaryNotice")) { //新版小秘书
            data = jsonObject.optString("body")
            secretaryNickName = "system_secretary_v2"
        } else { //旧版小秘书
            data = jsonObject.optString("data")
        }
        if (TextUtils.isEmpty(data)) {
            return null
        }
        if (gson == null) {
            gson = Gson()
        }
        try {
            val messageData = gson?.fromJson(data, SystemSecretaryRes::class.java)
            messageData?.msgUserName = secretaryNickName
            messageData?.msgId = message.random
            messageData?.timeStamp = message.timestamp
            return messageData
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 系统通知
     */
    private fun loadSystem(
        iconView: ImageView?,
        nameView: TextView?,
        btnView: TextView?,
        msgContentView: TextView?
    ) {
        // Uses the top entry from SystemMessageHelper, not the message passed to show. When
        // pushContent is empty, the title moves into the message line and the name line shows the
        // fixed label.
        btnView?.setText("查看")
        iconView?.setImageResource(R.mipmap.system_icon)
        val topSystemInfo: SystemMsg = SystemMessageHelper.getTopSystemInfo()
        val title = SystemMessageHelper.pushTitle(topSystemInfo)
        val content = SystemMessageHelper.pushContent(topSystemInfo)
        if (TextUtils.isEmpty(content)) {
            nameView?.setText("系统消息")
            msgContentView?.setText(title)
        } else {
            nameView?.setText(title)
            msgContentView?.setText(content)
        }
    }

    /**
     * 私信 消息
     */
    private fun loadUserMessage(
        message: V2TIMMessage?,
        iconView: ImageView?,
        nameView: TextView?,
        btnView: TextView?,
        msgContentView: TextView?,
        idealIcon: ImageView?
    ) {
        // A null last content returns before any field is set. Text containing FateAngel is parsed
        // as IMNFateAngelBean; unparsable text, a missing body or a body type of 2 also returns.
        // Otherwise the bad icon is shown and the text becomes a fixed greeting.
        var msg = ConversationUtil.getConversationLastContent(message)
        if (msg == null) return
        if (msg.contains("FateAngel")) { //判断陌生人消息
            val fromJson = try {
                Gson().fromJson(msg, IMNFateAngelBean::class.java)
            } catch (e: Exception) {
                null
            } ?: return
            val body = fromJson.body ?: return
            if (body.type == 2) return //未处理完成的消息需要过滤
            idealIcon?.visible()
            msg = "你好 "
        }
        btnView?.setText("回复")
        // For groups, the name comes from the push title, then the nickname, then a fixed label.
        // The text gets a nickname-and-colon prefix and uses the push desc when present: nickName
        // A with desc hi gives A:hi. The avatar comes only from the icon in the ext JSON.
        if (message?.groupID != null && message.groupID != "") {
            if (message.offlinePushInfo.title != null && !message.offlinePushInfo.title.isBlank()) {
                nameView?.setText(message.offlinePushInfo.title) //群名称
            } else {
                nameView?.setText(if (message.nickName == null || message.nickName.isBlank()) "家族消息" else message.nickName) //群名称
            }
            if (message.offlinePushInfo.desc != null) { //对方发送的消息
                msg = "${message.nickName}:${message.offlinePushInfo.desc}"
            } else {
                msg = "${message.nickName}:${msg}"
            }
            if (message.offlinePushInfo.ext != null) { //离线推送扩展信息中的头像
                try {
                    val offUserInfo = Gson().fromJson(
                        String(message.offlinePushInfo.ext),
                        offUserInfobean::class.java
                    )
                    if (offUserInfo.icon != null) {
                        GlideUtilNew.loadCircleIcon(iconView, offUserInfo.icon) //头像
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // For private chats, the name is the nickname or a fixed label, and the avatar is the
            // sender's faceUrl loaded as a circle.
            nameView?.setText(if (message?.nickName == null || message.nickName.isBlank()) "聊天消息" else message.nickName)
            GlideUtilNew.loadCircleIcon(
                iconView,
                message!!.faceUrl
            )
        }
        msgContentView?.setText(msg)
        // Only these exact texts turn red; any other text keeps the grey colour set in
        // loadContent.
        if (TextUtils.equals(msg, "[语音]") || TextUtils.equals("[礼物消息]", msg)) {
            msgContentView?.setTextColor(Color.parseColor("#FE1D1D"))
        }

        //判断是不是语音房
        if (!TextUtils.isEmpty(message.groupID) && message.groupID.contains("voice_room")) {//判断是否是语音房
            GlideUtilNew.loadCircleIcon(iconView, message.faceUrl)
        }
    }

    /**
     * 获取消息内容
     */
    private fun getMsgContent(message: V2TIMMessage?): String {
        // Applies the same FateAngel rules as loadUserMessage without touching views. It returns
        // an empty string wherever loadUserMessage would stop, and show treats that as a reason
        // not to display.
        var msg = ConversationUtil.getConversationLastContent(message) ?: return ""
        if (msg.contains("FateAngel")) { //判断陌生人消息
            val fromJson = try {
                Gson().fromJson(msg, IMNFateAngelBean::class.java)
            } catch (e: Exception) {
                null
            } ?: return ""
            val body = fromJson.body ?: return ""
            if (body.type == 2) return "" //未处理完成的消息需要过滤
            msg = "你好 "
        }
        return msg
    }

    /**
     * The spacer is visible on pages in fullPageList or whenever isOnMyBasePage is set, and hidden
     * otherwise.
     */
    private fun setTopMargin(s: String) {
        val view = showView?.findViewById<View>(R.id.pushInAppIntervalView)
        if (fullPageList.contains(s) || Constants.isOnMyBasePage) {
            view?.visible()
        } else {
            view?.gone()
        }
    }

    private fun animationIn() {
        // showView is asserted non-null; the private show calls this only after its own null
        // check.
        animationView = showView!!.findViewById(R.id.pushInAppParent)
        showView?.visible()
        animationView?.visible()
        animationView?.startAnimation(animationSetIn)
    }

    private fun animationOut() {
        // The Runnable is created once, so remove can cancel it by identity. Each banner posts it
        // again, and the remove that precedes every new banner clears the earlier post, which
        // restarts the three-second timer.
        if (animationInTask == null) {
            animationInTask = Runnable { animationOutTask() }
        }
        ZyBaseAgent.HANDLER.postDelayed(animationInTask!!, 3000)
    }

    private fun getShowActivity(): Activity? {
        return softShowActivity?.get()
    }

    /**
     * If the remembered activity is gone, this only detaches leftover views. Otherwise it starts
     * the out animation, then sets both views GONE and removes them within the same call.
     */
    fun animationOutTask() {
        val showA = getShowActivity()
        // isPageFinish also covers a null activity here; remove() itself accepts null.
        if (AppUtils.isPageFinish(showA)) {
            remove(showA)
            return
        }
        if (animationSetOut != null) {
            animationView?.startAnimation(animationSetOut)
        }
        showView?.visibility = View.GONE
        animationView?.visibility = View.GONE
        remove(showA)
    }

    private fun initView() {
        // Each set is a fade plus a vertical slide of height pixels over 300 ms, captured when the
        // set is first built. If dip2px returns 312, for example, the slide-in runs from -312 to
        // 0.
        if (height == 0) {
            height = AppUtils.dip2px(104F)
        }
        if (params == null) {
            params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        if (animationSetIn == null) {
            animationSetIn = AnimationSet(true)
            animationSetIn?.apply {
                var alpha: Animation = AlphaAnimation(0f, 1f)
                alpha.duration = 300
                addAnimation(alpha)

                var translateAnimation: Animation = TranslateAnimation(
                    0f, 0f, -height.toFloat(), 0f
                )
                translateAnimation.duration = 300
                addAnimation(translateAnimation)
            }
        }
        if (animationSetOut == null) {
            animationSetOut = AnimationSet(true)
            animationSetOut?.apply {
                var alpha: Animation = AlphaAnimation(1f, 0f)
                alpha.duration = 300
                addAnimation(alpha)
                var translateAnimation: Animation = TranslateAnimation(
                    0f, 0f, 0f, -height.toFloat()
                )
                translateAnimation.duration = 300
                addAnimation(translateAnimation)
            }
        }
        // Inflated without a parent, so every call replaces showView with a new, unattached view.
        // If the context is null, the previous view is kept.
        val context = KBaseAgent.application.applicationContext ?: return
        showView = LayoutInflater.from(context)
            .inflate(
                R.layout.float_msg_layout,
                null
            )
    }

    /**
     * Accepts a null or finished activity and still detaches showView and cancels the pending
     * hide. For a live activity it also removes any pushInAppParent found there, via its parent
     * and again via android.R.id.content. Exceptions are printed and swallowed.
     */
    private fun remove(showA: Activity?) {
        try {
            if (!AppUtils.isPageFinish(showA)) {
                val viewById = showA?.findViewById<LinearLayout>(R.id.pushInAppParent)
                if (viewById != null) {
                    (viewById.parent as? ViewGroup)?.removeView(viewById)
                }
            }
            if (showView != null) {
                (showView!!.parent as? ViewGroup)?.removeView(showView)
            }
            if (animationInTask != null) {
                ZyBaseAgent.HANDLER.removeCallbacks(animationInTask!!)
            }
            if (AppUtils.isPageFinish(showA)) return
            val container = showA?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
            container?.findViewById<View>(R.id.pushInAppParent)?.let { container.removeView(it) }
            showView?.gone()
            showView?.run {
                container?.removeView(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops both animation sets so that the next banner rebuilds them in initView. height and
     * params stay cached.
     */
    fun onDestroy(activity: Activity) {
        remove(activity)
        animationSetIn?.run {
            cancel()
            reset()
            animationSetIn = null
        }
        animationSetOut?.run {
            cancel()
            reset()
            animationSetOut = null
        }
    }
}
