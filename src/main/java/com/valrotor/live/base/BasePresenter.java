/*
 * Holds a view and a model given through setVM, which then runs the onStart hook; onDestroy clears
 * the view and context but keeps the model.
 */
package com.valrotor.live.base;

import android.content.Context;

public abstract class BasePresenter<T, E> {

    public Context mContext;
    public T mView;
    public E mModel;

    public void setVM(T v, E m) {
        mView = v;
        mModel = m;
        onStart();
    }

    public void onStart() {

    }

    public void onDestroy() {
        mView = null;
        mContext = null;
    }

}
