/*
 * Holds the chat list's message-retention and scroll-animation settings as a lazily created
 * process-wide singleton. The first getInstance call runs the constructor, which reads the app
 * start configuration once. Each field keeps the remote value unless that value is not positive,
 * in which case its built-in default is restored. Nothing reads the configuration again, so later
 * changes to it are not seen.
 */
package com.valrotor.biz.im.view;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;

public class MessageScrollConfigManager {

    //消息总存储量
    private int maxMsgNumber = 150;
    //消息留存量
    private int retainedMsgNumber = 100;
    //一键滑动消息条数
    private int maxScrollMsgNumber = 20;
    //滑动总时间
    private int scrollTime = 600;
    //滑动拆分时间
    private int sliceTime = 200;
    //标准拆分份数
    private int standardSliceNumber = 5;
    //消息平均高度
    private int msgAverageHeight = 40;

    public static MessageScrollConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so construction is lazy, and JVM
     * class initialization makes it run only once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final MessageScrollConfigManager INSTANCE = new MessageScrollConfigManager();
    }

    private MessageScrollConfigManager() {
        initScrollConfig();
    }

    /**
     * 该类是滑动算法的相关配置
     */
    private void initScrollConfig(){
        StartConfigV2 startConfigV2 = ApplicationUtils.getStartManager().getAppStartConfigV2();
        // Without a config or its msgScrollConfig section, every field keeps the defaults declared
        // above.
        if (startConfigV2 != null && startConfigV2.msgScrollConfig != null){
            maxMsgNumber = startConfigV2.msgScrollConfig.getMaxMsgNumber();
            retainedMsgNumber = startConfigV2.msgScrollConfig.getRetainedMsgNumber();
            maxScrollMsgNumber = startConfigV2.msgScrollConfig.getMaxScrollMsgNumber();
            scrollTime = startConfigV2.msgScrollConfig.getScrollTime();
            sliceTime = startConfigV2.msgScrollConfig.getSliceTime();
            standardSliceNumber = startConfigV2.msgScrollConfig.getStandardSliceNumber();
            msgAverageHeight = startConfigV2.msgScrollConfig.getMsgAverageHeight();
            // Each check restores the field's declared default, so zero or negative remote values
            // never reach callers; for example, a remote scrollTime of 0 yields 600.
            if (maxMsgNumber <= 0){
                maxMsgNumber = 150;
            }
            if (retainedMsgNumber <= 0){
                retainedMsgNumber = 100;
            }
            if (maxScrollMsgNumber <= 0){
                maxScrollMsgNumber = 20;
            }
            if (scrollTime <= 0){
                scrollTime = 600;
            }
            if (sliceTime <= 0){
                sliceTime = 200;
            }
            if (standardSliceNumber <= 0){
                standardSliceNumber = 5;
            }
            if (msgAverageHeight <= 0){
                msgAverageHeight = 40;
            }
        }
    }

    /**
     * 展示的消息最大条数
     * @return
     */
    public int getMaxMsgNumber() {
        return maxMsgNumber;
    }

    /**
     * 默认展示最后消息的条数
     * @return
     */
    public int getRetainedMsgNumber() {
        return retainedMsgNumber;
    }

    /**
     * 减速滑动展示消息最大条数
     * @return
     */
    public int getMaxScrollMsgNumber() {
        return maxScrollMsgNumber;
    }

    /**
     * 减速滑动总时间
     * @return
     */
    public int getScrollTime() {
        return scrollTime;
    }

    /**
     * 滑动拆分时间
     * @return
     */
    public int getSliceTime() {
        return sliceTime;
    }

    /**
     * 标准拆分份数
     * @return
     */
    public int getStandardSliceNumber() {
        return standardSliceNumber;
    }

    /**
     * 消息平均高度
     * @return
     */
    public int getMsgAverageHeight() {
        return msgAverageHeight;
    }
}
