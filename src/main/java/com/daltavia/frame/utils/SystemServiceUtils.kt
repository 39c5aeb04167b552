/*
 * Reports whether location is enabled on the device, false if no LocationManager comes back;
 * ArmsUtils.init must already have run.
 */
package com.daltavia.frame.utils

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

object SystemServiceUtils {
    /** Whether the device's location service is switched on. */
    @JvmStatic
    fun isEnabledLocationService(): Boolean {
        val manager = ArmsUtils.getContext().getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }
}
