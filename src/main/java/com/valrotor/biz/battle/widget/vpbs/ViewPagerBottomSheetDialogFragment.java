/*
 * Shows a bottom sheet dialog fragment whose sheet uses a ViewPager-aware behavior, and lets
 * callers hold the sheet open. onCreateDialog supplies the custom dialog with the fragment's
 * theme. onStart then finds the design bottom sheet view inside that dialog and keeps its
 * behavior, which doNotDrag and expanded both act on. A doNotDrag call made before onStart has
 * found the sheet does nothing.
 */
package com.valrotor.biz.battle.widget.vpbs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.FrameLayout;

import com.valrotor.live.R;

public class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Stays null until initBehavior finds the sheet view, and also if the view, the dialog or the
     * sheet is missing, so every method checks it first.
     */
    private ViewPagerBottomSheetBehavior behavior;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ViewPagerBottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public void onStart() {
        super.onStart();

        initBehavior();
    }

    private void initBehavior() {
        if (getView() == null) {
            return;
        }

        final ViewPagerBottomSheetDialog dialog = (ViewPagerBottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }

        // getDelegate is a restricted support-library API, hence the lint suppression.
        @SuppressLint("RestrictedApi")
        final FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        }
    }

    /**
     * Expands the sheet and replaces its callback, so each drag that starts is answered by forcing
     * STATE_EXPANDED again, which keeps the sheet from being pulled down.
     */
    public void doNotDrag() {
        if (behavior == null) {
            return;
        }

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    public void expanded() {
        if (getView() == null) {
            return;
        }

        // Posting defers the change to the view's message queue, and behavior is read when the
        // runnable runs, not at call time.
        getView().post(() -> {
            if (behavior == null) {
                return;
            }

            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }
}
