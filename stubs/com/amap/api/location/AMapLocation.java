// Stand-in for AMap's location result (com.amap.api.location): a platform Location plus an error code (0 = fix)
// and its address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String errorInfo = "success";
    String address = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The street address of the fix, as the platform geocoder names it ("" when it can't). */
    public String getAddress() {
        return address;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
