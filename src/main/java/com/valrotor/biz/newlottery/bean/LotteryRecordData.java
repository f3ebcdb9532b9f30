/*
 * Holds one page of lottery records as a total plus nested lists, one inner list per record. It
 * converts them into LotteryRecordItem objects for the record list adapter.
 */
package com.valrotor.biz.newlottery.bean;

import java.util.ArrayList;
import java.util.List;

public class LotteryRecordData {


    private int total;
    private List<List<LotteryRecordSubItem>> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<List<LotteryRecordSubItem>> getList() {
        return list;
    }

    public void setList(List<List<LotteryRecordSubItem>> list) {
        this.list = list;
    }

    /**
     * Wraps each inner list in a new LotteryRecordItem, in order, without copying it: two inner
     * lists give two items. A null list returns null, not an empty list, so callers must check for
     * null; an empty list returns an empty result.
     */
    public List<LotteryRecordItem> getAdapterRecordsList() {
        if (this.list == null) {
            return null;
        }
        List<LotteryRecordItem> records = new ArrayList<>();
        for (List<LotteryRecordSubItem> recordedItems : list) {
            LotteryRecordItem item = new LotteryRecordItem();
            item.setList(recordedItems);
            records.add(item);
        }
        return records;
    }

}
