/*
 * Fragment helpers that pass toast messages to ToastUtil and fit the fragment's refresh layout
 * with a header, a footer and the given refresh and load-more listeners.
 */
package com.callenia.baselibrary.extras

import com.callenia.baselibrary.base.BaseSimpleFragment
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.view.ScrollHeaderView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

fun BaseSimpleFragment.showToast(msg: String?) {
    ToastUtil.showToast(msg)
}

/**
 *@desc: 初始化刷新控件
 */
fun BaseSimpleFragment.initRefreshLayout(
    callBack: OnRefreshListener?,
    callBackMore: OnLoadMoreListener?
) {
    // When the fragment has no refresh layout, nothing is set; the header and footer are built
    // from the layout's own context.
    getRefreshLayout()?.let {
        val head = ScrollHeaderView(it.context)
        val foot = ClassicsFooter(it.context)
        it.setRefreshHeader(head)
        it.setRefreshFooter(foot)
        it.setOnRefreshListener(callBack)
        it.setOnLoadMoreListener(callBackMore)
    }
}
