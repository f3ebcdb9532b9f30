/*
 * Keeps the room's activity-banner list, merges an optional answer banner into it, and pushes the
 * result to a bar view found lazily through a ViewStub. Each change path filters out invalid
 * banners in place, sorts them, caps the list at five, tags each link with query parameters, and
 * then updates the pages. Page selections are counted so that auto-turning slows down once the
 * last page has been reached three times.
 */
package com.valrotor.biz.activitybar;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.RoomActivityH5Bean;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MultiActivityPresenter implements MultiActivityContract.Presenter, ViewPager.OnPageChangeListener {
    /**
     * Null before the first set and after unsubscribe. After showBanner caps it, it may be a
     * subList view of the earlier list.
     */
    private List<BannerItem> mTotalBanners;
    private Activity mActivity;
    private MultiActivityContract.View mView;
    /**
     * Kept apart from the list so it survives setOtherBanner replacements. The list entry with id
     * -100 is treated as the answer slot.
     */
    private BannerItem mAnswerBanner;
    private int mPageChangeTimes;
    private String mAnchorId;

    public MultiActivityPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void setAnchorId(String anchorId) {
        mAnchorId = anchorId;
    }

    /**
     * Only the data and activity are dropped. mView is kept.
     */
    @Override
    public void unsubscribe() {
        if (mTotalBanners != null) {
            mTotalBanners.clear();
            mTotalBanners = null;
        }
        mActivity = null;
    }

    /**
     * The input is copied, so later in-place pruning and reordering of mTotalBanners do not touch
     * the caller's list. A null input becomes an empty list, which hides the bar.
     */
    @Override
    public void setOtherBanner(List<BannerItem> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (mTotalBanners != null) {
            mTotalBanners.clear();
        }
        mTotalBanners = new ArrayList<>(list);
        // A fresh list has no answer slot, so the stored answer banner is added back here.
        checkAddAnswerBanner();
        showBanner();
    }

    @Override
    public void setAnswerBanner(BannerItem speakBannerItem) {
        mAnswerBanner = speakBannerItem;
        // The bar is redrawn only if the answer slot was actually added or removed.
        if (checkAddAnswerBanner()) {
            showBanner();
        }
    }

    @Override
    public void addBanner(List<BannerItem> dir) {
        // With nothing shown yet, this becomes a full replace, which also merges in the answer
        // banner.
        if (EmptyCheckUtils.isListEmpty(mTotalBanners)) {
            setOtherBanner(dir);
            return;
        }
        // checkBannersEnable removes invalid items from dir itself before they are appended. Ids
        // already present are not checked, so duplicates can be added.
        if (!checkBannersEnable(dir)) {
            return;
        }
        mTotalBanners.addAll(dir);
        showBanner();
    }

    @Override
    public void modifyBanner(List<BannerItem> list) {
        if (!checkBannersEnable(list)) {
            return;
        }
        // This call also prunes invalid entries from mTotalBanners in place. If none remain, the
        // new list simply replaces it.
        if (!checkBannersEnable(mTotalBanners)) {
            setOtherBanner(list);
            return;
        }

        // 先删除已有的，然后再重新设置
        List<Integer> idList = new ArrayList<>();
        // Replace by id. For example, current ids [1,2,3] and incoming ids [2,4] leave [1,3], then
        // append 2 and 4 before sorting.
        for (BannerItem b : list) {
            idList.add(b.id);
        }

        List<BannerItem> l = mTotalBanners;
        Iterator<BannerItem> iterator = l.iterator();
        while (iterator.hasNext()) {
            BannerItem o = iterator.next();
            if (idList.contains(o.id)) {
                iterator.remove();
            }
        }
        mTotalBanners.addAll(list);
        showBanner();
    }

    /**
     * Returns true only when the list changed. Only the first -100 entry is looked at. If an entry
     * exists and mAnswerBanner is also set, the existing entry is kept and not replaced.
     */
    private boolean checkAddAnswerBanner() {
        if (mTotalBanners == null) {
            mTotalBanners = new ArrayList<>();
        }
        BannerItem speakTemp = null;
        boolean hasSpeak = false;

        for (BannerItem bannerItem : mTotalBanners) {
            if (bannerItem.id == -100) {
                speakTemp = bannerItem;
                hasSpeak = true;
                break;
            }
        }

        if (!hasSpeak && mAnswerBanner != null) {
            mTotalBanners.add(mAnswerBanner);
            return true;
        } else if (hasSpeak && mAnswerBanner == null) {
            mTotalBanners.remove(speakTemp);
            return true;
        }
        return false;
    }

    /**
     * The view is found first. If it is still missing, the list is left unsorted and uncapped
     * until a later call.
     */
    private void showBanner() {
        setView();
        if (mView == null) {
            return;
        }
        // This also prunes invalid entries. An empty result hides and clears the bar.
        if (!checkBannersEnable(mTotalBanners)) {
            mView.hideActivityBar(true);
            mView.resetPages();
            return;
        }
        // Uses BannerItem's natural ordering. The five kept are the first five after sorting, so
        // with seven items, items 5 and 6 are dropped.
        Collections.sort(mTotalBanners);
        if (mTotalBanners.size() > 5) {
            mTotalBanners = mTotalBanners.subList(0, 5);
        }
        mView.hideActivityBar(false);
        appendCommonParams(mTotalBanners);
        mView.updatePages(mTotalBanners);
    }

    /**
     * Rewrites each linkUrl in place. processing stops at the first null item or link, which
     * cannot occur after the filtering done in showBanner.
     */
    private void appendCommonParams(List<BannerItem> list) {

        for (BannerItem item : list) {
            if (item == null || item.linkUrl == null) {
                return;
            }
            Uri token = Uri.parse(item.linkUrl);
            // Links from an earlier redraw already carry the query parameters.
            if (token.isHierarchical() && token.getQueryParameter("isMultiple") != null) {
                continue;
            }
            Uri.Builder builder = token.buildUpon();
            //存进用户UserId
            if (LiveConfig.isLiving) {
                mAnchorId = QuAccountManager.getInstance().getUserId();
            }
            // A link with no query gains ?isMultiple=2&anchorId=…. That marker is what the check
            // above uses to skip links that are already tagged.
            builder.appendQueryParameter("isMultiple", "2");
            builder.appendQueryParameter("anchorId", mAnchorId);
            item.linkUrl = builder.toString();
        }
    }


    /**
     * The stub lookup is retried on each showBanner until it yields a view. The page listener is
     * registered only once, when the view is first found.
     */
    private void setView() {
        if (mView == null) {
            mView = (MultiActivityContract.View) ViewUtils.getViewStubView(mActivity, R.id.stubActivityBar, R.id.activityBar);
            if (mView != null) {
                mView.setOnPageChangeListener(this);
            }
        }
    }

    /**
     * Removes, in place, null items, items with an empty link, items whose position is not 7, and
     * items with status 0. It returns whether anything is left. For example, [valid, status 0]
     * shrinks to one item and returns true.
     */
    private boolean checkBannersEnable(List<BannerItem> dir) {
        if (EmptyCheckUtils.isListEmpty(dir)) {
            return false;
        }
        Iterator<BannerItem> iterator = dir.iterator();
        while (iterator.hasNext()) {
            BannerItem bannerItem = iterator.next();
            if (null == bannerItem
                    || TextUtils.isEmpty(bannerItem.linkUrl)
                    || (bannerItem.position != 7)
                    || bannerItem.status == 0) {
                iterator.remove();
            }
        }

        return !EmptyCheckUtils.isListEmpty(dir);
    }


    @Override
    public void subscribe() {

    }

    /**
     * Pruning done by checkBannersEnable alone does not set hasChanged. Only removals by id cause
     * a redraw.
     */
    @Override
    public void removeActivityByIds(List<BannerItem> dir) {
        if (EmptyCheckUtils.isListEmpty(dir)) {
            return;
        }
        boolean hasChanged = false;
        List<Integer> idList = new ArrayList<>();
        for (BannerItem bannerItem : dir) {
            idList.add(bannerItem.id);
        }
        if (checkBannersEnable(mTotalBanners)) {
            Iterator<BannerItem> iterator = mTotalBanners.iterator();
            while (iterator.hasNext()) {
                BannerItem o = iterator.next();
                if (o == null || idList.contains(o.id)) {
                    iterator.remove();
                    hasChanged = true;
                }
            }
        }
        if (hasChanged) {
            showBanner();
        }
    }

    @Override
    public void sendToH5(RoomActivityH5Bean activityMsg) {
        if (mView != null) {
            mView.sendToH5(activityMsg);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mTotalBanners == null || mView == null) {
            return;
        }
        QuLogUtils.w("onPageSelected currentTimes =" + mPageChangeTimes + "  mTotalBanners=" + mTotalBanners.size() + "  position=" + position);
        if (mPageChangeTimes >= 3) {
            mView.setTurningTime(15 * 1000);
        } else {
            mView.setTurningTime(3 * 1000);
        }
        if (position == mTotalBanners.size() - 1) {
            mPageChangeTimes++;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void reset() {
        mAnswerBanner = null;
        mPageChangeTimes = 0;
        if (mView != null) {
            mView.hideActivityBar(true);
            mView.resetPages();
        }
    }

    @Override
    public void closeOrOpenActivityBar() {
        if (mView != null) {
            mView.closeOrOpenActivityBar();
        }
    }


}
