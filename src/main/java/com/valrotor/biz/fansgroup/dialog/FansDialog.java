/*
 * Runs the fans-group dialog. It binds its subviews, fetches the fans detail and the task list
 * through an activity-scoped RoomFansViewModel, and switches between panels by toggling
 * visibility: home, not joined, task levels, name editing, affinity ranking and an embedded rules
 * web page. setCurrentRoomType must be called before initData, because initData and each later
 * layout choice read mRoomType, which defaults to 100002. The detail result is kept in
 * mFansDetailBean and also posted to the view model's fans-detail LiveData for its observers.
 */
package com.valrotor.biz.fansgroup.dialog;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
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
import com.valrotor.biz.fansgroup.IFansView;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.fansgroup.view.FansAffinityLevelView;
import com.valrotor.biz.fansgroup.view.FansAnchorView;
import com.valrotor.biz.fansgroup.view.FansGroupNameEditView;
import com.valrotor.biz.fansgroup.view.FansLevelView;
import com.valrotor.biz.fansgroup.view.FansNotOpenView;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class FansDialog extends BaseSoulCustomDialog implements IFansView, View.OnClickListener {
    FansAnchorView mFansAnthorLayout;
    FansGroupNameEditView mFansNameEditView;
    FansNotOpenView mFansNotOpenView;
    FansLevelView mFansLevelView;
    FansAffinityLevelView mFansAffinityLevelView;
    NestedScrollView mFansScrollview;
    LinearLayout mFansLayout;

    /**
     * One list instance, cleared and refilled on each task-list response and then handed to the
     * level view.
     */
    private List<FansTaskBean> mFansTaskListData = new ArrayList<>();
    /**
     * Latest fans detail; null until the first detail response arrives, and while it is null
     * initFansView only sets the title.
     */
    private FansDetailBean mFansDetailBean;

    /**
     * Receives the task id when a task in the level view is clicked; set by the host through
     * setOnTaskClickListener.
     */
    private OnTaskClickListener mOnTaskClickListener;

    public interface OnTaskClickListener {
        void onClickListener(String taskId);
    }

    View viewQa;
    View mFansTopBack;
    TextView mFansTopTitle;
    FrameLayout mFrameLayout;
    /**
     * Created the first time the rules page opens and reused on later openings.
     */
    private BrowserFragment mBrowseFragment;

    private RoomFansViewModel mRoomFansViewModel;

    /**
     * Room type 100001 makes initData load the level view's own data and hide the edit button;
     * 100002 shows the edit button, and initFansView then shows the anchor task panel.
     */
    private int mRoomType = 100002; //直播间类型

    TextView tvEdit;


    @Override
    public int setUpLayoutId() {
        return R.layout.biz_live_dialog_fans_layout;
    }

    /**
     * Looks up each subview and routes clicks on the help, back and edit controls to onClick,
     * which dispatches by view id.
     */
    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        mFansAnthorLayout = holder.getView(R.id.fans_anthor_layout);
        mFansNameEditView = holder.getView(R.id.fans_anchor_name_layout);
        mFansNotOpenView = holder.getView(R.id.fans_not_open_layout);
        mFansLevelView = holder.getView(R.id.fans_level_layout);
        mFansAffinityLevelView = holder.getView(R.id.fans_affinity_layout);
        mFrameLayout = holder.getView(R.id.fans_webview);
        mFansScrollview = holder.getView(R.id.fans_scrollview);
        mFansLayout = holder.getView(R.id.fans_layout);
        viewQa = holder.getView(R.id.viewQa);
        mFansTopBack = holder.getView(R.id.viewBack);
        mFansTopTitle = holder.getView(R.id.fans_top_title);
        tvEdit = holder.getView(R.id.tvEdit);

        viewQa.setOnClickListener(this);
        mFansTopBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The exposure event is reported only when LiveConfig says the code is running in the app.
        if (LiveConfig.get().isInApp()) {
            new ReportUtils.Build()
                    .event("fan_team_exposure")
                    .report();
        }

        // The back key returns to the home panel instead of closing the dialog; returning true
        // consumes the key event.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean result = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) { //KEYCODE_BACK是回退键
                    backToHome();
                    result = true;
                }
                return result;
            }
        });

        // Each subview receives this dialog as its IFansView parent.
        mFansAnthorLayout.setParentView(this);
        mFansNameEditView.setParentView(this);
        mFansNotOpenView.setParentView(this);
        mFansLevelView.setParentView(this);
        mFansAffinityLevelView.setParentView(this);
        // The lambda reads mOnTaskClickListener at click time, so a listener set after initData is
        // still used; clicks are dropped while it is null.
        mFansLevelView.setOnTaskClickListener(mid -> {
            if (mOnTaskClickListener != null) {
                mOnTaskClickListener.onClickListener(mid);
            }
        });
        mFansLevelView.setCurrentRoomType(mRoomType);
        mFansAffinityLevelView.setCurrentRoomType(mRoomType);

        mFansScrollview.setFocusable(true);
        mFansScrollview.setFocusableInTouchMode(true);
        mFansScrollview.requestFocus();

        mFansTopTitle.setText("粉丝团");

        // The view model is scoped to the hosting activity, so components that fetch it from the
        // same activity share one instance. Without an activity it stays null, and refreshData
        // then returns at once.
        if (getActivity() != null) {
            mRoomFansViewModel = ViewModelProviders.of(getActivity()).get(RoomFansViewModel.class);
        }
        // Any room type other than these two leaves the edit button as the layout defines it.
        if (mRoomType == 100001) {
            mFansLevelView.initData();
            setEditBtnCanShow(false);
        } else if (mRoomType == 100002) {
            setEditBtnCanShow(true);
        }
        refreshData();
    }

    @Override
    public void refreshData() {

        if (null == mRoomFansViewModel) {
            return;
        }

        // Detail is requested with 0 for room type 100001 and with 1 for any other type.
        mRoomFansViewModel.requestFansDetail(mRoomType == 100001 ? 0 : 1, new RequestCallBack<FansDetailBean>() {
            @Override
            public void success(FansDetailBean data) {
                mFansDetailBean = data;
                // The field is stored before the visibility check, so a later initFansView, for
                // example from backToHome, uses the fresh data even though the view work is
                // skipped now.
                if (!isVisible() || mFansDetailBean == null) {
                    return;
                }

                // postValue delivers the detail to observers of getFansDetail on the main thread.
                mRoomFansViewModel.getFansDetail().postValue(mFansDetailBean);

                initFansView();
            }

            @Override
            public void error() {
            }
        });
        // This request is sent alongside the detail request; the two results are applied
        // independently, in whichever order they arrive.
        mRoomFansViewModel.requestFansListData(new RequestCallBack<FansTaskListBean>() {
            @Override
            public void success(FansTaskListBean data) {
                if (!isVisible()) {
                    return;
                }
                mFansTaskListData.clear();
                mFansTaskListData.addAll(data.getList());
                mFansLevelView.setListData(mFansTaskListData);
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Chooses the home panel from the current detail. Room type 100002 shows the anchor task-level
     * view with the help and edit controls; for other types, an isJoin value of 0 shows the
     * not-joined panel and any other value shows the fans-level panel.
     */
    @Override
    public void initFansView() {

        mFansTopTitle.setText("粉丝团");
        if (mFansDetailBean == null) {
            return;
        }
        if (mRoomFansViewModel != null) {
            // The posted group name falls back to the default literal when the detail's name is
            // empty.
            mRoomFansViewModel.getFansGroupName().postValue(
                    !TextUtils.isEmpty(mFansDetailBean.getGroupName())
                            ?
                            mFansDetailBean.getGroupName()
                            :
                            "粉丝团"
            );
        }

        // The task type is passed to the level view before either panel is chosen.
        mFansLevelView.setCurrentSleepType(mFansDetailBean.getTaskType());
        mFansAnthorLayout.initData();
        mFansAnthorLayout.setVisibility(View.VISIBLE);
        if (mRoomType == 100002) {
            viewQa.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            mFansTopBack.setVisibility(View.GONE);
            mFansTopTitle.setVisibility(View.GONE);
            mFansLevelView.setAnchorView(mFansDetailBean);
            mFansLevelView.setVisibility(View.VISIBLE);
            mFansNotOpenView.setVisibility(View.GONE);
            mFansNameEditView.setVisibility(View.GONE);
            mFansAffinityLevelView.setVisibility(View.GONE);
            mFansScrollview.setVisibility(View.VISIBLE);
            return;
        }
        mFansLevelView.setLiveView();
        // 如果已加入粉丝团则显示粉丝等级任务界面，否则显示未加入粉丝团展示界面
        if (mFansDetailBean.getIsJoin() == 0) {
            showNotOpenLayout();
        } else {
            showFansLevelLayout();
        }
    }

    /**
     * Shows the rules page in an embedded BrowserFragment inside the dialog, hiding the main
     * layout and showing the back and title controls; backToHome restores the main layout and
     * hides the web container.
     */
    @Override
    public void showFansRuleDetailH5() {
        viewQa.setVisibility(View.GONE);
        tvEdit.setVisibility(View.GONE);
        mFansTopBack.setVisibility(View.VISIBLE);
        mFansTopTitle.setVisibility(View.VISIBLE);
        mFansTopTitle.setText("粉丝团介绍");
        mFrameLayout.setVisibility(View.VISIBLE);
        mFansLayout.setVisibility(View.GONE);
        if (mBrowseFragment == null) {
            Bundle bundle = new Bundle();
            // The URL is built from the WebUtils domain; the other keys are the flags and title
            // passed to BrowserFragment.
            bundle.putString("webview_url", WebUtils.getDomain() + "popularranks/rules.html");
            bundle.putBoolean("webview_dont_addparam", true);
            bundle.putString("webview_title", "");
            mBrowseFragment = BrowserFragment.newInstance(bundle);
        }
        // The first opening adds the fragment with commitNowAllowingStateLoss, so it is attached
        // before this method returns even if state has already been saved.
        if (!mBrowseFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.fans_webview, mBrowseFragment, "browserFragment").commitNowAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().show(mBrowseFragment);
        }
    }

    /**
     * Opens the popularity ranking page as a separate activity and closes this dialog.
     */
    @Override
    public void showPopularityRankH5() {
        Bundle bundle = new Bundle();
        bundle.putString("webview_url", WebUtils.getDomain() + "popularranks/index.html");
        bundle.putString("webview_title", "");
        UqBrowserActivity.startActivity(getContext(), bundle);
        dismissAllowingStateLoss();
    }

    @Override
    public void showNotOpenLayout() {
        mFansLevelView.setVisibility(View.GONE);
        mFansNotOpenView.setVisibility(View.VISIBLE);
        viewQa.setVisibility(View.VISIBLE);

        tvEdit.setVisibility(View.GONE);
        mFansTopBack.setVisibility(View.GONE);
        mFansTopTitle.setVisibility(View.GONE);
        mFansAffinityLevelView.setVisibility(View.GONE);
        // closeNameEditView also removes the edit view's keyboard listener, so the edit view stops
        // reacting to the keyboard once it is hidden.
        closeNameEditView();
        showScrollView();
        ReportUtils.reportEventDelay("/page/live", "fans_weikaitong", "show");

    }

    @Override
    public void showFansLevelLayout() {
        // The level view rebuilds its fans-level content before it is made visible.
        mFansLevelView.initFansLevelView();
        mFansAnthorLayout.setVisibility(View.VISIBLE);
        mFansLevelView.setVisibility(View.VISIBLE);
        mFansTopTitle.setVisibility(View.GONE);
        mFansTopBack.setVisibility(View.GONE);
        mFansNotOpenView.setVisibility(View.GONE);
        closeNameEditView();
        showScrollView();
        ReportUtils.reportEventDelay("/page/live", "fans_yikaitong", "show");
    }

    /**
     * If the join result is null, has no gift, or has a gift count of 0 or less, the dialog shows
     * a toast and closes. Otherwise this dialog closes and a success dialog shows the gift. The
     * show event is reported in both cases.
     */
    @Override
    public void showOpenSuccessLayout(FansJoinResult joinResult) {
        if (joinResult == null || joinResult.getGift() == null || joinResult.getGiftNum() <= 0) {
            ToastUtils.showCenterToast("成功加入粉丝团");
            dismissAllowingStateLoss();
        } else {
            dismiss();
            JoinFansGroupSuccessDialog dialog = new JoinFansGroupSuccessDialog(getContext());

            if (dialog.isShowing()) {
                return;
            }
            dialog.setFansJoinResult(joinResult);
            dialog.show();
        }
        ReportUtils.reportEventDelay("/page/live", "fans_chenggongkaitong", "show");
    }

    /**
     * Shared by the not-joined and fans-level panels: hides the affinity ranking and returns to
     * the scroll content.
     */
    private void showScrollView() {

        mFansAffinityLevelView.setVisibility(View.GONE);
        mFansScrollview.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFansNameEditLayout() {
        mFansNameEditView.setVisibility(View.VISIBLE);
        // Attaches the keyboard listener; closeNameEditView and onDestroyView remove it.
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

    /**
     * The affinity ranking replaces the scroll content, and its data is refreshed each time this
     * panel opens.
     */
    @Override
    public void showFansAffinityLayout() {
        closeNameEditView();
        mFansAnthorLayout.setVisibility(View.GONE);
        mFansLevelView.setVisibility(View.GONE);
        mFansNotOpenView.setVisibility(View.GONE);
        viewQa.setVisibility(View.GONE);
        tvEdit.setVisibility(View.GONE);
        mFansAffinityLevelView.setVisibility(View.VISIBLE);

        mFansAffinityLevelView.refreshOrLoadMoreData();

        mFansScrollview.setVisibility(View.GONE);
        mFansAnthorLayout.setVisibility(View.GONE);
        mFansTopBack.setVisibility(View.VISIBLE);
        mFansTopTitle.setVisibility(View.VISIBLE);
        mFansTopTitle.setText("粉丝亲密榜");

    }

    /**
     * The null check allows this to be called before convertView has bound tvEdit.
     */
    public void setEditBtnCanShow(boolean canShow) {
        if (tvEdit != null) {
            tvEdit.setVisibility(canShow ? View.VISIBLE : View.GONE);
        }
    }

    private void closeNameEditView() {
        mFansNameEditView.setVisibility(View.GONE);
        mFansNameEditView.removeKeyBoardListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.viewQa) {
            //粉丝团规则说明web
            showFansRuleDetailH5();
        } else if (id == R.id.viewBack) {
            backToHome();
        } else if (id == R.id.tvEdit) {
            showFansNameEditLayout();
        }
    }

    /**
     * Hides the soft keyboard for the name field's window and clears the field's focus; it needs
     * an attached activity, since it reads the input service from getActivity().
     */
    public void hintKeyBoard() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mFansNameEditView.mFansNameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        //不focus其他EditText
        mFansNameEditView.mFansNameEdit.clearFocus();
    }

    /**
     * The requested height goes through dp2px before it is set on the dialog window's layout
     * params.
     */
    @Override
    public void resizeDialog(int height) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = dp2px(getContext(), height);
        window.setAttributes(lp);
    }

    /**
     * Restores the home panel: resets the header and content visibility, lets initFansView choose
     * the panel again from mFansDetailBean, hides the keyboard and resizes the dialog to 410.
     */
    @Override
    public void backToHome() {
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
        // Removes the keyboard listener before the views are torn down.
        if (mFansNameEditView != null) {
            mFansNameEditView.removeKeyBoardListener();
        }
        super.onDestroyView();
    }

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        mOnTaskClickListener = onTaskClickListener;
    }

    /**
     * Must be called before initData, which reads this value when it sets up the subviews and
     * requests data.
     */
    public void setCurrentRoomType(int roomType) {
        mRoomType = roomType;
    }

    @Override
    public FragmentActivity fansGetActivity() {
        return getActivity();
    }

    /**
     * Forwarded only once convertView has bound the not-joined view; an earlier call is dropped.
     */
    public void registerHandler(Handler drawerHandler) {
        if (mFansNotOpenView != null) {
            mFansNotOpenView.registerHandler(drawerHandler);
        }
    }


    /**
     * Like registerHandler, this is dropped if the not-joined view is not yet bound.
     */
    public void setIsFollowed(boolean isFollowed) {
        if (mFansNotOpenView != null) {
            mFansNotOpenView.setIsFollowed(isFollowed);
        }
    }

    /**
     * Dropped if the anchor layout is not yet bound.
     */
    public void setNickname(String nickname) {
        if (mFansAnthorLayout != null) {
            mFansAnthorLayout.setNickname(nickname);
        }
    }
}
