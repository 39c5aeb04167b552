/*
 * Counts an order's remaining time down once per second and writes the formatted remainder into
 * the dialog's order_time text. When the timer finishes, it dismisses the dialog.
 */
package zyxd.fish.live.utils

import android.os.CountDownTimer
import com.zysj.tcyda.R
import kotlin.jvm.internal.Ref

class OrderRetentionTimer(private val second:Ref.IntRef,private val dialogHelper:DialogHelper,initMillis:Long): CountDownTimer(initMillis,1000){
    override fun onTick(millisUntilFinished: Long) {
        // Decremented once per tick instead of being derived from millisUntilFinished.
        second.element -=1
        dialogHelper.dialog?.setText(
            R.id.order_time,
            "订单在" + AppUtil.formatTime(
                second.element
            )
        )
    }

    override fun onFinish() {
        dialogHelper.dialog?.dismiss()
    }
}
