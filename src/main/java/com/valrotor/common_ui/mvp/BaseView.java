/*
 * View contract, generic in its presenter type, that exposes a Context and a finish request.
 */
package com.valrotor.common_ui.mvp;

import android.content.Context;

public interface BaseView<T> {

    void setPresenter(T presenter);

    boolean finishView();

    Context getContext();

}
