/*
 * View contract typed by its presenter T, given through setPresenter.
 */
package com.minoto.biz.base.mvp;

import android.content.Context;

public interface BaseView<T> {

    Context getContext();

    void setPresenter(T presenter);

    boolean finishView();
}
