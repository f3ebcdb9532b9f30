/*
 * Wraps a single dynamicId, given at construction and replaceable later through setDynamicId.
 */
package com.valrotor.common_define.beans;

public class VideoZanParamsBean {

    long dynamicId;

    public VideoZanParamsBean(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }
}
