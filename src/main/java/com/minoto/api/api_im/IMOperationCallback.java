package com.minoto.api.api_im;

/**
 * Result of an IM room operation (join, exit).
 */
public interface IMOperationCallback {

    void onSuccess();

    void onError(int errorCode);
}
