// Stand-in for the Huawei HMS agent (HMS on Huawei devices only): the connect callback.
package com.norvarel.framework.push.huawei.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
