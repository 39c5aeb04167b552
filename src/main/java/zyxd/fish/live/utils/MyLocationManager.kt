package zyxd.fish.live.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import com.callenia.baselibrary.utils.KBaseAgent

/** The device's last known location as [longitude, latitude], or null when none is known. */
class MyLocationManager {
    @SuppressLint("MissingPermission")
    fun getLocations(): List<Double>? {
        val manager = KBaseAgent.context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        for (provider in manager.getProviders(true)) {
            val location = runCatching { manager.getLastKnownLocation(provider) }.getOrNull() ?: continue
            return listOf(location.longitude, location.latitude)
        }
        return null
    }
}
