/*
 * Bottom sheet dialog base that inflates the subclass layout in its constructor, makes the sheet
 * container transparent with no dimming by default, applies an optional peek height, then binds
 * views and click handlers. Subclasses may keep RxJava subscriptions in a lazily created composite
 * that only clearDisposable empties.
 */
package com.valrotor.common_ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog {

    private BottomSheetBehavior mBehavior;

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
        // getContentLayoutId runs during construction, before subclass fields are initialized, so
        // it must not depend on them.
        setContentView(getLayoutInflater().inflate(getContentLayoutId(), null, false));
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // After super.setContentView the view sits inside the sheet's container, and the
        // BottomSheetBehavior is taken from that parent.
        View parent = (View) view.getParent();
        if (isBackgroundTransparent()) {
            parent.setBackgroundColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getWindow().setDimAmount(0f);
            }
        }
        mBehavior = BottomSheetBehavior.from(parent);
        // A zero or negative value leaves the behavior's default peek height.
        if (getPeakHeight() > 0) {
            mBehavior.setPeekHeight(getPeakHeight());
        }
        init();
    }

    public void initView() {
        ButterKnife.bind(this);
    }

    private void init() {
        initView();
        bindClickEvent();
    }

    @LayoutRes
    public abstract int getContentLayoutId();

    protected abstract void bindClickEvent();

    protected boolean isBackgroundTransparent() {
        return true;
    }

    protected int getPeakHeight() {
        return 0;
    }

    public BottomSheetBehavior getBehavior() {
        return mBehavior;
    }
    public CompositeDisposable mCompositeDisposable;

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void removeDisposable(Disposable disposable) {
        // CompositeDisposable.remove also disposes the removed item; one that is already disposed
        // is left in the set.
        if (mCompositeDisposable != null && disposable != null && !disposable.isDisposed()) {
            mCompositeDisposable.remove(disposable);
        }
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
