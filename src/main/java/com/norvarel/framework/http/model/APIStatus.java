package com.norvarel.framework.http.model;

/**
 * Why a request failed: the HTTP status (or -1 when none came back) and a message.
 */
public class APIStatus {

    public int status;
    public String msg;

    public APIStatus(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }
}
