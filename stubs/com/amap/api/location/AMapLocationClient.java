// Stand-in for AMap location (com.amap.api.location; the served SDK asks AMap's servers, not reachable
// here): reports the platform LocationManager's last known fix, or an error code when there is none.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private static String apiKey;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setApiKey(String key) { apiKey = key; }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) { privacyShown = isContains && isShow; }

    public static void updatePrivacyAgree(Context context, boolean isAgree) { privacyAgreed = isAgree; }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    // The stand-in answers every request with the one last known fix, whatever the options ask.
    public void setLocationOption(AMapLocationClientOption option) { }

    /**
     * Each call posts one result to the main thread, and no further updates follow until
     * startLocation is called again; AMap's client keeps reporting at the option's interval until
     * stopLocation, unless once-location is set.
     */
    public void startLocation() {
        started = true;
        main.post(() -> {
            if (started && listener != null) listener.onLocationChanged(locate());
        });
    }

    public void stopLocation() { started = false; }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation("lbs", AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "location permission missing");
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                Location last = lm.getLastKnownLocation(provider);
                if (last != null) return withAddress(new AMapLocation(last));
            }
        }
        return new AMapLocation("lbs", AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix available");
    }

    private AMapLocation withAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) return location;
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                location.address = found.get(0).getAddressLine(0);
            }
        } catch (IOException ignored) {
            // no geocoder service: the fix keeps an empty address
        }
        return location;
    }
}
