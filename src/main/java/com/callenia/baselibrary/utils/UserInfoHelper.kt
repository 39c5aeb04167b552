package com.callenia.baselibrary.utils

import com.callenia.baselibrary.bean.LongLongRequest
import com.callenia.baselibrary.bean.SingleUserInfo
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils

/** Looks a user's public info up on the server; the callback hears only of a success. */
object UserInfoHelper {
    fun getUserInfo(userId: Long, back: (SingleUserInfo) -> Unit) {
        RetrofitHelper.service().queryUserInfo(LongLongRequest(AppUtils.getUserId(), userId))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ r -> r.data?.takeIf { r.code == 0 }?.let(back) }, { })
    }
}
