/*
 * Returns null and shows nothing when AppUtils.isPageFinish says the activity is finished.
 * Otherwise it builds a CustomDialog from the reward layout, fills in the count and the unit,
 * makes the close button call closeDialog, and shows it.
 */
package com.callenia.baselibrary.dialog

import android.app.Activity
import android.widget.TextView
import com.callenia.baselibrary.R
import com.callenia.baselibrary.utils.AppUtils

/** Shows a claimed task reward: its amount and unit, closed by its close button. */
class RewardBagDialog {

    fun getRewardBagDialog(activity: Activity?, unit: String?, amount: Long?): CustomDialog? {
        if (AppUtils.isPageFinish(activity)) return null
        val dialog = CustomDialog(activity!!, R.layout.dialog_reward_bag)
        // A null amount shows as 0 and a null unit shows as empty text.
        dialog.findViewById<TextView>(R.id.rewardBagCount).text = AppUtils.toIntStr(amount ?: 0L)
        dialog.findViewById<TextView>(R.id.rewardBagUnit).text = unit ?: ""
        dialog.setOnClick(R.id.rewardBagClose) { dialog.closeDialog() }
        dialog.show()
        return dialog
    }
}
