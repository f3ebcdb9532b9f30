/*
 * Defines the broadcast banner contract: the presenter queues broadcast messages and sets the
 * view's title and its image or animation, while the view reports through isVisible whether it is
 * free to show the next one.
 */
package com.valrotor.biz.gift.widget.broadcast;

import android.text.SpannableStringBuilder;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface AllStateContract {

    interface View extends BaseView {
        void setNetImage(String url);

        void setTitle(SpannableStringBuilder spannableStringBuilder);

        void setLottieFromRes(int resId);

        void setLottieFromUrl(String url);

        void setDrawableRes(int dramaId);

        boolean isVisible();
    }

    interface Presenter extends BasePresenter {

        void addToAllStateList(BaseMessage baseMessage);

        void refreshDanMu();

        void clearDanMu();

        void onAllStateViewClick();
    }
}
