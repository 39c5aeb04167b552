package com.daltavia.frame.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

object KeyboardUtils {

    /**
     * Watches the visible height of [rootView]: a drop of more than 200 px means the soft keyboard
     * opened, a rise of as much that it closed; listeners get the keyboard's height.
     */
    class SoftKeyBoardListener(
        private val rootView: View,
        private val listener: OnSoftKeyBoardChangeListener
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        interface OnSoftKeyBoardChangeListener {
            fun keyBoardShow(height: Int)
            fun keyBoardHide(height: Int)
        }

        private var visibleHeight = 0

        init {
            rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }

        override fun onGlobalLayout() {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val height = rect.height()
            when {
                visibleHeight == 0 -> visibleHeight = height
                visibleHeight - height > 200 -> {
                    listener.keyBoardShow(visibleHeight - height)
                    visibleHeight = height
                }
                height - visibleHeight > 200 -> {
                    listener.keyBoardHide(height - visibleHeight)
                    visibleHeight = height
                }
            }
        }
    }
}
