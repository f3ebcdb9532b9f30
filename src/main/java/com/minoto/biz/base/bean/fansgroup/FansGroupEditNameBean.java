/*
 * Holds the state of a fan-group rename: the name, a count, whether review is in progress or
 * failed, the time of the next allowed edit and a rejection reason. getName falls back to a
 * default group name, and the other accessors pass values through.
 */
package com.minoto.biz.base.bean.fansgroup;

import android.text.TextUtils;

/**
 * 粉丝团改名相关
 */
public class FansGroupEditNameBean {
    private boolean isVerifyFail;
    private int times;
    private String name;
    private boolean isVerify;
    private String nextEditNameTime;
    private String rejectReason;

    /**
     * The doubled "Is" comes from adding the bean prefix to a field that already starts with "is";
     * the setter follows the same pattern.
     */
    public boolean isIsVerifyFail() {
        return isVerifyFail;
    }

    public void setIsVerifyFail(boolean verifyFail) {
        isVerifyFail = verifyFail;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getName() {
        // A null or empty name gives the default label "粉丝团" in place of a blank, so callers can
        // display the result directly.
        return TextUtils.isEmpty(name) ? "粉丝团" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsVerify() {
        return isVerify;
    }

    public void setIsVerify(boolean verify) {
        isVerify = verify;
    }

    /**
     * This field and rejectReason have getters but no setters in this class.
     */
    public String getNextEditNameTime() {
        return nextEditNameTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }
}
