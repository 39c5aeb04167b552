package com.callenia.baselibrary.utils

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** Runtime permissions: block gets 1 when every permission is granted, else 0 after asking for them. */
object PermissionAgent {
    @JvmStatic
    fun checkRequest(activity: FragmentActivity, block: (Int) -> Unit, vararg permission: String) {
        val missing = permission.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            block(1)
        } else {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 0)
            block(0)
        }
    }
}
