/*
 * Abstract Parcelable base for messages that records the sending user, exposed both as a public
 * field and through a getter and setter.
 */
package com.valrotor.common_define.beans;

import android.os.Parcelable;

public abstract class BaseMessage implements Parcelable {

    public UserInfoBase fromUser;

    public UserInfoBase getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserInfoBase fromUser) {
        this.fromUser = fromUser;
    }

}
