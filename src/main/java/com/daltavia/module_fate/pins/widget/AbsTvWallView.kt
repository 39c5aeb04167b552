/*
 * Base view for tv wall items that gives subclasses a ready-made popup.
 */
package com.daltavia.module_fate.pins.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltavia.module_fate.R

/**
 * 电视墙 View 基类: 点击时的说明弹窗
 */
abstract class AbsTvWallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Creates a new focusable, content-sized popup on every call, inflated without a parent.
     */
    protected fun providePopupWindow(): PopupWindow = PopupWindow(
        LayoutInflater.from(context).inflate(R.layout.fate_popup_tv_wall, null),
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    )
}
