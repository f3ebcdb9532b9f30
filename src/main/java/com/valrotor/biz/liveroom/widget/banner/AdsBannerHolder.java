/*
 * Builds and fills one page of an ad banner carousel for the ConvenientBanner library. createView
 * inflates the page layout and keeps its image and card views, so it must run before UpdateUI,
 * which loads the item image and binds a card click to the listener given through setOnItemClick.
 */
package com.valrotor.biz.liveroom.widget.banner;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

/**
 * 广告位轮播图
 */

public class AdsBannerHolder implements Holder<BannerItem> {
    private OnItemClick mOnItemClick;
    private NetworkImageView imageView;
    private CardView cvBanner;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.biz_live_item_ads_bannar, null);
        imageView = view.findViewById(R.id.iv_bannar);
        cvBanner = view.findViewById(R.id.cv_bannar);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerItem data) {
        // The check is case-sensitive, so a URL ending in "GIF" takes the static image path.
        if(data.imgUrl.endsWith("gif")){
            imageView.asGif().setImage(data.imgUrl);
        }else{
            imageView.setImage(data.imgUrl);
        }
        // The listener field is read when the click happens, so a listener set after UpdateUI
        // still takes effect.
        cvBanner.setOnClickListener(v -> mOnItemClick.onItemClickListener(data));
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the holder.
     */
    public AdsBannerHolder setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
        return this;
    }

    public interface OnItemClick {
        void onItemClickListener(BannerItem data);
    }

}
