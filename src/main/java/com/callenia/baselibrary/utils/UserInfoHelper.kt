package com.callenia.baselibrary.utils

import com.callenia.baselibrary.bean.LongLongRequest
import com.callenia.baselibrary.bean.SingleUserInfo
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils

/** Asks the server for one user's info and hands it to block. */
object UserInfoHelper {
    fun getUserInfo(userId: Long, block: (SingleUserInfo) -> Unit) {
        RetrofitHelper.service().queryUserInfo(LongLongRequest(CacheData.mUserId, userId))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ it.data?.let(block) }, { })
    }
}
