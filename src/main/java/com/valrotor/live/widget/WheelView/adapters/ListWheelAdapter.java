/*
 * Wheel text adapter that shows the getCityName text of each province in a list and keeps a
 * current index that callers set and read back.
 */
package com.valrotor.live.widget.WheelView.adapters;

import android.content.Context;

import com.minoto.biz.base.bean.CityCodeBean;

import java.util.List;

public class ListWheelAdapter extends AbstractWheelTextAdapter {

	int mCurrentIndex;
	private List<CityCodeBean.Province> mData;

	public ListWheelAdapter(Context context, List<CityCodeBean.Province> data) {
		super(context);

		// The list is kept by reference, so later changes to it show up in the item count.
		this.mData = data;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Out-of-range indexes return null.
		if (index >= 0 && index < mData.size()) {
			CityCodeBean.Province province = mData.get(index);
			return province.getCityName().toString();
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
