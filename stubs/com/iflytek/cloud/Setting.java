// Stand-in for the iFlytek speech SDK: global log switch.
package com.iflytek.cloud;

public class Setting {
    static boolean showLog;

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}
