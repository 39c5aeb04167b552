/*
 * Two optional lists under the keys "userList" and "helloCfgList", of UserDTO and HelloCfgDTO
 * entries; each is null when its key is missing.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class IntimacyWarmUpMessageBody(
    @Json(name = "userList") val userList: List<UserDTO>? = null,
    @Json(name = "helloCfgList") val helloCfgList: List<HelloCfgDTO>? = null
)
