/*
 * Wraps a raw List so it can be passed as one Serializable; its elements must also be
 * serializable.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;
import java.util.List;

public class SerializableObject implements Serializable {

    private List mListData;

    public List getListData() {
        return mListData;
    }

    public void setListData(List mListData) {
        this.mListData = mListData;
    }
}
