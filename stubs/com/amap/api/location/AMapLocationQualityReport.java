// Stand-in for the AMap location SDK: GPS state attached to a result.
package com.amap.api.location;

public class AMapLocationQualityReport {
    public static final int GPS_STATUS_OFF = 3;
    private final int gpsStatus;

    AMapLocationQualityReport(int gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public int getGPSStatus() {
        return gpsStatus;
    }
}
