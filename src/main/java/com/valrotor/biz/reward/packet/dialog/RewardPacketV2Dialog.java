/*
 * Shows a centered popup for a reward red packet, with a sender header, a queue tip and a circular
 * countdown that gives way to an open button once time runs out. Callers store the data with
 * updateDialogStatus before the popup is shown, because doAfterShow reads those fields to fill the
 * views and to choose between counting down and the open state. Tapping open while logged in hides
 * the button and the ring, plays a coin animation that dismisses the popup when it ends, and hands
 * the packet to the presenter after a short delay. The countdown timer is cancelled on restart, on
 * release and when the view leaves the window.
 */
package com.valrotor.biz.reward.packet.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RewardPacket;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.minoto.lib.ui.widget.CountDownTextView;
import com.uq.uilib.popup.impl.CenterPopupView;
import com.valrotor.biz.reward.packet.RewardPacketContract;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

public class RewardPacketV2Dialog extends CenterPopupView {

    /**
     * Remaining wait in milliseconds, the unit CountDownTimer expects; zero or less means the
     * packet can be opened at once.
     */
    private long mLeftToFinish;
    private RewardPacket mConfig;
    private NetworkImageView mIvAvatar;
    private TextView mTvName;
    private CountDownTextView mTvLeftSeconds;
    private CountDownTimer mTimer;
    private ImageView mIvOpen;
    private TextView mTvTips;
    /**
     * Queue position of the current user's own packet; -1 means none is queued, which selects the
     * generic hint.
     */
    private int mSelfPacketPos = -1;
    private ImageView mIvClose;
    private QuLottieAnimationView mOpenLottie;
    private RewardPacketContract.Presenter mPresenter;

    public RewardPacketV2Dialog(Context context, RewardPacketContract.Presenter presenter) {
        super(context);
        this.mPresenter = presenter;
    }

    @Override
    public void configViews() {
        super.configViews();
        mIvAvatar = findViewById(R.id.ivAvatar);
        mTvName = findViewById(R.id.tvName);
        mTvLeftSeconds = findViewById(R.id.tvLeftSeconds);
        mIvOpen = findViewById(R.id.ivOpen);
        mTvTips = findViewById(R.id.tvTips);
        mIvClose = findViewById(R.id.ivClose);

        mOpenLottie = findViewById(R.id.lottieOpen);
        mOpenLottie.setAnimationFromUrl("http://static.example/zip/biz_live_gold_rotate_anim.zip");
        // The open animation is loaded here but stays hidden until the open button is tapped.
        ViewUtils.setGone(mOpenLottie);

        bindUiEvent();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.biz_live_reward_packet_to_open;
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        if (mConfig != null) {
            mIvAvatar.asCircle().setImage(mConfig.sendAvatar);
            mTvName.setText(mConfig.sendNickName + "打赏了一个红包");
            // Three cases: no own packet queued (-1) shows the generic hint, the shown packet
            // being the user's own also shows it, and otherwise the tip names the position, e.g. 2
            // puts "第2个" into the text.
            if (mSelfPacketPos == -1) {
                mTvTips.setText("给主播送礼可触发打赏红包哦");
            } else {
                // The numeric sender id is turned into text so it can be compared with the
                // account's string user id.
                if (TextUtils.equals("" + mConfig.sendUserId, QuAccountManager.getInstance().getUserId())) {
                    mTvTips.setText("给主播送礼可触发打赏红包哦");
                } else {
                    mTvTips.setText("您的打赏红包正在排队，第" + mSelfPacketPos + "个就是你的哦");
                }
            }
        }
        mTvLeftSeconds.setAngleParams(0, 360);
        // The ring spans a full circle starting at -90 degrees, the top; the remaining time is
        // narrowed to int for it.
        mTvLeftSeconds.setCountDownConfig((int) mLeftToFinish, -90, Color.rgb(255, 214, 136), ScreenUtils.dip2px(3.5f), 6);

        // Report type is 1 when the countdown runs and 2 when the popup opens straight into the
        // open state.
        int type = 1;
        if (mLeftToFinish <= 0) {
            mTvLeftSeconds.invalidate();
            switchToOpenStatus();
            type = 2;
        } else {
            // The ring is started after the timer because startCountDownTimer calls
            // releaseResource, which stops the ring; in the other order the ring would be stopped
            // right after starting.
            startCountDownTimer(mLeftToFinish);
            mTvLeftSeconds.start();
        }

        ReportUtils.createBuild()
                .page("/page/live")
                .event("gift_redpacket_show")
                .action("show")
                .appendExtendInfo("type", "" + type)
                .report();
    }

    /*****
     * @desc 更新倒计时和数据
     **/

    public void updateDialogStatus(long leftTimeToFinish, RewardPacket config, int selfPacketPos) {
        // Only stores the values; they take effect in the next doAfterShow, so this must run
        // before the popup is shown.
        mLeftToFinish = leftTimeToFinish;
        mConfig = config;
        mSelfPacketPos = selfPacketPos;
    }

    public void bindUiEvent() {
        mIvClose.setOnClickListener(v -> {
            dismiss();
        });
        mIvOpen.setOnClickListener(v -> {
            // A logged-out user is sent to login and nothing else happens, so the open button
            // stays visible for another try.
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(mIvClose.getContext());
                return;
            }
            // The presenter is called 300 ms later while the animation starts at once; mConfig is
            // read when the delay fires, not at tap time.
            mIvOpen.postDelayed(() -> {
                if (mPresenter != null) {
                    mPresenter.onOpenRewardPacketBtnClicked(mConfig);
                }
            }, 300);

            ViewUtils.setGone(mIvOpen);
            ViewUtils.setGone(mTvLeftSeconds);
            mOpenLottie.setVisibility(View.VISIBLE);
            // One repeat is requested, and the popup closes only from the end listener below, not
            // on a timer.
            mOpenLottie.setRepeatCount(1);
            mOpenLottie.playAnimation();
            mOpenLottie.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismiss();
                }
            });
            // 如果是主播自己打开的，同时第一次，就弹出提示
            if (ApplicationUtils.getApp().isInHostLiveActivity() && !SPDataHelper.getAnchorTipsHasDisplayed()) {
                ToastUtils.showCenterToast("金币余额需要在App礼物面板查看");
                // The flag is saved right after the toast, so the hint appears only on the first
                // open in the host's live screen.
                SPDataHelper.setAnchorTipsHasDisplayed();
            }

        });
    }

    private void startCountDownTimer(long leftToFinish) {
        // Cancels any earlier timer first so that only one ever ticks.
        releaseResource();
        // Ticks every 500 ms against a one-second display, so a change of second shows up within
        // half a second.
        mTimer = new CountDownTimer(leftToFinish, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                QuLogUtils.d("onTick, millisUntilFinished:" + millisUntilFinished);
                // Whole seconds are truncated: 2700 ms shows "2"; below 1000 ms the value is 0, so
                // the text keeps its last number until onFinish swaps in the open button.
                int value = (int) (millisUntilFinished / 1000);
                if (value > 0) {
                    mTvLeftSeconds.setText("" + value);
                }
            }

            @Override
            public void onFinish() {
                QuLogUtils.d("onFinish");
                switchToOpenStatus();
            }
        };
        mTimer.start();

    }

    /**
     * Both parts are null-checked, so this can run before configViews has bound the views or after
     * an earlier release.
     */
    public void releaseResource() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTvLeftSeconds != null) {
            mTvLeftSeconds.stop();
        }
    }

    private void switchToOpenStatus() {
        ViewUtils.setGone(mTvLeftSeconds);
        ViewUtils.setVisible(mIvOpen);
    }

    public void dismissOutside() {
        // Stops any running open animation before the popup is dismissed from outside.
        if (mOpenLottie != null) {
            mOpenLottie.cancelAnimation();
        }
        dismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer so that onFinish cannot change views after the popup has left the
        // window.
        releaseResource();
    }
}
