/*
 * Wraps a single dynamic id for a like request; the package-private field is set by the
 * constructor or the setter.
 */
package com.minoto.biz.base.bean;

/**
 * 描述：点赞请求参数
 *
 */
public class VideoZanParamsBean {

    long dynamicId; // 动态id

    public VideoZanParamsBean(long dynamicId) {
        super();
        this.dynamicId = dynamicId;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

}
