/*
 * Each setContentView variant first lets the base dialog build its sheet container, then puts a
 * hideable ViewPagerBottomSheetBehavior on that container. The behavior's callback cancels the
 * dialog once the sheet is hidden.
 */
package com.valrotor.biz.battle.widget.vpbs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Bottom sheet dialog whose sheet uses ViewPagerBottomSheetBehavior; hiding the sheet cancels the
 * dialog.
 */
public class ViewPagerBottomSheetDialog extends BottomSheetDialog {

    public ViewPagerBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        installBehavior();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        installBehavior();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        installBehavior();
    }

    private void installBehavior() {
        // Null when the container is absent, in which case nothing is installed.
        FrameLayout sheet = getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
        if (sheet == null || !(sheet.getLayoutParams() instanceof CoordinatorLayout.LayoutParams)) {
            return;
        }
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sheet.getLayoutParams();
        // Later setContentView calls keep the behavior already installed rather than replacing it
        // and losing its state.
        if (params.getBehavior() instanceof ViewPagerBottomSheetBehavior) {
            return;
        }
        ViewPagerBottomSheetBehavior<FrameLayout> behavior = new ViewPagerBottomSheetBehavior<>();
        // Without hideable the sheet cannot reach STATE_HIDDEN, so the cancel below would never
        // run.
        behavior.setHideable(true);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // cancel() rather than dismiss(), so a swipe-away counts as the user
                    // cancelling and any cancel listener fires.
                    cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // Replaces the sheet's previous behavior, so from now on only this behavior's callback
        // sees state changes.
        params.setBehavior(behavior);
    }
}
