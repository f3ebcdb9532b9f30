package com.norvarel.framework.http.model;

/**
 * A request error: status code and message.
 */
public class JFError {

    public int code;
    public String msg;

    public JFError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
