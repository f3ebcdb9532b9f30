/*
 * Plain dialog base that inflates the subclass layout once, sets it as content, then applies
 * outside-touch cancel, initView and bindUiEvent in that order. Subclasses that return true from
 * fullScreen get a transparent, match-parent window at each start.
 */
package com.valrotor.common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {

    /**
     * This initializer runs after super(context) but before either constructor body and before
     * subclass fields exist, so getContentLayoutId must return a constant.
     */
    private View mView = getLayoutInflater().inflate(getContentLayoutId(), null, false);

    public BaseDialog(@NonNull Context context) {
        super(context);
        setContentView(mView);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(mView);

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (fullScreen()) {
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public View getContentView() {
        return mView;
    }

    @Override
    public void setContentView(@NonNull View view) {
        // Any later call to this method reruns init, so listeners are bound again on the new view.
        super.setContentView(view);
        init();
    }

    private void init() {
        setCanceledOnTouchOutside(cancelableTouchOutside());
        initView();
        bindUiEvent();
    }

    @LayoutRes
    public abstract int getContentLayoutId();

    public void initView() {
    }

    public abstract void bindUiEvent();

    public boolean cancelableTouchOutside() {
        return false;
    }

    protected boolean fullScreen(){
        return false;
    }

}
