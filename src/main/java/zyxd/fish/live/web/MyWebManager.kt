package zyxd.fish.live.web

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.callenia.baselibrary.bean.JumpInfo
import zyxd.fish.live.utils.HelloPaiPaiPre
import zyxd.fish.live.utils.ShareUtils
import zyxd.fish.live.utils.SystemJumpPageUtil

/** What the web pages ask the app for: sharing, copying, jumping to a task's page. */
object MyWebManager {
    @JvmStatic
    fun copyData(context: Context?, text: String?) {
        context ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    /** Shares a link to WeChat; type "0" sends it as text. userId and nick name the sharer. */
    @JvmStatic
    fun doShare(
        activity: Activity?, title: String?, content: String?, logo: String?, url: String?,
        type: String?, userId: Long, nick: String?
    ) {
        activity ?: return
        ShareUtils().shareToWxUrl(if (type == "0") 0 else 1, activity, url ?: "", title ?: "", content ?: "", logo ?: "")
    }

    /** Shares a picture (base64) to WeChat. */
    @JvmStatic
    fun doSharePicture(activity: Activity?, title: String?, imgBase64: String?) {
        activity ?: return
        ShareUtils().shareToWXPicture(activity, imgBase64 ?: "")
    }

    /** Opens the page of a task (page code taskType, link jumpTo); callback(1) once it was opened. */
    @JvmStatic
    fun jumpTask(
        activity: Activity?, taskType: Int, jumpTo: String?, finish: Boolean,
        helloPaiPaiPre: HelloPaiPaiPre?, callback: (Int) -> Unit
    ) {
        activity ?: return
        SystemJumpPageUtil().systemJumpPage(JumpInfo(page = taskType, url = jumpTo))
        if (finish) activity.finish()
        callback(1)
    }
}
