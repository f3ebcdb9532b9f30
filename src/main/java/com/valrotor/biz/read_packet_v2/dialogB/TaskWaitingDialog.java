/*
 * Shows a countdown until a viewing task's red packet can be opened, then switches to an open
 * state and forwards button taps to the presenter. updateUIStatus chooses between the loading
 * states, which start a one-second timer that rewrites the title, and the open states; when the
 * timer finishes, it runs the same open-state update. That update also resets mCurState from the
 * config's task id, so the state later passed to onOpenBtnClicked matches that level.
 * updateFollowStatus switches between the follow guide and the acknowledge button.
 */
package com.valrotor.biz.read_packet_v2.dialogB;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.enums.RedPacketState;
import com.minoto.biz.base.enums.TaskRedPacketType;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.read_packet_v2.redPacketB.TaskRedPacketBContractV2;
import com.valrotor.biz.task.utils.TaskUtils;
import com.valrotor.live.R;

/**
 * @Description: B场景任务红包, 倒计时弹窗
 */
public class TaskWaitingDialog extends BaseDialog {

    private TextView mTvTitle;
    private TextView mTvFollow;
    private LinearLayout mLlGuide;
    private TextView mTvKnown;
    private TextView mTvOpen;

    /**
     * May be null; the follow and open buttons then only dismiss.
     */
    private TaskRedPacketBContractV2.Presenter mPresenter;
    private RedPacketState mCurState;
    private CountDownTimer mTimer;
    private LinearLayout mLlClose;
    /**
     * Provides taskPlans, a duration in seconds, and taskMid, a level code; may be null.
     */
    private TaskRedPacketConfig mConfig;

    public TaskWaitingDialog(Context context, int themeResId, TaskRedPacketBContractV2.Presenter presenter, TaskRedPacketConfig config) {
        super(context, themeResId);

        mPresenter = presenter;
        mConfig = config;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_task_waiting_dialog;
    }

    @Override
    public void bindUiEvent() {
        mLlClose.setOnClickListener(v -> dismiss());

        // Dismisses before notifying the presenter, in the same order as the open button.
        mTvFollow.setOnClickListener(v -> {
            dismiss();

            if (mPresenter != null) {
                mPresenter.onFollowBtnClicked();
            }
        });

        mTvKnown.setOnClickListener(v -> dismiss());
        mTvOpen.setOnClickListener(v -> {
            dismiss();

            if (mPresenter != null) {
                mPresenter.onOpenBtnClicked(mCurState);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        mLlClose = findViewById(R.id.llCLose);
        mTvTitle = findViewById(R.id.tvTitle);
        mTvFollow = findViewById(R.id.tvFollowOK);
        mLlGuide = findViewById(R.id.ll_guide);
        mTvKnown = findViewById(R.id.tvKnown);
        mTvOpen = findViewById(R.id.tvOpen);
    }

    /**
     * 更新状态
     *
     * @param newState 状态
     * @param countDownSeconds 倒计时, 单位:秒
     * @param isFollowed 是否已经关注, true:已关注, false:未关注
     */
    public void updateUIStatus(RedPacketState newState, int countDownSeconds, boolean isFollowed) {
        // The three loading states share one branch: exactly one of the follow guide and the known
        // button is shown, then the timer starts.
        mCurState = newState;

        switch (mCurState) {
            case kRPSWatchL1Loading:
            case kRPSWatchL2Loading:
            case kRPSWatchL3Loading:
                if (isFollowed) {
                    ViewUtils.setGone(mLlGuide);
                    ViewUtils.setVisible(mTvKnown);
                } else {
                    ViewUtils.setVisible(mLlGuide);
                    ViewUtils.setGone(mTvKnown);
                }
                //计时器
                startCountDownTimer(countDownSeconds);
                break;
            case kRPSWatchL1Open:
            case kRPSWatchL2Open:
            case kRPSWatchL3Open:
                updateWatchOpenStatus();
                break;
            default:
                break;
        }
    }

    /**
     * 更新"可开奖"状态
     */
    private void updateWatchOpenStatus() {
        if (mConfig != null) {
            // taskPlans holds seconds; for example, "180" becomes 180000 ms for getTimeFormat. A
            // non-numeric value is ignored and the title keeps its previous text, but the buttons
            // below still switch.
            try {
                //单位:秒
                int minPlans = Integer.parseInt(mConfig.taskPlans);
                mTvTitle.setText(Html.fromHtml("您已观看<font color='#FFD794'>" + TaskUtils.getTimeFormat(minPlans * 1000) + "</font><br>可以领取金币啦!"));
            } catch (NumberFormatException e) {
                //ignore
            }
        }
        // The open button replaces both the known button and the follow guide.
        ViewUtils.setVisible(mTvOpen);
        ViewUtils.setGone(mTvKnown);
        ViewUtils.setGone(mLlGuide);

        // Maps the task id to its matching open state, overriding the state given to
        // updateUIStatus. If taskMid matches none of the three codes, mCurState stays as it was,
        // which is a loading state when this runs from onFinish.
        if (mConfig != null && mConfig.taskMid != null) {
            if (mConfig.taskMid.equals(TaskRedPacketType.WATCH_L1.getCode())) {
                mCurState = RedPacketState.kRPSWatchL1Open;
            } else if (mConfig.taskMid.equals(TaskRedPacketType.WATCH_L2.getCode())) {
                mCurState = RedPacketState.kRPSWatchL2Open;
            } else if (mConfig.taskMid.equals(TaskRedPacketType.WATCH_L3.getCode())) {
                mCurState = RedPacketState.kRPSWatchL3Open;
            }
        }
    }

    /**
     * 启动倒计时
     *
     * @param countDownSeconds 单位:秒
     */
    private void startCountDownTimer(int countDownSeconds) {
        // Cancels any running timer so repeated updates never leave two timers writing the title.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Runs for countDownSeconds*1000 ms with one-second ticks; for example, 45 seconds gives
        // 45000 ms.
        mTimer = new CountDownTimer(countDownSeconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                QuLogUtils.d("onTick, millisUntilFinished:" + millisUntilFinished);
                String timeFormat = TaskUtils.getTimeFormat(millisUntilFinished);
                // An empty formatted time leaves the previous title in place.
                if (!TextUtils.isEmpty(timeFormat)) {
                    mTvTitle.setText(Html.fromHtml("继续观看<font color='#FFD794'>" + timeFormat + "</font><br>就能领取金币啦！"));
                }
            }

            @Override
            public void onFinish() {
                QuLogUtils.d("onFinish");
                // Switches to the open state without calling updateUIStatus, so mCurState changes
                // only through the task-id mapping.
                updateWatchOpenStatus();
            }
        };

        mTimer.start();
    }

    /**
     * Uses the same visibility rule as the loading branch of updateUIStatus but leaves the timer
     * and state alone.
     */
    public void updateFollowStatus(boolean isFollowed) {
        if (isFollowed) {
            ViewUtils.setGone(mLlGuide);
            ViewUtils.setVisible(mTvKnown);
        } else {
            ViewUtils.setVisible(mLlGuide);
            ViewUtils.setGone(mTvKnown);
        }
    }
}
