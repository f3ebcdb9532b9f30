/*
 * Holds a download allow flag, a refusal code and a retry interval that defaults to 300.
 */
package com.minoto.biz.base.bean;

public class DownloadThresholdBean {
    public boolean allow;
    public int retryInterval = 300;
    public String refuseCode;
}
