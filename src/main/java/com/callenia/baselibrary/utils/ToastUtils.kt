package com.callenia.baselibrary.utils

import android.view.Gravity
import android.widget.Toast

object ToastUtils {
    /** A short toast in the middle of the screen; empty text shows nothing. */
    fun showCenter(msg: String?) {
        if (msg.isNullOrEmpty()) return
        val toast = Toast.makeText(KBaseAgent.context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
