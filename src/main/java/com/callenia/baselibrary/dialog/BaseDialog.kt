/*
 * Base for activity-bound dialogs that wrap a subclass layout in a shared frame and style the
 * window when shown. onCreate sets the frame, inflates getLayoutRes() into its contentParent and
 * only then calls initView, so subclasses can find their views there. show() sets gravity from
 * isBottom(), size from getSelfWidth/getSelfHeight, a transparent status bar and background, and a
 * 0.4 dim.
 */
package com.callenia.baselibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.callenia.baselibrary.R
import com.callenia.baselibrary.extras.BooleanExt
import com.callenia.baselibrary.extras.OtherWise
import com.callenia.baselibrary.extras.Success

abstract class BaseDialog(private val activity: Activity) : Dialog(activity) {

    private var mView: View? = null

    override fun show() {
        // Returns without showing once the activity is destroyed; an activity that is only
        // finishing still gets through.
        if (activity.isDestroyed) return
        super.show()
        val win = this.window
        val lp = win?.attributes
        lp?.gravity = Gravity.CENTER
        // A true isBottom() gives BOTTOM gravity; false keeps CENTER, set above and again in the
        // OtherWise branch.
        val ext: BooleanExt<Unit> = when (isBottom()) {
            true -> {
                lp?.gravity = Gravity.BOTTOM
                Success(Unit)
            }
            else -> OtherWise
        }
        when (ext) {
            is Success -> ext.data
            OtherWise -> {
                lp?.gravity = Gravity.CENTER
            }
        }
        window?.apply {
            setLayout(getSelfWidth(), getSelfHeight())
            decorView.setPadding(0, 0, 0, 0)
            attributes = lp
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
            // This replaces the flags set two lines up and adds the light-status-bar flag, so the
            // bar's icons draw dark over the transparent bar.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            attributes.dimAmount = 0.4f
            // 设置窗口背景为透明样式
            setBackgroundDrawable(ColorDrawable(0))
        }
    }

    open fun isBottom(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = activity.layoutInflater
        setContentView(R.layout.base_dialog)
        // With attachToRoot true, inflate adds the layout to contentParent and returns that
        // parent, not the inflated layout's own root, so mView holds contentParent.
        mView = inflater.inflate(getLayoutRes(), findViewById<ViewGroup>(R.id.contentParent), true)
        setCanceledOnTouchOutside(false)
        initView()
    }

    abstract fun getLayoutRes(): Int

    abstract fun initView()

    open fun getSelfWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getSelfHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT


}
