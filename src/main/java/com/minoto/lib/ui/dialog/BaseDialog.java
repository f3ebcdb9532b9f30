package com.minoto.lib.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

/** The common_ui BaseDialog plus the opening context and origin the minoto callers read. */
public abstract class BaseDialog extends com.valrotor.common_ui.dialog.BaseDialog {

    /** The context passed in (e.g. the activity), not the themed wrapper getContext() returns. */
    private Context mDlgContext;
    /** Where the dialog was opened from; 0 unless setFrom is called. */
    private int mFrom;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mDlgContext = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mDlgContext = context;
    }

    public Context getDlgContext() {
        return mDlgContext;
    }

    public int getFrom() {
        return mFrom;
    }

    public void setFrom(int from) {
        mFrom = from;
    }
}
