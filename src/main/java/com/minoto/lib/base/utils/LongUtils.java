/*
 * Converts a nullable Long or a string to a primitive long, yielding 0 for null or unparsable
 * text.
 */
package com.minoto.lib.base.utils;

public class LongUtils {

    public static long getLong(Long value) {
        return value == null ? 0 : value;
    }

    public static long getLong(String value) {
        long result = 0;

        try {
            // Example: "12a" yields 0, "-7" yields -7.
            result = Long.parseLong(value);
        } catch (NumberFormatException error) {
            //do nothing
        }

        return result;
    }
}
