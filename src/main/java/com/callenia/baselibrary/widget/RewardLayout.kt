/*
 * Appends each gift as a text row to a vertical column and posts that row's own removal stayTime
 * ms later on a main-looper handler. onDestroy cancels every removal still waiting and clears the
 * rows.
 */
package com.callenia.baselibrary.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** Gift rows stacked in a column; each row leaves after its gift's stay time. */
class RewardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())

    init {
        orientation = VERTICAL
    }

    fun put(bean: SendGiftBean) {
        val row = TextView(context).apply {
            text = "${bean.userName ?: ""} ${bean.giftName ?: ""} x${bean.theSendGiftSize}"
            tag = bean
        }
        addView(row)
        // Each row has its own delay, so a short-stay gift can leave before an older row that is
        // still showing.
        handler.postDelayed({ removeView(row) }, bean.stayTime)
    }

    fun onDestroy() {
        // A null token removes every callback and message on this handler, and only this view
        // posts to it.
        handler.removeCallbacksAndMessages(null)
        removeAllViews()
    }
}
