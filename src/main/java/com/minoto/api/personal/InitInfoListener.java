/*
 * Callback receiving the result of the check on whether profile info is complete.
 */
package com.minoto.api.personal;

public interface InitInfoListener {
    /**
     * 查询是否完善资料的结果
     */
    void onSuccess(boolean isInitInfo);
}
