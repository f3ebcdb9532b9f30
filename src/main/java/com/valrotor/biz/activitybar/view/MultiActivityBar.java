/*
 * Banner carousel that shows activity web pages in the live room and is driven through
 * MultiActivityContract.View. updatePages filters out unusable banners, hides the bar when none
 * remain, sizes the view from the first banner's URL query and installs ActivityBannerHolder
 * pages. Looping, indicator dots and 3-second auto turning are turned on only when more than one
 * banner is left. sendToH5 and closeOrOpenActivityBar reach the pages' MyWebView children directly
 * through the loop view pager.
 */
package com.valrotor.biz.activitybar.view;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.RoomActivityH5Bean;
import com.minoto.biz.base.widget.MyWebView;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.activitybar.MultiActivityContract;
import com.valrotor.biz.activitybar.ext.IActivityBarApi;
import com.valrotor.live.R;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MultiActivityBar extends ConvenientBanner<BannerItem> implements MultiActivityContract.View {

    /**
     * Set in updatePages before sizing, because setActivityBarSize adds room for the indicator
     * dots when it is true; resetPages clears it.
     */
    private boolean mMoreThenOneActivity = false;
    /**
     * Gray and white dot drawables passed to setPageIndicator when several banners are shown.
     */
    int[] indicatorRes = new int[]{R.drawable.biz_live_shape_gray_point, R.drawable.biz_live_shape_white_point};

    public MultiActivityBar(Context context) {
        super(context);
    }

    public MultiActivityBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.biz_live_include_viewpager_out_point;
    }

    @Override
    public void updatePages(List<BannerItem> banners) {
        // Removes invalid entries from banners in place, so the size and first item read below
        // count only banners that have a linkUrl.
        boolean enable = checkBannersEnable(banners);
        hideActivityBar(!enable);
        if (enable) {
            // Must be set before setActivityBarSize so that the extra indicator height is
            // included.
            mMoreThenOneActivity = banners.size() > 1;
            setActivityBarSize(banners.get(0));
            setPages(ActivityBannerHolder::new, banners);
            if (mMoreThenOneActivity) {
                setPageIndicator(indicatorRes).startTurning(3000);
            }
            setCanLoop(mMoreThenOneActivity);
            setPointViewVisible(mMoreThenOneActivity);
        }
    }

    /**
     * 设置view宽高
     */
    private void setActivityBarSize(BannerItem banner) {
        if (banner == null || TextUtils.isEmpty(banner.linkUrl)) {
            return;
        }
        // Assumes the view sits in a RelativeLayout; layout params of any other type fail this
        // cast.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        Uri uri = Uri.parse(banner.linkUrl);
        // Height is cleared so that a URL with no height parameter falls through to the default
        // below.
        params.height = 0;
        // Width and height come from the link's query in dp; a non-numeric value throws, which
        // ends the loop and keeps any sizes read so far.
        try {
            Set<String> names = uri.getQueryParameterNames();
            for (String name : names) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                } else if (name.equals("width")) {
                    params.width = ScreenUtil.dip2px(getContext(), Integer.parseInt(uri.getQueryParameter(name)));
                } else if (name.equals("height")) {
                    params.height = ScreenUtil.dip2px(getContext(), Integer.parseInt(uri.getQueryParameter(name)));
                }
            }
        } catch (Exception e) {
        }
        // Example: a link ending in ?width=80&height=100 gives 80dp by 100dp; with no height it
        // gets the 126dp default, and with several banners 14dp more, so 140dp.
        if (params.width <= 0) {
            params.width = ScreenUtil.dip2px(getContext(), 102);
        }
        if (params.height <= 0) {
            params.height = ScreenUtil.dip2px(getContext(), 126);
        }
        if (mMoreThenOneActivity) {
            params.height += ScreenUtil.dip2px(getContext(), 14);
        }
        setLayoutParams(params);
    }

    @Override
    public void resetPages() {
        stopTurning();
        mMoreThenOneActivity = false;
    }

    @Override
    public void setTurningTime(long millisecond) {
        // Restarts turning only when several banners are showing and the interval actually
        // changes, so repeated calls with the same value leave the timer running.
        if (mMoreThenOneActivity && getAutoTurningTime() != millisecond) {
            startTurning(millisecond);
        }
    }

    private boolean checkBannersEnable(List<BannerItem> banners) {
        // Mutates the caller's list: null banners and banners with an empty linkUrl are removed in
        // place, and the result is whether any remain.
        if (EmptyCheckUtils.isListEmpty(banners)) {
            return false;
        } else {
            Iterator<BannerItem> iterator = banners.iterator();
            while (iterator.hasNext()) {
                BannerItem banner = iterator.next();
                if (banner != null && !TextUtils.isEmpty(banner.linkUrl)) {
                } else {
                    iterator.remove();
                }
            }
            return !EmptyCheckUtils.isListEmpty(banners);
        }
    }

    @Override
    public void hideActivityBar(boolean hide) {
        // Visibility changes only when it differs from the requested state; an INVISIBLE view
        // counts as not visible and is made visible when hide is false.
        if (getVisibility() == View.VISIBLE && hide) {
            ViewUtils.setGone(this);
        } else if (getVisibility() != View.VISIBLE && !hide) {
            ViewUtils.setVisible(this);
        }
    }

    @Override
    public void sendToH5(RoomActivityH5Bean rah5) {
        CBLoopViewPager viewPager = getViewPager();
        if (viewPager == null) {
            return;
        }
        // Only pages currently attached as pager children receive the message, and only those that
        // are MyWebView instances.
        for (int index = 0, count = viewPager.getChildCount(); index < count; index++) {
            View view = viewPager.getChildAt(index);
            if (view instanceof MyWebView) {
                ((MyWebView) view).setActivityMessage(rah5);
            }
        }
    }

    @Override
    public void closeOrOpenActivityBar() {
        CBLoopViewPager viewPager = getViewPager();
        if (viewPager == null) {
            return;
        }
        for (int index = 0, count = viewPager.getChildCount(); index < count; index++) {
            View view = viewPager.getChildAt(index);
            if (view instanceof MyWebView) {
                // The open flag is read from the registered IActivityBarApi module on each pass,
                // and nothing is applied if that module is not found.
                IActivityBarApi activityBarApi = (IActivityBarApi) UquCompManager.getModule(IActivityBarApi.class, IRootApi.class);
                if (activityBarApi != null) {
                    ((MyWebView) view).showActivityBoard(activityBarApi.getActivityBarStatus(), true);
                }
            }
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        super.setOnPageChangeListener(onPageChangeListener);
    }
}
