/*
 * Asks whether to enter the other side's live room, using a confirm/cancel dialog with a fixed
 * Chinese title and button texts; confirming notifies the optional listener and then closes, and
 * cancelling only closes.
 */
package com.valrotor.biz.battle.widget.dialog;

import android.content.Context;

import com.minoto.lib.ui.dialog.BaseConfirmCancelDialog;

public class GoToOtherLiveDialog extends BaseConfirmCancelDialog {
    private GoToOtherLiveDialogListener mListener;
    public GoToOtherLiveDialog(Context context) {
        super(context);
    }

    /**
     * The listener runs before dismiss and is skipped when none was set.
     */
    @Override
    protected void onConfirmBtnClicked() {
        if (mListener != null) {
            mListener.onConfirmClicked();
        }
        dismiss();
    }

    @Override
    protected void onCancelBtnClicked() {
        dismiss();
    }
    
    public void setConfirnClickLister(GoToOtherLiveDialogListener listener) {
        mListener = listener;
    }

    @Override
    protected String getCancelText() {
        return "取消";
    }

    @Override
    protected String getConfirmText() {
        return "确认";
    }

    @Override
    protected String getTitle() {
        return "确认进入对方直播间？";
    }
    
    public interface GoToOtherLiveDialogListener {
        void onConfirmClicked();
    }
}
