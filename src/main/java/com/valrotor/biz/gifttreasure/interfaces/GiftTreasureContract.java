/*
 * Defines the two sides of the gift treasure panel. The view exposes setters for the diamond
 * balance, backpack count, box state, group number, price and progress, plus loading and category
 * switches. The presenter takes the lifecycle start, the panel's clicks and the current RoomItem,
 * and works through those view setters.
 */
package com.valrotor.biz.gifttreasure.interfaces;

import android.support.v4.app.FragmentManager;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface GiftTreasureContract {

    interface View extends BaseView {
        void setBottomDiamond(long amount);

        void setBottomBackpack(int count);

        void showSendGift(boolean show);

        void setActivityImageUrl(String url);

        void setBoxStatus(boolean open);

        void setGroupNum(int count);

        void setPrice(int price);

        void stopLoading();

        void setProgress(int pro, int max);

        void selectGiftCategory(boolean isGiftTreasure);

        FragmentManager getFragmentManager();
    }

    interface Presenter extends BasePresenter {
        void onStart();

        void onBottomBackpackClick();

        void onBottomDiamondClick();

        void onGroupNumClick(android.view.View tvGroupNum);

        void onGroupSendClick();

        void setRoomItem(RoomItem item);

        void onTipsClick();
    }
}
