/*
 * Marker event with no fields; its type alone requests the recharge dialog.
 */
package com.valrotor.common_define.event;

public class RechargeDialogEvent {
    /**
     * 显示充值对话框
     */

    public RechargeDialogEvent() {
    }
}
