package com.daltavia.pins_account.bean

/**
 * The signed-in account, filled from the login answer or from the cached login fields.
 */
data class AccountInfoBean(
    var userId: Long = 0L,
    var token: String = "",
    var userName: String = "",
    var userAvatar: String = "",
    var sexType: Int = 0,
    var signature: String = "",
    var age: Int = 0,
    var ossServerPath: String = ""
)
