// Stand-in for the Huawei HMS agent (HMS on Huawei devices only): the delete-token callback.
package com.norvarel.framework.push.huawei.agent.push.handler;

import com.norvarel.framework.push.huawei.agent.common.handler.ICallbackCode;

public interface DeleteTokenHandler extends ICallbackCode {
}
