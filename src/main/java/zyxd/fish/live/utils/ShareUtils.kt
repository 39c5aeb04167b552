/*
 * Sends content to WeChat chats, WeChat Moments, the family chat or an in-app chat, and saves
 * base64 images to the gallery. The public WeChat entry points check that WeChat is installed and
 * build a WXMediaMessage on the caller's thread. They then hand it to a GlobalScope coroutine
 * whose Block function fetches the thumbnail or decodes the image on the IO dispatcher, and
 * sendToWx wraps the result in a SendMessageToWX.Req for WxAgent. share() dispatches on the
 * runtime type of its argument, and handleShare() picks the channel from shareType against the
 * current top activity. After sending, the card, Moments and rich-text paths report the share
 * through a new ShareViewModel.
 */
package zyxd.fish.live.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.Html
import android.text.TextUtils
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Base64
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.callenia.baselibrary.bean.ShareJsInfoBean
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.pins_mine.bean.GlobalShareMsgBean
import com.daltavia.pins_mine.repository.ShareRepository
import com.daltavia.pins_mine.viewmodel.ShareViewModel
import com.zysj.tcyda.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.fish.imnewlib.init.IMNAgent
import zyxd.fish.live.App
import zyxd.fish.live.manager.WxAgent

class ShareUtils {

    /**
     * 分享操作的ViewModel
     */
    private val shareViewModel: ShareViewModel by lazy { ShareViewModel() }

    /**
     * 分享相关的repo
     */
    private val shareRepository: ShareRepository by lazy { ShareRepository() }

    /**
     * 是否包含某个包名，判断用户是否安装了某个软件
     */
    @Synchronized
    fun isContainPackName(mContext: Context, packName: String): Boolean {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, so that
        // path falls through to false; GET_GIDS only changes what the returned info holds, not the
        // check itself.
        try {
            if (mContext.packageManager.getPackageInfo(
                    packName,
                    PackageManager.GET_GIDS
                ) != null
            ) {
                return true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 分享到微信url
     * @param flag 0:以文本分享给微信好友 其他:分享网页
     * @param url 需要分享的网址
     * @param title 分享标题
     * @param content 分享内容
     * @param image 图片
     */
    fun shareToWxUrl(
        flag: Int,
        context: Activity,
        url: String,
        title: String,
        content: String,
        image: String
    ) {
        // Without WeChat the user gets a toast and nothing is sent; each WeChat path below opens
        // with the same guard.
        if (!WxAgent.isWXAppInstalled(context)) {
            showToast(
                App.context,
                context,
                AppUtils.getString(R.string.plase_install_wx)
            )
            return
        }
        // flag 0 sends content as plain text and ignores url, title and image; any other flag
        // builds a web-page card.
        if (flag == 0) {
            shareWxText(context, content)
            return
        }
        val textObj = WXWebpageObject()
        textObj.webpageUrl = url
        val msg = WXMediaMessage(textObj)
        msg.title = title
        msg.description = content
        // The thumbnail is downloaded inside shareToWxUrlBlock, so this method returns before the
        // request reaches WxAgent.
        GlobalScope.launch {
            shareToWxUrlBlock(context, image, msg, flag)
        }

    }

    /**
     * 分享文字到微信
     */
    private fun shareWxText(context: Activity, content: String) {
        val wxTextObject = WXTextObject()
        // Html.fromHtml strips markup so the chat shows readable text, e.g. "<b>Hi</b>" becomes
        // "Hi", while description keeps the raw string.
        wxTextObject.text = Html.fromHtml(content).toString()
        val msg = WXMediaMessage()
        msg.mediaObject = wxTextObject
        msg.description = content
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        // WXSceneSession targets a single chat rather than Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession
        WxAgent.sendReq(context, req)
    }

    /**
     * 分享图片到微信
     */
    fun shareToWXPicture(context: Activity, base64Data: String) {
        // Empty data returns before the install check, so no toast is shown for it.
        if (TextUtils.isEmpty(base64Data)) return
        if (!WxAgent.isWXAppInstalled(context)) {
            showToast(
                App.context,
                context,
                AppUtils.getString(R.string.plase_install_wx)
            )
            return
        }
        // Base64 decoding and bitmap creation run off the main thread inside
        // shareToWXPictureBlock.
        GlobalScope.launch {
            shareToWXPictureBlock(base64Data, context)
        }
    }

    /**
     * 保存图片到本地
     */
    fun saveBase64ToPicture(context: Activity, base64Data: String) {
        // Saving needs no WeChat check, unlike the share paths.
        if (TextUtils.isEmpty(base64Data)) return
        GlobalScope.launch {
            saveBase64ToPictureBlock(base64Data, context)
        }
    }

    /**
     * 统一的分享入口
     */
    fun share(data: Any?) {
        // Null and any type other than the two beans are ignored without notice.
        if (data != null) {
            when (data) {
                is GlobalShareMsgBean -> handleShare(data)
                is ShareJsInfoBean -> shareByJs(data)
            }
        }
    }


    /**
     * 来源于H5js交互的分享
     */
    private fun shareByJs(it: ShareJsInfoBean) {
        // Only shareType and shareActiveId go to requestShareInfo, tagged with a fixed source
        // label; nothing is sent to WeChat from here.
        shareViewModel.requestShareInfo(it.shareType, it.shareActiveId, "h5js回调分享")
    }


    /**
     * 处理分享操作
     */
    fun handleShare(data: GlobalShareMsgBean) {
        // Every share is hosted by the current top activity rather than one passed in, so nothing
        // happens if there is none or it is finishing.
        val activity: Activity? = ActivityUtils.getTopActivity()
        if (activity == null) {
            return
        }
        if (AppUtils.isPageFinish(activity)) {
            return
        }
        // Types other than 1 to 4 fall through without action. For type 1, formatType 1 sends the
        // rich-text body and any other formatType sends the card.
        when (data.shareType) {

            //微信分享
            1 -> {
                if (data.formatType == 1) {
                    shareToWxFriendHtmlModel(activity, data)
                } else {
                    shareToWxFriendCardModel(activity, data)
                }
            }

            //微信朋友圈
            2 -> {
                shareToWxMoment(activity, data)
            }

            //家族
            3 -> {
                shareToFamily(activity, data.source)
            }

            //聊天好友
            4 -> {
                shareToChatFriend(data)
            }
        }
    }

    /**
     * 分享到聊天好友
     */
    private fun shareToChatFriend(data: GlobalShareMsgBean) {
        // The top activity is looked up again here instead of being passed in from handleShare.
        val activity: Activity? = ActivityUtils.getTopActivity()
        if (AppUtils.isPageFinish(activity)) {
            return
        }
        // Without inviteInfo no chat is opened; it.a goes through AppUtils.longToStr before
        // reaching IMNAgent.startChatActivity.
        data.inviteInfo?.let {
            IMNAgent.startChatActivity(
                activity, AppUtils.longToStr(it.a), it.e, it.c, data.source
            )
        }
    }

    /**
     * 分享到家族，有家族ID进入家族聊天，否则进入家族广场
     */
    private fun shareToFamily(activity: Activity, source: String?) {
        //有家族则进入家族聊天页，否则进入家族广场页
        CacheData.mFamilyGroupId.let {
            // TextUtils.isEmpty treats null and "" alike, so either sends the user to the plaza,
            // with a null source passed on as an empty string.
            if (!TextUtils.isEmpty(it)) {
                MFGT.gotoFamilyChatActivityCheck(
                    activity, it, 6
                )
            } else {
                MFGT.gotoFamilyPlazaActivity(activity, source ?: "")
            }
        }
    }

    /**
     * 微信分享网页卡片给好友
     */
    private fun shareToWxFriendCardModel(activity: Activity, data: GlobalShareMsgBean) {
        if (!WxAgent.isWXAppInstalled(activity)) {
            showToast(App.context, activity, AppUtils.getString(R.string.plase_install_wx))
            return
        }
        // A missing card leaves url, title, content and icon null; the message is still built and
        // sent, with no thumbnail.
        val card = data.card
        val url = card?.url
        val title = card?.title
        val content = card?.content
        val icon = card?.icon

        val textObj = WXWebpageObject()
        textObj.webpageUrl = url
        val msg = WXMediaMessage(textObj)
        msg.title = title
        msg.description = content
        // Sending and reporting both finish in shareToWxFriendCardModelBlock after the thumbnail
        // fetch.
        GlobalScope.launch {
            shareToWxFriendCardModelBlock(activity, icon, msg, data)
        }

    }

    /**
     * 微信分享富文本，html转为文本后分享
     */
    private fun shareToWxFriendHtmlModel(activity: Activity, data: GlobalShareMsgBean) {
        if (!WxAgent.isWXAppInstalled(activity)) {
            showToast(App.context, activity, AppUtils.getString(R.string.plase_install_wx))
            return
        }
        val richText = data.richText
        val content = richText?.content
        // Nothing is sent or reported when richText or its content is null.
        content?.let {
            val wxTextObject = WXTextObject()
            wxTextObject.text = Html.fromHtml(it).toString()
            val msg = WXMediaMessage()
            msg.mediaObject = wxTextObject
            msg.description = it
            val req = SendMessageToWX.Req()
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            WxAgent.sendReq(activity, req)
            // Reporting runs right after sendReq, with the same channel and arguments as the card
            // path.
            ShareViewModel().sendShareInfo(
                1,
                data.sourceType,
                "WECHAT_FRIEND",
                null,
                data.source
            )
        }
    }


    /**
     * 分享到微信朋友圈模式
     */
    private fun shareToWxMoment(activity: Activity, data: GlobalShareMsgBean) {
        if (!WxAgent.isWXAppInstalled(activity)) {
            showToast(App.context, activity, AppUtils.getString(R.string.plase_install_wx))
            return
        }
        // Builds the same web-page message as the card path; only the scene (Timeline) and the
        // reported channel differ.
        val card = data.card
        val url = card?.url
        val title = card?.title
        val content = card?.content
        val icon = card?.icon

        val textObj = WXWebpageObject()
        textObj.webpageUrl = url
        val msg = WXMediaMessage(textObj)
        msg.title = title
        msg.description = content
        GlobalScope.launch {
            shareToWxMomentBlock(activity, icon, msg, data)
        }
    }


    /**
     * Downloads the thumbnail bytes on the IO dispatcher. Null or empty input and any exception,
     * such as a bad URL or a network error, yield null, so the message goes out without a
     * thumbnail instead of failing.
     */
    private suspend fun thumbOf(image: String?): ByteArray? = withContext(Dispatchers.IO) {
        try {
            if (image.isNullOrEmpty()) null else URL(image).readBytes()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Every WeChat send in this class goes through this builder; scene picks a chat
     * (WXSceneSession) or Moments (WXSceneTimeline).
     */
    private fun sendToWx(context: Activity, msg: WXMediaMessage, scene: Int) {
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = scene
        WxAgent.sendReq(context, req)
    }

    private fun bitmapOf(base64Data: String): Bitmap? {
        // Keeps only what follows the first "base64,", so "data:image/png;base64,AAAA" decodes as
        // "AAAA", and input without that marker is decoded whole; BitmapFactory returns null for
        // bytes that are not an image.
        val bytes = Base64.decode(base64Data.substringAfter("base64,"), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    private suspend fun shareToWxUrlBlock(context: Activity, image: String, msg: WXMediaMessage, flag: Int) {
        msg.thumbData = thumbOf(image)
        // flag 2 posts to Moments; every other non-zero flag goes to a chat.
        sendToWx(context, msg, if (flag == 2) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession)
    }

    private suspend fun shareToWXPictureBlock(base64Data: String, context: Activity) {
        // A null bitmap ends the share with no message to the user.
        val bitmap = withContext(Dispatchers.IO) { bitmapOf(base64Data) } ?: return
        sendToWx(context, WXMediaMessage(WXImageObject(bitmap)), SendMessageToWX.Req.WXSceneSession)
    }

    private suspend fun saveBase64ToPictureBlock(base64Data: String, context: Activity) {
        // saved is true only when the bitmap decoded and insertImage returned a URI.
        val saved = withContext(Dispatchers.IO) {
            bitmapOf(base64Data)?.let {
                MediaStore.Images.Media.insertImage(context.contentResolver, it, "img_" + System.currentTimeMillis(), "")
            } != null
        }
        // The toast is switched to the main dispatcher because GlobalScope.launch runs this on
        // Dispatchers.Default.
        withContext(Dispatchers.Main) { ToastUtil.showToast(if (saved) "图片已保存" else "图片保存失败") }
    }

    private suspend fun shareToWxFriendCardModelBlock(activity: Activity, icon: String?, msg: WXMediaMessage, data: GlobalShareMsgBean) {
        msg.thumbData = thumbOf(icon)
        sendToWx(activity, msg, SendMessageToWX.Req.WXSceneSession)
        // Reported after sending as WECHAT_FRIEND; the Moments variant below differs only in scene
        // and channel name.
        ShareViewModel().sendShareInfo(1, data.sourceType, "WECHAT_FRIEND", null, data.source)
    }

    private suspend fun shareToWxMomentBlock(activity: Activity, icon: String?, msg: WXMediaMessage, data: GlobalShareMsgBean) {
        msg.thumbData = thumbOf(icon)
        sendToWx(activity, msg, SendMessageToWX.Req.WXSceneTimeline)
        ShareViewModel().sendShareInfo(1, data.sourceType, "WECHAT_MOMENT", null, data.source)
    }
}
