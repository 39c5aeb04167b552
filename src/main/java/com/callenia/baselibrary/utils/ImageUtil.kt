package com.callenia.baselibrary.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import java.net.URL

object ImageUtil {
    /** The first frame of the video at [path], or null. */
    fun getBitmapFormPath(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.getFrameAtTime(0)
        } catch (e: Exception) {
            null
        } finally {
            try { retriever.release() } catch (ignored: Exception) {}
        }
    }

    /** The image at [url], fetched now (call off the main thread), or null. */
    fun loadImageFromNetwork(url: String?): Drawable? {
        if (url.isNullOrEmpty()) return null
        return try {
            URL(url).openStream().use { Drawable.createFromStream(it, url) }
        } catch (e: Exception) {
            null
        }
    }
}
