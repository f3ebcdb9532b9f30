// Stand-in for the Huawei HMS agent (HMS on Huawei devices only): the get-token callback.
package com.norvarel.framework.push.huawei.agent.push.handler;

import com.norvarel.framework.push.huawei.agent.common.handler.ICallbackCode;

public interface GetTokenHandler extends ICallbackCode {
}
