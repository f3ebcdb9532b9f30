/*
 * Base class for bridge API handlers. It turns incoming parameter objects into typed objects,
 * registers named callbacks in the bridge context and builds ResponseItem results. setContext must
 * run before registCallback can store anything.
 */
package com.norvarel.framework.web.bridge;

import android.text.TextUtils;

import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.web.bridge.basic.CompletionHandler;
import com.norvarel.framework.web.bridge.model.BaseBridgeContext;
import com.norvarel.framework.web.bridge.model.ResponseItem;

public abstract class AbstractApiHandler {

    /**
     * Result codes 1 to 4 stored in ResponseItem.code.
     */
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;
    public static final int COMPLETE = 3;
    public static final int CANCEL = 4;
    /**
     * Null until setContext is called; while it is null, registCallback stores nothing.
     */
    private BaseBridgeContext bridge;

    /**
     * Uses the parameter's toString() as JSON. Null or empty input gives null; otherwise
     * JSONUtils.toObj builds a tClass instance.
     */
    protected <T> T parseParams(Object params, Class<T> tClass){
        if(params == null)return null;
        String paramsStr=params.toString();
        if(TextUtils.isEmpty(paramsStr))return null;
        return JSONUtils.toObj(paramsStr,tClass);
    }

    protected <T> void registCallback(String cbName, CompletionHandler<T> callback){
        if(bridge!=null){
            // A second registration with the same cbName replaces the earlier callback.
            bridge.callbacks.put(cbName,callback);
        }
    }

    protected ResponseItem getResp() {
        // Gives code SUCCESS (1), msg "" and data null.
        return getResp(SUCCESS, null);
    }

    protected ResponseItem getResp(int code, Object data) {
        return getResp(code, "", data);
    }

    protected ResponseItem getResp(Object data) {
        return getResp(SUCCESS, "", data);
    }

    protected ResponseItem getResp(int code, String msg, Object data) {
        ResponseItem response = new ResponseItem();
        response.code = code;
        response.msg = msg;
        response.data = data;
        return response;
    }

    public BaseBridgeContext getBridge() {
        return bridge;
    }

    public void setContext(BaseBridgeContext bridge) {
        this.bridge = bridge;
    }
}
