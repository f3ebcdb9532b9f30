/*
 * Checks a raw JSONObject response for flatMap: code 0 passes the object through unchanged, and
 * any other code becomes an ApiException.
 */
package com.valrotor.networks.fun1;

import com.valrotor.networks.ApiException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class ApiThrowExpForJSONFun1 implements Function<JSONObject, Observable<JSONObject>> {
    @Override
    public Observable<JSONObject> apply(JSONObject tBaseRespose) {
        // optInt yields 0 when code is missing or not numeric, so such a body counts as success; a
        // missing message becomes an empty string.
        int code = tBaseRespose.optInt("code");
        if (code == 0) {
            //如果成功，则原样返回
            return Observable.just(tBaseRespose);
        } else {
            return Observable.error(new ApiException(code, tBaseRespose.optString("message")));
        }
    }
}
