package com.callenia.baselibrary.widget.filter

import android.text.InputFilter
import android.text.Spanned
import com.callenia.baselibrary.utils.ToastUtil

/** Keeps a text field to maxLength characters and shows tips when input is cut. */
class MaxTextLengthFilter(private val maxLength: Int, private val tips: String) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val keep = maxLength - (dest.length - (dend - dstart))
        if (keep >= end - start) return null
        ToastUtil.showToast(tips)
        return if (keep <= 0) "" else source.subSequence(start, start + keep)
    }
}
