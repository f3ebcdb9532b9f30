package com.minoto.lib.base.lifecycle;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * A view whose lifecycle events end the Rx streams bound to it.
 */
public interface QuLifecycleView {

    Context getContext();

    /**
     * Transformer that completes the stream when the given event is emitted.
     */
    <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event);

    /**
     * Publishes a lifecycle event to the streams bound through bindUntilEvent.
     */
    void emitLifecycleEvent(Lifecycle.Event event);
}
