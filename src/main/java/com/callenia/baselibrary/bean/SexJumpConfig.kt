/*
 * Holds one jump target for each sex; both are required, so a reply missing either one fails to
 * parse.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SexJumpConfig(
    @Json(name = "maleJumpConfig") val maleJumpConfig: JumpConfig,
    @Json(name = "femaleJumpConfig") val femaleJumpConfig: JumpConfig
) {
    /**
     * page is required; url may be null.
     */
    data class JumpConfig(
        @Json(name = "page") val page: Int,
        @Json(name = "url") val url: String?
    )
}
