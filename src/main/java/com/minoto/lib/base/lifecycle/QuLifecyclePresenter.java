/*
 * Base presenter that holds a non-null lifecycle view and builds RxJava Flowable transformers from
 * it. Each transformer applies the thread composition from QuScheduler, then a lifecycle binding
 * taken from the view, so the stream ends at the chosen lifecycle event.
 */
package com.minoto.lib.base.lifecycle;

import android.arch.lifecycle.Lifecycle;

import com.trello.rxlifecycle2.LifecycleTransformer;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

/**
 * 带有生命周期感知的Presenter基类
 *
 * @param <T> 生命周期View
 */
public abstract class QuLifecyclePresenter<T extends QuLifecycleView> {
    protected T view;

    public QuLifecyclePresenter(T view) {
        // Failing here keeps view non-null for bindUntilEvent and for every transformer built
        // later.
        if (view == null) {
            throw new NullPointerException("view is null");
        }
        this.view = view;
    }

    /**
     * 绑定到指定的生命周期事件
     */
    protected <M> LifecycleTransformer<M> bindUntilEvent(Lifecycle.Event event) {
        return view.bindUntilEvent(event);
    }

    /**
     * 默认直接到销毁了再取消
     */
    protected <M> FlowableTransformer<M, M> getTransformer() {
        return getTransformer(Lifecycle.Event.ON_DESTROY);
    }

    protected <M> FlowableTransformer<M, M> getTransformer(final Lifecycle.Event event) {
        return new FlowableTransformer<M, M>() {
            @Override
            public Publisher<M> apply(Flowable<M> upstream) {
                // Threading is composed before the lifecycle binding, and bindUntilEvent runs
                // inside apply, so each upstream gets its own binding from the view.
                return upstream.compose(QuScheduler.composeThread())
                        .compose(QuScheduler.composeLifecycle(bindUntilEvent(event)));
            }
        };
    }

}
