package com.daltavia.module_fate.helper

import android.app.Activity
import android.app.Dialog
import com.daltavia.frame.utils.MMKVUtils
import com.daltavia.module_fate.R
import kotlinx.coroutines.flow.MutableStateFlow

/** New-user guide of the fate home: whether its first-entry task tip is still due. */
object FateGuideNewHelper {
    private const val KEY_TAB_TIPS_SHOWN = "fate_index_tab_tips_shown"
    private const val KEY_GUIDE_DIALOG_SHOWN = "fate_guide_new_dialog_shown"

    val indexTabTipsFlow = MutableStateFlow(!MMKVUtils.getBoolean(KEY_TAB_TIPS_SHOWN, false))

    fun onIndexTabTipsShown() {
        MMKVUtils.putBoolean(KEY_TAB_TIPS_SHOWN, true)
        indexTabTipsFlow.value = false
    }

    /** Shows the new-user guide once; [onDismiss] runs when it closes, or at once when it was shown before. */
    fun showDialog(activity: Activity, onDismiss: () -> Unit) {
        if (MMKVUtils.getBoolean(KEY_GUIDE_DIALOG_SHOWN, false) || activity.isFinishing) {
            onDismiss()
            return
        }
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.fate_dialog_guide_new)
        dialog.findViewById<android.view.View>(R.id.fateGuideNewClose).setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { onDismiss() }
        dialog.show()
        MMKVUtils.putBoolean(KEY_GUIDE_DIALOG_SHOWN, true)
    }
}
