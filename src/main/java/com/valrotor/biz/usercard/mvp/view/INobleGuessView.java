/*
 * Defines the callbacks NobleGuessPresenter drives: three display methods for guess info, a single
 * draw and a batch of draws, plus start and end of a draw.
 */
package com.valrotor.biz.usercard.mvp.view;

import com.minoto.biz.base.bean.NobleGuessInfo;
import com.minoto.lib.base.lifecycle.QuLifecycleView;
import com.valrotor.biz.noble.bean.NobleGuessLottery;
import com.valrotor.biz.noble.bean.NobleGuessLotteryList;

public interface INobleGuessView extends QuLifecycleView {

    void displayNobleGuessInfo(NobleGuessInfo info);

    void displayNobleGuessLottery(NobleGuessLottery lottery);

    void displayNobleGuessLotteryList(NobleGuessLotteryList lotteryList);

    void onLotteryStart();

    /**
     * The presenter calls this only when a draw request fails.
     */
    void onLotteryEnd();
}
