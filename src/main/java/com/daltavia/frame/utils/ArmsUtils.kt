package com.daltavia.frame.utils

import android.app.Application
import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * Application-wide helpers; AppLifecycleDelegate hands the Application over in onAppCreate.
 */
object ArmsUtils {
    private lateinit var application: Application
    private val appViewModelStore by lazy { ViewModelStore() }

    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun getContext(): Context = application

    @JvmStatic
    fun dp2px(dp: Float): Float = dp * application.resources.displayMetrics.density

    @JvmStatic
    fun dp2px(dp: Int): Int = (dp2px(dp.toFloat()) + 0.5f).toInt()

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(application, id)

    /** View models kept for the whole process, shared by every screen that asks for one. */
    fun appViewModelProvider(): ViewModelProvider =
        ViewModelProvider(appViewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
}
