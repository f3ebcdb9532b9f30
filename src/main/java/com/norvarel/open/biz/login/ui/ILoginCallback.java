package com.norvarel.open.biz.login.ui;

/** Told when a login or phone binding started through LoginUiKit has finished. */
public interface ILoginCallback {
    void action(Object data);
}
