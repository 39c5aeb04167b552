package zyxd.fish.live.manager

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Asks for the permissions the login page needs (camera, phone state) that are not granted yet. */
object PermissionsApply {
    private const val REQUEST_LOGIN = 1001
    private val LOGIN = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)

    fun checkLogin(activity: Activity) {
        val missing = LOGIN.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_LOGIN)
        }
    }
}
