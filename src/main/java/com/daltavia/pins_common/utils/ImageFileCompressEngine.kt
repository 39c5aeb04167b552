/*
 * Compresses images handed over by the picture selector by loading their URIs into Luban, then
 * reports each result through the selector's key-value callback. A rename listener gives each
 * output file a generated name that keeps the source extension. A filter decides which inputs are
 * compressed. On success the callback gets the compressed file's path, and on failure it gets
 * null; both are keyed by the source.
 */
package com.daltavia.pins_common.utils

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class ImageFileCompressEngine: CompressFileEngine {
    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>?,
        call: OnKeyValueResultCallbackListener?
    ) {
        // A null source list becomes empty. ignoreBy sets Luban's size threshold in kilobytes,
        // below which files are left uncompressed.
        Luban.with(context).load(source ?: emptyList())
            .ignoreBy(100)
            .setRenameListener { filePath: String ->
                val dotIndex = filePath.lastIndexOf(".")
                // For "/dcim/a.png" the suffix is ".png"; a path with no dot falls back to ".jpg".
                val postfix = if (dotIndex != -1) filePath.substring(dotIndex) else ".jpg"
                DateUtils.getCreateFileName("CMP_") + postfix
            }.filter { path: String? ->
                if (PictureMimeType.isUrlHasImage(path)
                    && !PictureMimeType.isHasHttp(path)
                ) {
                       true
                } else {
                    !PictureMimeType.isUrlHasGif(path)
                }
            }
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {}

                override fun onSuccess(source: String?, compressFile: File?) {
                    call?.onCallback(source, compressFile?.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    // Errors still invoke the callback, with a null path, so the selector hears
                    // about each failed file.
                    call?.onCallback(source, null)
                }
            })
            .launch()
    }
}
