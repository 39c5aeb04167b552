/*
 * Maps an invite card's five nullable Strings, with descriptive keys. The family id arrives as the
 * text familyIdStr, not as a number.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class JoinFamilyInviteContent(
    @Json(name = "familyIdStr") val familyIdStr: String? = null,
    @Json(name = "coverUrl") val coverUrl: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "desc") val desc: String? = null,
    @Json(name = "bottomText") val bottomText: String? = null
)
