/*
 * Reply received after sending a message or gift: a currency amount for the user and a nested task
 * record in qmt.
 */
package com.valrotor.common_define.beans;

public class SendDanmuOrGiftBackData {

    public long userCurrency;
    public BackData qmt;

    /**
     * A non-static inner class, so each BackData belongs to an outer SendDanmuOrGiftBackData
     * instance, and building one by hand needs that outer instance.
     */
    public class BackData {
        public String taskName;
        public String taskReward;
        public int isSleep;

        @Override
        public String toString() {
            return "BackData{" +
                    "taskName='" + taskName + '\'' +
                    ", taskReward='" + taskReward + '\'' +
                    ", isSleep=" + isSleep +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "SendDanmuOrGiftBackData{" +
                "qmt=" + qmt +
                ", userCurrency=" + userCurrency +
                '}';
    }
}
