/*
 * Dialog that hosts the fan-group child widgets and switches which one is visible: the level page,
 * the not-open page, the name editor, the affinity list or the rules web page. It routes the
 * widgets' callbacks through the IFansView methods it implements. convertView binds the views
 * first; then initData hands this dialog to each widget, fetches the activity-scoped
 * RoomFansViewModel and calls refreshData. refreshData requests the group detail and the task
 * list, and the detail result drives initFansView, which picks the page from mRoomType and the
 * join state. The back key and the back button return to that page through backToHome.
 */
package com.valrotor.biz.fansgroup;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.FansDetailBean;
import com.minoto.biz.base.bean.FansJoinResult;
import com.minoto.biz.base.bean.FansTaskBean;
import com.minoto.biz.base.bean.FansTaskListBean;
import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.web.fragment.BrowserFragment;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.fansgroup.view.FansAffinityLevelView;
import com.valrotor.biz.fansgroup.view.FansAnchorView;
import com.valrotor.biz.fansgroup.view.FansGroupNameEditView;
import com.valrotor.biz.fansgroup.view.FansLevelView;
import com.valrotor.biz.fansgroup.view.FansNotOpenView;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 粉丝团弹窗
 */
public class FansDialog extends BaseSoulCustomDialog implements IFansView, View.OnClickListener {

	FansAnchorView mFansAnthorLayout;

	FansGroupNameEditView mFansNameEditView;

	FansNotOpenView mFansNotOpenView;

	FansLevelView mFansLevelView;

	FansAffinityLevelView mFansAffinityLevelView;

	FrameLayout mFrameLayout;

	LinearLayout mFansLayout;

	NestedScrollView mFansScrollview;

	View viewQa;

	TextView tvEdit;

	View mFansTopBack;

	TextView mFansTopTitle;

	public Handler mHandler = new Handler();

	/**
	 * Holds the latest detail from refreshData. It is stored even when the dialog is hidden, so a
	 * later initFansView can still use it.
	 */
	private FansDetailBean mFansDetailBean;

	private RoomFansViewModel mRoomFansViewModel;

	private OnTaskClickListener mOnTaskClickListener;
	/**
	 * A reused list that each task-list response replaces completely before it is handed to
	 * mFansLevelView.
	 */
	private List<FansTaskBean> mFansTaskListData = new ArrayList<>();

	/**
	 * Created the first time the rules page opens and reused after that; it is added to
	 * fans_webview only once.
	 */
	private BrowserFragment mBrowseFragment;
	/**
	 * Decides the detail request argument and which page layout is used. It defaults to 100002,
	 * and setCurrentRoomType must be called before initData to change it.
	 */
	private int mRoomType = 100002;

	@Override
	public int setUpLayoutId() {
		return R.layout.biz_live_dialog_fans_layout;
	}

	@Override
	public void initData() {
		// The exposure event is reported only when LiveConfig says the dialog is running inside
		// the app.
		if(LiveConfig.get().isInApp()){
			new ReportUtils.Build().event("fan_team_exposure").report();
		}
		// The back key is consumed and returns to the main page instead of closing the dialog;
		// other keys fall through.
		getDialog().setOnKeyListener((dialog, keyCode, event) -> {
			// 监听返回键等按钮
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				backToHome();
				return true;
			}
			return false;
		});

		// Widgets are wired here, after convertView has bound them. Reaching this point before
		// convertView would hit null fields.
		mFansAnthorLayout.setParentView(this);
		mFansNameEditView.setParentView(this);
		mFansNotOpenView.setParentView(this);
		mFansLevelView.setParentView(this);
		mFansAffinityLevelView.setParentView(this);

		// Task clicks go to the outside listener. The null check happens at click time, so
		// setOnTaskClickListener may also be called after initData.
		mFansLevelView.setOnTaskClickListener((String target) -> {
			if (mOnTaskClickListener != null) {
				mOnTaskClickListener.onClickListener(target);
			}
		});

		mFansLevelView.setCurrentRoomType(mRoomType);
		mFansAffinityLevelView.setCurrentRoomType(mRoomType);

		mFansScrollview.setFocusable(true);
		mFansScrollview.setFocusableInTouchMode(true);
		mFansScrollview.requestFocus();

		mFansTopTitle.setText("粉丝团");
		if(getActivity() != null){
			mRoomFansViewModel = ViewModelProviders.of(getActivity()).get(RoomFansViewModel.class);
		}

		// Type 100001 loads the level view at once and hides the edit button, and 100002 shows the
		// edit button. Any other value leaves the edit button as the layout set it.
		if(mRoomType == 100001){
			mFansLevelView.initData();
			setEditBtnCanShow(false);
		}else if(mRoomType == 100002){
            setEditBtnCanShow(true);
		}

		refreshData();

	}

	@Override
	public void refreshData() {
		// Without an activity there is no view model, so nothing is requested and the page stays
		// as it is.
		if(mRoomFansViewModel == null){
			return;
		}

		// Type 100001 sends 0; any other type sends 1.
		mRoomFansViewModel.requestFansDetail(
				(mRoomType == 100001 ? 0 : 1), new RequestCallBack<FansDetailBean>() {
			@Override
			public void success(FansDetailBean fansDetailBean) {
				mFansDetailBean = fansDetailBean;
				// The result is kept but not shown once the dialog is no longer visible.
				if(!isVisible()){
					return;
				}

				if(mFansDetailBean != null){
					//更新粉丝团详情数据
					mRoomFansViewModel.getFansDetail().postValue(mFansDetailBean);
					initFansView();
				}
			}

			@Override
			public void error() {

			}
		});

		mRoomFansViewModel.requestFansListData(new RequestCallBack<FansTaskListBean>() {
			@Override
			public void success(FansTaskListBean t) {
				if(!FansDialog.this.isVisible()){
					return;
				}
				// The list is replaced rather than appended to, so repeated refreshes never
				// duplicate tasks.
				mFansTaskListData.clear();
				mFansTaskListData.addAll(t.getList());
				mFansLevelView.setListData(mFansTaskListData);
			}

			@Override
			public void error() {

			}
		});
	}

	@Override
	public void initFansView() {
		mFansTopTitle.setText("粉丝团");
		if(mFansDetailBean == null){
			return ;
		}

		if(mRoomFansViewModel != null){
			// A null or empty group name falls back to the default title text.
			String groupName = !TextUtils.isEmpty(mFansDetailBean.getGroupName()) ? mFansDetailBean.getGroupName() : "粉丝团";
			mRoomFansViewModel.getFansGroupName().postValue(groupName);
		}

		//设置完成情况
		mFansLevelView.setCurrentSleepType(mFansDetailBean.getTaskType());
		mFansAnthorLayout.initData();
		mFansAnthorLayout.setVisibility(View.VISIBLE);

		// Type 100002 always shows the level view with the help and edit icons, and hides the
		// not-open, name-edit and affinity views. Other types choose by getIsJoin: 0 leads to the
		// not-open page, and any other value leads to the level page.
		if(mRoomType == 100002){
            viewQa.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            mFansTopBack.setVisibility(View.GONE);
            mFansTopTitle.setVisibility(View.GONE);

			mFansLevelView.setAnchorView(mFansDetailBean);
			mFansLevelView.setVisibility(View.VISIBLE);
			mFansNotOpenView.setVisibility(View.GONE);

			mFansNameEditView.setVisibility(View.GONE);//hide name edit
			mFansAffinityLevelView.setVisibility(View.GONE);//hide 粉丝亲密榜
            mFansScrollview.setVisibility(View.VISIBLE);
		}else{
			mFansLevelView.setLiveView();
			if(mFansDetailBean.getIsJoin() == 0){
				showNotOpenLayout();
			}else{
				showFansLevelLayout();
			}
		}

	}

	@Override
	public void showFansRuleDetailH5() {
		// Replaces the scrolling fan layout with the web container and turns the header into a
		// titled back bar.
		viewQa.setVisibility(View.GONE);
		tvEdit.setVisibility(View.GONE);
		mFansTopBack.setVisibility(View.VISIBLE);
        mFansTopTitle.setVisibility(View.VISIBLE);
		mFansTopTitle.setText("粉丝团介绍");

		mFrameLayout.setVisibility(View.VISIBLE);
		mFansLayout.setVisibility(View.GONE);

		// The fragment is built once with the rules page URL, and later calls reuse it.
		if (mBrowseFragment == null) {
			Bundle bundle = new Bundle();
			bundle.putString("webview_url", WebUtils.getDomain() + "popularranks/rules.html");
			bundle.putBoolean("webview_dont_addparam", true);
			bundle.putString("webview_title", "");
			mBrowseFragment = BrowserFragment.newInstance(bundle);
		}
		if (!mBrowseFragment.isAdded()) {
			// The first add commits immediately and allows state loss, so it still runs after the
			// activity has saved its state.
			getChildFragmentManager().beginTransaction().add(R.id.fans_webview, mBrowseFragment, "browserFragment").commitNowAllowingStateLoss();
		} else {
			getChildFragmentManager().beginTransaction().show(mBrowseFragment);
		}
	}

	@Override
	public void showPopularityRankH5() {//显示人气排行榜
		// Opens the ranking page in a separate browser activity and closes this dialog, allowing
		// state loss.
		Bundle bundle = new Bundle();
		bundle.putString("webview_url", WebUtils.getDomain() + "popularranks/index.html");
		bundle.putString("webview_title", "");

		UqBrowserActivity.startActivity(getContext(), bundle);
		dismissAllowingStateLoss();
	}

	@Override
	public void showNotOpenLayout() {//未开通粉丝团
		mFansLevelView.setVisibility(View.GONE);
		mFansNotOpenView.setVisibility(View.VISIBLE);
		viewQa.setVisibility(View.VISIBLE);
		tvEdit.setVisibility(View.GONE);
		mFansTopBack.setVisibility(View.GONE);
		mFansTopTitle.setVisibility(View.GONE);
		mFansAffinityLevelView.setVisibility(View.GONE);

		// Hiding the name editor also drops its keyboard listener, so leaving the edit page does
		// not leave one registered.
		closeNameEditView();
		showScrollView();
		//未开通粉丝团的埋点
		ReportUtils.reportEventDelay("/page/live", "fans_weikaitong", "show");
	}

	@Override
	public void showFansLevelLayout() {//已经加入粉丝团
		mFansLevelView.initFansLevelView();
		mFansAnthorLayout.setVisibility(View.VISIBLE);
		mFansLevelView.setVisibility(View.VISIBLE);

		mFansTopTitle.setVisibility(View.GONE);
		mFansTopBack.setVisibility(View.GONE);

		mFansNotOpenView.setVisibility(View.GONE);
		closeNameEditView();
		showScrollView();
		//开通粉丝团的 埋点
		ReportUtils.reportEventDelay("/page/live", "fans_yikaitong", "show");
	}

	@Override
	public void showOpenSuccessLayout(FansJoinResult fansJoinResult) {//加入粉丝团成功
		// The success dialog appears only when the result carries a gift with a positive count; a
		// gift count of 0 gives the toast instead. In both branches this dialog is dismissed and
		// the success event is reported.
		if(fansJoinResult != null && fansJoinResult.getGift() != null && fansJoinResult.getGiftNum() > 0){
			dismiss();
			JoinFansGroupSuccessDialog successDialog = new JoinFansGroupSuccessDialog(getContext());
            if (successDialog.isShowing()) {
                return;
            }
			successDialog.setFansJoinResult(fansJoinResult);
			successDialog.show();
		}else{
			ToastUtils.showCenterToast("成功加入粉丝团");
			dismissAllowingStateLoss();
		}
		//开通粉丝团成功的 埋点
		ReportUtils.reportEventDelay("/page/live", "fans_chenggongkaitong", "show");
	}

	/**
	 * The scroll view and the affinity list are exclusive, so showing the scroll view hides the
	 * affinity list.
	 */
	private void showScrollView() {
		mFansAffinityLevelView.setVisibility(View.GONE);
		mFansScrollview.setVisibility(View.VISIBLE);
	}

	@Override
	public void showFansNameEditLayout() {//粉丝名编辑输入框
		mFansNameEditView.setVisibility(View.VISIBLE);
		// The keyboard listener is registered each time the editor opens, and it is removed by
		// closeNameEditView or onDestroyView.
		mFansNameEditView.setKeyboardStateChangeListener();

		mFansAnthorLayout.setVisibility(View.GONE);
		mFansLevelView.setVisibility(View.GONE);
		mFansNotOpenView.setVisibility(View.GONE);
		showScrollView();

		viewQa.setVisibility(View.GONE);
		tvEdit.setVisibility(View.GONE);
		mFansTopBack.setVisibility(View.VISIBLE);
        mFansTopTitle.setVisibility(View.VISIBLE);
		mFansTopTitle.setText("粉丝团");

	}

	@Override
	public void showFansAffinityLayout() {//显示粉丝亲密榜
		closeNameEditView();
		mFansAnthorLayout.setVisibility(View.GONE);
		mFansLevelView.setVisibility(View.GONE);
		mFansNotOpenView.setVisibility(View.GONE);
		viewQa.setVisibility(View.GONE);
		tvEdit.setVisibility(View.GONE);
		mFansAffinityLevelView.setVisibility(View.VISIBLE);
		// The affinity list reloads every time it opens. The scroll view is hidden because the
		// list takes its place.
		mFansAffinityLevelView.refreshOrLoadMoreData();
		mFansScrollview.setVisibility(View.GONE);
		mFansAnthorLayout.setVisibility(View.GONE);
		mFansTopBack.setVisibility(View.VISIBLE);
        mFansTopTitle.setVisibility(View.VISIBLE);
		mFansTopTitle.setText("粉丝亲密榜");
	}

	public void setEditBtnCanShow(boolean isCanEdit){
	    // tvEdit is null until convertView has run, so calls made before that are ignored.
	    if(tvEdit != null){
            tvEdit.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
        }
    }

	private void closeNameEditView() {
		// 如果之前已经打开了键盘，需要关闭对应的键盘弹起监听器
		mFansNameEditView.setVisibility(View.GONE);
		mFansNameEditView.removeKeyBoardListener();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.viewQa) {
			showFansRuleDetailH5();
		} else if (id == R.id.viewBack) {
			backToHome();
		} else if (id == R.id.tvEdit) {
			showFansNameEditLayout();
		}
	}

	public void hintKeyBoard() {
		//拿到InputMethodManager
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mFansNameEditView.mFansNameEdit.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		mFansNameEditView.mFansNameEdit.clearFocus();
	}

	@Override
	public void resizeDialog(int height) {
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams param = window.getAttributes();
		// The value passes through dp2px with the dialog's context before it is set as the
		// window's layout height.
		param.height = dp2px(getContext(), height);
		window.setAttributes(param);
	}

	@Override
	public void backToHome() {
		// Restores the main page: the web container is hidden and the fan layout shown,
		// initFansView picks the page for the current data, the keyboard is hidden and the window
		// goes back to height 410.
		viewQa.setVisibility(View.VISIBLE);
		mFansScrollview.setVisibility(View.VISIBLE);
		mFansTopTitle.setVisibility(View.GONE);
		mFansTopBack.setVisibility(View.GONE);
		mFrameLayout.setVisibility(View.GONE);
		mFansLayout.setVisibility(View.VISIBLE);
		initFansView();
		hintKeyBoard();
		resizeDialog(410);
	}

	@Override
	public void onDestroyView() {
		// Removes the name editor's keyboard listener before the views are destroyed.
		if (mFansNameEditView != null) {
			mFansNameEditView.removeKeyBoardListener();
		}
		super.onDestroyView();
	}

	public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
		mOnTaskClickListener = onTaskClickListener;
	}

	public interface OnTaskClickListener {
		/**
		 * @param target 跳转目标
		 */
		void onClickListener(String target);
	}

	@Override
	public void convertView(DialogViewHolder holder, final BaseSoulCustomDialog dialog) {
		// Runs before initData and binds every widget and header view used elsewhere; the three
		// header views send their clicks to onClick.
		mFansAnthorLayout = (FansAnchorView) holder.getView(R.id.fans_anthor_layout);
		mFansNameEditView = (FansGroupNameEditView) holder.getView(R.id.fans_anchor_name_layout);
		mFansNotOpenView = (FansNotOpenView) holder.getView(R.id.fans_not_open_layout);
		mFansLevelView = (FansLevelView) holder.getView(R.id.fans_level_layout);
		mFansAffinityLevelView = (FansAffinityLevelView) holder.getView(R.id.fans_affinity_layout);

		mFrameLayout = (FrameLayout) holder.getView(R.id.fans_webview);
		mFansScrollview = (NestedScrollView) holder.getView(R.id.fans_scrollview);
		mFansLayout = (LinearLayout) holder.getView(R.id.fans_layout);
		viewQa = holder.getView(R.id.viewQa);
		mFansTopBack = holder.getView(R.id.viewBack);
		mFansTopTitle  = (TextView) holder.getView(R.id.fans_top_title);
		tvEdit = (TextView) holder.getView(R.id.tvEdit);

		viewQa.setOnClickListener(this);
		mFansTopBack.setOnClickListener(this);
		tvEdit.setOnClickListener(this);
	}

	/**
	 * Must be called before initData, which reads the type to set up the widgets.
	 */
	public void setCurrentRoomType(int type){
		mRoomType = type;
	}

	@Override
	public FragmentActivity fansGetActivity() {
		return getActivity();
	}

	/**
	 * These forwarders do nothing until convertView has bound the widgets.
	 */
	public void registerHandler(Handler handler) {
		if (mFansNotOpenView != null) {
			mFansNotOpenView.registerHandler(handler);
		}
	}

	public void setIsFollowed(boolean isFollowed) {
		if (mFansNotOpenView != null) {
			mFansNotOpenView.setIsFollowed(isFollowed);
		}
	}

	public void setNickname(String nickname) {
		if (mFansAnthorLayout != null) {
			mFansAnthorLayout.setNickname(nickname);
		}
	}
}
