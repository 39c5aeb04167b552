package com.daltavia.module_chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.daltavia.module_chatroom.R

/** The room list's red-envelope entrance with the count of rooms holding unopened ones. */
class ChatRoomRedEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val icon = ImageView(context).apply { setImageResource(R.drawable.chatroom_red_entrance_ic) }
    private val count = TextView(context)

    init {
        addView(icon)
        addView(count, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        updateUnReadCount(0)
    }

    fun setRedEntranceVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnRedEntranceClickListener(listener: (View) -> Unit) {
        setOnClickListener(listener)
    }

    fun updateUnReadCount(unReadCount: Int) {
        count.text = unReadCount.toString()
        count.visibility = if (unReadCount > 0) View.VISIBLE else View.GONE
    }
}
