package com.daltavia.pins_common.interf

/**
 * Told when the user logs in or out, and when the account banner should refresh.
 */
interface IAccountState {
    fun onUserLogin(scene: String)

    fun onUserLogout()

    fun updateBanner()
}
