package com.minoto.lib.ui.dialog;

/** Told when a BaseDialogFragment starts and when it is dismissed. */
public interface DialogListener {
    void onDialogStart(BaseDialogFragment dialogFragment);

    void onDialogDismiss(BaseDialogFragment dialogFragment);
}
