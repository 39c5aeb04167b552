package com.daltavia.pins_conversation.manager

import android.content.Context
import android.view.View

/**
 * 访客View 接口
 */
interface VisitorsHeaderManager {
    // 创建顶部组件
    fun createVisitorsHeader(context: Context): View? = null

    // 更新UI组件
    fun updateInfo(visitorCount:Int = 0, newVisitorNum:Int = 0) {}

    // 点击事件
    fun setOnClickListener(action:()-> Unit) {}
}
