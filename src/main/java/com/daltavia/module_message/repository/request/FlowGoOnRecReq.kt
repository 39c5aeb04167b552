/*
 * Gson request body that sends the user ID under the JSON key "a".
 */
package com.daltavia.module_message.repository.request

import com.google.gson.annotations.SerializedName

data class FlowGoOnRecReq(
    /**
     * 用户ID
     */
    @SerializedName("a")
    val userId: Long,
)
