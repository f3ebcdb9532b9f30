/*
 * Hides and shows the soft keyboard through InputMethodManager. Hiding is bound to the view's
 * window token and showing to the view itself; null inputs return without action.
 */
package com.norvarel.framework.core.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void closeSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        closeSoftKeyboard(view.getContext(), view);
    }

    public static void closeSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 ask for the keyboard to be hidden however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void openSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The view is made focusable first because requestFocus does nothing on a view that cannot
        // take focus; the keyboard is then shown for the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Shows the keyboard even when no view has asked for it. */
    public static void openKeyboardByForce(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput shows the keyboard forced when it is hidden. It needs no view, so it
            // works from a bare context.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
