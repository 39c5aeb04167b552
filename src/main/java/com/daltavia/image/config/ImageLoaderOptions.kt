package com.daltavia.image.config

import android.widget.ImageView
import com.daltavia.image.config.enum_.ImageLoadPriority

/**
 * What to load and how: the source, the target view, the shape (circle or rounded corners), an
 * optional border, the placeholder (0 or below: none) and the priority.
 */
class ImageLoaderOptions {
    var targetView: ImageView? = null
    var res: Any? = null
    var isCircle: Boolean = false
    var roundRadius: Float = 0f
    var placeholderResId: Int = 0
    var borderWidth: Float = 0f
    var borderColor: Int = 0
    var loadPriority: ImageLoadPriority = ImageLoadPriority.NORMAL
}
