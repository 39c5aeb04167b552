/*
 * Locates the local file of an IM video message and builds a JPEG cover from one of its frames,
 * cached in cacheDir/im_video and named after the message id. Getters return an empty string, not
 * null, when a file is absent; downImVideoInfo does the blocking extraction, then runs the
 * optional callback on the calling thread.
 */
package com.callenia.baselibrary.helper

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.callenia.baselibrary.utils.KBaseAgent
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Paths of a chat video message: the video itself and its cover, made from its first frame. */
class IMVideoMsgHelper {
    private var callback: Runnable? = null

    fun setCallback(callback: Runnable?) {
        this.callback = callback
    }

    fun getVideoPath(message: V2TIMMessage?): String {
        val path = message?.videoElem?.videoPath ?: return ""
        return if (File(path).isFile) path else ""
    }

    fun getVideoCoverPath(message: V2TIMMessage?): String {
        val cover = coverFile(message) ?: return ""
        return if (cover.isFile) cover.absolutePath else ""
    }

    /** Makes the cover if it is missing, then tells the callback. */
    fun downImVideoInfo(message: V2TIMMessage?) {
        downImVideo(message)
        callback?.run()
    }

    fun downImVideo(message: V2TIMMessage?) {
        val cover = coverFile(message) ?: return
        val video = getVideoPath(message)
        // An existing cover is reused as is, and without a local video nothing can be extracted.
        if (cover.isFile || video.isEmpty()) return
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(video)
            val frame = retriever.frameAtTime ?: return
            FileOutputStream(cover).use { frame.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        } catch (e: RuntimeException) {
            // A half-written cover is deleted, so a later call rebuilds it instead of taking it as
            // finished.
            cover.delete()
        } catch (e: IOException) {
            cover.delete()
        } finally {
            retriever.release()
        }
    }

    private fun coverFile(message: V2TIMMessage?): File? {
        val id = message?.msgID ?: return null
        return File(File(KBaseAgent.context.cacheDir, "im_video").apply { mkdirs() }, "$id.jpg")
    }
}
