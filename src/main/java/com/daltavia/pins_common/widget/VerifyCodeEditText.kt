/*
 * An edit text whose own TextWatcher forwards every text change to one listener. It also calls
 * onInputCompleted whenever the text length equals codeLength.
 */
package com.daltavia.pins_common.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input for a fixed-length code: reports each change, and the whole code once codeLength
 * characters are in.
 */
class VerifyCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnVerifyCodeChangedListener {
        fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int)

        fun onInputCompleted(text: CharSequence)
    }

    /**
     * Defaults to 4; setting it changes the length that the next change is compared with.
     */
    var codeLength = 4
    private var listener: OnVerifyCodeChangedListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s ?: return
                listener?.onVerCodeChanged(text, start, before, count)
                // The test is exact equality, so longer text never completes. Deleting and
                // retyping the last character completes again.
                if (text.length == codeLength) listener?.onInputCompleted(text)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Passing null stops all callbacks.
     */
    fun setOnVerifyCodeChangedListener(listener: OnVerifyCodeChangedListener?) {
        this.listener = listener
    }
}
