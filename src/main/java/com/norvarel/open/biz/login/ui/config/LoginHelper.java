package com.norvarel.open.biz.login.ui.config;

import android.content.Context;

import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;

public class LoginHelper {

    /** Server code for an expired or invalid session token. */
    public static final int CODE_TOKEN_INVALID = -126;

    /**
     * False when the error says the session token is no longer valid; the user is then logged out.
     */
    public static boolean checkTokenValid(Context context, Throwable e) {
        if (e instanceof LoginApiException && ((LoginApiException) e).code == CODE_TOKEN_INVALID) {
            LoginUiUtils.getService().onLogout(context);
            return false;
        }
        return true;
    }
}
