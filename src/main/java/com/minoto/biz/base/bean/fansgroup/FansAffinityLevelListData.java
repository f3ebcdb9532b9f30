/*
 * Holds a parsed affinity-level response: list carries the FansAffinityLevelBean entries, while
 * data wraps the group name and the viewer's own entry, reached through getData().getUserInfo().
 */
package com.minoto.biz.base.bean.fansgroup;

import java.util.List;

/**
 * Fans group affinity levels.
 */
public class FansAffinityLevelListData {
    private List<FansAffinityLevelBean> list;
    private DataBean data;

    public List<FansAffinityLevelBean> getList() {
        return list;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Group info and my own entry.
     */
    public static class DataBean {
        private String groupName;
        private FansAffinityLevelBean userInfo;

        public String getGroupName() {
            return groupName;
        }

        public FansAffinityLevelBean getUserInfo() {
            return userInfo;
        }
    }
}
