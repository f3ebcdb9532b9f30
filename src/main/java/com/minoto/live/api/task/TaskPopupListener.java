/*
 * Callbacks a task popup reports to its caller: show, dismiss, confirm and cancel.
 */
package com.minoto.live.api.task;

public interface TaskPopupListener {
    void onShow();
    void onDismiss();
    void onConfirm();
    void onCancel();
}
