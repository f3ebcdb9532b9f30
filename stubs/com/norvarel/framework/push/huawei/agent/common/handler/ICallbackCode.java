// Stand-in for the Huawei HMS agent (HMS on Huawei devices only): a result-code callback.
package com.norvarel.framework.push.huawei.agent.common.handler;

public interface ICallbackCode {
    void onResult(int rtnCode);
}
