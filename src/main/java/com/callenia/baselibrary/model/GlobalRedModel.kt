/*
 * Sends a red-bag task result through RequestManagerNew and relays the answer to the RequestBack
 * last given to sendTaskResult, read from the field when the answer arrives.
 */
package com.callenia.baselibrary.model

import com.callenia.baselibrary.utils.http.RequestBack
import com.callenia.baselibrary.utils.http.RequestManagerNew

/** Sends the red-bag task result; after onDestroy a late answer reaches no one. */
class GlobalRedModel {
    private var back: RequestBack? = null

    fun sendTaskResult(taskId: Int, back: RequestBack) {
        // A second call replaces the back, so the first request's answer also goes to the newest
        // one.
        this.back = back
        RequestManagerNew.sendTaskResult(taskId, object : RequestBack() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, requestCode: Int) {
                this@GlobalRedModel.back?.onSuccess(data, msg, code, requestCode)
            }

            override fun onFail(msg: String?, code: Int, requestCode: Int) {
                this@GlobalRedModel.back?.onFail(msg, code, requestCode)
            }
        })
    }

    fun onDestroy() {
        // A request still in flight then finds null and its answer is dropped.
        back = null
    }
}
