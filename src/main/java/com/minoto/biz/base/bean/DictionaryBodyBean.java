/*
 * Wraps a single code string, set once through the constructor.
 */
package com.minoto.biz.base.bean;

public class DictionaryBodyBean {
    private String code;

    public DictionaryBodyBean(String code) {
        this.code = code;
    }
}
