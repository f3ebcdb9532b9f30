package com.norvarel.framework.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of an OkHttpUtils call: parseNetworkResponse runs on the worker thread, the other two on
 * the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
