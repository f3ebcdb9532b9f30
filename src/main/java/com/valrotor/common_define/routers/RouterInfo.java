/*
 * Pairs the class that JumpUtils parses JSON arguments into with the key under which the parsed
 * object is passed to ARouter. Both fields are set only by the constructor.
 */
package com.valrotor.common_define.routers;

public class RouterInfo {

    private Class cls;
    private String key;

    public RouterInfo(Class cls, String key) {
        this.cls = cls;
        this.key = key;
    }

    public Class getCls() {
        return cls;
    }

    public String getKey() {
        return key;
    }
}
