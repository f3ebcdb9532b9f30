/*
 * Holds NameValuePair, an immutable name and value pair; the constructor sets both fields once,
 * and either may be null.
 */
package com.norvarel.framework.core.utils;

public class NameValueUtils {

    /** One request parameter. */
    public static class NameValuePair {
        private final String name;
        private final String value;

        public NameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
