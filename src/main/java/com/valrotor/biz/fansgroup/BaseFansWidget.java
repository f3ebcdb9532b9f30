/*
 * Abstract LinearLayout that inflates a layout supplied by its subclass into itself during
 * construction. Once it is given its host view, it fetches the activity-scoped RoomFansViewModel
 * and then lets the subclass load its data.
 */
package com.valrotor.biz.fansgroup;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * Description: 粉丝团View抽象基类
 */
public abstract class BaseFansWidget extends LinearLayout {

	public RoomFansViewModel mRoomFansViewModel;

	public IFansView mFansView;

	public BaseFansWidget(Context context) {
		super(context);
		initView();
	}

	public BaseFansWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BaseFansWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Called from every constructor, before any subclass field initialisers run, so getLayoutRes
	 * cannot rely on subclass state.
	 */
	protected void initView() {
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutRes(), this);
	}

	protected abstract int getLayoutRes();

	public void setParentView(IFansView fansView) {
		mFansView = fansView;

		// If there is no activity, the view model stays null and initData still runs, so
		// subclasses must handle a null mRoomFansViewModel.
		if(mFansView.fansGetActivity() != null){
			mRoomFansViewModel = ViewModelProviders.of(mFansView.fansGetActivity()).get(RoomFansViewModel.class);
		}

		initData();
	}

	public abstract void initData();
}
