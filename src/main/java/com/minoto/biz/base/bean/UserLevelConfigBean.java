/*
 * Animation config grouped into lists. The level and level-up lists are private with getters,
 * while the income, member, member mount and super rocket lists are public fields read directly.
 * Five of the six lists use LevelAnimationVoListBean, which adds a name to the fields of
 * LevelUpdateListBean.
 */
package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Level animation config.
 */
public class UserLevelConfigBean {
    private List<LevelAnimationVoListBean> levelAnimationVoList;
    private List<LevelUpdateListBean> levelUpdateList;
    public List<LevelAnimationVoListBean> inComAnimationVoList;
    public List<LevelAnimationVoListBean> userMemberAnimationVoList;
    public List<LevelAnimationVoListBean> userMemberMountAnimationVoList;
    public List<LevelAnimationVoListBean> superRocketList;

    public List<LevelAnimationVoListBean> getLevelAnimationVoList() {
        return levelAnimationVoList;
    }

    public List<LevelUpdateListBean> getLevelUpdateList() {
        return levelUpdateList;
    }

    /**
     * One animation; value is its zip url.
     */
    public static class LevelAnimationVoListBean {
        private String value;
        /**
         * sn, orderBig and isHighFrequency are public and read directly; value and name go through
         * getters.
         */
        public String sn;
        public int orderBig;
        public boolean isHighFrequency;
        private String name;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One level-up animation; value is its zip url.
     */
    public static class LevelUpdateListBean {
        private String value;
        /**
         * Has the same public fields as LevelAnimationVoListBean, but no name.
         */
        public String sn;
        public int orderBig;
        public boolean isHighFrequency;

        public String getValue() {
            return value;
        }
    }
}
