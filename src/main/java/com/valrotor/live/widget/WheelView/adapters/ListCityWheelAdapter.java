/*
 * Wheel text adapter that shows the name of each city in a list and keeps a current index that
 * callers set and read back.
 */
package com.valrotor.live.widget.WheelView.adapters;

import android.content.Context;

import com.minoto.biz.base.bean.CityCodeBean;

import java.util.List;

public class ListCityWheelAdapter extends AbstractWheelTextAdapter {

	/**
	 * Written only by setCurrentIndex and read only by getCurrentIndex.
	 */
	int mCurrentIndex;
	private List<CityCodeBean.City> mData;

	public ListCityWheelAdapter(Context context, List<CityCodeBean.City> data) {
		super(context);

		// The list is kept by reference, so later changes to it show up in the item count.
		this.mData = data;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Out-of-range indexes return null.
		if (index >= 0 && index < mData.size()) {
			CityCodeBean.City city = mData.get(index);
			return city.getCityName().toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return mData.size();
	}

	@Override
	public void setCurrentIndex(int index) {
			mCurrentIndex = index;
	}

	@Override
	public int getCurrentIndex() {
		return mCurrentIndex;
	}
}
