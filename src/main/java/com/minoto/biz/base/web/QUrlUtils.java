/*
 * Builds URLs by appending query parameters and reads single query values. A fluent Builder holds
 * a base URL and a parameter map and hands each operation to a fresh QUrlUtils instance's private
 * helpers. Both operations first check the input against Android's WEB_URL pattern; a non-matching
 * input comes back unchanged or as null.
 */
package com.minoto.biz.base.web;

import android.net.Uri;
import android.util.Patterns;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class QUrlUtils {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private String baseUrl;
        /**
         * A HashMap gives no fixed parameter order in the built URL, and a repeated name keeps
         * only its last value.
         */
        private HashMap<String, String> params = new HashMap<>();

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder appendQuery(String name, String value) {
            if (ObjectUtils.isEmpty(params)) {
                params = new HashMap<>();
            }
            params.put(name, value);
            return this;
        }

        /**
         * Reads from the base URL only; parameters added with appendQuery are not consulted.
         */
        public String getValue(String name){
            QUrlUtils utils = new QUrlUtils();
            return utils.getValue(baseUrl, name);
        }

        public String getValue(String uri, String name){
            QUrlUtils utils = new QUrlUtils();
            return utils.getValue(uri, name);
        }

        public boolean isUrl(String uri) {
            QUrlUtils utils = new QUrlUtils();
            return utils.isUrl(uri);
        }

        public String build() {
            QUrlUtils utils = new QUrlUtils();
            return utils.appendQuery(baseUrl, this.params);
        }
    }

    private String appendQuery(String uri, HashMap<String, String> params) {
        // A base URL that fails the pattern is returned as is, and all added parameters are
        // dropped.
        if (!isUrl(uri) || ObjectUtils.isEmpty(uri) || ObjectUtils.isEmpty(params)) {
            return uri;
        }
        Uri.Builder builder = Uri.parse(uri).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Uri.Builder encodes each name and value while appending them after any query the
            // base URL already has.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.toString();
    }

    private String getValue(String uri, String paramName) {
        if (!isUrl(uri) || ObjectUtils.isEmpty(paramName)) {
            return null;
        }
        Uri mUri = Uri.parse(uri);
        // Opaque URIs such as mailto: have no query part, and Uri.getQueryParameter throws on
        // them, so they return null here.
        if (mUri.isOpaque()) {
            return null;
        }
        return mUri.getQueryParameter(paramName);
    }

    private boolean isUrl(String url) {
        Pattern urlPattern = Patterns.WEB_URL;
        return urlPattern.matcher(url).matches();
    }
}
