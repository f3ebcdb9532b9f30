/*
 * Holds one public string value and has no behavior of its own.
 */
package com.minoto.biz.base.bean;

public class DictionaryValueBean {
    public String value;
}
