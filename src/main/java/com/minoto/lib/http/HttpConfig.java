package com.minoto.lib.http;

import android.content.Context;

/**
 * Global HTTP settings, filled once by the app (LiveApp.initHttp) and read by ApiManager.
 */
public class HttpConfig {

    private static final HttpConfig INSTANCE = new HttpConfig();

    private Context mContext;
    private String mHostUrl;
    private boolean mDebug;
    private IHttpProvider mHttpProvider;

    private HttpConfig() {
    }

    public static HttpConfig getInstance() {
        return INSTANCE;
    }

    public HttpConfig setContext(Context context) {
        mContext = context;
        return this;
    }

    public HttpConfig setHostUrl(String hostUrl) {
        mHostUrl = hostUrl;
        return this;
    }

    public String getHostUrl() {
        // the backend URL from the "live.backend" system property wins when set
        return System.getProperty("live.backend", mHostUrl);
    }

    public HttpConfig setDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public HttpConfig setHttpProvider(IHttpProvider httpProvider) {
        mHttpProvider = httpProvider;
        return this;
    }

    public IHttpProvider getHttpProvider() {
        return mHttpProvider;
    }
}
