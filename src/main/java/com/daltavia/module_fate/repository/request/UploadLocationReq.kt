/*
 * Location upload body: Gson sends the user id and string coordinates as a, b and c.
 */
package com.daltavia.module_fate.repository.request

import com.google.gson.annotations.SerializedName

data class UploadLocationReq(
    @SerializedName("a") val userId: Long,
    @SerializedName("b") val longitude: String,
    @SerializedName("c") val latitude: String
)
