package com.norvarel.framework.push.support.model;

/**
 * Reply of the push relation server; code 0 is success.
 */
public class PushCommonResult {

    public int code;
    public String message;

    @Override
    public String toString() {
        return "PushCommonResult{code=" + code + ", message='" + message + "'}";
    }
}
