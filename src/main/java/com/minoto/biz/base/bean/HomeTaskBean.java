/*
 * Read-only task card: a completed flag and a list of TaskListBean entries, each carrying its id,
 * status, texts, reward amount and reward type. Only rewardTypeIsDiamond derives a value;
 * everything else is a plain getter.
 */
package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Home page task card.
 */
public class HomeTaskBean {
    private boolean completed;
    private List<TaskListBean> taskList;

    public boolean isCompleted() {
        return completed;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    /**
     * One task; status 0 can be taken, 2 has a reward to collect, 3 is done.
     */
    public static class TaskListBean {
        private String taskId;
        private int status;
        private String title;
        private String subTitle;
        private int rewardAmount;
        private String buttonText;
        /**
         * Kept private with no getter; callers test it only through rewardTypeIsDiamond.
         */
        private int rewardType;

        public String getTaskId() {
            return taskId;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getRewardAmount() {
            return rewardAmount;
        }

        public String getButtonText() {
            return buttonText;
        }

        /**
         * Reward type 2 is diamonds, as in HomeTaskReceive.
         */
        public boolean rewardTypeIsDiamond() {
            // For example, rewardType 2 gives true, while 1, 3 or an unset 0 give false.
            return rewardType == 2;
        }
    }
}
