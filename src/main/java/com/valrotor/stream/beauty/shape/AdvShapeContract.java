/*
 * Declares the calls AdvShapeFragment makes into its presenter: the easy slider value, the
 * selected shape index, and a value for that index.
 */
package com.valrotor.stream.beauty.shape;

import com.minoto.biz.base.mvp.BasePresenter;

public interface AdvShapeContract {

    interface Presenter extends BasePresenter {

        /**
         * 通知整形调节参数变化
         *
         * @param value
         */
        void onEasyEffectUpdated(int value);

        void onAdvShapeItemChanged(int filterId);

        void onAdvShapeEffectUpdated(int filterId, int value);
    }
}
