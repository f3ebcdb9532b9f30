package com.norvarel.open.biz.login.callback;

/**
 * Result of one login-engine request, delivered on the main thread.
 */
public interface IRequestCallback<T> {

    void onSuccess(T response);

    void onFailed(Throwable error);

    void onCancel();
}
