package com.norvarel.framework.http.interceptor;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests on; when an https handshake fails, the request is tried once more over http.
 */
public class HttpsInterceptor implements Interceptor {

    private static final HttpsInterceptor INSTANCE = new HttpsInterceptor();

    public static HttpsInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (SSLHandshakeException e) {
            if (!request.isHttps()) {
                throw e;
            }
            Request http = request.newBuilder()
                    .url(request.url().newBuilder().scheme("http").build()).build();
            return chain.proceed(http);
        }
    }
}
