package com.daltavia.module_message

import android.content.Context
import android.view.View

/**
 * 顶部入口布局管理接口
 */
interface TopEntranceManager {

    /**
     * 创建顶部入口布局
     * 
     * @param context Android上下文
     * @return 顶部入口布局View
     */
    fun createTopEntranceLayout(context: Context?): View?

    /**
     * 更新"见过我"功能的未读数量
     * 
     * @param count 未读数量
     */
    fun updateSeenMeUnreadCount(count: Int)

    /**
     * 更新"通话记录"功能的标签数量
     * 
     * @param count 标签数量
     */
    fun updateCallHistoryTag(count: Int)

    /**
     * 设置"见过我"功能的点击事件
     * 
     * @param listener 点击事件回调
     */
    fun setOnSeenMeClick(listener: () -> Unit): Boolean

    /**
     * 设置"通话记录"功能的点击事件
     * 
     * @param listener 点击事件回调
     */
    fun setOnCallHistoryClick(listener: () -> Unit): Boolean

    /**
     * 设置"在线客服"功能的点击事件
     * 
     * @param listener 点击事件回调
     */
    fun setOnOnlineServiceClick(listener: () -> Unit): Boolean

    /**
     * 设置"搭讪"功能的点击事件
     * 
     * @param listener 点击事件回调
     */
    fun setOnAccostClick(listener: () -> Unit): Boolean
}
