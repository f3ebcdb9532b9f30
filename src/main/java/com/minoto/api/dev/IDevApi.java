package com.minoto.api.dev;

import com.minoto.compmanager.IUquCompApi;

/**
 * Developer tools: trouble collection and reporting.
 */
public interface IDevApi extends IUquCompApi {

    /**
     * 开始收集问题信息
     */
    void beginCollect();

    /**
     * 提交问题
     *
     * @param desc       问题描述
     * @param autoUpload 是否自动上传
     */
    void commitTrouble(String desc, boolean autoUpload);
}
