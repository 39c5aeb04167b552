/*
 * Shows the soft keyboard for an EditText and reports its height to a CallbackInt. The height is
 * the root view's height minus the bottom of the visible window frame. show takes a baseline
 * reading at once, then posts a runnable 200 ms later. That runnable takes a fresh reading,
 * reports it and starts a Timer that polls every 200 ms. The timer reports each taller reading and
 * calls close when the height drops. close cancels the pending runnable, reports 0 on the UI
 * thread, stops the timer, hides the keyboard and clears the shared state.
 */
package com.callenia.baselibrary.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.callenia.baselibrary.callback.CallbackInt
import com.luck.picture.lib.thread.PictureThreadUtils
import java.util.Timer
import java.util.TimerTask

/**
 * 键盘高度监听
 */
class SoftKeyBoardHelper() {
    private val TAG = "SoftKeyBoardHelper_"
    private var inputManager //输入法管理
            : InputMethodManager? = null
    private var mTimer //定时器
            : Timer? = null
    private var mTimerTask //定时器任务
            : TimerTask? = null
    private var mShowRunnable: Runnable? = null
    /**
     * Set only by close; once true, every later timer tick does nothing.
     */
    internal var isClose = false //是否关闭软键盘
    /**
     * Keeps the delayed runnable from creating more than one Timer per show.
     */
    private var isInitTimer = false //是否已初始化定时器
    var isShow = false
        private set
    var mCallback //回调函数
            : CallbackInt? = null
    private var mEditText: EditText? = null
    private var rootView: View? = null
    private var keyboardHeight: Int? = 0
    /**
     * Largest height seen since the delayed runnable reset it; each timer tick compares its
     * reading against it.
     */
    var keyboardHeightMax: Int? = 0
    private val rect by lazy { Rect() }

    /**
     * 计算键盘高度
     */
    private fun getKeyboardHeight(): Int? {
        // For example, a root height of 2400 and a frame bottom of 1500 give 900. The method
        // returns 0 when there is no root view or a NullPointerException is caught.
        try {
            if (rootView != null && rect != null) {
                rootView?.getWindowVisibleDisplayFrame(rect)
                return rootView?.height?.minus(rect?.bottom!!)
            }
        } catch (e: NullPointerException) {
        }
        return 0
    }

    /**
     * 显示软键盘
     */
    fun show(activity: Activity, editText: EditText?, callback: CallbackInt?) {
        // A second show before close has run is ignored.
        if (isShow) return
        rootView = activity.findViewById<View>(android.R.id.content).getRootView()
        isClose = false
        isInitTimer = false
        mCallback = callback //获取回调函数
        if (editText != null) {
            editText.setFocusable(true)
            editText.setFocusableInTouchMode(true)
            editText.requestFocus()
            mEditText = editText
            inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            if (ConfigValue.isOpenLog) LogUtil.print(TAG, "弹窗消失 show软键盘7")
            inputManager?.showSoftInput(editText, 0)
        }
        // Baseline taken before the 200 ms delay. On a device whose navigation bar is present and
        // visible it is subtracted from each reported height, so a maximum of 930 with a baseline
        // of 130 reports 800.
        val maxHeight = getKeyboardHeight()
        isShow = true
        mTimerTask = object : TimerTask() {
            override fun run() {
                if (ConfigValue.openLog()) LogUtil.print(TAG, "软键盘当前状态：state:$isClose")
                if (!isClose) {
                    val subHeight = getKeyboardHeight()
                    if (subHeight != null) {
                        if (keyboardHeightMax != null) {
                            // A taller reading raises the maximum and is reported on the UI
                            // thread, adjusted by the baseline as above.
                            if (subHeight > keyboardHeightMax!!) {
                                keyboardHeightMax = subHeight
                                var realKeyHeight = keyboardHeightMax
                                if (AppUtils.checkDeviceHasNavigationBar(activity)) {
                                    if (realKeyHeight != null && AppUtils.isNavBarVisible(activity)) {
                                        if (maxHeight != null) realKeyHeight =
                                            realKeyHeight - maxHeight
                                    }
                                }
                                if (realKeyHeight != null && callback != null) {
                                    val height: Int = realKeyHeight
                                    PictureThreadUtils.runOnUiThread { callback.onBack(height) }
                                }
                                return
                            }
                        }
                        // Until the maximum reaches 300, the keyboard is not treated as open, so
                        // the timer never closes it.
                        if (keyboardHeightMax != null && keyboardHeightMax!! < 300) {
                            return
                        }
                        // Taller readings already returned above, so only a reading equal to the
                        // maximum keeps the keyboard open. With a maximum of 900, a reading of 900
                        // stays, while 100 or 0 falls through to close.
                        if (subHeight != 0 && subHeight >= keyboardHeightMax!!) {
                            return
                        }
                        if (mCallback != null) {
                            // With a callback, close is queued on the UI thread. Otherwise it is
                            // called from the timer thread, and close posts its own work to the UI
                            // thread.
                            PictureThreadUtils.runOnUiThread { close() }
                        } else {
                            close() //关闭软键
                        }
                    }
                }
            }
        }
        val showRunnable = Runnable {
            rootView = activity.findViewById<View>(android.R.id.content).getRootView()
            keyboardHeight = getKeyboardHeight()
            // Resetting the maximum to this reading stops heights from an earlier show from
            // suppressing new reports.
            keyboardHeightMax = keyboardHeight
            Log.d("MyTag", "rectLocation Y： $keyboardHeight ")
            var realKeyHeight = keyboardHeightMax

            if (AppUtils.checkDeviceHasNavigationBar(activity)) {
                if (realKeyHeight != null && AppUtils.isNavBarVisible(activity)) {
                    if (maxHeight != null)
                        realKeyHeight = realKeyHeight!! - maxHeight
                }
            }
            if (realKeyHeight != null && callback != null) {
                // Unlike the timer's reports, this one calls the callback directly on the thread
                // that runs the Handler's runnable.
                callback.onBack(realKeyHeight!!)
            }
            //开始定时
            try {
                val task = mTimerTask
                if (!isInitTimer && task != null) {
                    isInitTimer = true
                    mTimer = Timer()
                    // The first tick runs at once, then one every 200 ms.
                    mTimer!!.schedule(task, 0, 200)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mShowRunnable = showRunnable
        ZyBaseAgent.HANDLER.postDelayed(showRunnable, 200)
    }

    //关闭软键盘
    fun close() {
        // Removing the pending runnable stops a close that comes within the 200 ms delay from
        // letting the timer start later.
        mShowRunnable?.let { ZyBaseAgent.HANDLER.removeCallbacks(it) }
        mShowRunnable = null
        if (ConfigValue.openLog()) {
            LogUtil.print(TAG, "软键盘当前状态：close")
            LogUtil.print(TAG, "弹窗消失 关闭软键盘5")
        }
        PictureThreadUtils.runOnUiThread {
            isInitTimer = false
            isClose = true
            if (mCallback != null) {
                // The callback hears 0 once and is then dropped, so later ticks and closes report
                // nothing to it.
                mCallback?.onBack(0)
                mCallback = null
            }
            try {
                if (mTimer != null) mTimer!!.cancel()
                mTimer = null
                // isShow is cleared only here, so show works again only after this block has run
                // on the UI thread.
                isShow = false
                mTimerTask = null
                if (inputManager != null && mEditText != null) {
                    if (ConfigValue.openLog()) LogUtil.print(TAG, "弹窗消失 关闭软键盘6")
                    inputManager?.hideSoftInputFromWindow(mEditText?.windowToken, 0)
                    inputManager = null
                    mEditText = null
                }
                rootView = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
