package com.norvarel.framework.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The one interceptor the app's https clients share; it hands each request on as it is.
 */
public class HttpsInterceptor implements Interceptor {

    private static final HttpsInterceptor INSTANCE = new HttpsInterceptor();

    public static HttpsInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
