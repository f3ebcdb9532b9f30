/*
 * Holds a list of Period entries, which is null until assigned.
 */
package com.minoto.biz.base.bean;

import java.util.List;

public class AnswerTimeData {

    private List<Period> timeList;

    public List<Period> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<Period> timeList) {
        this.timeList = timeList;
    }
}
