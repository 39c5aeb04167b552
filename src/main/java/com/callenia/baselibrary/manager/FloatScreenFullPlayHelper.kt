/*
 * Decides whether each global float-screen message plays now, waits in a queue or is dropped, and
 * plays it through one shared FloatScreenFullAnimation. One Activity slot and one Fragment slot
 * each hold a registered page and its scene, and a new registration replaces the old one. An
 * incoming message is played at once when possible; otherwise it is queued only if its scenes
 * match a registered page. Each registration, and the animation's callback, re-filters the queue
 * against the current registrations and starts at most one waiting message.
 */
package com.callenia.baselibrary.manager

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import com.callenia.baselibrary.bean.GlobalFloatScreenInfoBean
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 飘屏公用管理类
 */
object FloatScreenFullPlayHelper {
    /**
     * 全局的飘屏集合
     */
    private val mFloatScreenDataList = CopyOnWriteArrayList<GlobalFloatScreenInfoBean>()

    /**
     * isDisplayPage checks scenes only while this slot is non-null, so a Fragment registration
     * alone never lets a message be queued.
     */
    private var mActFloatWorker: Pair<Any?, FloatScreenTypeEnum?>? = null
    private var mFragmentFloatWorker: Pair<Any?, FloatScreenTypeEnum?>? = null
    private val animationHelper: FloatScreenFullAnimation by lazy {
        // Created on first use; the callback passed in re-runs the queue traversal.
        FloatScreenFullAnimation { traverseAllFloatScreen() }
    }

    /**
     * 注册Activity飘屏处理者
     */
    fun registerActivityFloatScreenHandler(activity: Activity, floatScreenType: FloatScreenTypeEnum) {
        mActFloatWorker = Pair(activity, floatScreenType)
        // 去遍历之前集合中存在的全局飘屏
        traverseAllFloatScreen()
    }

    fun unRegisterActivityFloatScreenHandler() {
        mActFloatWorker = null
        // Only the Activity unregister resets the animation helper; the Fragment unregister below
        // only clears its slot.
        animationHelper.reset()
    }

    /**
     * 注册Fragment飘屏处理者(多级)
     */
    fun registerFragmentFloatScreenHandler(
        fragment: Fragment,
        floatScreenType: FloatScreenTypeEnum
    ) {
        mFragmentFloatWorker = Pair(fragment, floatScreenType)
        traverseAllFloatScreen()
    }

    fun unRegisterFragmentFloatScreenHandler(){
        mFragmentFloatWorker = null
    }

    /**
     * 接收到飘屏的消息，提供给本类
     */
    fun receiveGlobalFloatScreen(screenInfo: GlobalFloatScreenInfoBean) {
        // This is a substring test on the whole URL, and the pre-download runs whether or not the
        // message is ever shown.
        if (screenInfo.backgroundDisplayUrl.contains("mp4")) {
            animationHelper.preDownloadMp4Effects(screenInfo.backgroundDisplayUrl)
        }
        val isPlayFloat = isDisplayPage(screenInfo)
        // Play is tried before queueing, so a message shown now is never added to the list.
        val handlerNewFloatScreen = handlerNewFloatScreen(screenInfo)
        LogUtil.printLuYuJian("FloatScreenFullPlayHelper","当前的飘屏消息是否是播放页面："+isPlayFloat+"_播放场景"+screenInfo.displayPlatePageMulti)
        LogUtil.printLuYuJian("FloatScreenFullPlayHelper","当前的飘屏消息是否是播放页面："+screenInfo.displayPlatePageMulti)
        // A message whose only scene is ALL is queued only when a registered scene is itself ALL;
        // if an animation is playing, such a message is otherwise discarded.
        if (!handlerNewFloatScreen && isPlayFloat) {
            mFloatScreenDataList.add(screenInfo)
        }
    }

    /**
     * 遍历集合中的飘屏，保留可播放的并处理其中一条
     */
    private fun traverseAllFloatScreen() {
        // Messages whose scenes no longer match the current registrations are discarded here, so
        // after the Activity is unregistered the next traversal empties the queue.
        val tempList: MutableList<GlobalFloatScreenInfoBean> = ArrayList()
        for (bean in mFloatScreenDataList) {
            // 去判定
            if (isDisplayPage(bean)) {
                tempList.add(bean)
            }
        }
        mFloatScreenDataList.clear()
        if (tempList.size > 0) {
            mFloatScreenDataList.addAll(tempList)
        }

        // One queued message is shown at a time, oldest first; the next is taken when it ends.
        for (bean in mFloatScreenDataList) {
            val handled = handlerNewFloatScreen(bean)
            if(handled){
                // 处理这条，删除旧的
                mFloatScreenDataList.remove(bean)
                break
            }
        }
    }

    /**
     * 判定当前是否是播放页面
     */
    private fun isDisplayPage(bean: GlobalFloatScreenInfoBean): Boolean {
        // The Fragment check sits inside this test, so it is reached only while an Activity is
        // registered.
        if(mActFloatWorker != null) {
            // 非空情况下，才有条件去验证
            val act = mActFloatWorker?.first as? Activity
            val activityScene = mActFloatWorker?.second
            if (act != null && activityScene != null) {
                // 当前的播放场景是否是要播放的场景，播出的场景都有哪些
                val recordSceneList = bean.displayPlatePageMulti
                if (!recordSceneList.isNullOrEmpty()) {
                    for (scene in recordSceneList) {
                        if (scene == activityScene) {
                            return true
                        }
                    }
                }
            }
            // 判定fragment的情况
            val fragment = mFragmentFloatWorker?.first as? Fragment
            val fragmentScene = mFragmentFloatWorker?.second
            if (fragment != null && fragmentScene != null) {
                // 当前的播放场景是否是要播放的场景
                val recordSceneList = bean.displayPlatePageMulti
                if (!recordSceneList.isNullOrEmpty()) {
                    for (scene in recordSceneList) {
                        if (scene == fragmentScene) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    private fun handlerNewFloatScreen(bean: GlobalFloatScreenInfoBean): Boolean {
        // While an animation is playing this returns false, leaving the caller to decide whether
        // to queue the message.
        if(animationHelper.hasPlay.get()){
            // 正在播放时不处理
            return false
        }
        val fragmentScene = mFragmentFloatWorker?.second
        val activityScene = mActFloatWorker?.second
        val recordSceneList = bean.displayPlatePageMulti
        // Scenes are tried in list order and the first match wins, so ALL shows on whatever page
        // is current even if a later scene names a registered one.
        if(!recordSceneList.isNullOrEmpty()){
            for (scene in recordSceneList) {
                if(scene == FloatScreenTypeEnum.ALL){
                    var act = mActFloatWorker?.first as? Activity
                    if(act == null){
                        // With no registered Activity, the Activity from ZyBaseAgent.getActivity()
                        // is used instead.
                        act = ZyBaseAgent.getActivity()
                    }
                    animationHelper.showFloatScreen(act,bean)
                    return true
                }else if(fragmentScene != null && scene == fragmentScene ){
                    Log.w("FloatScreenFullPlayHelper","receiveGlobalFloatScreen: 有二级页面处理者的情况下------>展示飘屏")
                    // The fragment's host Activity is passed, so the float screen shows on that
                    // Activity.
                    animationHelper.showFloatScreen((mFragmentFloatWorker?.first as Fragment).activity,bean)
                    return true
                }else if(activityScene != null && scene == activityScene){
                    animationHelper.showFloatScreen(mActFloatWorker?.first as Activity,bean)
                    return true
                }
            }
        }
        return false
    }
}
