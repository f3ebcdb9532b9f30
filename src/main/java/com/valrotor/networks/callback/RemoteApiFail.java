/*
 * Callback receiving a failed remote call's numeric code and message text.
 */
package com.valrotor.networks.callback;

public interface RemoteApiFail {
    void onFail(int code, String msg);
}
