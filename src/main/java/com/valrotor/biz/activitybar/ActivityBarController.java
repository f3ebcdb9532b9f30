/*
 * A thin facade that owns one MultiActivityPresenter for an activity and forwards banner
 * operations to it. Every call checks for a null presenter, so after clear() all methods become
 * no-ops. A fresh controller is needed to show banners again.
 */
package com.valrotor.biz.activitybar;

import android.app.Activity;

import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.RoomActivityH5Bean;

import java.util.List;

public class ActivityBarController {
    /**
     * Set in the constructor and set to null only by clear().
     */
    private MultiActivityContract.Presenter mPresenter;

    public ActivityBarController(Activity activity) {
        mPresenter = new MultiActivityPresenter(activity);
    }

    public void setOtherBanner(List<BannerItem> list) {
        if (mPresenter != null) {
            mPresenter.setOtherBanner(list);
        }
    }

    public void setAnchorId(String id) {
        if (mPresenter != null) {
            mPresenter.setAnchorId(id);
        }
    }

    public void setAnswerBanner(BannerItem speakBannerItem) {
        if (mPresenter != null) {
            mPresenter.setAnswerBanner(speakBannerItem);
        }
    }

    /**
     * unsubscribe drops the presenter's banner list and activity reference. Setting the field to
     * null makes this controller inert for good.
     */
    public void clear() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    /**
     * Unlike clear, this keeps the presenter, so later calls still work.
     */
    public void reset() {
        if (mPresenter != null) {
            mPresenter.reset();
        }
    }

    /**
     * The presenter uses only the ids of these items to pick which banners to remove.
     */
    public void removeBanners(List<BannerItem> dir) {
        if (mPresenter != null) {
            mPresenter.removeActivityByIds(dir);
        }
    }

    public void send2H5(RoomActivityH5Bean activityMsg) {
        if (mPresenter != null) {
            mPresenter.sendToH5(activityMsg);
        }
    }

    public void addBanner(List<BannerItem> dir) {
        if (mPresenter != null) {
            mPresenter.addBanner(dir);
        }
    }

    public void modifyBanner(List<BannerItem> list) {
        if (mPresenter != null) {
            mPresenter.modifyBanner(list);
        }
    }

    public void closeOrOpenActivityBar() {
        if (mPresenter != null) {
            mPresenter.closeOrOpenActivityBar();
        }
    }
}
