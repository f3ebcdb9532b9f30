/*
 * Wraps one public string type code, given at construction.
 */
package com.minoto.biz.base.bean;

public class TypeBean {
    //1场控
    //2回扣
    public String type;

    public TypeBean(String type) {
        this.type = type;
    }
}
