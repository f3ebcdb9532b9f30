/*
 * Shows a looping Lottie loading animation in a dialog that cannot be cancelled and has no
 * background or dim. A static instance backs showLoading and hideLoading: showLoading attaches a
 * fresh dialog to the task's top activity, replacing one tied to another activity, and hideLoading
 * dismisses it and drops the reference. The animation starts in onStart and is cancelled in
 * onStop, so it runs only while the dialog is visible.
 */
package com.minoto.biz.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.airbnb.lottie.LottieDrawable;
import com.minoto.biz.base.R;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.databinding.BizLiveLoadingBinding;

/**
 * Non-cancelable loading animation over a transparent window. Use an instance directly, or the
 * static showLoading/hideLoading pair, which shows one over the top activity.
 */
public class LoadingDialog extends Dialog {

    /**
     * Built on its owner activity's context; hideLoading sets it back to null so the next
     * showLoading starts from a fresh dialog.
     */
    private static LoadingDialog sLoadingDialog;

    private BizLiveLoadingBinding binding;

    public LoadingDialog(Context context) {
        super(context, R.style.BizLiveCustomProgressDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BizLiveLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Clearing the window background and dim leaves only the animation visible over the
        // activity.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setDimAmount(0f);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The repeat count is set before playAnimation so the loop applies from the first run.
        binding.lottieLoading.setRepeatCount(LottieDrawable.INFINITE);
        binding.lottieLoading.setAnimation(R.raw.biz_live_app_loading_anim);
        binding.lottieLoading.playAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.lottieLoading.cancelAnimation();
    }

    /**
     * Shows the shared dialog over the top activity; does nothing when there is none or it is
     * already showing.
     */
    public static void showLoading() {
        Activity top = ApplicationUtils.getTaskTop();
        if (top == null || top.isFinishing()) {
            return;
        }
        if (sLoadingDialog != null) {
            // The same activity already showing it keeps the current dialog; otherwise the old one
            // belongs elsewhere or was dismissed, so hideLoading releases it first.
            if (sLoadingDialog.isShowing() && sLoadingDialog.getOwnerActivity() == top) {
                return;
            }
            hideLoading();
        }
        sLoadingDialog = new LoadingDialog(top);
        sLoadingDialog.setOwnerActivity(top);
        sLoadingDialog.show();
    }

    public static void hideLoading() {
        if (sLoadingDialog == null) {
            return;
        }
        Activity owner = sLoadingDialog.getOwnerActivity();
        // Dismiss is skipped when the owner is finishing, but the reference is still cleared below
        // either way.
        if (sLoadingDialog.isShowing() && owner != null && !owner.isFinishing()) {
            sLoadingDialog.dismiss();
        }
        sLoadingDialog = null;
    }
}
