package zyxd.fish.live.utils

import android.app.Activity
import android.content.Context

/** Shows [msg] in the app's toast. */
fun showToast(context: Context, msg: String?) {
    ToastUtil.showToast(msg)
}

/** Shows [msg] in the app's toast for the screen [activity]. */
fun showToast(context: Context, activity: Activity, msg: String?) {
    ToastUtil.showToast(msg)
}
