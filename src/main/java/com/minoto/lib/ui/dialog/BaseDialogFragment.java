/*
 * DialogFragment base that republishes its lifecycle callbacks as Lifecycle.Event values on a
 * BehaviorSubject. It tells an optional, weakly held DialogListener when it starts and when it is
 * dismissed, and it inflates a subclass-provided layout. On every start it sizes the window from
 * dialogWidth and dialogHeight and gives it a transparent background. Showing is skipped once the
 * FragmentManager has saved its state.
 */
package com.minoto.lib.ui.dialog;

import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;

/**
 * MinotoFragmentDialog基类：
 * 1、可设置局部状态监听，起通知回调作用
 * 2、通过 lifecycleSubject 发送生命周期事件
 * 3、可自定义布局
 */

public class BaseDialogFragment extends DialogFragment {

    /**
     * Held weakly, so the fragment does not keep the listener alive; the caller must hold its own
     * strong reference or callbacks silently stop.
     */
    private WeakReference<DialogListener> listenerWeakReference;
    /**
     * BehaviorSubject replays the latest event to each new subscriber. ON_CREATE is emitted from
     * both onCreate and onViewCreated, and ON_DESTROY from onDismiss, onDestroyView and onDestroy,
     * so subscribers may see each of them more than once.
     */
    protected final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    /**
     * 设置dialog监听
     */
    public void setDialogListener(DialogListener listener) {
        this.listenerWeakReference = new WeakReference<>(listener);
    }

    /**
     * 发送生命周期事件
     */
    protected void emitLifecycleEvent(Lifecycle.Event event) {
        lifecycleSubject.onNext(event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emitLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Zero means no custom layout and falls back to DialogFragment's default view creation.
        if (provideInflateLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(provideInflateLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emitLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing after onSaveInstanceState would throw IllegalStateException, so in that case,
        // or with a null manager, the call does nothing.
        if (manager != null && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        emitLifecycleEvent(Lifecycle.Event.ON_START);
        if (listenerWeakReference != null) {
            DialogListener listener = listenerWeakReference.get();
            if (listener != null) {
                listener.onDialogStart(this);
            }
        }
        // Done after super.onStart, once the dialog has been shown; the WRAP_CONTENT defaults let
        // the content decide both dimensions.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth();
            lp.height = dialogHeight();
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        emitLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        emitLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        emitLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroy() {
        // Emitted before super so subscribers react while the fragment is still intact.
        emitLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        emitLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        emitLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDismiss(dialog);
        if (listenerWeakReference != null) {
            DialogListener listener = listenerWeakReference.get();
            if (listener != null) {
                listener.onDialogDismiss(this);
            }
        }
    }

    protected int dialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int dialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @LayoutRes
    protected int provideInflateLayoutId() {
        return 0;
    }
}
