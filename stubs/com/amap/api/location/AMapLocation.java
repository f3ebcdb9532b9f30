// Stand-in for the AMap location SDK: one location result; this stand-in only produces error results.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private final int errorCode;
    private final AMapLocationQualityReport qualityReport;
    /**
     * This is never set, so getCity always returns an empty string, unlike AMap, which fills it
     * from the located address.
     */
    private String city = "";

    AMapLocation(int errorCode, int gpsStatus) {
        super("amap");
        this.errorCode = errorCode;
        this.qualityReport = new AMapLocationQualityReport(gpsStatus);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }
}
