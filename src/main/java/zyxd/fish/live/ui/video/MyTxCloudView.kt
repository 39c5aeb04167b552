package zyxd.fish.live.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * A call's video view. As the small window it can be dragged; isMove stays true after a press that
 * ended a drag, so the click handler can tell a drag from a tap.
 */
class MyTxCloudView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TXCloudVideoView(context, attrs) {
    var isMove = false
    private var isBig = true
    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setBigView(big: Boolean) {
        isBig = big
        if (big) {
            translationX = 0f
            translationY = 0f
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isBig) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (isMove || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    isMove = true
                    translationX += dx
                    translationY += dy
                    downX = event.rawX
                    downY = event.rawY
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
