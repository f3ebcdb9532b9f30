/*
 * Base for fragments that pair a presenter T and a model E with a ButterKnife-bound layout, on top
 * of the bottom-tab visibility reporting. inflateView inflates the layout once, binds the views,
 * gets the presenter and model through TUtil, gives the presenter the activity as its context and
 * then calls initPresenter. onDestroyView unbinds the views and destroys the presenter. The
 * startActivity helpers build an explicit Intent to a class, with optional extras.
 */
package com.valrotor.live.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrotor.biz_basemodule.utils.TUtil;

public abstract class MvpFragment<T extends BasePresenter,E extends BaseModel>
        extends BaseBottomStatisticFragment{

    private Unbinder mBind;
    public T mPresenter;
    public E mModel;
    protected View rootView;

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }
    public void startActivityForResult(Class<?> cls,int requestCode) {
        startActivityForResult(cls, null,requestCode);
    }

    /**
     * 携带参数启动的 intent
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle,int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent,requestCode);
    }

    /**
     * 携带参数启动的 intent
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 加载布局文件
     */
    protected abstract int getLayoutResource();

    /**
     * view 生成后调用
     */
    protected abstract void onViewCreated(Bundle savedInstanceState);


    /**
     * 初始化p层
     */
    public abstract void initPresenter();

    @Override
    protected void onViewDestroyed() {
    }

    /**
     * 监听 fragment销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * 加载view
     */
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // rootView is kept across view recreation, so the layout is inflated only once, but the
        // views are bound again each time because onDestroyView unbinds them.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        mBind = ButterKnife.bind(this, rootView);
        // The casts assume index 0 yields the presenter and index 1 the model, matching the order
        // of the T and E type parameters.
        mPresenter = (T) TUtil.getT(this, 0);
        mModel = (E) TUtil.getT(this, 1);
        if (this.mPresenter != null) {
            this.mPresenter.mContext = getActivity();
        }
        initPresenter();
        return rootView;
    }

}
