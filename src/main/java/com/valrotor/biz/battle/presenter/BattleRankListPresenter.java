/*
 * Fetches the battle rank list once, on construction, and pushes it to the view: the constructor
 * stores the view and calls subscribe, which calls requestRankList.
 */
package com.valrotor.biz.battle.presenter;

import com.minoto.biz.base.bean.pk.BattleRankList;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.battle.interfaces.BattleRankListContract;

public class BattleRankListPresenter implements BattleRankListContract.Presenter {
    private BattleRankListContract.View mView;

    public BattleRankListPresenter(BattleRankListContract.View view) {
        if (null != view) {
            mView = view;
        }
        subscribe();
    }

    @Override
    public void subscribe() {
        requestRankList();
    }

    private void requestRankList() {
        QuLogUtils.d("requestRankList" );
        BattleApi.requestBattleRankList(new RequestCallBack<BattleRankList>() {
            @Override
            public void success(BattleRankList battleRankList) {
                // A null list is not forwarded, unlike the anchor presenters, which pass on any
                // result. A missing view also stops the update.
                if (null != mView && battleRankList != null) {
                    mView.updateRankListView(battleRankList);
                }
            }

            @Override
            public void error(int errCode, String msg) {
            }
        });
    }

    @Override
    public void unsubscribe() {

    }
}
