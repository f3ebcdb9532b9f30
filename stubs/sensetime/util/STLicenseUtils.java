// Stand-in for the SenseTime effects wrapper: license check; verifying needs the native library, which is absent, so no license is accepted.
package sensetime.util;

import android.content.Context;

public class STLicenseUtils {
    public static boolean checkLicense(Context context, String licensePath) {
        return false;
    }
}
