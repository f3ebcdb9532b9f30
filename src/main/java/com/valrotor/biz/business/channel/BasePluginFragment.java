/*
 * Base for plugin pages that act like fragments without being one. A host Fragment drives the
 * ILiveFragmentInterface lifecycle calls, and the fragment-style getters forward to that host
 * through iplCallHostFragmentInterface. Each getter falls back to false, -1 or null when no host
 * is set or the host call throws. Lifecycle callbacks push events into a BehaviorSubject so Rx
 * streams can use bindUntilEvent. The handle received in onAttach is released through CallHandle
 * in onDetach.
 */
package com.valrotor.biz.business.channel;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.mvp.UQView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.valrotor.live.sdkbridge.CallHandle;
import com.valrotor.live.sdkbridge.ILiveFragmentInterface;
import com.valrotor.live.sdkbridge.IPLCallHostFragmentInterface;

import io.reactivex.subjects.BehaviorSubject;

public class BasePluginFragment implements UQView, ILiveFragmentInterface {

    /**
     * BehaviorSubject keeps the latest event, so a stream bound after ON_CREATE still sees the
     * current state. Only the create, start, resume, pause, stop and destroy events are emitted.
     */
    private final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();
    /**
     * Stays null in this class. Subclasses set it, for example in onAttach, and until then every
     * proxy returns its fallback.
     */
    public IPLCallHostFragmentInterface iplCallHostFragmentInterface;

    public boolean isDetached() {
        // Exceptions from the host are printed and swallowed, so a broken bridge reads as not
        // detached instead of propagating to the caller.
        try {
            if (iplCallHostFragmentInterface == null) {
                return false;
            } else {
                return iplCallHostFragmentInterface.isDetached();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isHidden() {
        try {
            if (iplCallHostFragmentInterface == null) {
                return false;
            } else {
                return iplCallHostFragmentInterface.isHidden();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isAdded() {
        try {
            if (iplCallHostFragmentInterface == null) {
                return false;
            } else {
                return iplCallHostFragmentInterface.isAdded();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * -1 is returned when the host is missing or its call fails.
     */
    public int getId() {
        try {
            if (iplCallHostFragmentInterface == null) {
                return -1;
            } else {
                return iplCallHostFragmentInterface.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public Bundle getArguments() {
        try {
            if (iplCallHostFragmentInterface == null) {
                return null;
            } else {
                return iplCallHostFragmentInterface.getArguments();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Activity getActivity() {
        try {
            if (iplCallHostFragmentInterface == null) {
                return null;
            } else {
                return iplCallHostFragmentInterface.getActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Context getContext() {
        try {
            if (iplCallHostFragmentInterface == null) {
                return null;
            } else {
                return iplCallHostFragmentInterface.getContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public LayoutInflater getLayoutInflater() {
        try {
            if (iplCallHostFragmentInterface == null) {
                return null;
            } else {
                return iplCallHostFragmentInterface.getLayoutInflater();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public View getView() {
        try {
            if (iplCallHostFragmentInterface == null) {
                return null;
            } else {
                return iplCallHostFragmentInterface.getView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event) {
        // The transformer completes the stream when the given event is pushed by the callbacks
        // below. An event this class never emits, such as ON_ANY, never ends the stream.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * The key under which the host registered itself with CallHandle. It is set in onAttach and
     * used to unregister in onDetach.
     */
    String handle;

    @Override
    public void onAttach(String handle, Context context) {
        this.handle = handle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        lifecycleSubject.onNext(Lifecycle.Event.ON_CREATE);
        // Also asks the application to initialise its services when an application instance
        // exists.
        if (ApplicationUtils.getApp() != null) {
            ApplicationUtils.getApp().initService();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view; subclasses that show content override this.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onDetach() {
        // Nothing is detached when onAttach never ran or received an empty handle.
        if (!TextUtils.isEmpty(handle)) {
            CallHandle.detach(handle);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }
}
