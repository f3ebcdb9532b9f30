/*
 * Keeps the chosen API environment name in the application's default SharedPreferences and answers
 * which environment is active. Reads fall back to "dev" when LiveConfig reports debug and to
 * "online" otherwise, but only while nothing is stored. initApiEnvironment stores the host's
 * flavor instead. Each predicate reads the stored name again on every call.
 */
package com.minoto.biz.base;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.spi.PluginCallHostManager;

public class BlackTech {
    private static final String API_ENVIRONMENT_PREFS = "api_environment_prefs";
    public static final String API_ENV_DEV = "dev";
    public static final String API_ENV_ONLINE = "online";
    public static final String API_ENV_PRE = "pre";
    public static final String API_ENV_QA = "qa";
    public static final String API_ENV_12 = "12";
    public static final String API_ENV_13 = "13";
    public static final String API_ENV_14 = "14";
    public static final String API_ENV_15 = "15";
    public static final String API_ENV_16 = "16";
    public static final String API_ENV_17 = "17";
    public static final String API_ENV_18 = "18";
    public static final String API_ENV_19 = "19";
    public static final String API_ENV_20 = "20";
    public static final String API_ENV_21 = "21";
    public static final String API_ENV_22 = "22";
    public static final String API_ENV_23 = "23";
    public static final String API_ENV_24 = "24";

    /**
     * The thirteen numbered environments, 12 through 24. Dev, qa, pre and online are not in this
     * list.
     */
    public static final String[] devApis = new String[]{
            API_ENV_12, API_ENV_13, API_ENV_14, API_ENV_15, API_ENV_16, API_ENV_17,
            API_ENV_18, API_ENV_19, API_ENV_20, API_ENV_21, API_ENV_22, API_ENV_23, API_ENV_24
    };

    /**
     * Once any value is stored it wins over the debug-based default, so changing the debug flag
     * later does not change the result.
     */
    public static String getApiEnvironment() {
        return getPreferences().getString(API_ENVIRONMENT_PREFS, LiveConfig.get().isDebug() ? API_ENV_DEV : API_ENV_ONLINE);
    }

    public static void setApiEnvironment(String environment) {
        getPreferences().edit().putString(API_ENVIRONMENT_PREFS, environment).apply();
    }

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationUtils.getApplication());
    }

    // 用宿主的flavor初始化接口环境
    public static void initApiEnvironment() {
        // The host's flavor is stored as given. A name outside the constants makes isApiOnline and
        // isApiPre false and isApiFeature true.
        setApiEnvironment(PluginCallHostManager.get().getFlavor());
    }

    public static Boolean isApiOnline() {
        return getApiEnvironment().equals(API_ENV_ONLINE);
    }

    public static Boolean isApiPre() {
        return getApiEnvironment().equals(API_ENV_PRE);
    }

    /**
     * Anything but online, pre and qa counts as a feature environment: "qa" gives false, while
     * "dev" or "17" give true.
     */
    public static boolean isApiFeature() {
        String apiEnv = getApiEnvironment();
        return !API_ENV_ONLINE.equals(apiEnv)
                && !API_ENV_PRE.equals(apiEnv)
                && !API_ENV_QA.equals(apiEnv);
    }
}
