/*
 * MVP contract for the PK battle container: the presenter starts from an empressGiftGoods value
 * and a visitor flag, checks whether the left side follows, and handles follow taps. The view
 * shows the current stage with an end time, user info, follow state, the left side's result and
 * progress.
 */
package com.galvilin.interfaces;

import com.galvilin.annotation.PKResult;
import com.valrotor.common_define.beans.pk.BattleUserVo;
import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;

public interface PKContainContract {
    interface View extends BaseView<Presenter> {

        void setCurrentStatus(String status,long endTime);
        void setPKUserInfo(BattleUserVo battleUserVo, Long userId);
        void showFollowStatus(boolean isFollow, String userId);
        void setLeftBattleResult(@PKResult int result);
        void updateProgress(long progress,boolean finalResult);
        void updatePKStatus();
    }

    interface Presenter extends BasePresenter {
        void initData(long empressGiftGoods, boolean isVisitor);

        void getLeftIsFollow(long liveAuthId, String pkId);

        void followClick();
    }

}
