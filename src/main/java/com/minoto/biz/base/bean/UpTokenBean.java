/*
 * Read-only pair of an upload token and the address it goes with, each behind a getter.
 */
package com.minoto.biz.base.bean;

/**
 * Upload token and upload address.
 */
public class UpTokenBean {
    private String uploadToken;
    private String uploadUrl;

    public String getUploadToken() {
        return uploadToken;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}
