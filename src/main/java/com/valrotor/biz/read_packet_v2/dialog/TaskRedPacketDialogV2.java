/*
 * Drives a watch-task red packet dialog in two phases: while loading it counts down the remaining
 * seconds with the open button disabled and may show a follow guide, and once the countdown ends
 * or an open state arrives it enables the button and shows the watched time. The presenter pushes
 * states in through the public update methods and gets open and follow clicks back. mCurState is
 * shared by updateUIStatus, the countdown's finish and the open-button listener. The update
 * methods use the views found in initView without null checks, so initView must run first.
 */
package com.valrotor.biz.read_packet_v2.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.enums.RedPacketState;
import com.minoto.biz.base.enums.TaskRedPacketType;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.read_packet_v2.TaskRedPacketContractV2;
import com.valrotor.live.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TaskRedPacketDialogV2 extends BaseDialog {

    private TaskRedPacketContractV2.Presenter mPresenter;
    private TaskRedPacketConfig mConfig;

    private TextView mTvDesc, mTvGuideTips, mTvGuideBtn;
    private LinearLayout mLlGuide;
    private ImageView mIvOpenBtn;
    private FrameLayout mFlSendGift;

    /**
     * Last state set by updateUIStatus or by the countdown finishing; the open button only calls
     * the presenter when this holds one of the three open states.
     */
    private RedPacketState mCurState;

    private CountDownTimer mTimer;
    /**
     * Once set true, setAttentionVisible hides the guide whatever it is asked, until
     * hideAttention(false) clears it.
     */
    private boolean hideAttentionForce = false;
    RxTimer rxTimer = null;

    public TaskRedPacketDialogV2(Context context, int themeResId, TaskRedPacketContractV2.Presenter presenter, TaskRedPacketConfig config, Gift gift) {
        super(context, themeResId);
        mPresenter = presenter;
        mConfig = config;
    }

    /**
     * Each call first resets the shared view state (guide shown, gift frame gone, open button
     * enabled) so the previous state leaves nothing behind, then the switch applies the new state;
     * any other state keeps only these defaults.
     */
    public void updateUIStatus(RedPacketState state, int second, boolean isFollow) {
        mCurState = state;
        //初始化显示关注
        setAttentionVisible(true);
        //设置连击按钮不可见
        mFlSendGift.setVisibility(View.GONE);
        //设置开按钮可用
        mIvOpenBtn.setEnabled(true);

        switch (mCurState) {
            case kRPSWatchL1Loading:
            case kRPSWatchL2Loading:
            case kRPSWatchL3Loading: {
                startCountDownTimer(second);
                setAttentionVisible(!isFollow);
                mTvGuideBtn.setText("关注主播");
                mTvGuideTips.setText("关注主播，可以增加抢红包的手气");
                mIvOpenBtn.setEnabled(false);
                // Reports the guide exposure with type "1" only when the guide is actually shown,
                // that is when the user does not follow yet.
                if (!isFollow) {
                    reportRedPacketGuideBtnShow("1");
                }
            }
            break;
            case kRPSWatchL1Open:
            case kRPSWatchL2Open:
            case kRPSWatchL3Open: {
                setAttentionVisible(false);
                updateWatchOpenStatus();
            }
            break;
            default:
                break;
        }
    }

    public void updateFollowStatus(boolean isFollow) {
        setAttentionVisible(!isFollow);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_task_red_packet_tips_v2;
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
    }

    @Override
    public void bindUiEvent() {
        if (mIvOpenBtn != null) {
            // Any click closes the dialog; only open states also ask the presenter to open the
            // packet, so a click while still loading just dismisses.
            mIvOpenBtn.setOnClickListener(v -> {
                switch (mCurState) {
                    case kRPSWatchL1Open:
                    case kRPSWatchL2Open:
                    case kRPSWatchL3Open:
                        mPresenter.onOpenBtnClicked(mCurState);
                        break;
                }
                dismiss();
            });
        }

        if (mTvGuideBtn != null) {
            mTvGuideBtn.setOnClickListener(v -> {
                if (mPresenter != null) {
                    mPresenter.onFollowBtnClicked();
                }
            });
        }
    }

    private void startCountDownTimer(int time) {
        // Cancels a running countdown so a repeated loading state never leaves two timers writing
        // the description.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        int second = time;

        //倒计时
        mTimer = new CountDownTimer(second * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                QuLogUtils.d("onTick, millisUntilFinished:" + millisUntilFinished);
                // Example: 125000 ms left gives minutes 2 and seconds 5, shown as "2分5秒后，"; under
                // a minute the minutes part is left out, as in "45秒后，".
                int minutes = (int) (millisUntilFinished / 60000);
                int seconds = (int) ((millisUntilFinished / 1000) % 60);
                String strTime = "<font color='#FFD794'>" + (minutes > 0 ? minutes + "分" : "") + seconds + "</font>";
                strTime = strTime + "秒后，";
                String strTips = mConfig != null ? mConfig.tips : "即可领取红包！";
                mTvDesc.setText(Html.fromHtml("再观看 " + strTime + strTips));
            }

            @Override
            public void onFinish() {
                QuLogUtils.d("onFinish");
                // The state must switch to open before the button is enabled, or a click would
                // dismiss without opening.
                updateWatchStatusOpen();
                mIvOpenBtn.setEnabled(true);
                updateWatchOpenStatus();
                setAttentionVisible(false);
            }
        };
        mTimer.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.BizLiveDialogBottomRedPacketRight);
        }
    }


    //更新观看红包可点击状态
    private void updateWatchStatusOpen() {
        // Maps the config's task code to the matching open state; an unknown or missing code
        // leaves mCurState unchanged, so the open button still only dismisses.
        if (mConfig == null || mConfig.taskMid == null) {
            return;
        }
        if (mConfig.taskMid.equals(TaskRedPacketType.WATCH_L1.getCode())) {
            mCurState = RedPacketState.kRPSWatchL1Open;
        } else if (mConfig.taskMid.equals(TaskRedPacketType.WATCH_L2.getCode())) {
            mCurState = RedPacketState.kRPSWatchL2Open;
        } else if (mConfig.taskMid.equals(TaskRedPacketType.WATCH_L3.getCode())) {
            mCurState = RedPacketState.kRPSWatchL3Open;
        }
    }

    /**
     * Reads taskPlans as watched seconds: "45" gives "已观看45秒" and "90" gives "已观看1分钟", since the
     * integer division drops the remainder. A non-numeric value or a missing config keeps the old
     * text, but the button image is still switched to enabled.
     */
    private void updateWatchOpenStatus() {
        if (mConfig != null) {
            try {
                int seconds = Integer.parseInt(mConfig.taskPlans);
                int minutes = seconds / 60;
                if (minutes <= 0) {
                    mTvDesc.setText(String.format(Locale.getDefault(), "已观看%d秒，立即抢%s！", seconds, getPacketTipsText()));
                } else {
                    mTvDesc.setText(String.format(Locale.getDefault(), "已观看%d分钟，立即抢%s！", minutes, getPacketTipsText()));
                }
            } catch (NumberFormatException e) {
                // 观看时长不是数字时不更新描述
            }
        }
        mIvOpenBtn.setImageResource(R.drawable.biz_live_red_packet_btn_enable);
    }

    private String getPacketTipsText() {
        return "红包";
    }

    private void reportRedPacketGuideBtnShow(String type) {
        QuLogUtils.d("reportRedPacketGuideBtnShow , type:" + type);
        Map<String, String> map = new HashMap<>();
        map.put("redpacket_type", type);
        ReportUtils.createBuild()
                .page("/page/live")
                .event("redpacket_guide_show")
                .action("show")
                .extendInfo(map)
                .isDelay(false)
                .report();
    }

    @Override
    public boolean cancelableTouchOutside() {
        return true;
    }


    //隐藏关注
    public void hideAttention(boolean force) {
        hideAttentionForce = force;
        if (force) {
            setAttentionVisible(false);
            autoDismiss();
        }
    }

    private void autoDismiss() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        rxTimer = RxTimer.timer(5000, ()->{
            dismiss();
        });

        // If the dialog closes first, the pending timer is cancelled and cleared.
        setOnDismissListener(dialogInterface -> {
            if (rxTimer != null){
                rxTimer.cancel();
                rxTimer = null;
            }
        });
    }

    /**
     * The force flag wins over the visible argument; otherwise visible false marks the guide gone.
     */
    private void setAttentionVisible(boolean visible) {
        if (hideAttentionForce) {
            ViewUtils.setGone(mLlGuide);
        } else {
            ViewUtils.setGone(mLlGuide, !visible);
        }
    }
}
