/*
 * Receives slider and filter changes from BeautyFilterFragment and applies them to the
 * YyBeautyManager singleton, logging each call; subscribe and unsubscribe hold no state.
 */
package com.valrotor.stream.beauty.filter;

import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.stream.UqStreamingManager;
import com.valrotor.stream.beauty.bean.YyBeautyParam;
import com.valrotor.stream.beauty.yy.YyBeautyManager;

public class BeautyFilterPresenter implements BeautyFilterContract.Presenter{

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void onSkinEffectUpdated(int value) {
        QuLogUtils.d("onSkinEffectUpdated, value is:" + value);
        YyBeautyManager.getInstance().setSkinEffectVal(value);
    }

    @Override
    public void onWhiteEffectUpdated(int value) {
        QuLogUtils.d("onWhiteEffectUpdated, value is:" + value);
        YyBeautyManager.getInstance().setWhiteEffectVal(value);
    }

    @Override
    public void onFilterEffectUpdated(int filterId, int value) {
        QuLogUtils.d("onFilterEffectUpdated, filterPos is:" + filterId + ", value:" + value);
        // Filter ids of 0 and below are rejected, so this call never sets a value for the first,
        // filter-clearing entry.
        if (filterId <= 0) {
            QuLogUtils.e("invalid filter position, check params");
            return;
        }
        YyBeautyManager.getInstance().setFilterEffectVal(filterId, value);
    }

    @Override
    public void onFilterChanged(int filterId) {
        QuLogUtils.d("onFilterChanged, current filter position:" + filterId);

        YyBeautyParam yyBeautyParam = YyBeautyManager.getInstance().getCurBeautyParam();
        if (yyBeautyParam == null) {
            return;
        }

        if (filterId == 0) {
            // In turbo mode the filter is cleared by sending an empty style to the engine, and the
            // beauty param's filter id is reset to 0.
            if (UqStreamingManager.isTurbo()) {
                TurboRtcEngine.getInstance().setFilterStyle("");
                yyBeautyParam.setFilterId(0);
                return;
            }
            // Outside turbo mode the id is reset and the filter value is also set back to 50.
            yyBeautyParam.setFilterId(0);
            yyBeautyParam.setFilterVal(50);
           return;
        }

        // Any other id is applied through setFilterEffectVal with the value that
        // getLastFilterEffectVal returns for that id.
        int val = YyBeautyManager.getInstance().getLastFilterEffectVal(filterId);
        YyBeautyManager.getInstance().setFilterEffectVal(filterId, val);
    }
}
