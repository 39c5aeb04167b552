package com.callenia.baselibrary.helper

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object BusinessHelper {
    /** Ties [dialog] to its page (the activity given, else the dialog's own), so it is dismissed when the page is destroyed. */
    @JvmStatic
    @JvmOverloads
    fun addPageDialog(dialog: Dialog?, activity: Activity? = null) {
        if (dialog == null) return
        var page: Any? = activity ?: dialog.context
        while (page !is LifecycleOwner && page is ContextWrapper && page !is Activity) page = page.baseContext
        (page as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (dialog.isShowing) dialog.dismiss()
            }
        })
    }
}
