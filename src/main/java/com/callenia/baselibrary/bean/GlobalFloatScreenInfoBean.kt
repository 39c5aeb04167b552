/*
 * Holds the content of one floating-screen banner, decoded by Moshi from the JSON keys named in
 * the @Json annotations, and implements Serializable so the bean can go through Java
 * serialization.
 */
package com.callenia.baselibrary.bean

import com.callenia.baselibrary.em.FloatScreenTypeEnum
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Only displayPlatePage, backgroundDisplayUrl and middleLayoutText1 have non-null types here,
 * while the other fields are nullable and may be missing from the payload.
 */
data class GlobalFloatScreenInfoBean(
    @Json(name = "displayPlatePage") val displayPlatePage: FloatScreenTypeEnum,
    @Json(name = "displayPlatePageMulti") val displayPlatePageMulti: List<FloatScreenTypeEnum>?,
    @Json(name = "backgroundDisplayUrl") val backgroundDisplayUrl: String,
    @Json(name = "leftLayoutImg1") val leftLayoutImg1: String?,
    @Json(name = "leftLayoutImg2") val leftLayoutImg2: String?,
    @Json(name = "middleLayoutText1") val middleLayoutText1: String,
    @Json(name = "middleLayoutText2") val middleLayoutText2: String?,
    @Json(name = "rightLayoutImg1") val rightLayoutImg1: String?,
    @Json(name = "rightLayoutImg2") val rightLayoutImg2: String?,
    @Json(name = "globalJumpConfig") val globalJumpConfig: JumpInfo?,
) : Serializable {
}
