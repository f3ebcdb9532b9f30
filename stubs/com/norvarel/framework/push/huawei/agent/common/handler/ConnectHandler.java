// Stand-in for the Huawei HMS agent (no HMS services here): the connect callback.
package com.norvarel.framework.push.huawei.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
