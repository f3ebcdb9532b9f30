/*
 * A confirm-and-cancel dialog whose only content is its title, which asks whether to withdraw an
 * application, and its two button labels.
 */
package com.minoto.biz.persional.dialog;

import android.content.Context;

import com.minoto.lib.ui.dialog.BaseConfirmCancelDialog;

public class RefuseDialog extends BaseConfirmCancelDialog {

    public RefuseDialog(Context context) {
        super(context);
    }

    @Override
    protected String getTitle() {
        return "您确定要撤销申请吗?";
    }

    @Override
    protected String getConfirmText() {
        return "确认";
    }

    @Override
    protected String getCancelText() {
        return "返回";
    }

    /**
     * Both button hooks have empty bodies, so any reaction to the choice must come from the base
     * dialog.
     */
    @Override
    protected void onConfirmBtnClicked() {

    }

    @Override
    protected void onCancelBtnClicked() {

    }
}
