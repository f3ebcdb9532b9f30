// Stand-in for the iFlytek speech SDK: SDK initialisation with the app id.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) utility = new SpeechUtility(params);
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
