/*
 * Carries only the Long userId under the key userId.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class EditUserDetailRequest(
    @Json(name = "userId") val userId: Long
)
