// Stand-in for the Huawei HMS agent (no HMS services here): the get-token callback.
package com.norvarel.framework.push.huawei.agent.push.handler;

import com.norvarel.framework.push.huawei.agent.common.handler.ICallbackCode;

public interface GetTokenHandler extends ICallbackCode {
}
