/*
 * Builds the entrance in code as one vertically centred row: a 40dp image, a label and a count
 * badge. updateUnReadCount sets the badge text and hides the badge unless the count is positive.
 * The constructor starts the count at 0, so the badge stays hidden until a positive count arrives.
 */
package com.daltavia.module_chatroom.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daltavia.module_chatroom.R

/** The room list's red-envelope entrance (抢红包): its picture, its word and beside it the count of rooms holding unopened ones. */
class ChatRoomRedEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val count = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // 40dp in pixels. At density 3 this is 120 px, so the label's side padding is 15 px and
        // the badge's is 12 px, by integer division.
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(ImageView(context).apply { setImageResource(R.mipmap.chatroom_get_red_entrance_ic) }, LayoutParams(size, size))
        addView(TextView(context).apply { text = "抢红包"; setPadding(size / 8, 0, size / 8, 0) })
        // The badge is a field so that later count updates can reach it.
        addView(count.apply { setTextColor(Color.WHITE); setBackgroundColor(0xFFFF4D4F.toInt()); setPadding(size / 10, 0, size / 10, 0) })
        updateUnReadCount(0)
    }

    fun setRedEntranceVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden entrance takes no room in its parent.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnRedEntranceClickListener(listener: (View) -> Unit) {
        setOnClickListener(listener)
    }

    fun updateUnReadCount(unReadCount: Int) {
        count.text = unReadCount.toString()
        // Zero and negative counts are both hidden.
        count.visibility = if (unReadCount > 0) View.VISIBLE else View.GONE
    }
}
