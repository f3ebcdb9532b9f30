/*
 * Wraps one page of WhisperItemBean entries in a single read-only list.
 */
package com.minoto.biz.base.bean.whisper;

import java.util.List;

/**
 * Page of whispers.
 */
public class WhisperListBean {
    private List<WhisperItemBean> list;

    public List<WhisperItemBean> getList() {
        return list;
    }
}
