package com.daltavia.image.config

import android.widget.ImageView
import com.daltavia.image.config.enum_.ImageLoadPriority

/** One image request: what to load into which view, and how it is shaped. */
class ImageLoaderOptions {
    var targetView: ImageView? = null
    var res: Any? = null
    var isCircle = false
    var roundRadius = 0f
    var placeholderResId = 0
    var borderWidth = 0f
    var borderColor = 0
    var loadPriority = ImageLoadPriority.NORMAL
}
