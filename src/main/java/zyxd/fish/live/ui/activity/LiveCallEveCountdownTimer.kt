/*
 * Runs a MyCountDownTimer built with 8000 and 1000 that counts a shared IntRef down into
 * live_call_num as "(Ns)". It stops once live_call_re is hidden elsewhere, and on finish hides
 * live_call_re and clears callUserId.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.utils.LogUtil
import kotlin.jvm.internal.Ref
import zyxd.fish.live.R
import zyxd.fish.live.utils.MyCountDownTimer

class LiveCallEveCountdownTimer(
    private val num: Ref.IntRef,
    private val fragment: LiveRoomFragment
) : MyCountDownTimer(8000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // num is shared by reference, so the caller sees each decrement; if it starts at 8, the
        // first tick shows "(7s)".
        num.element--
        val liveCallNum = fragment.view?.findViewById<TextView>(R.id.live_call_num)
        if (liveCallNum != null) {
            liveCallNum.text = "(" + num.element + "s)"
            val liveCallRe = fragment.requireView().findViewById<RelativeLayout>(R.id.live_call_re)
            if (liveCallRe.getVisibility() != View.VISIBLE) {
                cancel()
                fragment.logIfEnabled { LogUtil.d(fragment.TAG, "隐藏") }
            }
        }
    }

    override fun onFinish() {
        // With no view, finishing does nothing and callUserId keeps its value.
        val liveCallRe = fragment.view?.findViewById<RelativeLayout>(R.id.live_call_re)
        if (liveCallRe != null) {
            liveCallRe.visibility = View.GONE
            fragment.callUserId = 0L
        }
    }
}
