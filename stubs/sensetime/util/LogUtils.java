// Stand-in for the SenseTime effects wrapper: logging helper.
package sensetime.util;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
