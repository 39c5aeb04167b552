/*
 * Keeps at most one floating call-time label above other apps: show removes any earlier window
 * before adding a new one, updateTime rewrites its text, and remove takes it off the window
 * manager.
 */
package zyxd.fish.live.manager

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

/** The floating call-time window of a voice call, shown while the call page is in the background. */
object VoiceFloatManager {
    private var windowManager: WindowManager? = null
    private var timeView: TextView? = null

    fun show(context: Context, second: Int, isCalling: Boolean) {
        remove()
        val app = context.applicationContext
        val view = TextView(app)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.END }
        windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager?.addView(view, params)
        timeView = view
        // When the call is not yet connected, the label stays empty until updateTime is called.
        if (isCalling) updateTime(second)
    }

    /** Shows the call time as mm:ss. */
    fun updateTime(second: Int) {
        // Minutes are not wrapped into hours: 125 shows 02:05 and 3725 shows 62:05.
        timeView?.text = String.format("%02d:%02d", second / 60, second % 60)
    }

    fun remove() {
        val view = timeView ?: return
        // Only an attached view is removed from the window manager; the label is forgotten either
        // way, so later updates do nothing.
        if (view.isAttachedToWindow) windowManager?.removeView(view)
        timeView = null
    }
}
