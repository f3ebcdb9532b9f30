/*
 * View contract that supplies its Context and RxLifecycle transformers bound to lifecycle events.
 */
package com.minoto.biz.base.mvp;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface UQView {
    Context getContext();

    <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event);
}
