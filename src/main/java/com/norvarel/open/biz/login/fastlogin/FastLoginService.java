// Stand-in for the carriers' one-tap login SDK: no carrier service here, so one-tap login is never available.
package com.norvarel.open.biz.login.fastlogin;

import android.content.Context;

public class FastLoginService {

    private static final FastLoginService INSTANCE = new FastLoginService();

    public static FastLoginService get() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public boolean isAvailable() {
        return false;
    }

    /** "cmcc", "cucc" or "ctcc" once a carrier answers; empty here. */
    public String getOperatorType() {
        return "";
    }

    /** The masked number the carrier reports; none here. */
    public String getSecurityphone() {
        return null;
    }
}
