/*
 * Decodes an asset with the shared SVGA parser and starts playback on the view once parsing
 * completes; if decoding fails, the error is ignored and the view is left as it was.
 */
package com.callenia.baselibrary.utils

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/** Plays an SVGA file from the app's assets on a view. */
object SvgaPlayUtil {
    @JvmStatic
    fun playLoop(view: SVGAImageView, assetName: String) {
        SVGAParser.shareParser().decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                view.setVideoItem(videoItem)
                view.startAnimation()
            }

            override fun onError() {}
        }, null)
    }
}
