/*
 * Shows a fan-group panel inside a dialog. It fetches the group detail and the task list through
 * the activity-scoped RoomViewModel, then switches among the anchor, not-joined, joined-level and
 * just-joined layouts. initData builds the task adapter and calls refreshData. The refreshData
 * callbacks store mFansDetailBean, fill the task list and call initFansView only while the dialog
 * is visible. The join button requests membership and, on success, shows a success layout with a
 * five-second countdown; mTimerRunning blocks initFansView until the countdown ends, and then the
 * level layout appears.
 */
package com.valrotor.live.widget.dialog;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.FansDetailBean;
import com.valrotor.common_define.beans.FansTaskBean;
import com.valrotor.common_define.beans.FansTaskListBean;
import com.valrotor.common_ui.dialog.BaseSoulCustomDialog;
import com.valrotor.common_ui.dialog.DialogViewHolder;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.common_ui.widget.DinAlternateBoldTextView;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.api.RequestCallBack;
import com.valrotor.live.liveroom.RoomViewModel;
import com.valrotor.live.liveroom.adapter.FansTaskAdapter;
import com.valrotor.live.recharge.fragment.RechargeDialogFragment;
import com.valrotor.live.ui.fragment.BrowserFragment;
import com.valrotor.live.util.FansUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.valrotor.live.widget.ToastView;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝团dialog
 */
public class FansDialog extends BaseSoulCustomDialog {
    @BindView(R.id.fans_not_open_layout)
    LinearLayout mFansNotOpenLayout;
    @BindView(R.id.fans_anthor_fans_name)
    TextView mFansAnthorFansName;
    @BindView(R.id.fans_anthor_fans_number)
    DinAlternateBoldTextView mFansAnthorFansNumber;
    @BindView(R.id.fans_anthor_avatar)
    CircleImageView mFansAnthorAvatar;
    @BindView(R.id.fans_anthor_layout)
    RelativeLayout mFansAnthorLayout;
    @BindView(R.id.fans_open_success_layout)
    LinearLayout mFansOpenSuccessLayout;
    @BindView(R.id.fans_live_layout)
    RelativeLayout mFansLiveLayout;
    @BindView(R.id.fans_sleep_layout)
    RelativeLayout mFansSleepLayout;
    @BindView(R.id.fans_anchor_layout)
    LinearLayout mFansAnchorLayout;
    @BindView(R.id.fans_level_icon)
    ImageView mFansLevelIcon;
    @BindView(R.id.fans_level_current_num)
    TextView mFansLevelCurrentNum;
    @BindView(R.id.fans_level_next_num)
    TextView mFansLevelNextNum;
    @BindView(R.id.fans_anchor_join_num)
    TextView mFansAnchorJoin;
    @BindView(R.id.fans_anchor_over_num)
    TextView mFansAnchorOver;
    @BindView(R.id.fans_level_layout)
    LinearLayout mFansLevelLayout;
    @BindView(R.id.fans_top_tip)
    ImageView mFansTopTip;
    @BindView(R.id.fans_top_back)
    ImageView mFansTopBack;
    @BindView(R.id.fans_not_open_btn)
    TextView mFansNotOpenBtn;
    @BindView(R.id.fans_user_level_one)
    CircleImageView mFansUserLevelOne;
    @BindView(R.id.fans_user_level_two)
    CircleImageView mFansUserLevelTwo;
    @BindView(R.id.fans_user_level_three)
    CircleImageView mFansUserLevelThree;
    @BindView(R.id.fans_open_time_down)
    TextView mFansOpenTimeDown;
    @BindView(R.id.fans_level_progress)
    ProgressBar mFansLevelProgress;
    @BindView(R.id.fans_level_up_tip)
    TextView mFansLevelUpTip;
    @BindView(R.id.fans_webview)
    FrameLayout mFrameLayout;
    @BindView(R.id.fans_level_desc_tip)
    TextView mFansLevelDescTip;
    @BindView(R.id.fans_level_recycleview)
    RecyclerView mFansLevelRecycleview;
    @BindView(R.id.fans_scrollview)
    NestedScrollView mFansScrollview;
    @BindView(R.id.fans_level_num_layout)
    LinearLayout mFansLevelNumLayout;
    public Handler mHandler = new Handler();
    /**
     * Optional hook that convertView forwards to; when it is null, convertView does nothing.
     */
    private ViewConvertListener convertListener;
    /**
     * Created lazily by showFansRuleDetailH5 on the first rules request and then kept for reuse on
     * later opens.
     */
    private BrowserFragment mBrowseFragment;
    /**
     * Receives the task mid of a tapped task. The click handler calls it without a null check, so
     * it must be set before tasks are tapped in room type 100001.
     */
    private OnTaskClickListener mOnTaskClickListener;//任务点击

    /**
     * Holds the latest result of requestFansDetail. Each success replaces it even while the dialog
     * is hidden, so a later initFansView renders the newest data.
     */
    private FansDetailBean mFansDetailBean;//当前粉丝团信息
    /**
     * Countdown for the just-joined screen. showFansLevelLayout and onDestroyView cancel it and
     * set it to null, so the next success screen builds a new one.
     */
    private CountDownTimer mTimer;

    /**
     * True from the first tick until the countdown finishes or is cancelled. initFansView returns
     * early while it is true, so a refresh response cannot replace the success screen.
     */
    private boolean mTimerRunning = false;
    /**
     * Task rows shown by the adapter; each list response clears and refills it in place, and then
     * the adapter is notified.
     */
    private List<FansTaskBean> mFansTaskListData = new ArrayList<>();
    private FansTaskAdapter mFansTaskAdapter;

    private RoomViewModel mRoomViewModel;
    /**
     * Defaults to 100002, which initFansView treats as the anchor side per its own comment; the
     * only other value the code checks for is 100001.
     */
    private int mRoomType = 100002;

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_fans_layout;
    }

    @Override
    public void initData() {
        // Reset so that a reopened dialog is not blocked by a flag left over from an earlier
        // countdown.
        mTimerRunning = false;
        // Keeps focus on the scroll view rather than on the nested task list, so the list does not
        // take focus when its items arrive.
        mFansScrollview.setFocusable(true);
        mFansScrollview.setFocusableInTouchMode(true);
        mFansScrollview.requestFocus();
        mFansLevelRecycleview.setFocusable(false);

        mFansTaskAdapter = new FansTaskAdapter(R.layout.item_fans_task,mFansTaskListData);
        // Only room type 100001 reacts to watch time and to task taps; in the other branch the
        // adapter gets no click listener.
        if (mRoomType == 100001) {
            mRoomViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
            // Each look-time value is passed to the adapter, and a value of exactly 5 triggers a
            // refetch; other values only update the adapter.
            mRoomViewModel.getLookTime().observe(this, integer -> {
                if (integer == null) return;
                mFansTaskAdapter.setCurrentLookTime(integer);
                if (integer == 5){ //观看计时到5时刷新数据
                    refreshData();
                }
            });
            mFansTaskAdapter.setLifecycleOwner(getActivity());
            mFansTaskAdapter.setOnItemClickListener((adapter, view, position) -> {
                FansTaskBean item = (FansTaskBean) adapter.getItem(position);
                if (item == null) return;
                // Tasks whose status is "02" or "03" ignore taps.
                if ("02".equals(item.getTaskStatus()) || "03".equals(item.getTaskStatus())) return;
                // When the detail's task type is 1, which the code treats as the sleep state,
                // every task except mid "Q10001" is refused with a toast. Taps made before the
                // detail has arrived skip this check.
                if (mFansDetailBean != null && mFansDetailBean.getTaskType() == 1 && !TextUtils.isEmpty(item.getTaskMid()) && !item.getTaskMid().equals("Q10001")){
                    ToastView.showCenterToast(getContext(),"当前处于休眠状态，完成首送任务即可解除休眠");
                    return;
                }
                // Tasks without a mid are ignored.
                if (!TextUtils.isEmpty(item.getTaskMid())) mOnTaskClickListener.onClickListener(item.getTaskMid());
            });
        } else {
            mRoomViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
            mFansTaskAdapter.setLifecycleOwner(getActivity());
        }
        // Both branches end with the same adapter wiring: view model, room type, adapter and a
        // vertical layout manager.
        mFansTaskAdapter.setRoomViewModel(mRoomViewModel);
        mFansTaskAdapter.setCurrentRoomType(mRoomType);
        mFansLevelRecycleview.setAdapter(mFansTaskAdapter);
        mFansLevelRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));

        // Initial fetch; the views are filled from its callbacks, not here.
        refreshData();
    }


    /**
     * Issues the detail request and the task-list request back to back and handles their callbacks
     * independently. The two branches differ only in the first argument to requestFansDetail: 0
     * for room type 100001 and 1 otherwise.
     */
    public void refreshData() {
        if (mRoomType == 100001){
            mRoomViewModel.requestFansDetail(0, new RequestCallBack<FansDetailBean>() {
                @Override
                public void success(FansDetailBean bean) {
                    mFansDetailBean = bean;
                    // The bean is stored first, and the views are drawn only while the dialog is
                    // visible; a hidden dialog keeps the data without touching its views.
                    if (FansDialog.this.isVisible()) {
                        LogUtil.D("soulnq","fansdialog requestFansDetail isvisible");
                        initFansView();
                    }
                    LogUtil.D("soulnq","request fans detail: "+bean.toString());
                }

                @Override
                public void error() {
                    LogUtil.D("soulnq ","requestFansDetail error");
                }
            });
            mRoomViewModel.requestFansListData(new RequestCallBack<FansTaskListBean>() {
                @Override
                public void success(FansTaskListBean bean) {
                    // Unlike the detail, the task list is dropped entirely when the dialog is not
                    // visible, so it is not kept for later.
                    if (FansDialog.this.isVisible()) {
                        LogUtil.D("soulnq","fansdialog requestFansListData isvisible");
                        mFansTaskListData.clear();
                        mFansTaskListData.addAll(bean.getList());
                       mFansTaskAdapter.notifyDataSetChanged();

                    }
                    LogUtil.D("soulnq","request fans FansTaskListBean: "+bean.toString());
                }

                @Override
                public void error() {
                    LogUtil.D("soulnq ","requestFansTaskListBean error");
                }
            });
        }else {
            mRoomViewModel.requestFansDetail(1, new RequestCallBack<FansDetailBean>() {
                @Override
                public void success(FansDetailBean bean) {
                    mFansDetailBean = bean;
                    if (FansDialog.this.isVisible()) {
                        LogUtil.D("soulnq","fansdialog requestFansDetail isvisible");
                        initFansView();
                    }
                    LogUtil.D("soulnq","request fans detail: "+bean.toString());
                }

                @Override
                public void error() {
                    LogUtil.D("soulnq ","requestFansDetail error");
                }
            });
            mRoomViewModel.requestFansListData(new RequestCallBack<FansTaskListBean>() {
                @Override
                public void success(FansTaskListBean bean) {
                    if (FansDialog.this.isVisible()) {
                        LogUtil.D("soulnq","fansdialog requestFansListData isvisible");
                        mFansTaskListData.clear();
                        mFansTaskListData.addAll(bean.getList());
                        mFansTaskAdapter.notifyDataSetChanged();

                    }
                    LogUtil.D("soulnq","request fans FansTaskListBean: "+bean.toString());
                }

                @Override
                public void error() {
                    LogUtil.D("soulnq ","requestFansTaskListBean error");
                }
            });
        }
    }


    private void initFansView() {
        // Leaves the just-joined success screen alone while its countdown is running.
        if (mTimerRunning) return;
        if (mFansDetailBean == null) return;
        // Passes the current task type to the adapter on every render.
        if (mFansTaskAdapter != null) mFansTaskAdapter.setCurrentSleepType(mFansDetailBean.getTaskType());
        String groupName = "";
        // Builds the group name from fallbacks. For example, an empty group name with anchor name
        // "A" gives "A的粉丝团", and with no anchor name at all it becomes "粉丝团".
        if (TextUtils.isEmpty(mFansDetailBean.getGroupName())){
            if (mRoomViewModel != null && mRoomViewModel.getAnchorName().getValue() != null && !TextUtils.isEmpty(mRoomViewModel.getAnchorName().getValue())){
                groupName = mRoomViewModel.getAnchorName().getValue() + "的粉丝团";
            }else {
                groupName = "粉丝团";
            }
        }else{
            groupName = mFansDetailBean.getGroupName();
        }

        mFansAnthorFansName.setText(groupName);//粉丝团名称
        mFansAnthorFansNumber.setText(mFansDetailBean.getGoupNums()+"人");//粉丝团数量
        ImageLoader.load(mFansDetailBean.getAnchorAvatar(), R.drawable.ic_default_avatar, mFansAnthorAvatar);


        mFansNotOpenBtn.setText(mFansDetailBean.getJoinGroupDesc());//开通按钮的描述文案
        List<String> userAvatarList = mFansDetailBean.getUserAvatarList();
        // Shows up to three avatars. With two entries, the first two views become visible and the
        // third keeps its previous visibility, because this code only ever makes these views
        // visible.
        if (userAvatarList != null && userAvatarList.size() > 0){
            ImageLoader.load(userAvatarList.get(0), R.drawable.ic_default_avatar, mFansUserLevelOne);
            mFansUserLevelOne.setVisibility(View.VISIBLE);
            if (userAvatarList.size() >= 2){
                ImageLoader.load(userAvatarList.get(1), R.drawable.ic_default_avatar, mFansUserLevelTwo);
                mFansUserLevelTwo.setVisibility(View.VISIBLE);
            }
            if (userAvatarList.size() >= 3){
                ImageLoader.load(userAvatarList.get(2), R.drawable.ic_default_avatar, mFansUserLevelThree);
                mFansUserLevelThree.setVisibility(View.VISIBLE);
            }
        }

        // Room type 100002 always shows the anchor statistics and the level container and hides
        // the join layouts. Any other type shows the live layout and chooses a layout by join
        // state.
        if (mRoomType == 100002){ //主播端
            showAnchorLayout();
            mFansAnchorLayout.setVisibility(View.VISIBLE);
            mFansLiveLayout.setVisibility(View.GONE);
            mFansLevelLayout.setVisibility(View.VISIBLE);
            mFansOpenSuccessLayout.setVisibility(View.GONE);
            mFansNotOpenLayout.setVisibility(View.GONE);
        }else {
            mFansLiveLayout.setVisibility(View.VISIBLE);
            mFansAnchorLayout.setVisibility(View.GONE);
            // An isJoin of 0 leads to the not-joined layout; any other value counts as joined.
            if (mFansDetailBean.getIsJoin() == 0){//未入群，不展示粉丝团等级信息
                showNotOpenLayout();
            }else {      //已入群，展示粉丝团等级信息
                showFansLevelLayout();
            }
        }
    }

    private void showAnchorLayout(){
        // Counts are concatenated with an empty string so that setText receives text rather than
        // an int, which it would treat as a resource id.
        mFansAnchorJoin.setText(mFansDetailBean.getTodayJoinNums()+"");
        mFansAnchorOver.setText(mFansDetailBean.getTodayTaskAllFinishNums()+"");
    }


    //显示粉丝团H5，规则文案
    public void showFansRuleDetailH5() {
        // Swaps the scroll view for the web container; the fans_top_back click reverses this.
        mFrameLayout.setVisibility(View.VISIBLE);
        mFansScrollview.setVisibility(View.GONE);
        if (mBrowseFragment == null) {
            Bundle bundle = new Bundle();
            // The URL comes from WebUtils for the FANS_DESC type. The bundle also sets the
            // don't-add-param flag to true and passes an empty title.
            bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, WebUtils.getWebUrl(WebUtils.WebType.FANS_DESC));
            bundle.putBoolean(YYConstants.BUNDLE_KEY_WEBVIEW_DONT_ADDPARAM, true);
            bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, "");
            mBrowseFragment = BrowserFragment.newInstance(bundle);
        }
        // The fragment is added into fans_webview only when not yet added. commitAllowingStateLoss
        // lets the add proceed even after the host state has been saved.
        if (!mBrowseFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.fans_webview, mBrowseFragment, "browserFragment")
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().show(mBrowseFragment);
        }
    }

    private void initFansLevelView() {
        if (mFansDetailBean == null) return;
        // In both branches, FansUtils picks the big level icon from the current level.
        mFansLevelIcon.setImageResource(FansUtils.getFansLevelBigImg(mFansDetailBean.getCurrentLevel()));
        // Task type 1 hides the progress, the numbers and the tips, shows the sleep layout and
        // pushes the icon down by 14dp. Other types restore zero padding and show the progress
        // views.
        if (mFansDetailBean.getTaskType() == 1){ //当前处于休眠
            mFansLevelDescTip.setVisibility(View.GONE);
            mFansLevelProgress.setVisibility(View.GONE);
            mFansLevelNumLayout.setVisibility(View.GONE);
            mFansLevelUpTip.setVisibility(View.GONE);
            mFansSleepLayout.setVisibility(View.VISIBLE);
            mFansLevelIcon.setPadding(0, ScreenUtils.dip2px(getContext(), 14.0F),0,0);
        }else {
            mFansLevelIcon.setPadding(0,0,0,0);
            mFansLevelDescTip.setVisibility(View.VISIBLE);
            mFansLevelProgress.setVisibility(View.VISIBLE);
            mFansLevelNumLayout.setVisibility(View.VISIBLE);
            mFansLevelUpTip.setVisibility(View.VISIBLE);
            mFansSleepLayout.setVisibility(View.GONE);
            // Empty undo text hides the tip, even though the tip was made visible just above.
            if (TextUtils.isEmpty(mFansDetailBean.getTaskUnDoDesc())){
                mFansLevelDescTip.setVisibility(View.GONE);
            }else {
                mFansLevelDescTip.setVisibility(View.VISIBLE);
                mFansLevelDescTip.setText(mFansDetailBean.getTaskUnDoDesc());
            }

            // Below level 8, the tip shows the score still needed; for example, userScore 120 and
            // nextScore 200 give 80. At level 8 or above, a fixed message replaces it and the
            // next-level label reads "敬请期待".
            if (mFansDetailBean.getCurrentLevel() < 8){
                mFansLevelUpTip.setText(Html.fromHtml("再获得 <font color=\"#8F44FF\">"+(mFansDetailBean.getNextScore() - mFansDetailBean.getUserScore())+"亲密度</font> 将升级"));
                mFansLevelNextNum.setText("Lv."+mFansDetailBean.getNextLevel());
            }else {
                mFansLevelUpTip.setText("继续完成任务来提高亲密度吧~");
                mFansLevelNextNum.setText("敬请期待");
            }
            // With the same numbers this renders "Lv.N 120/200" with the score coloured, and the
            // bar runs 0 to 200 at 120. The max is set before the progress so the progress is not
            // clamped to an older max.
            mFansLevelCurrentNum.setText(Html.fromHtml("Lv."+mFansDetailBean.getCurrentLevel() + " <font color=\"#8F44FF\">"+mFansDetailBean.getUserScore() +"</font>/"+ mFansDetailBean.getNextScore()));
            mFansLevelProgress.setMax(mFansDetailBean.getNextScore());
            mFansLevelProgress.setProgress(mFansDetailBean.getUserScore());
        }
    }

    private void showNotOpenLayout(){
        mFansLevelLayout.setVisibility(View.GONE);
        mFansNotOpenLayout.setVisibility(View.VISIBLE);
        mFansOpenSuccessLayout.setVisibility(View.GONE);
        // Each time this layout is shown, a separate analytics event is reported, so every render
        // that lands here reports again.
        ReportUtils.reportEventImmediate("/page/live","fans_weikaitong","show");
    }

    private void showFansLevelLayout(){

        // Binds the level data, then cancels and drops any countdown. This way, confirming early
        // stops the timer, and the next success screen builds a fresh one.
        initFansLevelView();
        if (mTimer != null) {
            mTimerRunning = false;
            mTimer.cancel();
            mTimer = null;
        }
        mFansAnthorLayout.setVisibility(View.VISIBLE);
        mFansLevelLayout.setVisibility(View.VISIBLE);
        mFansOpenSuccessLayout.setVisibility(View.GONE);
        mFansNotOpenLayout.setVisibility(View.GONE);
        ReportUtils.reportEventImmediate("/page/live","fans_yikaitong","show");

    }

    private void showOpenSuccessLayout(){
        mFansAnthorLayout.setVisibility(View.GONE);
        mFansLevelLayout.setVisibility(View.GONE);
        mFansNotOpenLayout.setVisibility(View.GONE);
        mFansOpenSuccessLayout.setVisibility(View.VISIBLE);
        // Starts the countdown after switching layouts; initFansView stays blocked from the first
        // tick onward.
        startTimeDown();
        ReportUtils.reportEventImmediate("/page/live","fans_chenggongkaitong","show");
    }

    @OnClick({R.id.fans_not_open_btn, R.id.fans_top_back, R.id.fans_top_tip, R.id.fans_open_time_down,R.id.fans_top_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fans_not_open_btn:
                ReportUtils.reportEventImmediate("/page/live","fans_kaitonganniu","click");
                if (mRoomViewModel == null) return;
                // Join request. On success it switches to the success screen. Error code 1004 with
                // a non-empty room id opens the recharge dialog as a child fragment.
                mRoomViewModel.requestJoinFans(1, new RequestCallBack<Integer>() {
                    @Override
                    public void success(Integer integer) {
                        showOpenSuccessLayout();
                    }

                    @Override
                    public void error() {

                    }

                    @Override
                    public void error(int code) {
                        if (code == 1004 && mRoomViewModel.getRoomId().getValue() != null && !TextUtils.isEmpty(mRoomViewModel.getRoomId().getValue())){
                            getChildFragmentManager().beginTransaction().add(RechargeDialogFragment.newInstance(mRoomViewModel.getRoomId().getValue(),0), "RechargeDialogFragment").commit();
                        }
                    }
                });
                break;
            case R.id.fans_top_back:
                // Closes the rules page by restoring the scroll view; the browser fragment stays
                // attached for reuse.
                mFansTopTip.setVisibility(View.VISIBLE);
                mFansTopBack.setVisibility(View.GONE);
                mFrameLayout.setVisibility(View.GONE);
                mFansScrollview.setVisibility(View.VISIBLE);
                break;
            case R.id.fans_top_tip:
                mFansTopTip.setVisibility(View.GONE);
                mFansTopBack.setVisibility(View.VISIBLE);
                showFansRuleDetailH5();
                break;
            // Tapping the countdown skips the wait. It clears the flag, refetches, and shows the
            // level layout at once with the current bean; the refreshed detail redraws the layout
            // when it returns.
            case R.id.fans_open_time_down:
                mTimerRunning = false;
                refreshData();
                showFansLevelLayout();
                break;
            case R.id.fans_top_refresh:
                refreshData();
                break;
            default:
                break;
        }
    }

    private void startTimeDown() {
        // The timer is built only when none exists, so after it is set to null a later success
        // screen creates a new one.
        if (mTimer == null) {
            // Runs for five seconds with one-second ticks. The label shows the remaining
            // milliseconds divided by 1000 with integer division; for example, 4300 ms shows "确认
            // (4s)".
            mTimer = new CountDownTimer(5000, 1 * 1000) {
                @Override
                public void onTick(final long l) {
                    mFansOpenTimeDown.setText("确认 (" + l / 1000 + "s)");
                    mTimerRunning = true;
                }

                @Override
                public void onFinish() {
                    // The flag is cleared before the refresh so the refreshed detail can redraw
                    // through initFansView.
                    mTimerRunning = false;
                    refreshData();
                    showFansLevelLayout();
                }
            };
        }
        mTimer.start();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown when the view goes away, so its callbacks do not touch destroyed
        // views.
        if (mTimer != null) {
            mTimerRunning = false;
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        mOnTaskClickListener = onTaskClickListener;
    }

    public interface OnTaskClickListener {
        /**
         * Receives the task mid of a tapped task.
         */
        void onClickListener(String mid);
    }

    public FansDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        // Delegates view conversion to the optional listener.
        if (convertListener != null) convertListener.convertView(holder, dialog);
    }

    public void setCurrentRoomType(int roomType) {
        // Read by initData, refreshData and initFansView; it must be set before the dialog
        // initialises for initData to use it.
        mRoomType = roomType;
    }

}
