/*
 * Defines the contract for the level-up dialog. The view receives equity and gift-pack lists, and
 * the presenter fetches them from a level pair or a reward log id.
 */
package com.valrotor.biz.userlevel.interfaces;

import com.minoto.biz.base.bean.UpdateGetRewardBean;
import com.minoto.biz.base.bean.UpdateUserLevelEquityBean;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

import java.util.List;

/**
 * Describe: 用户升级弹窗 View 与 Presenter 约定
 */
public interface UserLevelDialogContract {

    interface View extends BaseView {

        void setEquityList(List<UpdateUserLevelEquityBean> equityList);

        void setGiftPackstage(List<UpdateGetRewardBean.RewardLogItemListBean> giftList);
    }

    interface Presenter extends BasePresenter {

        void requestEquityList(int beforeUserLevel, int afterUserLevel);

        void requestReceiveGiftPackstage(long rewardLogId);
    }
}
