/*
 * Request body holding only a dictionary code, set once through the constructor.
 */
package com.valrotor.common_define.beans;

public class DictionaryBodyBean {
    private String code;

    public DictionaryBodyBean(String code) {
        this.code = code;
    }
}
