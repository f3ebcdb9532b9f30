/*
 * Shows a progress dialog that plays a frame animation from a custom layout in place of the stock
 * spinner. The constructor sets the window fully opaque with no dimming behind it, and lets a
 * touch outside cancel the dialog. onCreate inflates the layout and finds the image view. Each
 * onStart loads the animation drawable, sets it as that view's background and starts it, and each
 * onStop stops it.
 */
package com.valrotor.live.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valrotor.live.R;

public class WaitingDialog extends ProgressDialog {

    private Context mContext;
    private View rootView;

    private ImageView loadingIv;

    private AnimationDrawable loadingAnim;

    public WaitingDialog(Context context) {
        super(context, R.style.dialog_loading);
        this.mContext = context;
        // This runs in the constructor, before onCreate, so the window already has these
        // attributes when the content is built.
        setDialogWindowStyle();
        setCanceledOnTouchOutside(true);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent, so its root's layout parameters are not
        // applied; setContentView then attaches the view to the dialog.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_waiting, null);
        loadingIv = rootView.findViewById(R.id.iv_loading);
        setContentView(rootView);
    }


    @Override
    public void onStart() {
        super.onStart();
        // showLoading uses loadingIv, which exists only after onCreate, so the animation cannot
        // start any earlier than this callback.
        showLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelLoading();
    }

    public void setDialogWindowStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 透明度
        params.alpha = 1f;
        // 背景灰度
        params.dimAmount = 0f;
        window.setAttributes(params);
    }

    /**
     * 开始loading
     */
    private void showLoading() {
        // The drawable is fetched again on every start and cast, so the resource must be an
        // animation list or the cast throws.
        loadingAnim = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.dialog_net_loading);
        loadingIv.setBackgroundDrawable(loadingAnim);
        loadingAnim.start();

    }

    /**
     * 停止loading
     */
    private void cancelLoading() {
        // The null check covers an onStop that runs before any onStart has created the animation.
        if (null != loadingAnim) {
            loadingAnim.stop();
        }
    }


}
