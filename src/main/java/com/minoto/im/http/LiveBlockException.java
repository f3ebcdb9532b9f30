package com.minoto.im.http;

import com.minoto.lib.http.exception.ApiException;

/**
 * Business failure meaning the user is blocked from live; IM token failures of this type are
 * reported to the view as a live block.
 */
public class LiveBlockException extends ApiException {

    public LiveBlockException(int code, String message) {
        super(code, message);
    }
}
