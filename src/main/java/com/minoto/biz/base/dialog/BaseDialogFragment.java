/*
 * Adds bindUntilEvent to the library dialog fragment so Rx streams can be completed at a chosen
 * lifecycle event, driven by the superclass's lifecycleSubject, and exposes the fragment as a
 * UQView.
 */
package com.minoto.biz.base.dialog;

import android.arch.lifecycle.Lifecycle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.minoto.biz.base.mvp.UQView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

/**
 * 禁止使用
 */
@Deprecated
public class BaseDialogFragment extends com.minoto.lib.ui.dialog.BaseDialogFragment implements UQView {

    @CheckResult
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }
}
