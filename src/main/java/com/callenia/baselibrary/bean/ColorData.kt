/*
 * Two non-null colour strings, color1 and color2, with no @Json names.
 */
package com.callenia.baselibrary.bean

data class ColorData(
    val color1: String,
    val color2: String
)
