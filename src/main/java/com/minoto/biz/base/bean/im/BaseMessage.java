/*
 * Common base for the IM message beans that adds a public sender field, fromUser, with a getter
 * and setter; each subclass decides whether to parcel it.
 */
package com.minoto.biz.base.bean.im;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.beans.BaseMessageLib;

/**
 * @Description base im message
 */

public abstract class BaseMessage extends BaseMessageLib {

    public UserInfoBase fromUser;

    public UserInfoBase getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserInfoBase fromUser) {
        this.fromUser = fromUser;
    }

}
