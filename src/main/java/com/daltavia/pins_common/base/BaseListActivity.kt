/*
 * Provides a base activity for list pages. It connects a SmartRefreshLayout's refresh and
 * load-more gestures to a ConvertListViewModel's requestPageData. It reacts to the view model's
 * two load-more LiveData signals by ending both animations and enabling or disabling load-more.
 * Subclasses supply the layout, list and view model, and may use shared empty and error views that
 * are built on first use.
 */
package com.daltavia.pins_common.base

import android.os.Bundle
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.daltavia.pins_common.databinding.CommonPageEmptyViewBinding
import com.daltavia.pins_common.databinding.CommonPageErrorViewBinding

/**
 * base activity for page that has the component of RefreshLayout and RecyclerView
 */
abstract class BaseListActivity : BaseActivity() {
    abstract fun getRefreshLayout(): SmartRefreshLayout?
    abstract fun getRecycleView(): RecyclerView
    abstract fun getListViewModel(): ConvertListViewModel
    /**
     * Inflated once, on first access, with the RecyclerView's context and layout params, but not
     * attached, so the caller decides where the view goes.
     */
    private val emptyViewBinding by lazy {
        CommonPageEmptyViewBinding.inflate(
            LayoutInflater.from(getRecycleView().context), getRecycleView(), false
        )
    }
    private val errorViewBinding by lazy {
        CommonPageErrorViewBinding.inflate(
            LayoutInflater.from(getRecycleView().context), getRecycleView(), false
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRefreshView()
        observeBaseAction()
    }

    private fun initRefreshView() {
        // A null layout skips wiring, and the observers below then also do nothing.
        getRefreshLayout()?.run {
            setOnRefreshListener { doRefreshAction() }
            setOnLoadMoreListener { doLoadMoreAction() }
        }
    }

    private fun observeBaseAction() {
        getListViewModel().run {
            // Both signals end refresh and load-more alike, since either kind of request may be in
            // flight. They differ only in whether further pages may be requested.
            mLiveData4LoadMoreComplete.observe(this@BaseListActivity, {
                getRefreshLayout()?.run {
                    finishRefresh()
                    finishLoadMore()
                    setEnableLoadMore(true)
                }
            })
            mLiveData4LoadMoreEnd.observe(this@BaseListActivity, {
                getRefreshLayout()?.run {
                    finishRefresh()
                    finishLoadMore()
                    setEnableLoadMore(false)
                }
            })
        }
    }

    /**
     * Passes true for a pull-to-refresh and false for load-more; the view model interprets the
     * flag.
     */
    open fun doRefreshAction() {
        getListViewModel().requestPageData(true)
    }

    open fun doLoadMoreAction() {
        getListViewModel().requestPageData(false)
    }

    protected fun getCommonEmptyView(): ConstraintLayout {
        return emptyViewBinding.root
    }

    protected fun getCommonErrorView(): ConstraintLayout {
        return errorViewBinding.root
    }
}
