package com.callenia.baselibrary.widget.filter

import android.text.InputFilter
import android.text.Spanned

/** Lets through only edits whose resulting whole number stays at most max (min is checked when the value is used). */
class RangeInputFilter(private val min: Int, private val max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty()) return null
        val value = result.toLongOrNull() ?: return ""
        return if (value > max || (result.length > 1 && result.startsWith("0"))) "" else null
    }

    fun isInRange(value: Int) = value in min..max
}
