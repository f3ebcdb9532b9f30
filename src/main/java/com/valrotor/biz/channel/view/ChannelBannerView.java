/*
 * A frame layout that hosts a looping image carousel sized to the screen width. init inflates the
 * layout and fixes the carousel height at 0.26666668 times the screen width. setData trims the
 * banners to at most six and hands them to the carousel together with a factory that builds
 * ChannelBannerHolder instances at that same width and height. Auto-turning starts only when more
 * than one page is present.
 */
package com.valrotor.biz.channel.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.BannerListBean;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelBannerView extends FrameLayout {

    /**
     * Milliseconds between pages, passed to startTurning.
     */
    public static final int BANNER_LOOP_TIME = 5000;    //Banner轮播的时间间隔
    public static final int MAX_BANNER_ITEM = 6;    //最大显示的Banner
    /**
     * Height-to-width factor; on a 1080 px wide screen the height is (int)(1080 × 0.26666668) =
     * 288 px.
     */
    private static final float H_TO_W = 0.26666668f;    //Banner的宽和高的比例

    private ConvenientBanner<BannerItem> bannerView;

    private int bannerWidth, bannerHeight;

    /**
     * Reads bannerWidth and bannerHeight each time a holder is created, so it depends on init
     * having run, which every constructor does.
     */
    private CBViewHolderCreator<BannerItem> holderCreator = new CBViewHolderCreator<BannerItem>() {
        @Override
        public Holder<BannerItem> createHolder() {
            return new ChannelBannerHolder(bannerWidth, bannerHeight);
        }
    };

    public ChannelBannerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChannelBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChannelBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_channel_banner_view, this);
        bannerView = findViewById(R.id.biz_live_channel_banner);
        bannerWidth = ScreenUtil.getScreenWidth(context);
        bannerHeight = (int) (bannerWidth * H_TO_W);
        // Keeps the params from the layout file when there are any and changes only their height;
        // otherwise it builds match-parent width params with the computed height.
        LayoutParams params = (LayoutParams) bannerView.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        } else {
            params.height = bannerHeight;
        }
        bannerView.setLayoutParams(params);
    }

    /**
     * The bean itself must be non-null. A null banner list returns early and leaves whatever pages
     * were set before.
     */
    public void setData(BannerListBean banners) {
        if (banners.banners == null) {
            return;
        }
        List<BannerItem> bannerItems = banners.banners;
        List<BannerItem> bannerData = new ArrayList<>();
        // With 9 banners, only the first 6 are taken through subList. They are copied into a new
        // list, so the carousel does not hold a view into the caller's list.
        if (bannerItems.size() <= MAX_BANNER_ITEM) {
            bannerData.addAll(bannerItems);
        } else {
            bannerData.addAll(bannerItems.subList(0, MAX_BANNER_ITEM));
        }
        bannerView.setPages(holderCreator, bannerData)
                .setPageIndicator(new int[]{R.drawable.biz_live_shape_homepage_banner_default, R.drawable.biz_live_shape_homepage_banner_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Checking isNotTurning keeps repeated setData calls from restarting the timer, and a
        // single page is never set turning.
        if (bannerView.isNotTurning() && bannerData.size() > 1) {
            bannerView.startTurning(BANNER_LOOP_TIME);
        }
    }
}
