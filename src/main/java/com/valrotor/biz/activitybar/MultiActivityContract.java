/*
 * Declares the two roles of the activity banner bar. The View pages banners, runs auto-turning and
 * relays messages to H5 content. The Presenter owns the banner list and drives the View.
 * MultiActivityPresenter implements Presenter and registers itself as the View's page listener.
 */
package com.valrotor.biz.activitybar;

import android.support.v4.view.ViewPager;

import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.RoomActivityH5Bean;
import com.minoto.biz.base.mvp.BasePresenter;

import java.util.List;

public interface MultiActivityContract {

    interface View {
        void sendToH5(RoomActivityH5Bean activityMsg);

        void updatePages(List<BannerItem> bannerItemList);

        void resetPages();

        void hideActivityBar(boolean hide);

        /**
         * The presenter passes itself here to track page selections and adjust auto-turning.
         */
        void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);

        /**
         * The presenter passes 3000 or 15000 ms, depending on how many full cycles have been
         * shown.
         */
        void setTurningTime(long delayMillis);

        void closeOrOpenActivityBar();
    }

    interface Presenter extends BasePresenter {
        void setOtherBanner(List<BannerItem> list);

        void setAnswerBanner(BannerItem speakBannerItem);

        void addBanner(List<BannerItem> dir);

        void modifyBanner(List<BannerItem> list);

        /**
         * Only the id of each given item is used for matching.
         */
        void removeActivityByIds(List<BannerItem> dir);

        void sendToH5(RoomActivityH5Bean activityMsg);

        void reset();

        void closeOrOpenActivityBar();

        void setAnchorId(String anchorId);
    }
}
