/*
 * Builds an Intent or extras map from the caller's context and a few values, then starts the
 * target screen. Launches go through plain startActivity, AppUtils.startActivity, MineRouter or
 * RichesRouter. Many helpers return silently on a null context or id, so callers can pass nullable
 * references. Some routes have gates: calls and live streaming are refused while a chat room is
 * minimized, live streaming and dynamic posting first ask for runtime permissions through
 * PermissionAgent, and family chat routes first look the group up in the IM SDK's joined-group
 * list. Home-page tab routes reopen HomePage when the caller is another page, then post an
 * EventBus EventFraChange or a bottom-tab event.
 */
package zyxd.fish.live.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

import com.callenia.baselibrary.bean.Anchor
import com.callenia.baselibrary.bean.TopicSquareData
import com.callenia.baselibrary.bean.atInfo
import com.callenia.baselibrary.bean.sendRemind
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.event.EventFraChange
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.manager.PageManager
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.HomePageIndex
import com.callenia.baselibrary.utils.PermissionAgent
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.google.gson.Gson
import com.tencent.imsdk.conversation.ConversationDataHelper
import com.tencent.imsdk.conversation.IMConversation
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.daltavia.module_mine.router.MineRouter
import com.daltavia.module_riches.router.RichesRouter
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper
import com.daltavia.pins_common.utils.FragTag

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

import zyxd.fish.live.manager.CallManager
import zyxd.fish.live.manager.MineFragmentManager
import zyxd.fish.live.ui.activity.AlbumMyActivity
import zyxd.fish.live.ui.activity.CallActivity
import zyxd.fish.live.ui.activity.DynamicDetailPage
import zyxd.fish.live.ui.activity.DynamicTopicSquareActivity
import zyxd.fish.live.ui.activity.EditHelloActivity
import zyxd.fish.live.ui.activity.EditHelloHiActivity
import zyxd.fish.live.ui.activity.EditHelloPhotoActivity
import zyxd.fish.live.ui.activity.EditHelloVoiceActivity
import zyxd.fish.live.ui.activity.EditMyInfoPage
import zyxd.fish.live.ui.activity.HelpActivity
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.LiveActivity
import zyxd.fish.live.ui.activity.OfficialAssistantActivity
import zyxd.fish.live.ui.activity.PersonaHomePage2
import zyxd.fish.live.ui.activity.PersonaHomePage3Own
import zyxd.fish.live.ui.activity.PrivateSetActivity
import zyxd.fish.live.ui.activity.SearchActivity
import zyxd.fish.live.ui.activity.Self_introductionActivity
import zyxd.fish.live.ui.activity.SendActivity
import zyxd.fish.live.ui.activity.SendRemindActivity
import zyxd.fish.live.ui.activity.SystemInfoActivity
import zyxd.fish.live.ui.activity.TopicDetailsActivity
import zyxd.fish.live.ui.activity.UserBaseInfoActivity
import zyxd.fish.live.ui.activity.VideoCoverActivity
import zyxd.fish.live.ui.activity.VideoEndActivity
import zyxd.fish.live.ui.activity.VideoPlayActivity2
import zyxd.fish.live.ui.activity.VisualSettingActivity
import zyxd.fish.live.ui.activity.remarkActivity
import zyxd.fish.live.ui.family.CreateFamilyActivity
import zyxd.fish.live.ui.family.FamilyBlacklistActivity
import zyxd.fish.live.ui.family.FamilyChatActivity
import zyxd.fish.live.ui.family.FamilyEditNameActivity
import zyxd.fish.live.ui.family.FamilyEditSignActivity
import zyxd.fish.live.ui.family.FamilyHomeActivity
import zyxd.fish.live.ui.family.FamilyManagerActivity
import zyxd.fish.live.ui.family.FamilyMemberAtActivity
import zyxd.fish.live.ui.family.FamilyMemberListAt
import zyxd.fish.live.ui.family.FamilyPlazaActivity
import zyxd.fish.live.ui.family.FamilyPlazaSearchActivity
import zyxd.fish.live.ui.family.FamilyRecruitBonusActivity
import zyxd.fish.live.ui.family.FamilyRedPackInfoActivity
import zyxd.fish.live.ui.family.FamilySettingActivity
import zyxd.fish.live.web.MyWebPageTwo

/**
 * Has no fields, so each helper works only from its arguments and from shared singletons such as
 * CacheData, PageManager and ZyBaseAgent.
 */
object MFGT {

    /**
     * 这里是跳转到首页
     */
    fun gotoHomeActivity(activity: Context?) {
        activity ?: return
        val intent = Intent(activity, HomePage::class.java)
        // Any exception from startActivity is caught and only printed, so a failed launch returns
        // normally and the caller gets no signal; every home-tab route below relies on this
        // method.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 这里是跳转 至完善个人信息 activity
     */
    fun gotoInfoActivity(activity: Activity) {
        // Unlike most helpers here, the Activity is non-null and no extras are sent.
        activity.startActivity(Intent(activity, UserBaseInfoActivity::class.java))
    }

    /**
     * 这里是跳转 至动态3.0个人资料或编辑资料页 activity
     */
    fun goToPersonaHomePage3Own(activity: Activity, userId: Long) {
        // The id goes in under the key userId, the same key both gotoUserInfoActivity overloads
        // use for PersonaHomePage2.
        val mapParams: MutableMap<String?, Any?> = HashMap()
        mapParams["userId"] = userId
        AppUtils.startActivity(activity, PersonaHomePage3Own::class.java, mapParams)
    }

    /**
     * 这里是跳转至他人资料页
     *
     * @param source 跳转来源
     * @param anchorId 主播id
     */
    fun gotoUserInfoActivity(activity: Context?, anchorId: Long, source: String?) {
        activity ?: return
        // This nullable overload always sends isGoneNext as false and lets source be null; both
        // overloads write the same three keys, so PersonaHomePage2 reads one set of extras
        // whichever overload is called.
        val params = mutableMapOf<String, Any?>()
        params["userId"] = anchorId
        params["isGoneNext"] = false
        params["source"] = source
        AppUtils.startActivity(activity, PersonaHomePage2::class.java, params)
    }

    /**
     * 这里是跳转至他人资料页
     *
     * @param source    跳转来源
     * @param anchorId  主播id
     * @param isGone    是否隐藏下一位的按钮
     */
    fun gotoUserInfoActivity(
        activity: Context,
        anchorId: Long,
        source: String,
        isGone: Boolean = false
    ) {
        // Same three keys as the nullable overload, but here the caller chooses isGoneNext and
        // source cannot be null.
        val params = mutableMapOf<String, Any>()
        params["userId"] = anchorId
        params["isGoneNext"] = isGone
        params["source"] = source
        AppUtils.startActivity(activity, PersonaHomePage2::class.java, params)
    }

    /**
     * 跳转至金币充值页
     *
     * @param source 跳转来源
     */
    fun gotoEtcActivity(source: String?) {
        // The source label is forwarded unchanged and may be null.
        RichesRouter.launchRechargeCenterActivity(source)
    }

    /**
     * 用于跳转至编辑个人信息页
     *
     * @param isFinish 是否结束当前页
     */
    fun gotoEditActivity(activity: Activity?, isFinish: Boolean) {
        // A null activity opens nothing; isFinish is passed straight through to
        // AppUtils.startActivity.
        activity?.let { AppUtils.startActivity(it, EditMyInfoPage::class.java, isFinish) }
    }

    /**
     * Works like the overload above but also sends openHead under the key openAlbumHead; the null
     * check happens only after the map is built.
     */
    fun gotoEditActivity(activity: Activity?, isFinish: Boolean, openHead: String) {
        val params = mutableMapOf<String, Any>()
        params["openAlbumHead"] = openHead
        activity?.let { AppUtils.startActivity(it, EditMyInfoPage::class.java, params, isFinish) }
    }

    /**
     * 跳转至个性化设置页
     */
    fun gotoVisualSettingActivity(context: Context) {
        context.startActivity(Intent(context, VisualSettingActivity::class.java))
    }

    /**
     * 跳转至关系列表页
     */
    fun gotoRelationActivity(
        context: Context?,
        relation: Int,
        showOperationBtn: Boolean = false
    ) {
        // The source label sent to the relation list is always the fixed personal-page text,
        // whatever screen calls this.
        MineRouter.launchMineRelationActivity(
            userRelation = relation,
            showOperationBtn = showOperationBtn,
            source = "个人主页"
        )
    }

    /**
     * 跳转至新关系列表页 (the relation list of module_mine: 2 my likes, 3 who likes me)
     */
    fun gotoRelationActivityNew(
        context: Context?,
        relation: Int,
    ) {
        context ?: return
        // Opens the module_mine RelationActivity directly rather than through MineRouter, so the
        // receiver reads the relation code from the extra mRelation.
        val intent = Intent(context, com.daltavia.module_mine.activity.RelationActivity::class.java)
        intent.putExtra("mRelation", relation)
        context.startActivity(intent)
    }

    /**
     * 跳转至系统消息页
     */
    fun gotoSystemNoticeActivity(context: Context?, systemMsgType: String?) {
        context ?: return
        // A null message type opens nothing.
        systemMsgType ?: return
        val intent = Intent(context, SystemInfoActivity::class.java)
        // removePrefix strips the prefix only when it is at the start: "c2c_abc" becomes "abc",
        // while "abc" is sent unchanged.
        intent.putExtra("systemMsgType", systemMsgType.removePrefix("c2c_"))
        context.startActivity(intent)
    }

    /**
     * 跳转至首页搜索页
     */
    fun gotoSearchActivity(context: Context?) {
        context ?: return
        context.startActivity(Intent(context, SearchActivity::class.java))
    }

    /**
     * 跳转至帮助页
     */
    fun gotoHelpActivity(context: Context?) {
        context ?: return
        context.startActivity(Intent(context, HelpActivity::class.java))
    }

    /**
     * 按类型跳转至网页
     */
    fun gotoWebAgentActivity(context: Context, type: Int) {
        val intent = Intent(context, MyWebPageTwo::class.java)
        // Only the integer type is sent, under web_type; no URL goes with it.
        intent.putExtra("web_type", type)
        context.startActivity(intent)
    }

    /**
     * 跳转拨打电话页
     * context 上下文
     * source 跳转来源
     * price 价格
     * anchorAvatar 被呼方头像
     * anchorNick 被呼方昵称
     * anchorId 被呼方Id
     * type 通话类型：视频3，语音2
     * soundnum 语音点数
     * chatsex 看主播类型 0男 1女
     * orderid string 订单号
     * discountType Int 折扣类型，取值:
     *0：无折扣；
     *1：神秘卡-定制点数；
     *2：神秘卡-折扣；
     *3：周卡-定制点数；
     *4：周卡-折扣
     */
    fun gotoCallActivity(
        context: Activity?,
        source: String,
        price: String,
        anchorAvatar: String,
        anchorNick: String,
        anchorId: Long,
        type: Int,
        soundnum: Long,
        chatsex: Int,
        orderid: String,
        discountType: Int = 0
    ) {
        // When AppUtils reports the given page as finished, the launch falls back to the activity
        // ZyBaseAgent returns, so a call can still start from a page that is closing.
        val activity = if (AppUtils.isPageFinish(context)) ZyBaseAgent.getActivity() else context
        // The refusals are checked in this order: no activity, a call page already open, a
        // minimized chat room, calling oneself. Each one except the minimized-room case is
        // recorded through CallManager.trackNoUserInfo with a reason text before returning.
        activity ?: let {
            CallManager().trackNoUserInfo(anchorId, source, "获取不到activity")
            return
        }
        if (PageManager.isCallingPage()) {
            CallManager().trackNoUserInfo(anchorId, source, "正在通话中")
            return
        }
        if (AppUtils.isMinimizeChatRoom()) {
            ToastUtil.showToast("正在房间中无法使用")
            return
        }
        // An anchor id equal to the cached user id would mean calling one's own account, so
        // nothing starts.
        if (anchorId == CacheData.mUserId) {
            CallManager().trackNoUserInfo(anchorId, source, "电话接听方id等于用户本身id")
            return
        }
        // anchorId and soundnum are Longs, so the receiving page must read them with getLongExtra;
        // type, chatsex and discountType are Ints.
        val intent = Intent(activity, CallActivity::class.java)
        intent.putExtra("user_avatar", anchorAvatar)
        intent.putExtra("user_nick", anchorNick)
        intent.putExtra("user_id", anchorId)
        intent.putExtra("video_type", type)
        intent.putExtra("soundnum", soundnum)
        intent.putExtra("chatsex", chatsex)
        intent.putExtra("orderid", orderid)
        intent.putExtra("source", source)
        intent.putExtra("price", price)
        intent.putExtra("discountType", discountType)
        activity.startActivity(intent)
    }

    /**
     * 跳转到备注页面
     *
     * @param userId     用户id
     * @param name       名字
     * @param remarkName 备注名
     * @param type       模式
     */
    fun gotoRemarkActivity(
        activity: Activity,
        userId: String,
        name: String,
        remarkName: String,
        type: String
    ) {
        // These keys are all lowercase (userid, remarkname), unlike the userId key the profile
        // routes use.
        val mapParam: MutableMap<String?, Any?> = HashMap()
        mapParam["userid"] = userId
        mapParam["name"] = name
        mapParam["remarkname"] = remarkName
        mapParam["type"] = type
        AppUtils.startActivity(activity, remarkActivity::class.java, mapParam)
    }

    /**
     * 跳转至视频结束页
     */
    fun gotoVideoEndAt(activity: Activity, roomId: String) {
        // The toast shows before the launch, and true sits in the argument position that
        // gotoEditActivity fills with its isFinish value.
        ToastUtil.showToast("通话结束")
        val mapParam = mutableMapOf<String, Any?>()
        mapParam["room_id"] = roomId
        AppUtils.startActivity(activity, VideoEndActivity::class.java, mapParam, true)
    }

    /**
     * 跳转至视频封面选择页
     */
    fun gotoVideoCoverAt(activity: Activity?) {
        activity ?: return
        activity.let {
            val mapParam = mutableMapOf<String, Any?>()
            // The cover URL is read from the CacheData in zyxd.fish.live.data, not from the
            // baselibrary CacheData imported at the top; the two share a simple name.
            mapParam["coverurl"] = zyxd.fish.live.data.CacheData.videoConverUrl
            AppUtils.startActivity(it, VideoCoverActivity::class.java, mapParam)
        }
    }

    /**
     * 这里是跳转 至话题广场页 activity
     */
    fun gotoTopicSquareAt(activity: Activity?) {
        activity ?: return
        activity.let {
            // false sits in the isFinish position, so the calling page stays open.
            AppUtils.startActivity(it, DynamicTopicSquareActivity::class.java, false)
        }
    }

    /**
     * 消息@提示
     */
    fun gotoSendRemindAt(activity: Activity?, list: MutableList<sendRemind>?) {
        activity ?: return
        val intent = Intent(activity, SendRemindActivity::class.java)
        // A null list is passed on as an empty list.
        intent.putExtra("Friend_list", (list ?: arrayListOf<sendRemind>()) as Serializable)
        // The caller's onActivityResult must match request code 20002 to receive the chosen
        // friends.
        activity.startActivityForResult(intent, 20002)
    }

    /**
     * 这里是跳转 至话题详情页 activity
     */
    fun gotoTopicDetailsAt(activity: Activity?, data: TopicSquareData) {
        activity ?: return
        val intent = Intent(activity, TopicDetailsActivity::class.java)
        intent.putExtra("topic_data", data)
        activity.startActivity(intent)
        // The class name is checked after the new page starts. When the caller is itself a topic
        // details page it finishes, so moving from topic to topic keeps one details page on the
        // back stack. contains also matches any class whose name includes that text.
        val className = activity.localClassName
        if (className.contains("TopicDetailsActivity")) {
            activity.finish()
        }
    }

    /**
     * 这里是跳转 动态详情页 activity
     */
    fun gotoDynamicDetailAt(activity: Activity?, dynamicId: String, otherId: Long) {
        activity ?: return
        // The dynamic id is a String, while the author id goes in as a Long under dynamicUserId.
        val intent = Intent(activity, DynamicDetailPage::class.java)
        intent.putExtra("dynamicId", dynamicId)
        intent.putExtra("dynamicUserId", otherId)
        activity.startActivity(intent)
    }

    /**
     * 这里是跳转 至编辑 页面 activity
     */
    fun gotoEditHelloAt(activity: Activity?) {
        activity?.let {
            // No extras; false keeps the calling page open.
            AppUtils.startActivity(it, EditHelloActivity::class.java, false)
        }
    }

    /**
     * 跳转hi & 拍
     * isHiPai = true hi
     * false 拍
     * autoInput 是否自动填充
     */
    fun gotoEditHelloHiAt(activity: Activity?, isHiPai: Boolean = false, autoInput: Boolean = false) {
        activity ?: return
        val hashMap: MutableMap<String, Any?> = HashMap()
        // Both flags are always sent, false when the caller leaves the defaults.
        hashMap["isHiPai"] = isHiPai
        hashMap["autoInput"] = autoInput
        AppUtils.startActivity(activity, EditHelloHiActivity::class.java, hashMap, false)
    }

    /**
     * 语音介绍
     */
    fun gotoEditHelloVoiceAt(activity: Activity?) {
        activity?.let {
            AppUtils.startActivity(it, EditHelloVoiceActivity::class.java, false)
        }
    }

    /**
     * 编辑照片
     */
    fun gotoEditHelloPhotoAt(activity: Activity?) {
        activity?.let {
            AppUtils.startActivity(it, EditHelloPhotoActivity::class.java, false)
        }
    }

    /**
     *  跳到直播页面
     *  type：0：普通用户发起的直播；1：CP发起的直播，只能自己或者CP双方退出/结束直播
     */
    fun gotoLiveActivity(activity: Activity?, userId: Long, type: Int) {
        activity ?: return
        // The smart cast to FragmentActivity lets the activity go to PermissionAgent.checkRequest;
        // any other kind of activity opens nothing.
        if (activity !is FragmentActivity) return
        if (AppUtils.isMinimizeChatRoom()) {
            ToastUtil.showToast("正在房间中无法使用")
            return
        }
        // All four permissions go in one request. The callback's result is logged, and only a
        // result of 1 starts LiveActivity; any other value opens nothing.
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        PermissionAgent.checkRequest(activity, {
            Log.e("gotoLiveActivity", "$it")
            if (it == 1) {
                val intent = Intent(activity, LiveActivity::class.java)
                // The live-type value from the doc travels under userType, alongside the Long
                // userId.
                intent.putExtra("userType", type)
                intent.putExtra("userId", userId)
                activity.startActivity(intent)
            }
        }, *permissions)
    }

    /**
     * 自我介绍
     */
    fun goToSelfIntroductionAt(activity: Activity?, content: String, im: String) {
        activity ?: return
        // The image argument is stored under the key img; the Intent is then handed to
        // AppUtils.startActivity with false, so the caller stays open.
        val intent = Intent(activity, Self_introductionActivity::class.java)
        intent.putExtra("content", content)
        intent.putExtra("img", im)
        AppUtils.startActivity(activity, intent, false)
    }

    /**
     * 系统-通知权限跳转
     */
    fun gotoSystemPushSetting(context: Context?) {
        context ?: return
        val manager = NotificationManagerCompat.from(context)
        // The settings screen opens only while notifications are disabled; otherwise the user just
        // sees a toast saying they are already on.
        val isOpened = manager.areNotificationsEnabled()
        if (!isOpened) {
            val intent = Intent()
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start the system settings screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", "com.zysj.tcyda", null)
            context.startActivity(intent)
        } else {
            ToastUtil.showToast("通知权限已开启")
        }

    }

    /**
     * 系统-定位权限跳转
     */
    fun gotoOpenLocation(activity: Activity?, callbackInt: CallbackInt?) {
        activity ?: return
        // If location is already on, the user sees a toast and the callback gets 1 at once.
        val isOpenLocation = PermissionAgent.locationIsOpen(activity)
        if (isOpenLocation) {
            AppUtil.showToast(activity, "位置权限已开启")
            callbackInt?.onBack(1)
            return
        }
        // Both fine and coarse location are requested together, and the callback runs only for a
        // result of 1, so any other result reaches no one.
        PermissionAgent.request(
            activity as FragmentActivity,
            { result: Int -> if (result == 1) callbackInt?.onBack(result) },
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    // 女神补贴
    fun gotoGoddessSubsidyCenter(activity: Activity?) {
        // Verification runs before the null check on activity. A false result stops here, and the
        // page opens only when the configured URL passes isNoEmpty, under the fixed page title.
        MineFragmentManager().checkVerify {
            if (!it) return@checkVerify
            activity ?: return@checkVerify
            val tempUrl = GlobalHtmlHelper.getGoddessSubsidyUrl()
            if (isNoEmpty(tempUrl)) {
                val url = tempUrl
                AppUtil.jumpToMyWebPage(activity, url, "女神补贴中心", false)
            }
        }
    }

    // region 家族讨论团

    /**
     * 家族广场
     */
    fun gotoFamilyPlazaActivity(activity: Activity?, source: String) {
        // The caller's source label goes to the plaza page under the key source.
        activity ?: return
        val intent = Intent(activity, FamilyPlazaActivity::class.java)
        intent.putExtra("source", source)
        activity.startActivity(intent)
    }

    /**
     * 创建家族
     */
    fun gotoCreateFamilyActivity(activity: Activity?) {
        activity ?: return
        activity.startActivity(Intent(activity, CreateFamilyActivity::class.java))
    }

    /**
     * 家族详情
     * @param activity
     * @param familyId 家族id
     */

    fun gotoFamilyHomeActivity(activity: Activity?, familyId: String?) {
        // A null activity or a null family id opens nothing.
        activity ?: return
        familyId ?: return
        val intent = Intent(activity, FamilyHomeActivity::class.java)
        intent.putExtra("familyId", familyId)
        activity.startActivity(intent)
    }

    /**
     * 编辑家族签名
     */
    fun gotoFamilyEditSignActivity(activity: Activity?, familyId: String?, familySign: String) {
        // Only the id is null-checked; the sign text is non-null by type and may be empty.
        activity ?: return
        familyId ?: return
        val intent = Intent(activity, FamilyEditSignActivity::class.java)
        intent.putExtra("familyId", familyId)
        intent.putExtra("familySign", familySign)
        activity.startActivity(intent)
    }

    /**
     * 家族设置页面
     */
    fun gotoFamilySettingActivity(activity: Activity?, familyId: String?) {
        activity ?: return
        familyId ?: return
        val intent = Intent(activity, FamilySettingActivity::class.java)
        intent.putExtra("familyId", familyId)
        activity.startActivity(intent)
    }

    /**
     * 家族成员列表
     */
    fun gotoFamilyMemberListAt(activity: Activity?, familyId: String?, familyMemberType: Int) {
        // Unlike the routes above, a null familyId is still put into the Intent.
        activity ?: return
        val intent = Intent(activity, FamilyMemberListAt::class.java)
        intent.putExtra("familyId", familyId)
        intent.putExtra("memberType", familyMemberType)
        activity.startActivity(intent)
    }

    /**
     * 跳转@成员列表页
     * @param activity Activity
     * @param familyMemberType  1 仅族长 2 管理员以上
     */
    fun gotoFamilyMemberAtActivity(activity: Activity?, familyId: String?, familyMemberType: Int = 2) {
        // The default member type is 2, admins and above per the doc.
        activity ?: return
        val intent = Intent(activity, FamilyMemberAtActivity::class.java)
        intent.putExtra("familyId", familyId)
        intent.putExtra("memberType", familyMemberType)
        activity.startActivity(intent)
    }

    /**
     * 跳转家族讨论团
     * groupId 讨论团的id
     * @param flag 埋点来源：0 H5链接内触发跳转，1 首页顶部活动卡片，2 官方号-跳转，3 通过语聊房跳转
     */
    fun gotoFamilyChatActivityCheck(
        activity: Activity?,
        groupId: String,
        flag: Int,
        callback: ((Int) -> Unit)? = null
    ) {
        // The callback always hears the membership result (1 or 2) before any navigation. Tracking
        // then runs for flags 0 to 3 whatever the result. A flag outside 0 to 3 still opens the
        // chat, labelled as the H5 source, but sends no tracking event.
        checkIsInFamilyChat(groupId, 1) {
            ///是否在群组中，在群组中直接跳转，否则加群跳转
            callback?.invoke(it)
            // Only a result of 1 (already joined) opens the chat, and the source is the label
            // matching flag; the callback still receives 2 so the caller can handle joining.
            if (it == 1) {
                // Example: flag 2 with result 1 opens the chat with source "官方号-跳转", and the same
                // label is tracked below.
                val source = when (flag) {
                    1 -> "首页顶部活动卡片"
                    2 -> "官方号-跳转"
                    3 -> "通过语聊房跳转"
                    else -> "H5链接内触发跳转"
                }
                gotoFamilyChatActivity(activity, groupId, source)
            }
            when (flag) {
                0 -> {
                    ShenCeTrackHelper.jumpToFamilyChat("H5链接内触发跳转")
                }

                1 -> {
                    ShenCeTrackHelper.jumpToFamilyChat("首页顶部活动卡片")
                }

                2 -> {
                    ShenCeTrackHelper.jumpToFamilyChat("官方号-跳转")
                }

                3 -> {
                    ShenCeTrackHelper.jumpToFamilyChat("通过语聊房跳转")
                }
            }
        }
    }

    /**
     * 检查是否已加入该家族群聊，已加入回调1，否则回调2
     */
    fun checkIsInFamilyChat(familyId: String, pageType: Int, callback: (Int) -> Unit) {
        ///是否在群组中，在群组中直接跳转，否则加群跳转
        V2TIMManager.getGroupManager()
            .getJoinedGroupList(object : V2TIMValueCallback<MutableList<V2TIMGroupInfo>> {
                // A null list returns without calling back. Each entry's groupID is compared with
                // "group_" in front of it, so familyId must already carry that prefix: groupID
                // "123" matches "group_123" but never "123". map is inline, so the return inside
                // it leaves onSuccess after the first match and 2 is never sent after 1. An empty
                // list calls back with 2.
                override fun onSuccess(data: MutableList<V2TIMGroupInfo>?) {
                    data ?: return
                    data.map {
                        if (it == null) return@map
                        if ("group_${it.groupID}" == familyId) {
                            callback.invoke(1)
                            return
                        }
                    }
                    callback.invoke(2)
                }

                override fun onError(code: Int, desc: String?) {

                }
            })
    }

    /**
     * 检测是否加入过讨论团
     */
    fun checkIsInFamilyChatJoin(familyId: String, callback: CallbackInt) {
        //是否在群组中，在群组中直接跳转，否则加群跳转
        V2TIMManager.getGroupManager()
            .getJoinedGroupList(object : V2TIMValueCallback<MutableList<V2TIMGroupInfo>> {
                // Same matching as checkIsInFamilyChat, reported through CallbackInt: a null list
                // gives no call, the first "group_"-prefixed match gives 1, and no match gives 2.
                override fun onSuccess(data: MutableList<V2TIMGroupInfo>?) {
                    data ?: return
                    data.map {
                        if (it == null) return@map
                        if ("group_${it.groupID}" == familyId) {
                            callback.onBack(1)
                            return
                        }
                    }
                    callback.onBack(2)
                }

                override fun onError(code: Int, desc: String?) {

                }
            })
    }

    /**
     * 进入家族讨论团群聊页
     * @params groupId 家族id
     * @params source 来源
     */
    @SuppressLint("SuspiciousIndentation")
    fun gotoFamilyChatActivity(activity: Activity?, groupId: String, source: String?, callback: CallbackInt? = null) {
        activity ?: return
        // An empty id opens nothing.
        if (TextUtils.isEmpty(groupId)) {
            return
        }

        val conversationId: String
        // contains matches "group_" anywhere in the id: "abc" becomes "group_abc", while
        // "group_abc" is kept as it is.
        conversationId = if (groupId.contains("group_")) {
            groupId
        } else {
            "group_$groupId"
        }

        V2TIMManager.getConversationManager()
            .getConversation("$conversationId", object :
                V2TIMValueCallback<V2TIMConversation> {

                override fun onSuccess(data: V2TIMConversation?) {
                    val intent = Intent(activity, FamilyChatActivity::class.java)
                    // chatId carries the groupId exactly as the caller passed it, not the prefixed
                    // conversation id, so the chat page sees whichever form it was given.
                    intent.putExtra("chatId", groupId)

                    // Group @ mentions are wrapped in atInfo and sent as a JSON string, and only
                    // when the list is non-empty.
                    data?.groupAtInfoList?.let {
                        if (it.size > 0) {
                            //透传群聊天@信息
                            val atInfo = atInfo(it)
                            intent.putExtra("at_group_list", Gson().toJson(atInfo))
                        }
                    }

                    // The unread count comes from the first entry of
                    // ConversationDataHelper.headSystemList when that list is non-empty; it is not
                    // looked up by this groupId.
                    ConversationDataHelper.headSystemList?.let {
                        if (it.size > 0) {
                            intent.putExtra(
                                "unread_msg",
                                (it[0] as IMConversation).getUnreadCount()
                            )
                        }
                    }
                    intent.putExtra("source", source)
                    activity.startActivity(intent)
                    // callback reports 1 only after the page was started; a conversation lookup
                    // error leaves it uncalled, opens nothing and shows the error text.
                    callback?.onBack(1)
                }

                @SuppressLint("SuspiciousIndentation")
                override fun onError(code: Int, desc: String) {
                    ToastUtil.showToast(desc)
                }
            })
    }

    // 家族管理者
    fun gotoFamilyManagerActivity(activity: Activity?, familyId: String) {
        activity ?: return
        val intent = Intent(activity, FamilyManagerActivity::class.java)
        intent.putExtra("familyId", familyId)
        activity.startActivity(intent)
    }

    /**
     * 跳转家族管理者
     * groupId 讨论团的id

     */
    fun gotoFamilyManagerActivityCheck(
        activity: Activity?,
        groupId: String
    ) {
        // Page type 2 goes to the membership check. Only result 1 opens the manager page, and the
        // same prefixed groupId string is passed on as familyId.
        checkIsInFamilyChat(groupId, 2) {
            if (it == 1) {
                gotoFamilyManagerActivity(activity, groupId)
            }
        }
    }

    // 家族搜索
    fun gotoFamilyPlazaSearchActivity(activity: Activity?) {
        activity ?: return
        activity.startActivity(Intent(activity, FamilyPlazaSearchActivity::class.java))
    }

    // 家族修改家族名
    fun gotoFamilyEditNameActivity(activity: Activity?, familyId: String?, familyName: String) {
        activity ?: return
        // A null activity or a null family id opens nothing.
        familyId ?: return
        val intent = Intent(activity, FamilyEditNameActivity::class.java)
        intent.putExtra("familyId", familyId)
        intent.putExtra("familyName", familyName)
        activity.startActivity(intent)
    }

    // 家族用户黑名单
    fun gotoFamilyBlackListActivity(activity: Activity?, familyId: String?) {
        activity ?: return
        // Like the member list route, a null familyId is still put into the Intent.
        val intent = Intent(activity, FamilyBlacklistActivity::class.java)
        intent.putExtra("familyId", familyId)
        activity.startActivity(intent)
    }

    /**
     * 发布动态
     */
    fun gotoSendDynamicActivityCheck(
        activity: Activity?,
        topicId: Int? = -1,
        topicContent: String? = "",
        isStartResult: Boolean = false
    ) {
        activity ?: return
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE

        )

        // This method always passes all four arguments on, so the private method's defaults are
        // never used from here. The cast to FragmentActivity is what PermissionAgent.checkRequest
        // receives.
        PermissionAgent.checkRequest(
            activity as FragmentActivity,
            {
                // Only a result of 1 opens the editor; any other result opens nothing.
                if (it == 1) {
                    gotoSendDynamicActivity(
                        activity,
                        topicId,
                        topicContent,
                        isStartResult
                    )
                }
            },
            *permissions
        )
    }

    /**
     * 发布动态
     */
    private fun gotoSendDynamicActivity(
        activity: Activity?,
        topicId: Int? = 0,
        topicContent: String? = "",
        isStartResult: Boolean = false
    ) {
        activity ?: return
        val intent = Intent(activity, SendActivity::class.java)
        run {
            intent.putExtra("topic_id", topicId)
            intent.putExtra("topic_content", topicContent)
            // With isStartResult the editor opens for a result under request code 100, which the
            // caller must match; otherwise it opens normally.
            if (isStartResult) activity.startActivityForResult(
                intent,
                100
            ) else activity.startActivity(intent)
        }
    }


    /**
     *  家族紅娘活动.推荐奖励页
     */
    fun gotoFamilyRecruitBonusActivity(activity: Activity?) {
        activity ?: return
        activity.startActivity(Intent(activity, FamilyRecruitBonusActivity::class.java))
    }

    /**
     *  家族红包详情页
     */
    fun gotoFamilyRedPackInfoActivity(activity: Activity?, redlogid :String,type :String = "0") {
        // The packet type defaults to the string "0", not an Int.
        activity ?: return
        val intent = Intent(activity, FamilyRedPackInfoActivity::class.java)
        intent.putExtra("redlogid", redlogid)
        intent.putExtra("type", type)
        activity.startActivity(intent)
    }

    fun gotoMyAlbumActivity(activity: Activity?) {
        // No extras; the album page gets only the launch.
        activity ?: return
        activity.startActivity(Intent(activity, AlbumMyActivity::class.java))
    }

    // endregion

    // 官方助手
    fun gotoOfficialChatActivity(context: Context?) {
        // Accepts any Context and sends no extras.
        context ?: return
        context.startActivity(Intent(context, OfficialAssistantActivity::class.java))
    }

    /**
     * 视频预览
     */
    fun gotoVideoPreviewActivity(
        activity: Activity?,
        videoUrl: String,
        videoType: Int = -1,
        videoId: Long = -1L,
        isVideoShow: Boolean = false
    ) {
        activity ?: return
        // The defaults -1 and -1L for videoType and videoId go in as they are when the caller
        // gives none.
        val intent = Intent(activity, VideoPlayActivity2::class.java)
        intent.putExtra("videoPath", videoUrl)
        intent.putExtra("videoType", videoType)
        intent.putExtra("videoId", videoId)
        intent.putExtra("isVideoShow", isVideoShow)
        // Assigning flags replaces any others on this fresh Intent, leaving only
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    // 首页娱乐-家族广场
    fun gotoFamilyPlazaListFra(activity: Activity?) {
        activity ?: return
        // A caller other than HomePage first reopens HomePage but is not finished here. The event
        // is posted right after startActivity returns, without waiting for HomePage to appear.
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
        }
        // The list runs from the outer tab to the inner one: entertainment first, then family
        // plaza.
        val list = mutableListOf(FragTag.ENTERTAINMENT, FragTag.FAMILY_PLAZA)
        val change = EventFraChange(list)
        EventBus.getDefault().post(change)
    }

    // 首页娱乐-交友
    fun gotoDatingListFra(activity: Activity?) {
        activity ?: return
        // Same pattern as the family plaza route, with dating as the inner tab.
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
        }
        val list = mutableListOf(FragTag.ENTERTAINMENT, FragTag.DATING)
        val change = EventFraChange(list)
        EventBus.getDefault().post(change)
    }

    fun gotoDatingDiscountFra(activity: Activity?) {
        activity ?: return
        // The three dating sub-routes also finish the calling page, so Back does not return to it.
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
            activity.finish()
        }
        // A three-level path: entertainment, then dating, then the discount sub-tab.
        val list = mutableListOf(FragTag.ENTERTAINMENT, FragTag.DATING, FragTag.DAT_DISCOUNT)
        val change = EventFraChange(list)
        EventBus.getDefault().post(change)
    }

    fun gotoDatingHighFra(activity: Activity?) {
        activity ?: return
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
            activity.finish()
        }
        // A three-level path ending in the high-beauty sub-tab.
        val list = mutableListOf(FragTag.ENTERTAINMENT, FragTag.DATING, FragTag.DAT_HIGH_BEAUTY)
        val change = EventFraChange(list)
        EventBus.getDefault().post(change)
    }

    fun gotoDatingActiveFra(activity: Activity?) {
        activity ?: return
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
            activity.finish()
        }
        // A three-level path ending in the activity sub-tab.
        val list = mutableListOf(FragTag.ENTERTAINMENT, FragTag.DATING, FragTag.DAT_ACTIVITY)
        val change = EventFraChange(list)
        EventBus.getDefault().post(change)
    }

    fun gotoLiveListFra(activity: Activity?) {
        activity ?: return
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
        }
        // Two-level path to the live list; the caller is not finished.
        val list = mutableListOf(FragTag.ENTERTAINMENT, FragTag.HOME_LIVE)
        val change = EventFraChange(list)
        EventBus.getDefault().post(change)
    }

    fun gotoChatRoomFra(activity: Activity?) {
        activity ?: return
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
        }
        // Two-level path to the chat room list; the caller is not finished.
        val list = mutableListOf(FragTag.ENTERTAINMENT, FragTag.CHAT_ROOM)
        val change = EventFraChange(list)
        EventBus.getDefault().post(change)
    }

    fun gotoHomeFra(activity: Activity?) {
        activity ?: return
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
        }
        // A one-element path selects the top-level home fragment.
        val list = mutableListOf(FragTag.HOME)
        val change = EventFraChange(list)
        EventBus.getDefault().post(change)
    }

    fun gotoDynamicFra(activity: Activity?) {
        activity ?: return
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
        }
        // A one-element path selects the dynamic fragment.
        val list = mutableListOf(FragTag.DYNAMIC)
        val change = EventFraChange(list)
        EventBus.getDefault().post(change)
    }

    // 切换首页底部tab
    fun gotoDynamicTabFra(activity: Activity?) {
        activity ?: return
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
            activity.finish()
        }
        // Bottom tabs are switched through AppUtils.sendBottomTabEvent with a HomePageIndex
        // instead of an EventFraChange path, and the caller is finished first.
        AppUtils.sendBottomTabEvent(HomePageIndex.DYNAMIC)
    }

    fun gotoMessageTabFra(activity: Activity?) {
        activity ?: return
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
            activity.finish()
        }
        // Same as the dynamic tab route, but selects the chat tab.
        AppUtils.sendBottomTabEvent(HomePageIndex.CHAT)
    }

    fun gotoHomeRecommendFra(activity: Activity?) {
        activity ?: return
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
            activity.finish()
        }
        // Same pattern, selecting the recommend tab.
        AppUtils.sendBottomTabEvent(HomePageIndex.RECOMMEND)
    }

    fun gotoHomeFoundFra(activity: Activity?) {
        activity ?: return
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
            activity.finish()
        }
        // Same pattern, selecting the found tab.
        AppUtils.sendBottomTabEvent(HomePageIndex.FOUND)
    }

    fun gotoNearbyTabFra(activity: Activity?) {
        activity ?: return
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
            activity.finish()
        }
        // Same pattern, selecting the nearby tab.
        AppUtils.sendBottomTabEvent(HomePageIndex.NEARBY)
    }

    fun gotoMineTabFra(activity: Activity?) {
        activity ?: return
        if (activity !is HomePage) {
            gotoHomeActivity(activity)
            activity.finish()
        }
        // Same pattern, selecting the mine tab.
        AppUtils.sendBottomTabEvent(HomePageIndex.MINE)
    }

    // 隐私设置
    fun gotoPrivateSetting(activity: Activity?) {
        activity ?: return
        // No extras; the privacy settings page opens on top of the caller.
        activity.startActivity(Intent(activity, PrivateSetActivity::class.java))
    }

    /**
     * 厅信息
     */
    fun gotoLiveRoomActivity(activity: Context, anchor: Anchor, type: Boolean) {
    }
}
