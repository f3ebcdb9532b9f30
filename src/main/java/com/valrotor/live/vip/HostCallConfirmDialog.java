/*
 * Shows a single confirm/cancel prompt asking whether to queue a call, with the wait time in its
 * title. The static factory stores the wait time in a static field that getTitle reads. It then
 * dismisses any previous instance and builds the new one on the top activity. It returns null when
 * there is no top activity. Confirm runs the optional listener and then dismisses; cancel only
 * dismisses.
 */
package com.valrotor.live.vip;

import android.app.Activity;
import android.content.Context;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.lib.ui.dialog.BaseConfirmCancelDialog;

/**
 * 主播放置排队-确认框
 */
public class HostCallConfirmDialog extends BaseConfirmCancelDialog {

    static long waitTime = 10;
    private static HostCallConfirmDialog hostCallConfirmDialog;
    private ConfirmBtnClickListener confirmBtnClickListener;

    interface ConfirmBtnClickListener {
         void onConfirm();
    }

    /**
     * waitTime is stored before the dialog is built, so this instance's title quotes it; for
     * example, 30 gives a title saying it needs to wait 30s.
     */
    public static HostCallConfirmDialog showHostCallConfigDialog(long waiteTime) {
        HostCallConfirmDialog.waitTime = waiteTime;
        Activity top = ApplicationUtils.getTaskTop();
        if (top == null) {
            return null;
        }
        if (hostCallConfirmDialog != null) {
            hostCallConfirmDialog.dismiss();
            hostCallConfirmDialog = null;
        }
        hostCallConfirmDialog = new HostCallConfirmDialog(top);
        hostCallConfirmDialog.show();
        return hostCallConfirmDialog;
    }

    public HostCallConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onConfirmBtnClicked() {
        if (confirmBtnClickListener != null) confirmBtnClickListener.onConfirm();
        dismiss();
    }

    @Override
    protected void onCancelBtnClicked() {
        dismiss();
    }

    @Override
    protected String getTitle() {
        return "当前发送召唤 需要等待" + waitTime + "s\n是否需要排队？";
    }

    public void setConfirmBtnClickListener(ConfirmBtnClickListener confirmBtnClickListener) {
        this.confirmBtnClickListener = confirmBtnClickListener;
    }

    @Override
    protected String getCancelText() {
        return "取消排队";
    }

    @Override
    protected String getConfirmText() {
        return "确认排队";
    }
}
