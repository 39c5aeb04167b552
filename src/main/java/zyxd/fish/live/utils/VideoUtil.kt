package zyxd.fish.live.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.callenia.baselibrary.videocompressor.VideoCompress
import java.io.File
import java.io.FileOutputStream

/**
 * Video helpers: the cache folder for videos, a video's first frame, saving a frame as a file and
 * compressing a video before upload.
 */
object VideoUtil {

    /** A folder of the app's cache for [dirName], made when missing. */
    fun getPublicDiskCacheDir(context: Context, dirName: String): String {
        val dir = File(context.externalCacheDir ?: context.cacheDir, dirName)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /** The video's first frame, or null when it can't be read. */
    fun getVideoThumbnail(videoPath: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            retriever.frameAtTime
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }

    /** Saves [bitmap] as a JPEG named [name] in the image cache and gives its path. */
    fun saveVideoThumbnail(context: Context, name: String, bitmap: Bitmap): String {
        val file = File(getPublicDiskCacheDir(context, "image"), "$name.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }

    /** Compresses the video to the video cache as [name].mp4; [callback] gets its path, or null on failure. */
    fun compressVideo(activity: Activity, name: String, videoPath: String, callback: (String?) -> Unit) {
        val target = getPublicDiskCacheDir(activity, "video") + File.separator + "$name.mp4"
        VideoCompress.compressVideoLow(videoPath, target, object : VideoCompress.CompressListener {
            override fun onStart() {}

            override fun onSuccess() = callback(target)

            override fun onFail() = callback(null)

            override fun onProgress(percent: Float) {}
        })
    }
}
