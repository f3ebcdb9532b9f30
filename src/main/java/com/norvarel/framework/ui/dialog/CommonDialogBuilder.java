/*
 * Wraps an AlertDialog.Builder, forwarding the message and positive button to it. A background
 * resource for the positive button is stored until show, which displays the dialog and then
 * restyles the button.
 */
package com.norvarel.framework.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Message dialog with one positive button whose background can be set.
 */
public class CommonDialogBuilder {
    private final AlertDialog.Builder builder;
    /**
     * 0 means no resource was set, and the default background is kept.
     */
    private int positiveBackgroundRes;

    public CommonDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public CommonDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public CommonDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public CommonDialogBuilder setPositiveBackgroundResource(int resId) {
        positiveBackgroundRes = resId;
        return this;
    }

    public AlertDialog show() {
        // The positive button is looked up only once the dialog is shown, so the background is
        // applied after show.
        AlertDialog dialog = builder.show();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null && positiveBackgroundRes != 0) {
            positive.setBackgroundResource(positiveBackgroundRes);
        }
        return dialog;
    }
}
