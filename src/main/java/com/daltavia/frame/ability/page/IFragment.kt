package com.daltavia.frame.ability.page

import android.os.Bundle
import android.view.View

/**
 * A fragment driven by FragmentLifecycleDelegate: router injection and EventBus on create, views
 * and data once its view exists, lazyLoad on its first resume.
 */
interface IFragment {
    fun initRouter() {}

    fun useEventBus(): Boolean

    fun initView(view: View, savedInstanceState: Bundle?) {}

    fun initData() {}

    fun lazyLoad() {}
}
