/*
 * Presenter that requires a lifecycle-aware view and delegates lifecycle binding to it, so
 * getTransformer streams end at that view's events.
 */
package com.minoto.biz.base.mvp;

import android.arch.lifecycle.Lifecycle;

import com.minoto.lib.base.lifecycle.QuLifecycleView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class UQPresenter<T extends QuLifecycleView> extends LifecyclePresenter {
    protected T view;

    public UQPresenter(T view) {
        // Fails fast on null, since every bindUntilEvent call dereferences view.
        if (view == null) {
            throw new NullPointerException("view must be not null");
        }
        this.view = view;
    }

    @Override
    protected <M> LifecycleTransformer<M> bindUntilEvent(Lifecycle.Event event) {
        return view.bindUntilEvent(event);
    }
}
