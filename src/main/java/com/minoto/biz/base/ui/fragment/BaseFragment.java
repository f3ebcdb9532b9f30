package com.minoto.biz.base.ui.fragment;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minoto.lib.base.lifecycle.QuLifecycleView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment base: subclasses build their view in inflateView, set it up in onViewCreated and
 * release it in onViewDestroyed. Lifecycle events feed bindUntilEvent like BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements QuLifecycleView {

    private final BehaviorSubject<Lifecycle.Event> mLifecycleSubject = BehaviorSubject.create();
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emitLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateView(inflater, container);
        // Subclasses that inflate into the container get the container back: their own root is handed over instead,
        // since the fragment manager adds the view to the container itself.
        if (view != null && view == container && container.getChildCount() > 0) {
            view = container.getChildAt(container.getChildCount() - 1);
            container.removeView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        emitLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        emitLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        emitLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        emitLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        onViewDestroyed();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        emitLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        clearDisposable();
        super.onDestroy();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event) {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @Override
    public void emitLifecycleEvent(Lifecycle.Event event) {
        mLifecycleSubject.onNext(event);
    }

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Disposes everything added so far; later adds still work.
     */
    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * The fragment's view; throws when called outside onCreateView..onDestroyView.
     */
    @NonNull
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    /**
     * Saved-state key namespaced by this fragment's class.
     */
    protected String getStateKey(String key) {
        return getClass().getName() + "." + key;
    }

    /**
     * Builds the fragment's view.
     */
    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    /**
     * Called once the view exists.
     */
    protected abstract void onViewCreated(Bundle savedInstanceState);

    /**
     * Releases what onViewCreated set up; only this view's resources.
     */
    protected abstract void onViewDestroyed();
}
