/*
 * Read-only phrase entry: a numeric id and its text, each behind a getter.
 */
package com.minoto.biz.base.bean;

/**
 * One quick chat phrase.
 */
public class QuickChatData {
    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
