package com.callenia.baselibrary.helper

import com.callenia.baselibrary.utils.KBaseAgent
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads files (gift videos, music, lyrics) into the cache folder [dirName]; a file already there is not fetched
 * again. The listeners hear of each finished download.
 */
open class VideoDownloadHelper @JvmOverloads constructor(private val dirName: String = "videoCache") {

    private var onDownloadListener: OnDownloadListener? = null
    private var downloadListener: IDownloadListener? = null

    val fileDirPath: String
        get() = File(KBaseAgent.context.cacheDir, dirName).apply { mkdirs() }.absolutePath

    fun setOnDownloadListener(listener: OnDownloadListener?) {
        onDownloadListener = listener
    }

    fun setOnDownloadListener(listener: IDownloadListener?) {
        downloadListener = listener
    }

    /** The cache file name of [url]: the md5 of it, keeping its extension. */
    fun createFileName(url: String): String {
        val md5 = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        val ext = url.substringBefore('?').substringAfterLast('/', "").substringAfterLast('.', "")
        return if (ext.isEmpty() || ext.length > 5) md5 else "$md5.$ext"
    }

    fun getCacheVideoPath(url: String): String = File(fileDirPath, createFileName(url)).absolutePath

    /** The downloaded file of [url], or null while it is not there. */
    fun getCacheFile(url: String?): File? {
        if (url.isNullOrEmpty()) return null
        val file = File(getCacheVideoPath(url))
        return if (file.exists() && file.length() > 0) file else null
    }

    fun addTask(url: String?) {
        if (url.isNullOrEmpty()) return
        val cached = getCacheFile(url)
        if (cached != null) {
            onDownloadListener?.onCompletion(cached)
            downloadListener?.onDownloadSuccess(cached)
            return
        }
        executor.execute { download(url) }
    }

    private fun download(url: String) {
        val target = File(getCacheVideoPath(url))
        // Each pool thread writes its own temp file, so two downloads of the same url never write one file at once.
        val temp = File(target.absolutePath + "." + Thread.currentThread().id + ".tmp")
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) throw IllegalStateException("download failed: ${response.code}")
                val total = body.contentLength()
                body.byteStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (total > 0) onDownloadListener?.onProgressChanged(url, (done * 100 / total).toInt())
                        }
                    }
                }
            }
            temp.renameTo(target)
            onDownloadListener?.onCompletion(target)
            downloadListener?.onDownloadSuccess(target)
        } catch (e: Exception) {
            temp.delete()
            onDownloadListener?.onFailure(e)
            downloadListener?.onDownloadFail()
        }
    }

    /** Empties the cache folder. */
    fun delete() {
        File(fileDirPath).listFiles()?.forEach { it.delete() }
    }

    companion object {
        private val client = OkHttpClient()
        private val executor = Executors.newFixedThreadPool(2)
    }
}
