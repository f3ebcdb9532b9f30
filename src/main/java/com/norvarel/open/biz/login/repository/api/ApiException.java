/*
 * Checked exception for login API failures that carries the server message and, optionally, a
 * numeric code; the message-only constructor leaves code at 0.
 */
package com.norvarel.open.biz.login.repository.api;

public class ApiException extends Exception {
    public int code;

    public ApiException(String msg) {
        super(msg);
    }

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
