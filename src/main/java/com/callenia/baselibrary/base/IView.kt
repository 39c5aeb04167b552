package com.callenia.baselibrary.base

/** A page that shows a request's progress and errors. */
interface IView {
    fun showLoading()

    fun hideLoading()

    fun showError(code: Int, msgCode: Int, msg: String)
}
