/*
 * Declares the IM component's API, which callers use to connect and disconnect.
 */
package com.valrotor.biz.im.ext;

import com.minoto.compmanager.IUquCompApi;

public interface IMApi extends IUquCompApi {
    void connect();

    void disconnect();
}
