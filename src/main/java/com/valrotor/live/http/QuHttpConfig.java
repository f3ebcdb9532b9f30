/*
 * Names the API hosts and the custom request header keys, and turns the string from
 * BlackTech.getApiEnvironment() into either a host URL or a test-environment flag. Both methods
 * read that string afresh on each call and keep no state, so whatever it returns at that moment
 * decides the result. QuHttpProvider reads the header keys from here when it builds request
 * headers, but its getHostBase picks a host with its own switch rather than through getApiDomain.
 */
package com.valrotor.live.http;

import com.minoto.biz.base.BlackTech;

public class QuHttpConfig {

    /**
     * Of this group, getApiDomain only returns the pre and online hosts, while
     * QuHttpProvider.getHostBase uses the dev, qa and pre hosts.
     */
    public static final String API_DOMAIN_DEV = "https://api-dev.stream.example";
    public static final String API_DOMAIN_QA = "https://api-qa.stream.example";
    public static final String API_DOMAIN_PRE = "https://api-pre.stream.example";
    public static final String API_DOMAIN_ONLINE = "https://api.stream.example";
    public static final String API_DOMAIN_QA_ZJK_1 = "http://qa-24.stream.example";
    // also used for the "dev" environment
    public static final String API_DOMAIN_QA_ZJK_2 = "http://qa-25.stream.example";

    /**
     * Numbered plain-http hosts, each returned by getApiDomain only when the environment string is
     * exactly that number; for example "17" gives API_DOMAIN_17.
     */
    public static final String API_DOMAIN_12 = "http://dev-12.stream.example";
    public static final String API_DOMAIN_13 = "http://dev-13.stream.example";
    public static final String API_DOMAIN_14 = "http://dev-14.stream.example";
    public static final String API_DOMAIN_15 = "http://dev-15.stream.example";
    public static final String API_DOMAIN_16 = "http://dev-16.stream.example";
    public static final String API_DOMAIN_17 = "http://dev-17.stream.example";
    public static final String API_DOMAIN_18 = "http://dev-18.stream.example";
    public static final String API_DOMAIN_19 = "http://dev-19.stream.example";
    public static final String API_DOMAIN_20 = "http://dev-20.stream.example";
    public static final String API_DOMAIN_21 = "http://dev-21.stream.example";
    public static final String API_DOMAIN_22 = "http://dev-22.stream.example";
    public static final String API_DOMAIN_23 = "http://dev-23.stream.example";
    public static final String API_DOMAIN_24 = "http://dev-24.stream.example";

    /**
     * QuHttpProvider.requestHeader sets every key below; the token and the three plugin keys are
     * set only under the conditions checked there.
     */
    public static final String QU_LOVE_HTTP_HEAD_OS = "X-Os";
    public static final String QU_LOVE_HTTP_HEAD_SOURCE = "X-Source";
    public static final String QU_LOVE_HTTP_HEAD_UUID = "X-UUID";
    public static final String QU_LOVE_HTTP_HEAD_TOKEN = "X-Token";
    public static final String QU_LOVE_HTTP_HEAD_PLATFORM = "X-Platform";
    public static final String QU_LOVE_HTTP_HEAD_USER_ID = "X-User-ID";
    public static final String QU_LOVE_HTTP_HEAD_SECURITY = "X-Security";
    public static final String QU_LOVE_HTTP_HEAD_VISTOR = "X-Vistor-Flag";
    public static final String QU_LOVE_HTTP_HEAD_APP_VERSION = "X-AppVersion";
    public static final String QU_LOVE_HTTP_HEAD_OS_VERSION = "X-OsVersion";
    public static final String QU_LOVE_HTTP_HEAD_OS_MODE = "X-OsMode";
    public static final String QU_LOVE_HTTP_HEAD_DEVICE_ID = "X-Device-ID";
    public static final String QU_LOVE_HTTP_HEAD_APP_CHANNEL = "X-Channel";
    public static final String QU_LOVE_HTTP_HEAD_TK = "X-Tk";
    public static final String QU_LOVE_HTTP_HEAD_OAID = "X-Oaid";
    public static final String QU_LOVE_HTTP_HEAD_TUID = "X-Tuid";
    public static final String QU_LOVE_HTTP_HEAD_PLUGIN_VERSION = "X-PluginVersion";
    public static final String QU_LOVE_HTTP_HEAD_PLUGIN_NAME = "X-PluginName";
    public static final String QU_LOVE_HTTP_HEAD_PLUGIN_ENTER_FROM = "X-EnterPluginFrom";

    /**
     * Returns false only for exactly "online" or "pre". Every other value, including "dev", "qa",
     * the numbered ones, unknown strings and null, counts as a test environment, so an unknown
     * value such as "prod" reports true here even though getApiDomain sends it to the online host.
     */
    public static boolean isTestEnv() {
        String environment = BlackTech.getApiEnvironment();
        if ("online".equals(environment)) {
            return false;
        }

        if ("pre".equals(environment)) {
            return false;
        }

        return true;

    }

    /**
     * Compares the environment against fixed strings in turn and returns the first match; the
     * checks are exact and case-sensitive, so "QA" falls through, and anything unmatched, null
     * included, ends at the online host.
     */
    public static String getApiDomain() {
        String environment = BlackTech.getApiEnvironment();

        // Both dev and qa resolve to API_DOMAIN_QA_ZJK_2, not to API_DOMAIN_DEV or API_DOMAIN_QA.
        if ("dev".equals(environment)) {
            return API_DOMAIN_QA_ZJK_2;
        }

        if ("qa".equals(environment)) {
            return API_DOMAIN_QA_ZJK_2;
        }

        if ("pre".equals(environment)) {
            return API_DOMAIN_PRE;
        }

        if ("12".equals(environment)) {
            return API_DOMAIN_12;
        }

        if ("13".equals(environment)) {
            return API_DOMAIN_13;
        }

        if ("14".equals(environment)) {
            return API_DOMAIN_14;
        }

        if ("15".equals(environment)) {
            return API_DOMAIN_15;
        }

        if ("16".equals(environment)) {
            return API_DOMAIN_16;
        }

        if ("17".equals(environment)) {
            return API_DOMAIN_17;
        }

        if ("18".equals(environment)) {
            return API_DOMAIN_18;
        }

        if ("19".equals(environment)) {
            return API_DOMAIN_19;
        }

        if ("20".equals(environment)) {
            return API_DOMAIN_20;
        }

        if ("21".equals(environment)) {
            return API_DOMAIN_21;
        }

        if ("22".equals(environment)) {
            return API_DOMAIN_22;
        }

        if ("23".equals(environment)) {
            return API_DOMAIN_23;
        }

        if ("24".equals(environment)) {
            return API_DOMAIN_24;
        }

        // No explicit "online" check is needed, because the fallback already returns the online
        // host.
        return API_DOMAIN_ONLINE;
    }
}
