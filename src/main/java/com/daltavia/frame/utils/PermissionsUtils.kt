/*
 * Location permission check against the app context; either grant is enough, so coarse-only
 * returns true. ArmsUtils.init must already have run.
 */
package com.daltavia.frame.utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionsUtils {
    /** Whether fine or coarse location is granted. */
    @JvmStatic
    fun isLocationPermission(): Boolean {
        val context = ArmsUtils.getContext()
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}
