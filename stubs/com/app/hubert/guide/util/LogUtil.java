// Stand-in for NewbieGuide: its log helper.
package com.app.hubert.guide.util;

import android.util.Log;

public class LogUtil {
    public static void w(String msg) {
        Log.w("NewbieGuide", msg);
    }
}
