/*
 * Copies every track of a video, sample by sample and without re-encoding, into a new MPEG-4 file.
 * onStart runs on the caller's thread, while remux runs on a new thread and posts its progress and
 * the final onSuccess or onFail to the main looper.
 */
package com.callenia.baselibrary.videocompressor

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.os.Handler
import android.os.Looper
import java.nio.ByteBuffer

// Writes the video's tracks into a new mp4 on a worker thread and reports on the main thread.
object VideoCompress {

    interface CompressListener {
        fun onStart()
        fun onSuccess()
        fun onFail()
        fun onProgress(percent: Float)
    }

    @JvmStatic
    fun compressVideoLow(srcPath: String, destPath: String, listener: CompressListener) {
        val main = Handler(Looper.getMainLooper())
        listener.onStart()
        Thread {
            // Any exception from remux turns into onFail, including a source that cannot be read
            // or a destination that cannot be written, and no detail of it reaches the listener.
            val ok = try { remux(srcPath, destPath) { p -> main.post { listener.onProgress(p) } }; true } catch (e: Exception) { false }
            main.post { if (ok) listener.onSuccess() else listener.onFail() }
        }.start()
    }

    @SuppressLint("WrongConstant")
    private fun remux(src: String, dest: String, progress: (Float) -> Unit) {
        val extractor = MediaExtractor()
        // If the source cannot be opened or the muxer cannot be created, the extractor is released
        // here, because the finally below only covers the code after the muxer exists.
        val muxer = try {
            extractor.setDataSource(src)
            MediaMuxer(dest, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: Exception) {
            extractor.release()
            throw e
        }
        try {
            // Every track is selected, so readSampleData below walks all of them interleaved;
            // tracks maps the extractor's track index to the muxer's.
            val tracks = IntArray(extractor.trackCount) { i ->
                extractor.selectTrack(i)
                muxer.addTrack(extractor.getTrackFormat(i))
            }
            muxer.start()
            val buffer = ByteBuffer.allocate(1 shl 20)
            val info = MediaCodec.BufferInfo()
            // Starts at 1 so the percentage never divides by zero, and the longest track wins:
            // video 10,000,000 µs and audio 9,980,000 µs give 10,000,000, so a sample at 5,000,000
            // µs reports 50.
            var duration = 1L
            for (i in 0 until extractor.trackCount) {
                val f = extractor.getTrackFormat(i)
                if (f.containsKey(android.media.MediaFormat.KEY_DURATION)) duration = maxOf(duration, f.getLong(android.media.MediaFormat.KEY_DURATION))
            }
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) break
                info.offset = 0
                info.presentationTimeUs = extractor.sampleTime
                info.flags = extractor.sampleFlags
                muxer.writeSampleData(tracks[extractor.sampleTrackIndex], buffer, info)
                progress(info.presentationTimeUs * 100f / duration)
                extractor.advance()
            }
            muxer.stop()
        } finally {
            muxer.release()
            extractor.release()
        }
    }
}
