/*
 * Requests a profile with the current user's id alongside the target id, and passes the data to
 * block on the main thread; a non-zero code, null data or an error is dropped without notice.
 */
package com.callenia.baselibrary.utils

import android.annotation.SuppressLint
import com.callenia.baselibrary.bean.LongLongRequest
import com.callenia.baselibrary.bean.SingleUserInfo
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils

/** One user's profile from the server; block runs only when the request succeeds. */
object UserInfoHelper {
    @SuppressLint("CheckResult")
    fun getUserInfo(userId: Long, block: (SingleUserInfo) -> Unit) {
        RetrofitHelper.service().queryUserInfo(LongLongRequest(CacheData.mUserId, userId))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ if (it.code == 0) it.data?.let(block) }, {})
    }
}
