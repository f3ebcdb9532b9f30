/*
 * Holds the ConvenientBanner of a banner row, looked up once by id, so bind code can fill it with
 * BannerItem pages without searching the view tree on each bind.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.minoto.biz.base.bean.BannerItem;
import com.valrotor.live.R;

public class BannerViewHolder extends RecyclerView.ViewHolder{
	public ConvenientBanner<BannerItem> convenientBanner;
	public BannerViewHolder(View itemView) {
		super(itemView);
		convenientBanner = (ConvenientBanner<BannerItem>) itemView.findViewById(R.id.convenientBanner);
	}
}
