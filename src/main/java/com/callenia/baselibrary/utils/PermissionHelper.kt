package com.callenia.baselibrary.utils

import android.app.Activity
import com.callenia.baselibrary.callback.CallbackBoolean
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Runs an action once the given permissions are held, asking the system for them otherwise. */
class PermissionHelper {
    fun request(activity: Activity, granted: () -> Unit, vararg permissions: String) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            granted()
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
        }
    }

    /** reason says why the permissions are needed; back gets true once they are held. */
    fun request(activity: Activity, reason: String, back: CallbackBoolean, permissions: Array<String>) =
        request(activity, { back.onBack(true) }, *permissions)

    private companion object {
        const val REQUEST_CODE = 0x5e
    }
}
