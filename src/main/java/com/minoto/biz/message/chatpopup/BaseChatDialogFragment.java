/*
 * Turns BaseDialogFragment into a bottom chat panel: onCreate removes the title, onStart puts the
 * window at the bottom and sets resize input mode, and the two size overrides give full width and
 * 70% of the display height.
 */
package com.minoto.biz.message.chatpopup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.minoto.lib.ui.dialog.BaseDialogFragment;

/**
 * Half-screen chat dialog at the bottom of the screen (70% of its height, full width); the
 * keyboard resizes it.
 */
public class BaseChatDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 lets the platform choose a default theme for this style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is touched only in onStart, after the dialog exists, and is skipped
        // when there is no dialog or window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    protected int dialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int dialogHeight() {
        // For example, a display 2000 px tall gives a 1400 px dialog; the cast drops any fraction.
        return (int) (getResources().getDisplayMetrics().heightPixels * 0.7f);
    }
}
