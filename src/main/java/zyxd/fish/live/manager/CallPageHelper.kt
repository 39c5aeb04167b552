package zyxd.fish.live.manager

import android.text.TextUtils
import zyxd.fish.live.utils.ToastUtil

/** Reminders shown on the call page. */
class CallPageHelper {
    /** Shows the risk warning the server sent about the running video call. */
    fun remindWarringOnVideo(warring: String?) {
        if (!TextUtils.isEmpty(warring)) ToastUtil.showToast(warring)
    }
}
