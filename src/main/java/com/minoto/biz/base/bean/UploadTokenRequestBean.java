/*
 * Request body for an upload token: bucket name, id type, extra parameter strings and file name.
 * Each is a public field that is also wrapped by a plain getter and setter.
 */
package com.minoto.biz.base.bean;

import java.util.List;

/**
 * 描述：获取网宿上传token 请求参数
 *
 *  */
public class UploadTokenRequestBean {


    /**
     * 上传到网宿location类别
     * location ID 请联系网宿提供
     */
    public String bucketName;

    public int idType;

    public List<String> customParams;

    public String fileName;


    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public List<String> getCustomParams() {
        return customParams;
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list show up here.
     */
    public void setCustomParams(List<String> customParams) {
        this.customParams = customParams;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
