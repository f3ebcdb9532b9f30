package com.norvarel.open.biz.login.repository;

import com.norvarel.open.biz.login.repository.api.ApiException;

/**
 * A passport reply with a non-zero code; the message is the server's text.
 */
public class LoginApiException extends ApiException {

    public LoginApiException(int code, String msg) {
        super(code, msg);
    }
}
