/*
 * Confirms quitting a PK battle. The button labelled by getCancelText reports the quit to
 * HostBattlePresenter and then closes the dialog, while the button labelled by getConfirmText only
 * closes it.
 */
package com.galvilin.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvilin.presenter.HostBattlePresenter;
import com.valrotor.common_ui.dialog.BaseConfirmCancelDialog;

public class ExitBattleDialog extends BaseConfirmCancelDialog {

    public ExitBattleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onConfirmBtnClicked() {
        dismiss();
    }

    @Override
    protected void onCancelBtnClicked() {
        HostBattlePresenter.getInstance().onQuitBattleConfirmBtnClicked();
        dismiss();
    }

    @Override
    protected String getCancelText() {
        return "仍然关闭";
    }

    @Override
    protected String getConfirmText() {
        return "再玩一会";
    }

    @Override
    protected String getTitle() {
        // The title warns that closing the live stream ends the PK early and blocks PK for one
        // hour.
        return "关闭直播将提前结束趣PK，并封禁趣PK权限1小时。" +
                "确定关闭直播吗？";
    }
}
