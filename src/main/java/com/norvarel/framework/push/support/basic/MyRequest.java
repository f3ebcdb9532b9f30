package com.norvarel.framework.push.support.basic;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.http.basic.AbstractHeader;
import com.norvarel.framework.http.basic.Request;
import com.norvarel.framework.http.model.BaseResponse;
import com.norvarel.framework.http.model.JFError;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * Keeps one cookie value across requests by storing Set-Cookie from each response and sending it
 * back as Cookie.
 */
public class MyRequest extends Request {

    private static final String KEY_HTTP_COOKIE = "key_http_cookie";

    @Override
    public void parseNetworkResponse(BaseResponse response) {
        // Only a response carrying Set-Cookie updates the stored value. OkHttp's Headers.get
        // returns only the last Set-Cookie, and null when the header is absent.
        Headers headers = response.response.headers();
        if (headers != null && headers.get("Set-Cookie") != null) {
            PreferenceUtil.putString(App.get(), KEY_HTTP_COOKIE, headers.get("Set-Cookie"));
        }
    }

    @Override
    public AbstractHeader getHeader() {
        //在这可以统一获取请求头
        return new AbstractHeader() {
            @Override
            public Map<String, String> getHeader() {
                // An empty Cookie header is sent when nothing has been stored yet. Only the
                // name=value part of the stored Set-Cookie is sent, not its attributes.
                Map<String, String> headers = new HashMap<>();
                //设置 Cookie
                headers.put("Cookie", PreferenceUtil.getString(App.get(), KEY_HTTP_COOKIE, "").split(";")[0].trim());

                return headers;
            }
        };
    }

    /**
     * Errors are not handled here.
     */
    @Override
    public void error(JFError jfError) {
        //请求错误信息
    }

    /**
     * No common parameters are added. Each call returns a new empty map.
     */
    @Override
    public Map<String, Object> getParams() {
        //获取公共参数
        return new HashMap<>();
    }
}
