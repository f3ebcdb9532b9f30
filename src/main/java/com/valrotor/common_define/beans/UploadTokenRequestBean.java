/*
 * Request body for getting an image upload token: target bucket, an id type, extra string
 * parameters and the file name. The fields are public and also have getters and setters.
 */
package com.valrotor.common_define.beans;

import java.util.List;

/**
 * 七牛上传图片获取uploadToken接口请求参数
 */

public class UploadTokenRequestBean {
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

    /**
     * Returns the stored list itself, so changes made through the result show up in this bean.
     */
    public List<String> getCustomParams() {
        return customParams;

    }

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
