/*
 * Base for bottom-sheet dialogs whose content comes from the subclass. The constructor passes
 * getLayoutView to setContentView. By default that makes the sheet container transparent and
 * undimmed, keeps its BottomSheetBehavior, applies an optional peek height, then runs initView
 * followed by bindClickEvent. Rx subscriptions can be gathered in a lazily created
 * CompositeDisposable and disposed together.
 */
package com.minoto.lib.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 底部弹出对话框的父对话框
 */
abstract public class BaseBottomSheetDialog extends BottomSheetDialog {

    public CompositeDisposable mCompositeDisposable;

    private BottomSheetBehavior mBehavior;

    /**
     * getLayoutView, initView and bindClickEvent all run inside this constructor, before a
     * subclass's own field initializers have executed.
     */
    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
        setContentView(getLayoutView());
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);

        if (isBackgroundTransparent()) {
            ((View) view.getParent()).setBackgroundColor(Color.TRANSPARENT);
            if (getWindow() != null) {
                getWindow().setDimAmount(0);
            }
        }

        // The sheet container is the content view's parent only after super.setContentView, so the
        // behavior is taken from that parent rather than from the content view.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());

        // 设置 BottomSheet 的折叠高度
        if (getPeakHeight()>0) {
            mBehavior.setPeekHeight(getPeakHeight());
        }

        // Each call to setContentView re-runs init, so views are looked up and click listeners
        // bound again.
        init();
    }

    private void init() {
        initView();
        bindClickEvent();
    }

    protected boolean isBackgroundTransparent() {
        return true;
    }


    protected abstract View getLayoutView();

    public void initView() {

    }

    protected abstract void bindClickEvent();


    public BottomSheetBehavior getBehavior() {
        return mBehavior;
    }

    protected int getPeakHeight() {
        return 0;
    }

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void removeDisposable(Disposable disposable) {
        // CompositeDisposable.remove also disposes what it removes; a null or already disposed
        // disposable is left untouched.
        if ((mCompositeDisposable != null) && (disposable != null) && (!disposable.isDisposed())) {
            mCompositeDisposable.remove(disposable);
        }
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear disposes every held subscription but keeps the container usable for later
            // addDisposable calls.
            mCompositeDisposable.clear();
        }
    }
}
