/*
 * A dialog holding only a ProgressBar on a transparent window, created through Builder.
 */
package com.daltavia.pins_common.widget.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * A small modal spinner a page shows while it loads; made through Builder.
 */
class ShapeLoadingDialog private constructor(context: Context) : Dialog(context) {

    init {
        setContentView(ProgressBar(context))
        // Not cancelable, so a back press doesn't close it; only hideLoading does.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showLoading() {
        // Checking isShowing turns repeated show or hide calls into no-ops.
        if (!isShowing) show()
    }

    fun hideLoading() {
        if (isShowing) dismiss()
    }

    class Builder(private val context: Context) {
        fun create(): ShapeLoadingDialog = ShapeLoadingDialog(context)
    }
}
