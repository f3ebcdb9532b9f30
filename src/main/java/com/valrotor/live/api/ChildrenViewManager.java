/*
 * Keeps one shared, lazily created instance holding two lists: views, where callers add entries
 * and getChildView hands back the earliest one still held, and activities registered and
 * unregistered through addActivity and removeActivity.
 */
package com.valrotor.live.api;

import android.app.Activity;
import android.view.View;

import com.valrotor.live.base.MvpActivity;
import com.valrotor.networks.ApiManager;

import java.util.ArrayList;

public class ChildrenViewManager {
	public static ChildrenViewManager mChildViewManger;

	private int mMaxChildCount = 1;

	private ArrayList<View> mViewList = new ArrayList<>();
	private ArrayList<Activity> mActivityList = new ArrayList<>();

	/**
	 * Double-checked creation; the lock taken is ApiManager.class rather than this class, so it
	 * shares a monitor with any other code synchronizing on ApiManager.
	 */
	public static ChildrenViewManager getInstance() {
		if (mChildViewManger == null) {
			synchronized (ApiManager.class) {
				if (mChildViewManger == null) {
					mChildViewManger = new ChildrenViewManager();
				}
			}
		}
		return mChildViewManger;
	}

	public void addChildView(View view) {
		mViewList.add(view);
	}

	public boolean isHadChildView() {
		return mViewList.size() > 0 ? true : false;
	}

	/**
	 * Reads without removing, so repeated calls return the same view until removeView drops it;
	 * returns null when the list is empty.
	 */
	public View getChildView() {
		if (isHadChildView()) {
			View v = mViewList.get(0);
			return v;
		}
		return null;
	}

	public void removeView(View v) {
		mViewList.remove(v);
	}

	public void addActivity(MvpActivity mvpActivity) {
		mActivityList.add(mvpActivity);
	}

	public void removeActivity(MvpActivity mvpActivity) {
		mActivityList.remove(mvpActivity);
	}

	public ArrayList<Activity> getActivityList() {
		return mActivityList;
	}

	/**
	 * Replaces the whole list, so activities added earlier are no longer reachable through
	 * getActivityList.
	 */
	public void setActivityList(ArrayList<Activity> mActivityList) {
		this.mActivityList = mActivityList;
	}
}
