// Stand-in for AMap location SDK (com.amap.api.location): a fix, read from the device's own location.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final double latitude, longitude;

    AMapLocation(int errorCode, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** 0 for a fix; 12 when there is no location permission or no provider has a fix. */
    public int getErrorCode() { return errorCode; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    /** No geocoding here: the address is empty. */
    public String getAddress() { return ""; }
}
