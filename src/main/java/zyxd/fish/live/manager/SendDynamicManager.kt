/*
 * Publishes an image post in two stages: the pictures are uploaded one at a time, each success
 * starting the next upload, and only after the last one does publish send the joined keys with the
 * first picture's size. Every outcome reaches the caller through back, with 200 for a published
 * post and -1 for a local or upload failure. The remind helpers copy, filter or map sendRemind
 * lists for the picker.
 */
package zyxd.fish.live.manager

import android.graphics.BitmapFactory
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.publishDynamicRequest
import com.callenia.baselibrary.bean.sendRemind
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.createApiService
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils

// Publishing an image post (upload the pictures one by one, then publish) and the remind-friends lists.
object SendDynamicManager {

    private const val IMG_DIR = "dynamic/img/"

    fun uploadDynamicImg(
        imgList: List<String>, text: String, topicList: List<Long>, ip: Int, city: String, commentType: Int,
        remindList: List<Long>, back: (Int, String) -> Unit
    ) {
        // Without a current activity nothing is uploaded and the caller gets -1 with an empty
        // message.
        val activity = ZyBaseAgent.getActivity() ?: return back(-1, "")
        val keys = ArrayList<String>()
        fun next(index: Int) {
            // With three pictures, next(0) to next(2) upload them in turn and next(3) publishes,
            // so keys keep the order of imgList.
            if (index == imgList.size) return publish(keys, imgList[0], text, topicList, ip, city, commentType, remindList, back)
            UploadUtils.upload(IMG_DIR, "${System.currentTimeMillis()}_$index.jpg", imgList[index], 1, object : UploadListener {
                override fun uploadSuccess(fileName: String, fileType: Int) {
                    // The stored key adds the directory and the user id to the name the upload
                    // reports.
                    keys.add(IMG_DIR + CacheData.mUserId + "_" + fileName)
                    next(index + 1)
                }

                // A failed upload ends the chain, so later pictures are not uploaded and publish
                // is not called.
                override fun uploadFail(errMsg: String) = back(-1, errMsg)
            }, activity, CacheData.mUserId)
        }
        next(0)
    }

    private fun publish(
        keys: List<String>, firstPath: String, text: String, topicList: List<Long>, ip: Int, city: String,
        commentType: Int, remindList: List<Long>, back: (Int, String) -> Unit
    ) {
        // Decodes only the first picture's bounds, not its pixels; if it cannot be read the sizes
        // stay -1 and are sent as 0.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(firstPath, size)
        val request = publishDynamicRequest(
            CacheData.mUserId, 2, text, keys.joinToString(","), "", "", maxOf(size.outWidth, 0),
            maxOf(size.outHeight, 0), topicList, ip, city, commentType, remindList
        )
        createApiService().sendDynamicImg(request).compose(SchedulerUtils.ioToMain()).subscribe({
            val result = it as HttpResult<*>
            // The server's success code 0 is passed on as 200, other codes go through with the
            // server message, and a request error gives -1.
            if (result.code == 0) back(200, result.msg) else back(result.code, result.msg)
        }, { back(-1, it.message ?: "") })
    }

    /** Friends the page offers for reminding, the ones already picked marked as chosen. */
    fun getResultList(friends: List<sendRemind>?, chosen: List<Long>): MutableList<sendRemind> =
        (friends ?: emptyList()).map { it.copy(isChose = chosen.contains(it.a)) }.toMutableList()

    fun getRemindIdList(list: List<sendRemind>): MutableList<Long> = list.map { it.a }.toMutableList()

    fun getRemindList(list: List<sendRemind>): MutableList<sendRemind> = list.filter { it.isChose }.toMutableList()
}
