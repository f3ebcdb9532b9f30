/*
 * Implemented by whoever needs to know that the first-pay dialog has closed.
 */
package com.valrotor.biz.firstpay;

public interface OnFirstPayDialogDismissListener {

    /**
     * 首刷弹窗关闭了
     */
    void onDialogDismiss();
    
}
