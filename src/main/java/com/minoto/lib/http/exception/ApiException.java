package com.minoto.lib.http.exception;

/**
 * The backend answered with a non-zero business code; carries that code and its message.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
