/*
 * Bottom-sheet popup that shows the current vote round for one anchor's room and lets viewers cast
 * votes. configViews binds the views and attaches the choice adapter. It renders whatever VoteBean
 * the activity-scoped VoteViewModel already holds, then observes that LiveData and the nextVote
 * flag so later updates re-render or trigger a refresh. updateView pushes each bean into the
 * header, the countdown, the adapter and the bottom area. onVoteButtonClick validates a click
 * before calling doVote. onShow starts five-second polling while voting is live, and onDismiss
 * stops both timers and detaches the observers.
 */
package com.valrotor.biz.vote;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.QLoveTimeUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.SimplePopupListener;
import com.uq.uilib.popup.impl.dialog.BottomSheetPopup;
import com.uq.uilib.popup.impl.dialog.ConfirmPopupDialog;
import com.valrotor.live.R;

import org.json.JSONObject;

public class VoteBottomDialog extends BottomSheetPopup {
    private TextView bizLiveVoteTvStatusTitle;
    private TextView bizLiveVoteTvTime;
    private TextView bizLiveVoteTvTotalLast;
    private TextView bizLiveVoteTvTotal;
    private TextView bizLiveVoteTvTotalOptions;
    private TextView bizLiveTvVoteObject;
    private RecyclerView bizLiveVoteRVChoiceList;
    private CheckBox bizLiveVoteCbFollow;
    private TextView bizLiveVoteTvBottomDes;
    private RelativeLayout bizLiveVoteRlRoleGroup;
    private TextView bizLiveVoteHostRoleDes;

    private RxTimer countdownTimer;
    /**
     * Seconds left to the next phase change; set in setCountdown and decremented once per display
     * update.
     */
    private long countdownTime;
    private VoteViewModel voteViewModel;
    private Observer<VoteBean> observer;
    private Observer<Boolean> nextVoteObserver;
    private VoteChoiceAdapter choiceAdapter;
    /**
     * SharedPreferences key holding whether the auto-follow checkbox is ticked; it persists the
     * choice across dialog instances.
     */
    private String vote_attention_checked = "vote_attention_checked";
    private RxTimer autoRequestTimer;
    /**
     * Status of the last bean that updateView accepted; the polling timer reads it to decide
     * whether to refresh.
     */
    private int mStatus;
    private String mAnchorId;

    public VoteBottomDialog(Context context, String anchorId) {
        super(context);
        mAnchorId = anchorId;
    }

    /**
     * The popup is shown without a shadow background and with dragging disabled.
     */
    public static void showDialog(FragmentActivity activity, String anchorId) {
        VoteBottomDialog sheetPopuDialog = new VoteBottomDialog(activity, anchorId);
        new UPopup.Builder(activity)
                .hasShadowBg(false)
                .enableDrag(false)
                .asCustom(sheetPopuDialog)
                .showPopup();
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_live_vote_bottom_dialog;
    }

    @Override
    public void configViews() {
        bizLiveVoteTvStatusTitle = findViewById(R.id.bizLiveVoteTvStatusTitle);
        bizLiveVoteTvTime = findViewById(R.id.bizLiveVoteTvTime);
        bizLiveVoteTvTotalLast = findViewById(R.id.bizLiveVoteTvTotalLast);
        bizLiveVoteTvTotal = findViewById(R.id.bizLiveVoteTvTotal);
        bizLiveVoteTvTotalOptions = findViewById(R.id.bizLiveVoteTvTotalOptions);
        bizLiveTvVoteObject = findViewById(R.id.bizLiveTvVoteObject);
        bizLiveVoteRVChoiceList = findViewById(R.id.bizLiveVoteRVChoiceList);
        bizLiveVoteCbFollow = findViewById(R.id.bizLiveVoteCbFollow);
        bizLiveVoteTvBottomDes = findViewById(R.id.bizLiveVoteTvBottomDes);
        bizLiveVoteRlRoleGroup = findViewById(R.id.bizLiveVoteRlRoleGroup);
        bizLiveVoteHostRoleDes = findViewById(R.id.bizLiveVoteHostRoleDes);

        bizLiveVoteRVChoiceList.setLayoutManager(new LinearLayoutManager(getContext()));
        choiceAdapter = new VoteChoiceAdapter();
        bizLiveVoteRVChoiceList.setAdapter(choiceAdapter);
        // Child clicks from rows reach this listener because the adapter registers the vote button
        // with addOnClickListener. Repeat clicks on the same view within 500 ms are dropped before
        // any validation.
        choiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ButtonUtils.isFastClick(view.getId(), 500)) {
                return;
            }
            if (view.getId() == R.id.bizLiveVoteBtnItemVoteButton) {
                onVoteButtonClick(adapter, position);
            }
        });
        // Restores the persisted follow choice; it defaults to unticked when the preference was
        // never written.
        Boolean checked = SPUtils.getSharedBooleanData(vote_attention_checked, false);
        bizLiveVoteCbFollow.setChecked(checked);
        // The ViewModel is scoped to the hosting activity, so this dialog shares state with
        // VoteUtils.handleVoteMessage, which looks up the same instance.
        voteViewModel =
                ViewModelProviders.of((FragmentActivity) mContext).get(VoteViewModel.class);
        // Renders the cached value right away, so the dialog does not open empty while it waits
        // for the next LiveData emission.
        VoteBean bean = voteViewModel.getVoteBeanMutableLiveData().getValue();
        if (bean != null) {
            updateView(bean);
        }
        observer = voteBean -> updateView(voteBean);
        // The observer's lifecycle owner is the activity, not the dialog, so it would outlive the
        // popup; onDismiss removes it explicitly for that reason.
        voteViewModel.getVoteBeanMutableLiveData().observe((LifecycleOwner) mContext, observer);
        // Only an explicit true triggers a refresh; null or false emissions are ignored.
        nextVoteObserver = nextVote -> {
            if (nextVote != null && nextVote) {
                requestData();
            }
        };
        voteViewModel.getNextVote().observe((LifecycleOwner) mContext, nextVoteObserver);
    }

    /**
     * The checks run in a fixed order: phase, then remaining personal votes, then the per-option
     * cap; the first failing check shows a toast. getVoteBean never returns null, so before any
     * bean is set the empty default has leftPersonalLimtNum 0 and produces the votes-used-up
     * toast.
     */
    private void onVoteButtonClick(BaseQuickAdapter adapter, int position) {
        VoteReportUtils.reportVotePageClick();
        if (adapter instanceof VoteChoiceAdapter) {
            VoteBean.ChoiceListBean choiceListBean =
                    (VoteBean.ChoiceListBean) adapter.getData().get(position);
            int status = ((VoteChoiceAdapter) adapter).getStatus();
            if (status == VoteUtils.PREPARING) {
                VoteUtils.showToast("投票即将开始");
            } else if (status == VoteUtils.ENDED) {
                VoteUtils.showToast("投票已结束");
            } else if (choiceAdapter.getVoteBean().leftPersonalLimtNum <= 0) {
                VoteUtils.showToast("票数已用完");
            } else if (choiceListBean.userVoteNum >= choiceAdapter.getVoteBean().optionLimitNum) {
                VoteUtils.showToast("该项投票已达上限");
            } else {
                if (voteViewModel != null) {
                    // Sends the current checkbox state with the vote, along with this dialog's
                    // anchor id and the choice's related anchor id.
                    voteViewModel.doVote(choiceAdapter.getVoteBean().voteId,
                            bizLiveVoteCbFollow.isChecked(), choiceListBean.choiceId, mAnchorId,
                            choiceListBean.relatedAnchorId);
                }
            }
        }
    }

    /**
     * Beans are dropped without changing the display when they are null, belong to another
     * anchor's room, or carry status -1. In every one of those cases the previous rendering and
     * mStatus stay as they were.
     */
    private void updateView(VoteBean bean) {
        if (bean == null) {
            return;
        }
        if (!isSameRoom(bean.requestAnchorId)) {
            return;
        }
        if(bean.status == -1){
            return;
        }
        mStatus = bean.status;
        // 0 预展示 1 正式投票   2正式投票结束
        ViewUtils.setText(bizLiveVoteTvStatusTitle, getVoteStatus(bean.status));

        // When the round has ended, the countdown and the vote-quota group are hidden. Otherwise
        // both are shown and refreshed from the bean.
        boolean ended = bean.status == VoteUtils.ENDED;
        if (ended) {
            ViewUtils.setGone(bizLiveVoteTvTime);
        } else {
            ViewUtils.setVisible(bizLiveVoteTvTime);
            setCountdown(bean);
        }
        if (ended) {
            ViewUtils.setGone(bizLiveVoteRlRoleGroup);
        } else {
            ViewUtils.setVisible(bizLiveVoteRlRoleGroup);
            ViewUtils.setText(bizLiveVoteTvTotalLast,
                    String.format("当前剩余票数：%s票", bean.leftPersonalLimtNum));
            ViewUtils.setText(bizLiveVoteTvTotalOptions,
                    String.format("每项最多可投：%s票", bean.optionLimitNum));
            ViewUtils.setText(bizLiveVoteTvTotal,
                    String.format("本场投票拥有总票数：%s票", bean.personalLimtNum));
            // The quota layout depends on LiveConfig.isLiving. The combined description line and
            // the three separate quota lines are toggled on opposite values of that flag.
            ViewUtils.setGone(bizLiveVoteHostRoleDes, !LiveConfig.isLiving);
            ViewUtils.setGone(bizLiveVoteTvTotalLast, LiveConfig.isLiving);
            ViewUtils.setGone(bizLiveVoteTvTotalOptions, LiveConfig.isLiving);
            ViewUtils.setGone(bizLiveVoteTvTotal, LiveConfig.isLiving);

            if (LiveConfig.isLiving) {
                ViewUtils.setText(bizLiveVoteHostRoleDes,
                        String.format("每位用户拥有总票数: %1s票    每项最多可投: %2s票",
                                bean.personalLimtNum, bean.optionLimitNum));
            }
        }
        ViewUtils.setText(bizLiveTvVoteObject, bean.voteTheme);
        // Status and bean must be set before setNewData, because convert reads both while it binds
        // each row.
        choiceAdapter.setStatus(bean.status);
        choiceAdapter.setVoteBean(bean);
        choiceAdapter.setNewData(bean.choiceList);
        setBottomView(bean, ended);
    }

    /**
     * Runs on every updateView call. In the living case it writes the follow-count text, with the
     * count coloured only after the round ends. Otherwise it wires the follow checkbox and
     * re-registers its listeners each time.
     */
    private void setBottomView(VoteBean bean, boolean ended) {
        if (LiveConfig.isLiving) {
            ViewUtils.setGone(bizLiveVoteCbFollow);
            String string = ended ? "本轮投票新增关注数: " : "投票结束后展示新增关注数";
            SpanUtils utils =
                    SpanUtils.with(bizLiveVoteTvBottomDes).append(string);
            if (ended) {
                utils.setForegroundColor(0xFF373737).append(bean.followNum + "").setForegroundColor(
                        0xFFFF375E).create();
            } else {
                utils.setForegroundColor(0xFF9D9D9D).create();
            }
        } else {
            // Tapping the description simulates a real press, so the checked-change listener below
            // treats the toggle as a user action.
            bizLiveVoteTvBottomDes.setOnClickListener(v -> {
                bizLiveVoteCbFollow.setPressed(true);
                bizLiveVoteCbFollow.performClick();
                bizLiveVoteCbFollow.setPressed(false);
            });
            bizLiveVoteCbFollow.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Every change is persisted first, including programmatic ones such as the
                // setChecked(false) from the confirm dialog.
                SPUtils.setSharedBooleanData(vote_attention_checked, isChecked);
                // Changes made in code are not pressed, so they stop here. This keeps the confirm
                // dialog from reopening after onConfirm unticks the box.
                if (!buttonView.isPressed()) {
                    return;
                }
                // A user untick is reverted at once and saved as ticked. The box is only cleared
                // if the user confirms in the dialog.
                if (!isChecked) {
                    bizLiveVoteCbFollow.setChecked(true);
                    SPUtils.setSharedBooleanData(vote_attention_checked, true);
                    confirmDialog();
                }
            });
        }
    }

    private void confirmDialog() {
        // The confirm dialog attaches to the top activity; when there is none, the untick is
        // simply not offered.
        Activity top = ApplicationUtils.getTaskTop();
        if (top == null) {
            return;
        }
        ConfirmPopupDialog confirmPopupDialog = new ConfirmPopupDialog(top);
        confirmPopupDialog.setTitleContent("确定取消自动关注?", "取消后无法自动关注主播\n无法收到开播提醒", "");
        confirmPopupDialog.setConfirmText("确定");
        confirmPopupDialog.setCancelText("取消");
        new UPopup.Builder(top).hasShadowBg(true)
                .setListener(new SimplePopupListener() {
                    @Override
                    public void onConfirm() {
                        // Clearing the box here is programmatic, so the checked-change listener
                        // only persists false and shows no second dialog.
                        if (bizLiveVoteCbFollow != null) {
                            bizLiveVoteCbFollow.setChecked(false);
                            VoteReportUtils.reportVoteAttentionClick();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .autoDismiss(true)
                .asCustom(confirmPopupDialog).showPopup();
    }

    /**
     * Counts down to startTime while preparing, otherwise to endTime. Any previous timer is
     * cancelled first, so repeated updates never run two tickers.
     */
    private void setCountdown(VoteBean bean) {
        boolean first = bean.status == VoteUtils.PREPARING;
        long time = System.currentTimeMillis();
        // Example: endTime 125,400 ms after now gives 125 seconds. The first label formats 125 and
        // leaves countdownTime at 124.
        countdownTime = ((first ? bean.startTime : bean.endTime) - time) / 1000;
        cancelTimer();
        // A one-element array lets the anonymous callback reassign the label text, since captured
        // locals must be effectively final.
        final String[] holder = {QLoveTimeUtils.converter2mmss(countdownTime--)};
        ViewUtils.setText(bizLiveVoteTvTime,
                (first ? "距离开始时间: " : "投票剩余时间: ") + holder[0]);
        countdownTimer = RxTimer.intervalSecond(1, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                // A tick that was already queued when cancelTimer nulled the field returns without
                // touching the view.
                if (countdownTimer == null) {
                    return;
                }
                // The tick that finds zero or less cancels the timer but still falls through and
                // writes one last label.
                if (countdownTime <= 0) {
                    cancelTimer();
                }
                holder[0] = QLoveTimeUtils.converter2mmss(countdownTime--);
                ViewUtils.setText(bizLiveVoteTvTime,
                        (first ? "距离开始时间: " : "投票剩余时间: ") + holder[0]);
            }
        });
    }

    private void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        cancelAutoRequestTimer();
        // Polls every five seconds, but refreshes only while the last accepted status is
        // BEGINNING. Any earlier poller is cancelled first, so repeated shows do not stack timers.
        autoRequestTimer = RxTimer.intervalSecond(5, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                if (autoRequestTimer == null) {
                    return;
                }
                if (mStatus == VoteUtils.BEGINNING) {
                    if (voteViewModel != null) {
                        voteViewModel.refreshVoteInfo(mAnchorId);
                    }
                }
            }
        });
        VoteReportUtils.reportVotePageShow();
    }

    private void cancelAutoRequestTimer() {
        if (autoRequestTimer != null) {
            autoRequestTimer.cancel();
            autoRequestTimer = null;
        }
    }

    /**
     * Stops both timers and removes both observers. Because they were registered against the
     * activity, they would otherwise keep updating a dismissed popup.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        cancelAutoRequestTimer();
        cancelTimer();
        if (observer != null && voteViewModel != null) {
            voteViewModel.getVoteBeanMutableLiveData().removeObserver(observer);
        }
        if (nextVoteObserver != null && voteViewModel != null) {
            voteViewModel.getNextVote().removeObserver(nextVoteObserver);
        }
    }

    @Override
    protected int getMaxHeight() {
        return ScreenUtils.dip2px(358);
    }

    @Override
    public void requestData() {
        voteViewModel.refreshVoteInfo(mAnchorId);
    }

    /**
     * A missing id on either side counts as a match. Beans built from IM messages carry no
     * requestAnchorId, so they are always accepted.
     */
    private boolean isSameRoom(String requestId) {

        if (TextUtils.isEmpty(requestId) || TextUtils.isEmpty(mAnchorId)) {
            return true;
        }
        return mAnchorId.equals(requestId);

    }

    /**
     * Any status other than ENDED or BEGINNING, PREPARING included, maps to the preparing title.
     */
    private String getVoteStatus(int status) {
        return status == VoteUtils.ENDED ? "投票已结束" :
                status == VoteUtils.BEGINNING ? "投票进行中" : "投票准备中";
    }

    @Override
    public void initData(JSONObject data) {

    }
}
