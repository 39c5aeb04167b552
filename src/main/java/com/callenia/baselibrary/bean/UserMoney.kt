package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a: coins, d and e: the other two balances; p lets the call through whatever the balance.
data class UserMoney(
    @Json(name = "a") val a: Long,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int,
    @Json(name = "p") val p: Boolean
)
