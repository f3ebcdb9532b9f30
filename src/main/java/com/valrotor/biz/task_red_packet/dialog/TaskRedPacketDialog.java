/*
 * Shows the red-packet task card for one of three tasks (watching, chatting, sending gifts). Each
 * task has a loading state while it is unfinished and an open state once the packet can be
 * claimed. The owner drives the card through updateUIStatus, updateFollowStatus, updateGiftArea
 * and hideAttention, and user taps go back to the presenter. For the watch task the dialog runs
 * its own CountDownTimer and switches itself to the open state when the timer ends. mCurState ties
 * the two sides together: updateUIStatus or the timer sets it, and the click handlers read it to
 * choose the presenter call.
 */
package com.valrotor.biz.task_red_packet.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.enums.RedPacketState;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.task_red_packet.TaskRedPacketContract;
import com.valrotor.live.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TaskRedPacketDialog extends BaseDialog {
    private static final int DEFAULT_TASK_CHAT_COUNT = 3;
    private static final int DEFAULT_TASK_GIFT_COUNT = 3;
    private static final int DEFAULT_TASK_WATCH_MIN = 5;
    private ImageView mIvOpenBtn;
    private TextView mTvDesc;
    private TaskRedPacketContract.Presenter mPresenter;
    /**
     * Supplies the task target in taskPlans; when it is null, the chat and gift texts fall back to
     * the DEFAULT_ counts.
     */
    private TaskRedPacketConfig mConfig;
    private Gift mGift;

    private TextView mTvGuideBtn;
    private TextView mTvGuideTips;
    private LinearLayout mLlGuide;
    /**
     * Stays null until the first updateUIStatus or timer finish; the click handlers switch on it.
     */
    private RedPacketState mCurState;
    private CountDownTimer mTimer;

    private FrameLayout mFlSendGift;
    private NetworkImageView mIvGift;
    private TextView mTvGiftPrice;
    private TextView mTvSendGift;
    /**
     * Once hideAttention sets this, setAttentionVisible hides the follow guide whatever it is
     * asked.
     */
    private boolean hideAttentionForce = false;

    public TaskRedPacketDialog(Context context, int theme, TaskRedPacketContract.Presenter presenter, TaskRedPacketConfig config, Gift gift) {
        super(context, theme);
        mPresenter = presenter;
        mConfig = config;
        mGift = gift;
    }

    /**
     * Holds the pending 5-second auto-dismiss started by autoDismiss; it is cancelled and cleared
     * when replaced or when the dialog is dismissed.
     */
    RxTimer rxTimer = null;

    @Override
    public boolean cancelableTouchOutside() {
        return true;
    }

    /**
     * Uses the views found in initView, so it must be called after the content view is set up.
     * count is the remaining seconds for the watch task and the remaining times for the chat and
     * gift tasks; follow only matters for the watch task.
     */
    public void updateUIStatus(RedPacketState state, int count, boolean follow) {
        mCurState = state;
        // Each call first resets the shared widgets (guide shown, gift area hidden, open button
        // enabled), so each case below changes only what differs from that default.
        setAttentionVisible(true);
        mFlSendGift.setVisibility(View.GONE);
        mIvOpenBtn.setEnabled(true);
        switch (state) {
            case kRPSWatchLoading:
                // Restarts the countdown each time, so a second watch-loading call replaces the
                // running timer rather than adding another.
                startCountDownTimer(count);
                setAttentionVisible(!follow);
                mTvGuideBtn.setText("关注主播");
                mTvGuideTips.setText("关注主播，可以增加抢红包的手气");
                mIvOpenBtn.setEnabled(false);
                // The follow guide is reported as shown only when it is visible, that is, when the
                // viewer does not follow yet; the chat and gift cases report unconditionally with
                // types "2" and "3".
                if (!follow) {
                    reportRedPacketGuideBtnShow("1");
                }
                break;
            case kRPSChatLoading:
                mTvDesc.setText(Html.fromHtml("再发言 <font color='#FFD794'>" + count + "次 </font> 就能抢" + getPacketTipsText() + "啦！"));
                mTvGuideBtn.setText("立即发言");
                mTvGuideTips.setText("认真发言，就有机会获取大额红包");
                reportRedPacketGuideBtnShow("2");
                mIvOpenBtn.setEnabled(false);

                break;
            case kRPSGiftLoading:
                mTvDesc.setText(Html.fromHtml("再给主播送 <font color='#FFD794'>" + count + "次 </font>礼物 就能抢" + getPacketTipsText() + "啦！"));
                mTvGuideBtn.setText("立即送礼");
                mTvGuideTips.setText("赠送任意礼物，均可完成任务");
                reportRedPacketGuideBtnShow("3");
                mIvOpenBtn.setEnabled(false);
                setAttentionVisible(false);
                mFlSendGift.setVisibility(View.VISIBLE);
                break;
            // Open states hide the guide and keep the open button enabled from the reset above, so
            // a tap claims the packet.
            case kRPSWatchOpen:
                setAttentionVisible(false);
                updateWatchOpenStatus();
                break;
            case kRPSChatOpen:
                setAttentionVisible(false);
                updateChatOpenStatus();
                break;

            case kRPSGiftOpen:
                setAttentionVisible(false);
                updateGiftOpenStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the follow guide once the viewer follows; has no effect while hideAttention has forced
     * the guide hidden.
     */
    public void updateFollowStatus(boolean isFollowed) {
        setAttentionVisible(!isFollowed);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_task_red_packet_tips;
    }

    @Override
    public void initView() {
        super.initView();
        mTvDesc = getContentView().findViewById(R.id.tv_desc);
        mIvOpenBtn = getContentView().findViewById(R.id.iv_open);
        mLlGuide = getContentView().findViewById(R.id.ll_guid_tips);
        mTvGuideBtn = getContentView().findViewById(R.id.tv_guide_btn);
        mTvGuideTips = getContentView().findViewById(R.id.tv_guide_tips);
        mFlSendGift = getContentView().findViewById(R.id.fl_send_gift);
        mIvGift = getContentView().findViewById(R.id.iv_gift);
        mTvGiftPrice = getContentView().findViewById(R.id.tv_price);
        mTvSendGift = getContentView().findViewById(R.id.tv_send_gift);
    }

    /**
     * An empty cover or price leaves the current image or text untouched rather than clearing it.
     */
    public void updateGiftArea(String cover, String price) {
        if (mIvGift != null && !TextUtils.isEmpty(cover)) {
            mIvGift.setImage(cover);
        }
        if (mTvGiftPrice != null && !TextUtils.isEmpty(price)) {
            mTvGiftPrice.setText(price);
        }
    }

    public void hideGiftArea() {
        if (mFlSendGift != null) {
            mFlSendGift.setVisibility(View.GONE);
        }
    }


    @Override
    public void bindUiEvent() {
        if (mIvOpenBtn != null) {
            // Every tap dismisses the dialog; the presenter is told only in an open state, and
            // receives which task was opened.
            mIvOpenBtn.setOnClickListener(v -> {
                switch (mCurState) {
                    case kRPSWatchOpen:
                    case kRPSChatOpen:
                    case kRPSGiftOpen:
                        mPresenter.onOpenBtnClicked(mCurState);
                        break;
                }
                dismiss();
            });

        }
        if (mTvGuideBtn != null) {
            mTvGuideBtn.setOnClickListener(v -> {
                // Both watch states map to following and both chat states map to chatting; the
                // gift states have no case here and do nothing on this button.
                switch (mCurState) {
                    case kRPSWatchLoading:
                    case kRPSWatchOpen:
                        mPresenter.onFollowBtnClicked();
                        break;
                    case kRPSChatLoading:
                    case kRPSChatOpen:
                        mPresenter.onChatBtnClicked();
                        break;
                }
            });
        }
        if (mTvSendGift != null) {
            mTvSendGift.setOnClickListener(v -> {
                // The gift id comes from mGift.giftSn; when there is no gift or giftSn does not
                // parse as an int, 5001 is sent instead.
                if (mPresenter != null) {
                    int giftId = 5001;
                    if (mGift != null) {
                        try {
                            giftId = Integer.parseInt(mGift.giftSn);
                        } catch (Exception e) {
                        }
                    }
                    mPresenter.onSendGiftBtnClicked(giftId);
                }
            });
        }
    }

    /**
     * Any running timer is cancelled first so two timers never write to mTvDesc at once.
     */
    private void startCountDownTimer(int timeSecond) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CountDownTimer(timeSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                QuLogUtils.d("onTick, millisUntilFinished:" + millisUntilFinished);
                // Example: 125000 ms left gives minute 2 and second 5, shown as 2分5秒; 45000 ms
                // gives minute 0, so only 45秒 is shown.
                int minute = (int) (millisUntilFinished / (1000 * 60));
                int second = (int) (millisUntilFinished / 1000 % 60);
                String minuteStr = (minute > 0 ? minute + "分" : "");
                String secondStr = second + "秒";
                String span = "<font color='#FFD794'>" + minuteStr + secondStr + "</font>";
                mTvDesc.setText(Html.fromHtml("继续观看 " + span + " 就能抢" + getPacketTipsText() + "啦！"));
            }

            @Override
            public void onFinish() {
                QuLogUtils.d("onFinish");
                // Ending the countdown moves the dialog to the same state updateUIStatus sets for
                // kRPSWatchOpen, so the open button becomes usable without another call from the
                // owner.
                mCurState = RedPacketState.kRPSWatchOpen;
                mIvOpenBtn.setEnabled(true);
                updateWatchOpenStatus();
                setAttentionVisible(false);
            }
        }.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied on every start; the guard covers getWindow returning null.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.BizLiveDialogBottomRedPacketRight);
        }
    }

    private void updateWatchOpenStatus() {
        if (mConfig != null) {
            try {
                // taskPlans holds the watch target in seconds: "300" gives 5 and a minutes text,
                // while "45" gives 0 and a text of 45 seconds. A non-numeric value leaves the
                // description unchanged, but the enabled button image is still set.
                int value = Integer.parseInt(mConfig.taskPlans);
                int minute = (value / 60);
                if (minute <= 0) {
                    mTvDesc.setText(String.format(Locale.getDefault(), "已观看%d秒，立即抢%s！", value, getPacketTipsText()));
                } else {
                    mTvDesc.setText(String.format(Locale.getDefault(), "已观看%d分钟，立即抢%s！", minute, getPacketTipsText()));
                }
            } catch (NumberFormatException e) {
            }
        }
        mIvOpenBtn.setImageResource(R.drawable.biz_live_red_packet_btn_enable);
    }

    private void updateChatOpenStatus() {
        // Without a config the default of 3 is shown; otherwise taskPlans is inserted as given,
        // with no parsing.
        String desc = "已累计发言" + (null == mConfig ? DEFAULT_TASK_CHAT_COUNT : mConfig.taskPlans) + "次，立即抢" + getPacketTipsText() + "！";
        QuLogUtils.d("updateChatOpenStatus text:" + desc);
        mTvDesc.setText(desc);
        mIvOpenBtn.setImageResource(R.drawable.biz_live_red_packet_btn_enable);
    }

    private void updateGiftOpenStatus() {
        mTvDesc.setText("已送给主播礼物" + (null == mConfig ? DEFAULT_TASK_GIFT_COUNT : mConfig.taskPlans) + "次，立即抢" + getPacketTipsText() + "！");
        mIvOpenBtn.setImageResource(R.drawable.biz_live_red_packet_btn_enable);
    }

    private String getPacketTipsText() {
        String tips = "红包";
        return tips;
    }

    /**
     * Sends one immediate redpacket_guide_show event for the live page, tagged with the task type
     * code.
     */
    private void reportRedPacketGuideBtnShow(String type) {
        QuLogUtils.d("reportRedPacketGuideBtnShow , type:" + type);
        Map<String, Object> params = new HashMap<>();
        params.put("redpacket_type", type);
        ReportUtils.createBuild()
                .page("/page/live")
                .event("redpacket_guide_show")
                .action("show")
                .extendInfo(params)
                .isDelay(false)
                .report();
    }

    /**
     * Passing true hides the guide and schedules dismissal after 5 seconds. Passing false only
     * clears the flag, so the guide reappears on the next update that asks for it.
     */
    public void hideAttention(boolean hideAttention) {
        hideAttentionForce = hideAttention;
        if (hideAttentionForce) {
            setAttentionVisible(false);
            autoDismiss();
        }
    }

    /**
     * Repeated calls restart the 5-second wait instead of stacking timers.
     */
    private void autoDismiss() {
        if (null != rxTimer) {
            rxTimer.cancel();
            rxTimer = null;
        }
        rxTimer = RxTimer.timer(5 * 1000, () -> {
            dismiss();
        });
        // Cancelling on dismiss stops the timer from firing after the dialog has already been
        // closed some other way.
        setOnDismissListener(dialog -> {
            if (null != rxTimer) {
                rxTimer.cancel();
                rxTimer = null;
            }
        });
    }

    /**
     * While hideAttentionForce is set, the shown argument is ignored and the guide stays hidden.
     */
    private void setAttentionVisible(boolean shown) {
        if (hideAttentionForce) {
            ViewUtils.setGone(mLlGuide);
        } else {
            ViewUtils.setGone(mLlGuide, !shown);
        }
    }
}
