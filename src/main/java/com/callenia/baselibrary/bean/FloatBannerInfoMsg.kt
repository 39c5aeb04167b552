/*
 * Message wrapper whose body, when present, holds one FloatBannerInfo banner.
 */
package com.callenia.baselibrary.bean

data class FloatBannerInfoMsg(
    val body: FloatBannerInfo?
)
