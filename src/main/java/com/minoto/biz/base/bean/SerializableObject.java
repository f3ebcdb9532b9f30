/*
 * Wraps a raw List in a Serializable holder; serializing it fails with an exception unless every
 * element is itself serializable.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 封装 想要跨页面 传递 List的 bean
 */

@SuppressWarnings("all")
public class SerializableObject implements Serializable {
    private List mListData;

    public List getListData() {
        return mListData;
    }

    public void setListData(List mListData) {
        this.mListData = mListData;
    }
}
