/*
 * Shows the viewer's fan-group level card: a badge with the group name, a progress bar toward the
 * next level, a task list, and an anchor-side summary of today's counts. initData registers two
 * observers on mRoomFansViewModel. Fan-detail updates are stored in mFansDetailBean and redrawn by
 * initFansLevelView. Look-time updates go to the task adapter and trigger a refresh of mFansView
 * when the value is 5. Task taps are filtered in the item click listener and then passed on as a
 * task mid through OnTaskClickListener. initView has to run before initData and setListData,
 * because both use mFansTaskAdapter, which initView creates.
 */
package com.valrotor.biz.fansgroup.view;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.FansDetailBean;
import com.minoto.biz.base.bean.FansTaskBean;
import com.minoto.biz.base.oom.LifecycleObserver;
import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.biz.base.utils.ToastUtils;
import com.valrotor.biz.fansgroup.adapter.FansTaskAdapter;
import com.valrotor.biz.im.richtext.IMRichTextManager;
import com.valrotor.biz.im.richtext.RichTextSpannableBuilder;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class FansLevelView extends BaseFansWidget {

    RichTextView mFansGroupName;
    TextView mFansLevelUpTip;
    ProgressBar mFansLevelProgress;
    View viewFansProgress;

    TextView mFansLevelCurrentNum;
    TextView mFansLevelNextNum;

    LinearLayout mFansLevelNumLayout;
    TextView mFansLevelDescTip;

    RecyclerView mFansLevelRecycleview;

    LinearLayout mFansAnchorLayout;
    TextView mFansAnchorJoin;
    TextView mFansAnchorOver;
    RelativeLayout mFansSleepLayout;
    RelativeLayout mFansLiveLayout;
    TextView tvGiftScore;

    private FansTaskAdapter mFansTaskAdapter;
    /**
     * List owned by this view and handed to the adapter in initView. setListData clears and
     * refills it rather than replacing it.
     */
    private List<FansTaskBean> mFansTaskListData = new ArrayList<>();
    /**
     * Room type code. It is forwarded to the adapter in initView and in setCurrentRoomType, and
     * initFansLevelView compares it with 100002.
     */
    private int mRoomType;

    /**
     * Latest detail, set by FansDetailObserver or setAnchorView. While it is null,
     * initFansLevelView does nothing and the click guard skips the sleep check.
     */
    private FansDetailBean mFansDetailBean;

    /**
     * Each observer is created once per view, so initData registers these same instances.
     */
    private Observer lookTimeObserver = new LookTimeObserver(this);
    private Observer fansDetailObserver = new FansDetailObserver(this);

    public FansLevelView(Context context) {
        super(context);
    }

    public FansLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FansLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.biz_live_layout_fans_level_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mFansGroupName = findViewById(R.id.fans_level_text);
        mFansLevelUpTip = findViewById(R.id.tvGetSweet);
        mFansLevelProgress = findViewById(R.id.fans_level_progress);
        viewFansProgress = findViewById(R.id.viewFansProgress);

        mFansLevelCurrentNum = findViewById(R.id.fans_level_current_num);
        mFansLevelNextNum = findViewById(R.id.fans_level_next_num);

        mFansLevelNumLayout = findViewById(R.id.fans_level_num_layout);
        mFansLevelDescTip = findViewById(R.id.fans_level_desc_tip);

        mFansLevelRecycleview = findViewById(R.id.fans_level_recycleview);

        mFansAnchorLayout = findViewById(R.id.fans_anchor_layout);
        mFansAnchorJoin = findViewById(R.id.fans_anchor_join_num);
        mFansAnchorOver = findViewById(R.id.fans_anchor_over_num);
        mFansSleepLayout = findViewById(R.id.fans_sleep_layout);
        mFansLiveLayout = findViewById(R.id.fans_live_layout);
        tvGiftScore = findViewById(R.id.tvGiftScore);
        mFansLevelRecycleview.setFocusable(false);
        mFansTaskAdapter = new FansTaskAdapter(R.layout.biz_live_item_fans_task, mFansTaskListData);
        // Passes on whatever room type was set before inflation. Later changes reach the adapter
        // through setCurrentRoomType.
        mFansTaskAdapter.setCurrentRoomType(mRoomType);

        mFansLevelRecycleview.setAdapter(mFansTaskAdapter);
        mFansLevelRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    @Override
    public void initData() {
        // Both LiveData are observed with the host activity as lifecycle owner, so updates arrive
        // only while that activity is started.
        mRoomFansViewModel.getLookTime().observe(mFansView.fansGetActivity(),lookTimeObserver);
        mRoomFansViewModel.getFansDetail().observe(mFansView.fansGetActivity(),fansDetailObserver);
        mFansTaskAdapter.setRoomFansViewModel(mRoomFansViewModel);
        mFansTaskAdapter.setLifecycleOwner(mFansView.fansGetActivity());
        mFansTaskAdapter.setOnItemClickListener(((adapter, view, position) -> {
            FansTaskBean itemData = (FansTaskBean)adapter.getItem(position);
            // Null items are ignored, as are tasks whose status is "02" or "03".
            if(itemData == null || "02".equals(itemData.getTaskStatus()) || "03".equals(itemData.getTaskStatus())) return;
            // While sleeping, only the first-gift task is available
            if(mFansDetailBean != null && mFansDetailBean.getTaskType() == 1 && !TextUtils.isEmpty(itemData.getTaskMid()) && !itemData.getTaskMid().equals("Q10001")) {
                ToastUtils.showCenterToast("当前处于休眠状态，完成首送任务即可解除休眠");
                return;
            }
            // Tasks with an empty mid are ignored. mOnTaskClickListener is called without a null
            // check, so setOnTaskClickListener must be called before any such tap.
            if(!TextUtils.isEmpty(itemData.getTaskMid())){
                mOnTaskClickListener.onClickListener(itemData.getTaskMid());
            }
        }));
    }



    /**
     * Redraws only when a detail exists and isShown() is true, meaning this view and all its
     * ancestors are visible. Otherwise the call does nothing, and the next detail change retries
     * it.
     */
    public void initFansLevelView() {
        if(mFansDetailBean != null && isShown()) {
            initFansGroupName();
            // taskType 1 is the sleeping state checked in the click guard. Here it hides the tips,
            // progress and numbers, shows the sleep layout and returns early.
            if(mFansDetailBean.getTaskType() == 1) {
                mFansLevelDescTip.setVisibility(View.GONE);
                mFansLevelProgress.setVisibility(View.GONE);
                mFansLevelNumLayout.setVisibility(View.GONE);
                mFansLevelUpTip.setVisibility(View.GONE);
                mFansSleepLayout.setVisibility(View.VISIBLE);
                return;
            }else {
                mFansLevelDescTip.setVisibility(View.VISIBLE);
                mFansLevelProgress.setVisibility(View.VISIBLE);
                mFansLevelNumLayout.setVisibility(View.VISIBLE);
                // Only room type 100002 hides viewFansProgress here. Nothing in this method shows
                // it again; setLiveView does that.
                if (mRoomType == 100002){
                    viewFansProgress.setVisibility(View.GONE);
                }
                mFansLevelUpTip.setVisibility(View.VISIBLE);
                mFansSleepLayout.setVisibility(View.GONE);

                // Room type 100002 gets a fixed hint. Other rooms use taskUnDoDesc, and the hint
                // is hidden when that text is empty.
                if(mRoomType == 100002){
                    mFansLevelDescTip.setText("今日未完成首送任务的粉丝，粉丝牌将会变灰，邀请TA来完成任务吧");
                }else {
                    if (TextUtils.isEmpty(mFansDetailBean.getTaskUnDoDesc())){
                        mFansLevelDescTip.setVisibility(View.GONE);
                    }else {
                        mFansLevelDescTip.setText(mFansDetailBean.getTaskUnDoDesc());
                    }

                }

                // When grayType is 1, a light-up prompt is shown. Otherwise, below level 13 the
                // tip shows nextScore minus userScore in a highlighted colour (next 200, user 150
                // gives 50). From level 13 up, a fixed encouragement is shown instead.
                if(mFansDetailBean.grayType == 1){
                    String str = "完成首送任务即可点亮";
                    mFansLevelUpTip.setText(str);
                }else {
                    if (mFansDetailBean.getCurrentLevel() < 13){
                        mFansLevelUpTip.setText(Html.fromHtml("再获得 "+"<font color=\"#FD583F\">"+(mFansDetailBean.getNextScore() - mFansDetailBean.getUserScore())+"亲密度"+"</font>"+" 将升级"));
                    }else {
                        String str = "继续完成任务来提高亲密度吧~";
                        mFansLevelUpTip.setText(str);
                    }
                }

                // Levels below 13 show the next level number, for example "Lv.4"; level 13 and
                // above show a top-level label.
                if(mFansDetailBean.getCurrentLevel() < 13) {
                    mFansLevelNextNum.setText("Lv." + mFansDetailBean.getNextLevel());
                } else {
                    mFansLevelNextNum.setText("已达最高等级");
                }
                //Lv.1 <font color="#FD583F">100</font>/200
                mFansLevelCurrentNum.setText(Html.fromHtml("Lv." +
                        mFansDetailBean.getCurrentLevel() +
                        " " +
                        "<font color=\"#FD583F\">" +
                        mFansDetailBean.getUserScore() +
                        "</font>" + "/" +
                        mFansDetailBean.getNextScore()));
                // Max is set before progress because ProgressBar clamps progress to the current
                // max. For example, 100 of 200 fills half the bar.
                mFansLevelProgress.setMax(mFansDetailBean.getNextScore());

                mFansLevelProgress.setProgress(mFansDetailBean.getUserScore());
                // Both %d placeholders need integral fields: the daily extra-score cap comes
                // first, then today's gained amount.
                tvGiftScore.setText(String.format("赠送本直播间主播指定礼物可获得额外亲密值%d(已获得%d）", mFansDetailBean.giftScoreLimitation, mFansDetailBean.giftScoreOfToday));
            }
        }
    }

    /**
     * Builds the badge text from level, weekly rank, group name and the gray flag, using a fresh
     * IMRichTextManager on each call.
     */
    private void initFansGroupName() {
        if(mFansDetailBean == null) return;

        IMRichTextManager richTextManager = new IMRichTextManager(getContext());
        RichTextSpannableBuilder textExtra = new RichTextSpannableBuilder(richTextManager);
        textExtra.appendFansLevel(mFansDetailBean.getCurrentLevel(), mFansDetailBean.weekPopularityRank,mFansDetailBean.getGroupName(), mFansDetailBean.grayType == 1,true);

        mFansGroupName.setRichText(textExtra.build());
    }

    /**
     * Stores the type and forwards it if the adapter already exists. If the adapter does not exist
     * yet, initView forwards the stored value later.
     */
    public void setCurrentRoomType(int currentRoomType) {
        this.mRoomType = currentRoomType;
        if(mFansTaskAdapter != null) {
            mFansTaskAdapter.setCurrentRoomType(mRoomType);
        }
    }

    /**
     * Copies the items into the owned list, then replaces the adapter data and notifies it.
     */
    public void setListData(List<FansTaskBean> list) {
        mFansTaskListData.clear();
        mFansTaskListData.addAll(list);
        mFansTaskAdapter.replaceData(mFansTaskListData);
        mFansTaskAdapter.notifyDataSetChanged();
    }

    /**
     * Only forwarded to the adapter; this view keeps no copy of the sleep type.
     */
    public void setCurrentSleepType(int sleepType) {
        if(mFansTaskAdapter != null) {
            mFansTaskAdapter.setCurrentSleepType(sleepType);
        }
    }

    /**
     * Switches to anchor mode. It stores the detail, shows today's join and all-tasks-finished
     * counts as plain numbers, hides the live layout and progress view, and sets the fixed hint.
     */
    public void setAnchorView(FansDetailBean fansDetailBean) {
        mFansDetailBean = fansDetailBean;
        mFansAnchorLayout.setVisibility(VISIBLE);
        mFansLiveLayout.setVisibility(GONE);
        viewFansProgress.setVisibility(GONE);
        mFansAnchorJoin.setText(mFansDetailBean.getTodayJoinNums() + "");
        mFansAnchorOver.setText(mFansDetailBean.getTodayTaskAllFinishNums() + "");
        mFansLevelDescTip.setVisibility(VISIBLE);
        mFansLevelDescTip.setText("今日未完成首送任务的粉丝，粉丝牌将会变灰，邀请TA来完成任务吧");
    }

    /**
     * Reverses the layout switch made by setAnchorView, including showing viewFansProgress again.
     */
    public void setLiveView() {
        mFansLiveLayout.setVisibility(VISIBLE);
        mFansAnchorLayout.setVisibility(GONE);
        viewFansProgress.setVisibility(VISIBLE);
    }
    private OnTaskClickListener mOnTaskClickListener;

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        mOnTaskClickListener = onTaskClickListener;
    }

    /**
     * Receives the mid of a tapped task that passed the status and sleep checks.
     */
    public interface OnTaskClickListener {
        void onClickListener(String taskMid);
    }

    /**
     * Forwards each non-null look time to the adapter. A value of exactly 5 also asks mFansView to
     * reload its data.
     */
    private static class LookTimeObserver extends LifecycleObserver<FansLevelView, Integer> {

        public LookTimeObserver(FansLevelView parent) {
            super(parent);
        }

        @Override
        public void onChanged(Integer integer) {
            FansLevelView parent = getParentRef();
            if (parent != null) {
                if(integer == null) return;
                parent.mFansTaskAdapter.setCurrentLookTime(integer);
                if(integer == 5) {
                    parent.mFansView.refreshData();
                }
            }
        }
    }

    /**
     * Stores the new detail on the parent and redraws. A null detail makes initFansLevelView do
     * nothing.
     */
    private static class FansDetailObserver extends LifecycleObserver<FansLevelView, FansDetailBean> {

        public FansDetailObserver(FansLevelView parent) {
            super(parent);
        }

        @Override
        public void onChanged(FansDetailBean fansDetailBean) {
            FansLevelView parent = getParentRef();
            if (parent != null) {
                parent.mFansDetailBean = fansDetailBean;
                parent.initFansLevelView();
            }
        }
    }
}
