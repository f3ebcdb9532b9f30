/*
 * Shows a dialog when the user tries to leave a live room with a duration award pending, and
 * reports which button was pressed along with the dialog's current state. The caller sets a
 * callback and drives the dialog through updateUIStatus. In the loading state, a one-second
 * CountDownTimer rewrites the title and, when it finishes, switches the dialog to the done state
 * itself. All three buttons dismiss the dialog, cancel the timer and notify the callback. When the
 * no-prompt checkbox is ticked, they also raise a stored times limit to Integer.MAX_VALUE, and the
 * dismiss listener reports that tick.
 */
package com.valrotor.biz.read_packet_v2.dialogB;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.enums.TaskLeaveDialogState;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.task.utils.TaskUtils;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

public class DurationAwardLeaveLiveRoomDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    private TextView mTvTitle;
    private TextView mTvWaiting;
    private TextView mTvCancel;
    private ImageView closeImageView;
    private LinearLayout noPromptLayout;
    private CheckBox checkBox;
    /**
     * Receives the button result and may be null, in which case clicks only dismiss, stop the
     * timer and update the preference.
     */
    private TaskLeaveDialogCallback mCallback;
    /**
     * The running countdown, or null when none runs; cancelTimer resets it so that only one timer
     * drives the title.
     */
    private CountDownTimer mTimer;

    /**
     * The last state passed to updateUIStatus. The tick and finish handlers read it, and it is
     * handed to the callback so the caller can tell a click during loading from one after
     * completion.
     */
    private TaskLeaveDialogState mCurState;

    public void setDialogCallback(TaskLeaveDialogCallback callback) {
        this.mCallback = callback;
    }

    public DurationAwardLeaveLiveRoomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_duration_leave_live_room_dialog;
    }

    @Override
    public void bindUiEvent() {
        // Cancelling the timer right after dismissing stops further ticks from rewriting the title
        // and stops onFinish from changing the state after the user has chosen.
        mTvWaiting.setOnClickListener(v -> {
            dismiss();
            cancelTimer();

            if (mCallback != null) {
                mCallback.onConfirmBtnClicked(mCurState);
            }

            // The no-prompt choice is stored by setting this key's times limit to
            // Integer.MAX_VALUE; all three button handlers do the same write.
            if (checkBox.isChecked()) {
                SPDataHelper.setTimesLimit("sp_show_red_packet_guide_exit_live_room",
                        Integer.MAX_VALUE);
            }
        });

        mTvCancel.setOnClickListener(v -> {
            dismiss();
            cancelTimer();

            if (mCallback != null) {
                mCallback.onCancelBtnClicked(mCurState);
            }

            if (checkBox.isChecked()) {
                SPDataHelper.setTimesLimit("sp_show_red_packet_guide_exit_live_room",
                        Integer.MAX_VALUE);
            }
        });

        // The close icon behaves exactly like the cancel button, although initView hides it.
        closeImageView.setOnClickListener(v -> {
            dismiss();
            cancelTimer();

            if (mCallback != null) {
                mCallback.onCancelBtnClicked(mCurState);
            }

            if (checkBox.isChecked()) {
                SPDataHelper.setTimesLimit("sp_show_red_packet_guide_exit_live_room",
                        Integer.MAX_VALUE);
            }
        });
        // onDismiss runs for any dismissal, including those from the button handlers above, and
        // only sends the analytics event.
        setOnDismissListener(this);
        // Tapping anywhere in the row flips the checkbox, not just the box itself.
        noPromptLayout.setOnClickListener(view -> {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        mTvTitle = findViewById(R.id.tvTitle);
        mTvWaiting = findViewById(R.id.tvWaiting);
        mTvCancel = findViewById(R.id.tvCancel);
        closeImageView = findViewById(R.id.closeImageView);
        checkBox = findViewById(R.id.no_prompt_checkbox);
        noPromptLayout = findViewById(R.id.no_prompt_layout);
        // Hidden from the start, but its click handler is still bound in bindUiEvent.
        ViewUtils.setGone(closeImageView);
    }

    /**
     * 更新状态
     */
    public void updateUIStatus(TaskLeaveDialogState dialogState, int countDownSeconds, int totalTime) {
        // The state is stored before the switch so the timer callbacks started below already see
        // it. Any state other than the two handled here only changes mCurState and leaves the
        // texts as they were.
        mCurState = dialogState;

        switch (mCurState) {
            case kTLDSRedPacketWatchLoading:
                //计时器
                startCountDownTimer(countDownSeconds, totalTime);
                mTvWaiting.setText("再看一会");
                mTvCancel.setText("直接退出");
                break;
            case kTLDSRedPacketWatchDone:
                // totalTime is in seconds and is turned into milliseconds for getTimeFormat; for
                // example, totalTime 300 passes 300000.
                mTvTitle.setText(Html.fromHtml("已观看<font color='#FF341A'>" + TaskUtils.getTimeFormat(totalTime * 1000) + "</font>，点击领取金币 <br>确认要退出吗？"));
                mTvWaiting.setText("立即领取");
                mTvCancel.setText("直接退出");
                break;
            default:
                break;
        }
    }

    public void setHasGoldAward(boolean hasGoldAward) {

    }

    /**
     * 启动倒计时
     */
    private void startCountDownTimer(int countDownSeconds, int totalTime) {
        // Any earlier timer is cancelled first, so a repeated updateUIStatus restarts the
        // countdown instead of running two.
        cancelTimer();

        // A zero or negative count leaves no timer running, so the dialog never reaches the done
        // state by itself and the title keeps its previous text.
        if (countDownSeconds <= 0) {
            return;
        }
        // Runs for countDownSeconds*1000 ms with one-second ticks; for example, 30 seconds gives
        // 30000 ms and about 30 title updates.
        mTimer = new CountDownTimer(countDownSeconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                QuLogUtils.d("onTick, millisUntilFinished:" + millisUntilFinished);
                String timeFormat = TaskUtils.getTimeFormat((int) millisUntilFinished);
                // Ticks that arrive after the state has left loading are ignored, so they cannot
                // overwrite the done title.
                if (!TextUtils.isEmpty(timeFormat) && mCurState == TaskLeaveDialogState.kTLDSRedPacketWatchLoading) {
                    mTvTitle.setText(Html.fromHtml("<font color='#FF341A'>" + timeFormat + "</font>后即可领取奖励<br>再看一会？"));
                }
            }

            @Override
            public void onFinish() {
                QuLogUtils.d("onFinish");
                // A finish during loading moves to done with -1 seconds, which starts no timer.
                // Otherwise the state becomes kTLDSTaskWatchToOpen, which updateUIStatus sends to
                // its default branch, so only mCurState changes.
                if (mCurState == TaskLeaveDialogState.kTLDSRedPacketWatchLoading) {
                    updateUIStatus(TaskLeaveDialogState.kTLDSRedPacketWatchDone, -1, totalTime);
                } else {
                    updateUIStatus(TaskLeaveDialogState.kTLDSTaskWatchToOpen, -1, totalTime);
                }
            }
        };

        mTimer.start();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Fixes the dialog width at 288 dp, converted to pixels; the height keeps the theme's
            // value.
            params.width = ScreenUtils.dip2px(ApplicationUtils.getApplication(), 288);
            getWindow().setAttributes(params);
        }
    }

    /**
     * Returning false means a tap outside the dialog does not close it.
     */
    @Override
    public boolean cancelableTouchOutside() {
        return false;
    }

    /**
     * Both methods receive the state current at click time; the close icon also reports through
     * onCancelBtnClicked.
     */
    public interface TaskLeaveDialogCallback {
        void onConfirmBtnClicked(TaskLeaveDialogState state);

        void onCancelBtnClicked(TaskLeaveDialogState state);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        if (checkBox != null && checkBox.isChecked()) {
            // Sent on each dismissal while the checkbox is ticked, with type "2".
            ReportUtils.createBuild().event("never_remind_click").appendExtendInfo("type", "2").report();
        }
    }
}
