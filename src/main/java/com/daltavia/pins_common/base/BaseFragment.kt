package com.daltavia.pins_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.therouter.TheRouter
import com.daltavia.frame.ability.page.IFragment
import com.daltavia.pins_common.utils.FragTag

/**
 * Base fragment that triggers executeAutoRefresh when it resumes after being out of view longer
 * than pageExpireTime.
 */
abstract class BaseFragment : Fragment(), IFragment {
    val TAG = this::class.java.simpleName
    protected var lastVisibleTime = 0L
    protected var pageExpireTime = 180_000L //页面自动刷新时间间隔
    var farTag: FragTag? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any value that is not a View is cast to Int, so returning anything else throws
        // ClassCastException.
        return when (val createContentView = onCreateContentView()) {
            is View -> createContentView
            else -> inflater.inflate(createContentView as Int, container, false)
        }
    }

    // 返回内容 View 或布局资源 id
    abstract fun onCreateContentView(): Any

    override fun onResume() {
        super.onResume()
        // The first resume only records the time and never refreshes.
        if (lastVisibleTime == 0L) {
            lastVisibleTime = System.currentTimeMillis()
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            // With the default 180000 ms, resuming 3 minutes and 1 ms after the page was hidden
            // refreshes; exactly 3 minutes does not.
            if ((currentTimeMillis - lastVisibleTime) > pageExpireTime)
                executeAutoRefresh()
            // The timestamp updates on every resume and pause, so the interval counts from when
            // the page was last hidden, not the latest refresh.
            lastVisibleTime = currentTimeMillis
        }
    }

    override fun onPause() {
        super.onPause()
        if (lastVisibleTime != 0L) lastVisibleTime = System.currentTimeMillis()
    }

    override fun initRouter() {
        TheRouter.inject(this)
    }

    override fun useEventBus(): Boolean = false

    //页面执行刷新操作
    open fun executeAutoRefresh() {}
}
