package com.callenia.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Stands in for a list's content while it is empty or failed: an icon and a line of text; a tap
 * on an error runs the retry listener.
 */
class PlaceholderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val textView = TextView(context)
    private var listener: (() -> Unit)? = null
    private var isError = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(iconView)
        addView(textView)
        setOnClickListener { if (isError) listener?.invoke() }
    }

    fun setOnPlaceholderListener(listener: () -> Unit) {
        this.listener = listener
    }

    /** An icon or colour of 0 keeps what is shown. */
    fun showEmpty(iconRes: Int = 0, content: String? = null, contentColor: Int = 0) {
        isError = false
        show(iconRes, content, contentColor)
    }

    fun showError(content: String?) {
        isError = true
        show(0, content, 0)
    }

    fun showContent() {
        isError = false
        visibility = View.GONE
    }

    private fun show(iconRes: Int, content: String?, contentColor: Int) {
        if (iconRes != 0) iconView.setImageResource(iconRes)
        textView.text = content
        if (contentColor != 0) textView.setTextColor(contentColor)
        visibility = View.VISIBLE
    }
}
