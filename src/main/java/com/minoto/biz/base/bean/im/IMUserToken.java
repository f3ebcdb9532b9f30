package com.minoto.biz.base.bean.im;

import com.minoto.im.http.IMToken;
import com.minoto.lib.base.account.AccountId;

/**
 * Only the guest check differs; all other behavior comes from IMToken.
 */
@Deprecated
public class IMUserToken extends IMToken {

    // Guests share the fixed user id 10000.
    @Override
    public boolean isGuest() {
        return userId == AccountId.GUEST_ID;
    }
}
