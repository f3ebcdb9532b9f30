package com.valrotor.stream.beauty.filter;

import com.minoto.biz.base.mvp.BasePresenter;

public interface BeautyFilterContract {
    /**
     * Values are raw seek bar progress. Filter ids are list positions, and position 0 is the
     * unfiltered original.
     */
    interface Presenter extends BasePresenter {

        /**
         * 通知磨皮(美肤)参数变化
         * @param value
         */
        void onSkinEffectUpdated(int value);

        /**
         * 通知美白(美皮)参数变化
         * @param value
         */
        void onWhiteEffectUpdated(int value);

        /**
         * 通知滤镜参数变化
         * @param filterId
         * @param value
         */
        void onFilterEffectUpdated(int filterId, int value);

        /**
         * 当前选中的滤镜条目位置
         * @param curSelectedFilter
         */
        void onFilterChanged(int curSelectedFilter);
    }
}
