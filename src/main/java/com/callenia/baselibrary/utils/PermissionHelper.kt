package com.callenia.baselibrary.utils

import android.app.Activity
import com.callenia.baselibrary.callback.CallbackBoolean
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Runs an action once the given permissions are held, asking the system for them otherwise. */
class PermissionHelper {
    fun request(activity: Activity, granted: () -> Unit, vararg permissions: String) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            granted()
        } else if (activity is ComponentActivity) {
            // The system's answer comes back through the activity's result registry (no page hears
            // onRequestPermissionsResult); the action runs once every permission is granted.
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            launcher = activity.activityResultRegistry.register("PermissionHelper", ActivityResultContracts.RequestMultiplePermissions()) { result ->
                launcher.unregister()
                if (result.isNotEmpty() && result.values.all { it }) granted()
            }
            launcher.launch(arrayOf(*permissions))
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
