// Stand-in for the Huawei HMS agent (no HMS services here): a result-code callback.
package com.norvarel.framework.push.huawei.agent.common.handler;

public interface ICallbackCode {
    void onResult(int rtnCode);
}
