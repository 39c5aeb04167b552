package zyxd.fish.live.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.zysj.tcyda.R

/**
 * The small floating window of a video call, shown over other pages while the call page is in the
 * background. A tap brings the call page back.
 */
object VideoFloatManager {
    private var windowManager: WindowManager? = null
    private var floatView: FrameLayout? = null
    private var closeBg: View? = null
    private var sexBg: View? = null

    fun show(context: Context, callPage: Activity, videoType: Int, anchorId: Long, closeVideo: Boolean, backToCall: Boolean) {
        remove()
        val app = context.applicationContext
        val view = FrameLayout(app)
        closeBg = View(app).apply { setBackgroundColor(Color.parseColor("#1B1B2E")) }
        view.addView(closeBg, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        if (backToCall) view.setOnClickListener {
            app.startActivity(Intent(app, callPage.javaClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        }
        val params = WindowManager.LayoutParams(
            360, 640, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.END }
        windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager?.addView(view, params)
        floatView = view
        updateCloseBg(closeVideo)
    }

    /** Shows the dark background while the other side has the camera closed. */
    fun updateCloseBg(closeVideo: Boolean) {
        closeBg?.visibility = if (closeVideo) View.VISIBLE else View.GONE
    }

    /** Covers the floating video with the remind layout while the other side's cover is open. */
    fun updateSex(context: Context, open: Boolean) {
        val view = floatView ?: return
        if (open && sexBg == null) {
            sexBg = LayoutInflater.from(context.applicationContext).inflate(R.layout.sex_remind_layout, view, false)
            view.addView(sexBg)
        } else if (!open && sexBg != null) {
            view.removeView(sexBg)
            sexBg = null
        }
    }

    /** Raises the close-camera background (type 1) or the remind cover above the video. */
    fun checkBgToFront(context: Context, type: Int) {
        if (type == 1) closeBg?.bringToFront() else sexBg?.bringToFront()
    }

    fun hideFloat() {
        floatView?.visibility = View.GONE
    }

    fun remove() {
        val view = floatView ?: return
        if (view.isAttachedToWindow) windowManager?.removeView(view)
        floatView = null
        sexBg = null
    }

    fun recycle() {
        remove()
        closeBg = null
        sexBg = null
        windowManager = null
    }
}
