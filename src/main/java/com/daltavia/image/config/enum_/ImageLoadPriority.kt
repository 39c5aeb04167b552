package com.daltavia.image.config.enum_

/** How soon an image request runs. */
enum class ImageLoadPriority {
    NORMAL, HIGH
}
