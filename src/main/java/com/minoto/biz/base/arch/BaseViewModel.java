package com.minoto.biz.base.arch;

import android.arch.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * ViewModel base that keeps the subscriptions of its requests and disposes them when cleared.
 */
public class BaseViewModel extends ViewModel {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mDisposables.clear();
    }
}
