/*
 * Passes content type and length through from the wrapped body; source() hands out a single
 * forwarding source that counts bytes and calls the listener on each read.
 */
package com.daltavia.image.progress

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Wraps a response body and reports the bytes read so far for its URL as it is consumed.
 */
class ProgressResponseBody(
    private val url: String,
    private val listener: InternalProgressListener,
    private val responseBody: ResponseBody
) : ResponseBody() {

    interface InternalProgressListener {
        fun onProgress(url: String, bytesRead: Long, contentLength: Long)
    }

    /**
     * Built once, so the running total covers the whole body however often source() is called.
     */
    private val bufferedSource: BufferedSource by lazy {
        object : ForwardingSource(responseBody.source()) {
            private var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // At end of stream read returns -1, which is not added; the listener still gets a
                // last call with the final total.
                if (bytesRead != -1L) totalBytesRead += bytesRead
                // contentLength is -1 when the length is unknown.
                listener.onProgress(url, totalBytesRead, contentLength())
                return bytesRead
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource = bufferedSource
}
