// Stand-in for ARouter: a navigation request for one path with its extras.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public final class Postcard extends RouteMeta {

    private Bundle mBundle = new Bundle();
    private IProvider provider;

    public Postcard(String path) {
        setPath(path);
    }

    public IProvider getProvider() {
        return provider;
    }

    public Postcard setProvider(IProvider provider) {
        this.provider = provider;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    /**
     * Starts an Activity route with the extras and returns null, returns a new Fragment with the
     * extras as arguments, or returns the provider singleton. An unknown path is logged and gives null.
     */
    public Object navigation(Context context) {
        try {
            // Unlike ARouter, no interceptors run before the route, and an unknown path is only
            // logged as a warning; ARouter also passes a lost route to a navigation callback or
            // DegradeService.
            LogisticsCenter.completion(this);
        } catch (NoRouteFoundException e) {
            Log.w(ARouter.TAG, e.getMessage());
            return null;
        }
        Context ctx = context != null ? context : LogisticsCenter.getContext();
        switch (getType()) {
            case ACTIVITY:
                // This starts the activity directly on the calling thread, while ARouter posts the
                // start to the main thread when called from elsewhere.
                Intent intent = new Intent(ctx, getDestination());
                intent.putExtras(mBundle);
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(intent);
                return null;
            case PROVIDER:
                return provider;
            case FRAGMENT:
                try {
                    Object fragment = getDestination().getConstructor().newInstance();
                    if (fragment instanceof android.support.v4.app.Fragment) {
                        ((android.support.v4.app.Fragment) fragment).setArguments(mBundle);
                    } else if (fragment instanceof android.app.Fragment) {
                        ((android.app.Fragment) fragment).setArguments(mBundle);
                    }
                    return fragment;
                } catch (Exception e) {
                    Log.e(ARouter.TAG, "Fetch fragment instance error for " + getPath(), e);
                    return null;
                }
            default:
                return null;
        }
    }

    /** Replaces the extras with the given bundle; null keeps the current extras. */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            mBundle = bundle;
        }
        return this;
    }

    /** Puts the value as JSON made by the registered SerializationService. */
    public Postcard withObject(String key, Object value) {
        SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
        mBundle.putString(key, serializationService.object2Json(value));
        return this;
    }

    public Postcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public Postcard withBundle(String key, Bundle value) {
        mBundle.putBundle(key, value);
        return this;
    }
}
