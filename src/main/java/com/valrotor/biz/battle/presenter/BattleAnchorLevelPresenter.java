/*
 * Loads an anchor's battle rank info as soon as the presenter is built and hands it to the view:
 * the constructor stores the view and anchor id, then calls subscribe, which starts the request
 * through BattleApi.
 */
package com.valrotor.biz.battle.presenter;

import com.minoto.biz.base.bean.pk.BattleAnchorLevelInfo;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.battle.interfaces.BattleAnchorLevelContract;

public class BattleAnchorLevelPresenter implements BattleAnchorLevelContract.Presenter {

    private BattleAnchorLevelContract.View mView;
    /**
     * Id captured at construction; subscribe always requests with it, while
     * requestAnchorBattleInfo can also be called directly with another id.
     */
    private long mAnchorId;

    public BattleAnchorLevelPresenter(BattleAnchorLevelContract.View view, long anchorId) {
        if (null != view) {
            mView = view;
        }
        mAnchorId = anchorId;
        subscribe();
    }

    @Override
    public void subscribe() {
        requestAnchorBattleInfo(mAnchorId);
    }

    @Override
    public void requestAnchorBattleInfo(long anchorId) {
        QuLogUtils.d("requestAnchorBattleInfo, anchor id:" + anchorId);
        // The long id is sent as its decimal string, e.g. 42 becomes "42".
        BattleApi.requestBattleAnchorRankInfo(anchorId+"", new RequestCallBack<BattleAnchorLevelInfo>() {
            @Override
            public void success(BattleAnchorLevelInfo battleAnchorLevelInfo) {
                // mView stays null if a null view was passed in, so the result is then dropped.
                if (null != mView) {
                    mView.updateAnchorRankInfo(battleAnchorLevelInfo);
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
