/*
 * A FrameLayout that hosts the hour-rank dialogs by passing itself to each dialog's static show
 * call. Every show method first calls dismissDialog, which tries the guest No.1 dialog and then
 * the host No.1 dialog. It stops at the first of the two that reports it closed something, and
 * returns whether either did, so callers can tell if a dialog was actually open.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.minoto.biz.base.bean.im.AnchorUnionConfig;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.valrotor.biz.gift.dialog.HourRankHostDialog;
import com.valrotor.biz.gift.dialog.HourRankNo1GuestDialog;
import com.valrotor.biz.gift.dialog.HourRankNo1HostDialog;

public class DialogParentLayout extends FrameLayout {

    public DialogParentLayout(Context context) {
        this(context, null);
    }

    public DialogParentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DialogParentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Short-circuits: when the guest dialog's dismiss returns true, the host No.1 dialog's dismiss
     * is not called at all.
     */
    public boolean dismissDialog() {
        if (HourRankNo1GuestDialog.dismiss()) {
            return true;
        }
        if (HourRankNo1HostDialog.dismiss()) {
            return true;
        }
        return false;
    }

    public void showHourRankNo1GuestDialog(BaseAllStateMessage allStateMessage, String beatName) {
        // The boolean result is ignored here; the call only clears an open No.1 dialog before the
        // new one is attached to this layout.
        dismissDialog();
        HourRankNo1GuestDialog.show(this, allStateMessage, beatName);
    }

    public void showHourRankNo1HostDialog() {
        dismissDialog();
        HourRankNo1HostDialog.show(this);
    }

    public void showHourRankHostDialog(AnchorUnionConfig unionConfig) {
        dismissDialog();
        HourRankHostDialog.show(this, unionConfig);
    }
}
