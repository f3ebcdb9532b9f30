/*
 * Pairs the bean class that a route's args JSON is parsed into with an optional argument key.
 */
package com.valrotor.live.route;

public class RouterInfo {
    // 路由类
    private Class cls;
    // 路由参数
    private String key;

    public RouterInfo(Class cls, String key) {
        this.cls = cls;
        this.key = key;
    }

    /**
     * With this constructor, key stays null.
     */
    public RouterInfo(Class cls) {
        this.cls = cls;
    }


    public Class getCls() {
        return cls;
    }

    public String getKey() {
        return key;
    }
}
