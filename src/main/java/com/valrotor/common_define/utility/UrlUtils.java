/*
 * Parses app URLs with java.net.URL and recognises router URLs by their scheme text.
 */
package com.valrotor.common_define.utility;

import android.text.TextUtils;

import com.valrotor.common_define.routers.RouterArgConstant;

import java.net.URL;

public class UrlUtils {

    public static URL stringToURL(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("://")) {
            try {
                //用来兼容app自定义scheme的URL解析
                String address = url.substring(url.indexOf("://"));
                String format = "http" + address;
                return new URL(format);
            } catch (Exception e) {//解析出错
                return null;
            }
        }
        return null;
    }

    public static boolean isRouterScheme(String url){
        // A plain contains check, so the scheme text anywhere in the URL counts.
        return TextUtils.isEmpty(url) ? false : url.contains(RouterArgConstant.ROUTER_SCHEME);
    }
}
