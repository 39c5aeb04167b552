/*
 * Provides the fragment counterpart of the list base activity. Refresh and load-more gestures go
 * to requestPageData, and the view model's completion and end signals stop both animations and
 * toggle load-more. The empty and error views are inflated against the list on first access
 * without locking.
 */
package com.daltavia.pins_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.daltavia.pins_common.databinding.CommonPageEmptyViewBinding
import com.daltavia.pins_common.databinding.CommonPageErrorViewBinding

import kotlin.LazyThreadSafetyMode

abstract class BaseListFragment : BaseFragment() {
    abstract fun getRefreshLayout(): SmartRefreshLayout?
    abstract fun getRecycleView(): RecyclerView
    abstract fun getListViewModel(): ConvertListViewModel
    /**
     * NONE skips synchronization, so first access must come from a single thread, in practice the
     * main thread where views inflate.
     */
    private val emptyViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        CommonPageEmptyViewBinding.inflate(
            LayoutInflater.from(getRecycleView().context),
            getRecycleView(),
            false
        )
    }
    private val errorViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        CommonPageErrorViewBinding.inflate(
            LayoutInflater.from(getRecycleView().context),
            getRecycleView(),
            false
        )
    }

    /**
     * The view argument is unused; setup relies only on the abstract getters, which must already
     * return ready objects here.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRefreshView()
        observeBaseAction()
    }

    private fun initRefreshView() {
        getRefreshLayout()?.run {
            setOnRefreshListener { doRefreshAction() }
            setOnLoadMoreListener { doLoadMoreAction() }
        }
    }

    private fun observeBaseAction() {
        getListViewModel().run {
            // Observed with the fragment itself as lifecycle owner, so signals are delivered only
            // while the fragment is at least started.
            mLiveData4LoadMoreComplete.observe(this@BaseListFragment, {
                getRefreshLayout()?.run {
                    finishRefresh()
                    finishLoadMore()
                    setEnableLoadMore(true)
                }
            })
            mLiveData4LoadMoreEnd.observe(this@BaseListFragment, {
                getRefreshLayout()?.run {
                    finishRefresh()
                    finishLoadMore()
                    setEnableLoadMore(false)
                }
            })
        }
    }

    /**
     * Passes true for a pull-to-refresh and false for load-more; subclasses may override either
     * action to add work around the request.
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
