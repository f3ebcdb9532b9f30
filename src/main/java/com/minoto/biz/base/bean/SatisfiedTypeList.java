package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Reasons offered when a user leaves a room unsatisfied.
 */
public class SatisfiedTypeList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One reason.
     */
    public static class ListBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
