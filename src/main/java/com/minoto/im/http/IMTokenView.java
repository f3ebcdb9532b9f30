package com.minoto.im.http;

import com.minoto.lib.base.lifecycle.QuLifecycleView;

/**
 * Receives the result of an IM token request.
 */
public interface IMTokenView extends QuLifecycleView {

    void onIMTokenSuccess(IMToken imToken);

    /**
     * @param isLiveBlock true when the request failed because the user is blocked from live
     */
    void onIMTokenFail(boolean isLiveBlock);
}
