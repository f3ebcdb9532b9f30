package com.valrotor.live.base;

import android.content.Context;
import android.os.Bundle;

import com.minoto.biz.base.ui.activity.BaseActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity that creates its presenter and model from its type arguments before the view is
 * built, then lets the subclass bind them in initPresenter.
 */
public abstract class MvpActivity<T extends BasePresenter, E extends BaseModel> extends BaseActivity {

    public T mPresenter;
    public E mModel;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        mPresenter = newTypeArgument(0);
        mModel = newTypeArgument(1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化p层
     */
    public abstract void initPresenter();

    @Override
    protected void onViewDestroyed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Route path reported for this screen.
     */
    public String getPage() {
        return "";
    }

    /**
     * A new instance of the index-th type argument of the subclass, or null when the subclass
     * gives none.
     */
    @SuppressWarnings("unchecked")
    private <V> V newTypeArgument(int index) {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (index >= args.length || !(args[index] instanceof Class)) {
            return null;
        }
        try {
            return (V) ((Class<?>) args[index]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
