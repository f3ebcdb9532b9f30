/*
 * Helpers that recognise router-scheme uris and parse them with java.net.URL.
 */
package com.valrotor.live.route.utils;

import android.text.TextUtils;

import com.valrotor.live.route.RouterArgConstant;

import java.net.URL;

public class UrlUtils {

    public static URL stringToURL(String uri) {
        if (!TextUtils.isEmpty(uri) && uri.contains("://")) {
            try {
                String temp = uri.substring(uri.indexOf("://"));
                return new URL("http" + temp);
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    public static boolean isRouterScheme(String uri) {
        // This is a substring match, so the scheme text counts anywhere in the uri, not only as
        // its prefix.
        return TextUtils.isEmpty(uri) ? false : uri.contains(RouterArgConstant.ROUTER_SCHEME);
    }

}
