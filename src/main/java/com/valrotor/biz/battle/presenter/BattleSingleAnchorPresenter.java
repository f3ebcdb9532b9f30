/*
 * Same flow as the level presenter, but for the single-anchor contract: the constructor stores the
 * view and anchor id and calls subscribe. subscribe then requests the anchor's rank info through
 * BattleApi and forwards each successful result to the view.
 */
package com.valrotor.biz.battle.presenter;

import com.minoto.biz.base.bean.pk.BattleAnchorLevelInfo;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.battle.interfaces.BattleSingleAnchorContract;

public class BattleSingleAnchorPresenter implements BattleSingleAnchorContract.Presenter {

    private BattleSingleAnchorContract.View mView;
    /**
     * Id used by subscribe; requestAnchorBattleInfo may also be called with a different id.
     */
    private long mAnchorId;

    public BattleSingleAnchorPresenter(BattleSingleAnchorContract.View view, long anchorId) {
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
        BattleApi.requestBattleAnchorRankInfo(anchorId+"", new RequestCallBack<BattleAnchorLevelInfo>() {
            @Override
            public void success(BattleAnchorLevelInfo battleAnchorLevelInfo) {
                // The result is forwarded even if it is null; only a missing view stops it.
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
