/*
 * Holds one page of compose history as parsed data: the page number, the total page count and that
 * page's entries.
 */
package com.valrotor.live.biz.giftcompose.bean;

import java.util.List;

/**
 * One page of compose history.
 */
public class ComposeRecordData {
    private int page;
    private int totalPage;
    private List<ComposeHistory> list;

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ComposeHistory> getList() {
        return list;
    }
}
