/*
 * Holds a single dictionary value as a string.
 */
package com.valrotor.common_define.beans;

public class DictionaryValueBean {
    public String value;
}
