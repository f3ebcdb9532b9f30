// Stand-in for the AMap location SDK: has no positioning service, so it reports a permission error (12) without location permission and otherwise no location (13), repeating at the interval unless set to once.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static String apiKey;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public static void setApiKey(String key) {
        // The key is stored but never checked, unlike AMap, which verifies it.
        apiKey = key;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(this::locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void locate() {
        if (!started) return;
        // This checks only location permission and never locates. With permission it reports error
        // 13, which AMap gives when no Wi-Fi or cell information is found.
        boolean granted = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        AMapLocation result = granted
                ? new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, AMapLocationQualityReport.GPS_STATUS_OFF)
                : new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, AMapLocationQualityReport.GPS_STATUS_OFF);
        if (option.onceLocation) started = false;
        if (listener != null) listener.onLocationChanged(result);
        if (started) handler.postDelayed(this::locate, option.interval);
    }
}
