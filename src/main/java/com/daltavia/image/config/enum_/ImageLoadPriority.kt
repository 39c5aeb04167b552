/*
 * Load priorities that GlideImageLoader maps one-to-one onto Glide's Priority.
 */
package com.daltavia.image.config.enum_

enum class ImageLoadPriority {
    LOW, NORMAL, HIGH, IMMEDIATE
}
