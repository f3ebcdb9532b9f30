/*
 * One lottery task row; type and operateStatus are raw codes whose meanings are listed on the
 * fields.
 */
package com.minoto.biz.base.bean.lottery;

public class LotteryTask {
    /**
     * 类型(1:开通男萌娘，2:被礼物，3:发言主播；4:主播连麦；5.观看主播)
     */
    public int type;
    /**
     * 任务描述
     */
    public String title;
    /**
     * type = 2的描述,其他可为空
     */
    public String subTitle;
    /**
     * 按钮文案
     */
    public String buttonText;
    /**
     * 状态(1:去完成,2:已完成,3:已领取)
     */
    public int operateStatus;
}
