package com.daltavia.pins_account.helper

import com.daltavia.pins_account.bean.AccountInfoBean

/**
 * The signed-in account for the modules: callers read it both as properties and as getters.
 */
object AppAccountHelper {
    private val accountInfoBean = AccountInfoBean()

    fun getAccountInfoBean(): AccountInfoBean = accountInfoBean

    fun getUserId(): Long = accountInfoBean.userId

    fun getUserSex(): Int = accountInfoBean.sexType

    fun getUserName(): String = accountInfoBean.userName

    fun getUserAvatar(): String = accountInfoBean.userAvatar

    fun isUserSelf(userId: Long): Boolean = userId != 0L && userId == getUserId()

    val userId: Long
        @JvmName("userIdValue") get() = getUserId()

    val userSex: Int
        @JvmName("userSexValue") get() = getUserSex()
}
