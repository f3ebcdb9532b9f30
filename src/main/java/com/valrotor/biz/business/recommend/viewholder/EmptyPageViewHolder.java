/*
 * Backs the empty-page row by caching its message, icon and login views and by wiring the login
 * text to start login or post a RefreshHomePageEvent. The choice reads the needLogin flag and the
 * current tab index, which the adapter sets through the two setters before the user taps.
 */
package com.valrotor.biz.business.recommend.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.event.RefreshHomePageEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.live.R;

public class EmptyPageViewHolder extends RecyclerView.ViewHolder{

	public TextView tvEmpty, tvLogin;
	public ImageView ivEmpty;
	private boolean needLogin;
	private int curTabIdx;
	public EmptyPageViewHolder(final View itemView) {
		super(itemView);
		tvEmpty = (TextView) itemView.findViewById(R.id.tvEmpty);
		tvLogin = (TextView) itemView.findViewById(R.id.tvLogin);
		ivEmpty = (ImageView) itemView.findViewById(R.id.ivEmpty);
		tvLogin.setOnClickListener(v -> {

			// Tab index 1 or the needLogin flag routes through the account check: a user who is
			// not logged in is sent to login, and a logged-in user gets a refresh. Every other tab
			// refreshes at once.
			if (curTabIdx == 1 || needLogin) {
				if (!QuAccountManager.getInstance().isLogin()){
					QuAccountManager.getInstance().login(itemView.getContext());
				}else {
					EventBusUtils.post(new RefreshHomePageEvent());
				}
			}else {
				EventBusUtils.post(new RefreshHomePageEvent());
			}
        });
	}

	public void setNeedLogin(boolean needLogin) {
		this.needLogin = needLogin;
	}

	public void updateCurTabIdx(int curTabId) {
		this.curTabIdx = curTabId;
	}
}
