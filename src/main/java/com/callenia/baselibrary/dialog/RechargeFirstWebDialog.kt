package com.callenia.baselibrary.dialog

/**
 * First-recharge web dialog of the home page: a finished payment is passed on to the page's script.
 */
class RechargeFirstWebDialog : CommonWebDialog() {

    fun paySuccess() {
        if (view == null) return
        invokeJsFun("javascript:paySuccess()")
    }
}
