/*
 * Hands out Retrofit service proxies for the host HttpConfig reports, with one cached proxy per
 * interface. getService compares that host with the one the current Retrofit was built for. When
 * they differ, it rebuilds Retrofit and drops every cached proxy. Every request passes through a
 * shared interceptor that adds the IHttpProvider's headers. When the live.backend property parses
 * as a URL, the interceptor also moves the request to that scheme, host and port. Response bodies
 * go through ApiResponseConverterFactory, and calls can return RxJava 2 types.
 */
package com.minoto.lib.http.manager;

import com.google.gson.Gson;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.HttpConfig;
import com.minoto.lib.http.IHttpProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Creates the Retrofit services against HttpConfig's host, with the provider's headers on every
 * request. Services are cached and rebuilt when the host changes.
 */
public class ApiManager {

    private static final String TAG = "ApiManager";
    private static final int TIMEOUT_SECONDS = 15;

    /**
     * Volatile, so the double-checked lock in getInstance never hands another thread a half-built
     * instance.
     */
    private static volatile ApiManager sInstance;

    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private Retrofit mRetrofit;
    private String mHostUrl;

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        if (sInstance == null) {
            synchronized (ApiManager.class) {
                if (sInstance == null) {
                    sInstance = new ApiManager();
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> service) {
        // Read on every call, so a changed host takes effect at the next getService without a
        // restart.
        String host = HttpConfig.getInstance().getHostUrl();
        if (mRetrofit == null || !host.equals(mHostUrl)) {
            mRetrofit = createRetrofit(host);
            mHostUrl = host;
            // Proxies made by the old Retrofit still point at the old host, so all of them are
            // discarded.
            mServices.clear();
        }
        T api = (T) mServices.get(service);
        if (api == null) {
            api = mRetrofit.create(service);
            mServices.put(service, api);
        }
        return api;
    }

    private static Retrofit createRetrofit(String host) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(HEADER_INTERCEPTOR)
                .build();
        // Retrofit rejects a base URL without a trailing slash, so one is appended when it is
        // missing.
        return new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(client)
                .addConverterFactory(new ApiResponseConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Adds the provider's headers (encoded or plain, as the provider decides). A failure while
     * collecting them is logged and the request goes out without them.
     */
    private static final Interceptor HEADER_INTERCEPTOR = chain -> {
        Request.Builder builder = chain.request().newBuilder();
        IHttpProvider provider = HttpConfig.getInstance().getHttpProvider();
        if (provider != null) {
            try {
                Map<String, String> headers = provider.requestEncryptHeader();
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        // Null keys or values are skipped, and header() replaces any earlier value
                        // of the same name.
                        if (entry.getKey() != null && entry.getValue() != null) {
                            builder.header(entry.getKey(), entry.getValue());
                        }
                    }
                }
            } catch (RuntimeException e) {
                QuLogUtils.e(TAG, "request headers failed: " + e);
            }
        }
        // The "live.backend" setting sends absolute-URL calls (maintain config, passport) to the backend too.
        HttpUrl backend = HttpUrl.parse(System.getProperty("live.backend", ""));
        // Null when the property is unset or is not a URL, and then the URL is left as it is.
        // Otherwise the path and query are kept and only the scheme, host and port are swapped.
        if (backend != null) {
            builder.url(chain.request().url().newBuilder()
                    .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build());
        }
        return chain.proceed(builder.build());
    };
}
