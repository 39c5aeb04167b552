/*
 * Base activity whose onCreate injects routing arguments, sets the content and registers with
 * EventBus when useEventBus is true. Only after that does it call initView and then initData;
 * onDestroy unregisters.
 */
package com.daltavia.pins_common.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.daltavia.pins_common.router.TheRouterTables
import com.therouter.TheRouter
import org.greenrobot.eventbus.EventBus

/**
 * Activity base: sets the content from onCreateContentView (a View or a layout id), then runs
 * initView and initData.
 */
abstract class BaseActivity : AppCompatActivity() {
    val TAG: String = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initView, so injected fields are already set when initView reads
        // them.
        TheRouter.inject(this)
        TheRouterTables.inject(this)
        // Anything that is not a View is cast to a layout id, so any other type throws
        // ClassCastException.
        when (val content = onCreateContentView()) {
            is View -> setContentView(content)
            else -> setContentView(content as Int)
        }
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView(savedInstanceState)
        initData()
    }

    // 返回内容 View 或布局资源 id
    abstract fun onCreateContentView(): Any

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {}

    //是否使用eventBus,默认为不使用(false)
    open fun useEventBus(): Boolean = false

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
