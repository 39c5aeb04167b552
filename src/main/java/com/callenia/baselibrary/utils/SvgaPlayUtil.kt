package com.callenia.baselibrary.utils

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/** Plays an SVGA animation into a view: from the app's assets or from a URL. */
object SvgaPlayUtil {

    /** Loops an animation; [source] is an asset name, or a URL when it starts with http. */
    @JvmStatic
    fun playLoop(view: SVGAImageView?, source: String?) {
        if (view == null || source.isNullOrEmpty()) return
        if (source.startsWith("http")) playUrl(view, source, true) else {
            val parser = SVGAParser.shareParser()
            parser.init(view.context)
            parser.decodeFromAssets(source, completion(view, 0), null)
        }
    }

    @JvmStatic
    fun playUrl(view: SVGAImageView?, url: String?, loop: Boolean) {
        if (view == null || url.isNullOrEmpty()) return
        val parser = SVGAParser.shareParser()
        parser.init(view.context)
        parser.decodeFromURL(URL(url), completion(view, if (loop) 0 else 1), null)
    }

    private fun completion(view: SVGAImageView, loops: Int) = object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view.loops = loops
            view.setVideoItem(videoItem)
            view.startAnimation()
        }

        override fun onError() {}
    }
}
