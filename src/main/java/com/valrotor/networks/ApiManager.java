/*
 * Picks the API base domain from the environment string that BlackTech returns. It caches one
 * ApiService per host type in a static SparseArray and builds each one on first request with
 * RxHttp.NetworkApiBuilder. The instance getApi and the static getApiService read and fill the
 * same cache. setTestEnv empties that cache so the next request rebuilds a service with the
 * current domain. In debug builds the singleton constructor installs a global RxJava error handler
 * that logs errors.
 */
package com.valrotor.networks;

import android.util.SparseArray;

import com.orhanobut.logger.Logger;
import com.valrotor.common_define.env.AppConfig;
import com.valrotor.networks.utils.BlackTech;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class ApiManager {

    public static String Tag = "ApiManager";

    public static final String API_DOMAIN_DEV = "https://api-dev.streaming.example";
    public static final String API_DOMAIN_QA = "https://api-qa.streaming.example";
    public static final String API_DOMAIN_PRE = "https://api-pre.streaming.example";
    public static final String API_DOMAIN_ONLINE = "https://api.streaming.example";

    /**
     * Only "dev" and "qa" count as test environments; "pre", any other value and null do not.
     */
    public static boolean isTestEnv(){
        String apiEnvironment = BlackTech.getApiEnvironment();
        if("dev".equals(apiEnvironment)){
            return true;
        } else if("qa".equals(apiEnvironment)){
            return true;
        } else{
            return false;
        }
    }

    /**
     * A null or unrecognised environment falls back to the online domain.
     */
    public static String getApiDomain(){
        String apiEnvironment = BlackTech.getApiEnvironment();
        if("dev".equals(apiEnvironment)){
            return API_DOMAIN_DEV;
        } else if("qa".equals(apiEnvironment)){
            return API_DOMAIN_QA;
        } else if("pre".equals(apiEnvironment)){
            return API_DOMAIN_PRE;
        } else{
            return API_DOMAIN_ONLINE;
        }
    }


    public static ApiManager mApiManager;
    /**
     * Created on first call; the second null check inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static ApiManager getInstence() {

        if (mApiManager == null) {
            synchronized (ApiManager.class){
                if (mApiManager == null){
                    mApiManager = new ApiManager();
                }
            }
        }
        return mApiManager;
    }


    /**
     * Keyed by a HostType constant and static, so every instance and the static getters share one
     * cache.
     */
    private static SparseArray<ApiService> sRetrofitManager = new SparseArray<>();

    /**
     * Drops every cached service, so each later lookup builds a new one against whatever
     * getApiDomain returns at that moment.
     */
    public static void setTestEnv(boolean isTestEnv) {
        sRetrofitManager.clear();
    }

    private ApiManager() {
        if (AppConfig.DEBUG) {
            // Resetting first removes any hooks installed earlier, then only this handler receives
            // otherwise undeliverable RxJava errors.
            RxJavaPlugins.reset();
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    e.printStackTrace();
                    Logger.d(Tag +" error: %s", e.getMessage());
                }
            });

        }
    }

    /**
     * The type decides whether build is given true (type 1) or false (type 2).
     */
    public class HostType {
        //内网域名,返回参数带加密
        public static final int TYPE_NET_INNER_DECRYPT = 1;
        //外网域名
        public static final int TYPE_NET_UNDECRYPT = 2;
    }

    /**
     * The first call for a type builds and caches a service; later calls return the cached
     * instance until setTestEnv clears the cache.
     */
    public ApiService getApi(int type) {
        ApiService apiService = sRetrofitManager.get(type);
        if (apiService == null) {
            apiService = new RxHttp.NetworkApiBuilder()
                    .setBaseUrl(getUrl(type))
                    .build(type == HostType.TYPE_NET_INNER_DECRYPT);
            sRetrofitManager.put(type, apiService);
        }
        return apiService;
    }

    public static ApiService getApiService(int type) {
        ApiService apiService = sRetrofitManager.get(type);
        if (apiService == null) {
            apiService = new RxHttp.NetworkApiBuilder()
                    .setBaseUrl(getUrl(type))
                    .build(type == HostType.TYPE_NET_INNER_DECRYPT);
            sRetrofitManager.put(type, apiService);
        }
        return apiService;
    }



    public static ApiService gettApiServiceDecrypt() {
        return getApiService(HostType.TYPE_NET_INNER_DECRYPT);
    }

    /**
     * Both known types resolve to the same domain; any other type leaves mUrl at its initial empty
     * string.
     */
    public static String getUrl(int mApkType) {
        String mUrl = "";
        switch (mApkType) {
            case HostType.TYPE_NET_INNER_DECRYPT:
                mUrl = getApiDomain();
                break;
            case HostType.TYPE_NET_UNDECRYPT:
                mUrl = getApiDomain();
                break;
        }
        return mUrl;
    }


}
