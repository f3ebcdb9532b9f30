/*
 * Saves a latitude, longitude and city as preference strings and reads the two coordinates back as
 * doubles, with zero standing for unknown.
 */
package com.norvarel.framework.core.location;

import android.content.Context;

import com.norvarel.framework.core.utils.PreferenceUtil;

/**
 * Keeps the last known location (latitude, longitude, city) in preferences.
 */
public class LocationResolver {

    private static final String KEY_LAT = "jf_location_lat";
    private static final String KEY_LNG = "jf_location_lng";
    private static final String KEY_CITY = "jf_location_city";

    public static void setBDLocation(Context context, double latitude, double longitude, String city) {
        // Doubles go through String.valueOf, so setParam stores them in its string branch and
        // getBDLocation parses them back; for example, 31.23 is stored as "31.23".
        PreferenceUtil.setParam(context, KEY_LAT, String.valueOf(latitude));
        PreferenceUtil.setParam(context, KEY_LNG, String.valueOf(longitude));
        PreferenceUtil.setParam(context, KEY_CITY, city == null ? "" : city);
    }

    /** {latitude, longitude}; {0, 0} when none is known. */
    public static double[] getBDLocation(Context context) {
        double[] location = new double[2];
        try {
            // A key never written reads as "0". If either stored text is not a number, both
            // coordinates fall back to 0, even one that parsed.
            location[0] = Double.parseDouble(PreferenceUtil.getString(context, KEY_LAT, "0"));
            location[1] = Double.parseDouble(PreferenceUtil.getString(context, KEY_LNG, "0"));
        } catch (NumberFormatException e) {
            location[0] = 0;
            location[1] = 0;
        }
        return location;
    }
}
