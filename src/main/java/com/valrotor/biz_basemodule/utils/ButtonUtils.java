/*
 * Click-throttling checks keyed by a caller-chosen button id. Every check method reads and writes
 * the same static fields, so a call to one changes what the next call to any other sees.
 * isFastNTimesClick also counts clicks and clears state through resetFlag once it decides.
 */
package com.valrotor.biz_basemodule.utils;

/**
 * @describe 防止快速双击、n次快速点击
 */
public class ButtonUtils {

    private static int lastButtonId = -1; // 上个按钮id
    private static long firstClickTime = 0; // 第一次点击时间
    /**
     * Default window in milliseconds used by the one- and zero-argument isFastDoubleClick
     * overloads.
     */
    private static long DIFF = 1000L; //多次点击的间隔时间
    private static int times = 0; //多次点击的次数
    private static String TAG = ButtonUtils.class.getSimpleName();

    /**
     * 是否是快速双击
     * @return
     */
    public static boolean isFastDoubleClick() {
        return  isFastDoubleClick(-1, DIFF);
    }

    /**
     * 是否是快速双击
     * @param buttonId  点击对象的id
     * @return
     */
    public static boolean isFastDoubleClick(int buttonId) {
       return  isFastDoubleClick(buttonId, DIFF);
    }

    /**
     * @Field 重置标志
     */
    public static void resetFlag() {
        times = 0;
        firstClickTime = 0;
        lastButtonId =0;
    }

    /**
     * 根据times计算快速点击了多少次
     *
     * @param buttonId
     * @param times    允许除第1次外,n次快速点击
     * @return 1:快速点击了n次; 0:没有n次快速点击或快速点击停止了
     */
    public static int isFastNTimesClick(int buttonId, int times, long diff) {

        if (lastButtonId != buttonId) {
            resetFlag();
            firstClickTime = System.currentTimeMillis();
        } else {
            long timeD = System.currentTimeMillis() - firstClickTime;
            LogUtil.D(TAG, "timeD=" + timeD + " times=" + ButtonUtils.times);
            if (ButtonUtils.times >= times - 1) {
                if (timeD < diff) {
                    resetFlag();
                    return 1;
                } else {
                    resetFlag();
                    return 0;
                }
            } else {
                if (timeD > diff) {
                    resetFlag();
                    return 0;
                }
            }
        }
        lastButtonId = buttonId;
        ButtonUtils.times++;
        return -1;
    }

    /**
     * @param buttonId 点击对象的id
     * @param diff     多次点击的间隔时间
     * @return
     */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - firstClickTime;
        // The firstClickTime check keeps the first call after start or resetFlag from counting as
        // fast. A fast click leaves firstClickTime alone, so with diff 1000 clicks at t, t+600 and
        // t+1200 give false, true, false.
        if (lastButtonId == buttonId && firstClickTime > 0 && timeD < diff) {
            return true;
        }
        firstClickTime = time;
        lastButtonId = buttonId;
        return false;
    }

    /**
     * 判断间隔时间内前后的两次点击是否同一按钮 true:快速点击
     *
     * @param buttonId 点击对象的id
     * @param diff     多次点击的间隔时间
     * @return
     */
    public static boolean isFastClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - firstClickTime;
        if (lastButtonId == buttonId && firstClickTime > 0 && timeD < diff) {
            // A fast click here restarts the window, so the same three clicks give false, true,
            // true.
            firstClickTime = time;
            return true;
        }
        firstClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
