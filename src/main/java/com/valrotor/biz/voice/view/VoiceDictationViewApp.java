/*
 * A press-and-hold voice button that also works as a tappable comment hint. A checkbox switches
 * between the two modes, and unchecked means voice mode. In voice mode, a DOWN on the hint checks
 * the connecting state, the 2 s rate limit and the daily limit, then starts speech through
 * VoiceHelper and the listener and arms a 1 s short-speech flag and a 7 s timer. When that timer
 * ends, a 1 s interval drives the VoiceTipsView countdown and forces a release when the tick value
 * reaches 3. A release sends or cancels the voice message; in text mode, a release inside calls
 * clickKeyboard. The mode is saved to shared preferences only when the user presses the checkbox.
 */
package com.valrotor.biz.voice.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.chat.chat_guide.ChatSceneGuideConfig;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.voice.VoiceHelper;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

public class VoiceDictationViewApp extends FrameLayout implements View.OnTouchListener, CompoundButton.OnCheckedChangeListener {

    private static final int BUTTON__STATUS_NOR = 0;
    private static final int BUTTON__STATUS_PRESSED = 1;
    private static final int COUNT_DOWN_3S = 3 * 1000;
    private static final int COUNT_DOWN_7S = 7 * 1000;
    //两次发送语音时间限制
    private static final long SPEECH_INTERVAL = 2 * 1000;

    private boolean isOutSide = false;
    private boolean isOutSideLast = false;
    private boolean isInterrupt = false;
    /**
     * Set to true on each accepted DOWN and cleared by the 1 s Handler post. A release while it is
     * still true counts as too short and is cancelled.
     */
    private boolean speakShot = true;
    //true表示语音模式；false表示键盘模式
    private boolean isVoiceMode = false;

    /**
     * Starts at 0, so the first press always passes the interval check. It is updated only when a
     * listener exists and beginListenerVoice has run.
     */
    private long  lastSpeakTime;

    private DrawableCenterTextView tvHint;
    private VoiceTipsView voiceTipsView;
    private DictationViewListener dictationViewListener;
    /**
     * Holds either the 7 s one-shot timer or the 1 s interval. cancelTimer cancels it and sets it
     * to null.
     */
    private RxTimer rxTimer;
    private CheckBox ivIcon;
    private View lineComment;

    private void print(String str) {
    }

    public VoiceDictationViewApp(Context context) {
        this(context, null);
    }

    public VoiceDictationViewApp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceDictationViewApp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 语音文字切换：true=语音；false=文字
     */
    public void setVoiceModel(boolean isVoice) {
        print("切换成: " + (isVoice ? "语音模式" : "文字评论模式"));
        if (ivIcon != null) {
            boolean checked = ivIcon.isChecked();
            if (checked && isVoice) {
                //语音模式：code=true，选中，则让它不选中
                ivIcon.setChecked(false);
                //切换图标自己就去处理了
            } else if (!checked && !isVoice) {
                //文字模式：code=false，不选中，则让它选中
                ivIcon.setChecked(true);
                //切换图标自己就去处理了
            }
        }
    }

    public void setVoiceTipsView(VoiceTipsView voiceTipsView){
        this.voiceTipsView = voiceTipsView;
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.biz_live_commont_view_app, null);
        addView(view);
        tvHint = view.findViewById(R.id.tv_voice_hint);
        ivIcon = view.findViewById(R.id.iv_voice_icon);
        lineComment = view.findViewById(R.id.line_voice_comment);
        // Touches go to the hint, and mode changes come only from the checkbox. The first paint
        // uses text mode, because isVoiceMode starts false.
        tvHint.setOnTouchListener(this);
        ivIcon.setOnCheckedChangeListener(this);

        setButtonStatus(BUTTON__STATUS_NOR);
    }

    /**
     * A stored "true" or "false" string takes priority, and any other non-empty value means text
     * mode. Without a stored value, the start manager's flag decides. Without a start manager,
     * text mode is used.
     */
    public void setDefVoiceMode() {
        String voiceMode = SPUtils.getSharedStringData("sp_voice_mode");
        if(!TextUtils.isEmpty(voiceMode)){
            setVoiceModel(voiceMode.equals(Boolean.TRUE.toString()));
        }else {
            IAppStartManager iAppStartManager = ApplicationUtils.getStartManager();
            if(iAppStartManager != null){
                setVoiceModel(iAppStartManager.isVoiceModeFlag());
            }else {
                setVoiceModel(false);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(isVoiceMode);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isInterrupt) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isInterrupt = false;
            } else {
                return true;
            }
        }

        boolean eventEnd = false;
        if (v.getId() == R.id.tv_voice_hint) {
            float height = event.getY();
            float width = event.getX();

            // Only a negative local y (above the hint's top edge) counts as outside, as in the
            // simpler bar.
            isOutSide = height < 0 ;
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    eventEnd = true;
                    tvHintTouchDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    eventEnd = true;
                    if (isOutSide != isOutSideLast) {
                        print(isOutSide ? "移动中：出去了" : "移动中：在里面");
                        fingerMove();
                    }
                    isOutSideLast = isOutSide;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture ends like a release outside: nothing is sent or opened.
                    isOutSide = true;
                // Reached both by a real release and by fall-through from CANCEL with isOutSide
                // forced to true.
                case MotionEvent.ACTION_UP:
                    eventEnd = true;
                    print("抬手了：" + (isOutSide ? "在外面" : "在里面"));
                    tvHintTouchUp();
                    break;
                default:
                    eventEnd = true;
                    break;
            }
        }
        return eventEnd;
    }

    /**
     * Switches the tips between the cancel and normal states as the finger crosses the top edge.
     * In text mode setTipsStatus does nothing.
     */
    private void fingerMove() {
        setButtonStatus(BUTTON__STATUS_PRESSED);
        setTipsStatus(isOutSide ? VoiceTipsView.STATUS_CANCEL : VoiceTipsView.STATUS_NORMAL);
    }

    /**
     * Runs on a release, on a cancel and at the end of the countdown. Timers stop first, so no
     * tick can fire after the gesture ends. In voice mode, a release outside calls cancelVoice. A
     * release inside within the first second shows a toast and also cancels. Otherwise one send is
     * counted in SPDataHelper and sendVoice is called.
     */
    private void tvHintTouchUp() {
        cancelTimer();
        setButtonStatus(BUTTON__STATUS_NOR);
        setTipsStatus(VoiceTipsView.STATUS_GONE);

        if (dictationViewListener != null) {
            if (isVoiceMode) {
                if (isOutSide) {
                    dictationViewListener.cancelVoice();
                } else if (speakShot) {
                    ToastUtils.showCenterToast("说话时间太短", Toast.LENGTH_SHORT);
                    dictationViewListener.cancelVoice();
                } else {
                    SPDataHelper.addVoiceTimes();
                    dictationViewListener.sendVoice();
                }
            } else if (!isOutSide) {
                dictationViewListener.clickKeyboard();
            }
        }
    }

    private void tvHintTouchDown() {
        // Refuses the press while LiveActivity reports a voice connection in progress. interrupt
        // then makes the rest of this gesture ignored.
        if(getContext() != null && getContext() instanceof LiveActivity && ((LiveActivity)getContext()).mVoiceConnecting){
            ToastUtils.showCenterToast("正在连线中，请稍后再试", Toast.LENGTH_SHORT);
            interrupt();
            return;
        }
        // Reset on every press, so each recording counts as too short until the delayed post
        // clears the flag.
        speakShot = true;
        setButtonStatus(BUTTON__STATUS_PRESSED);
        setTipsStatus(VoiceTipsView.STATUS_NORMAL);

        if (isVoiceMode) {
            // FLAG_IGNORE_GLOBAL_SETTING makes the long-press vibration play even if haptic
            // feedback is turned off in system settings.
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            cancelTimer();

            //短时间内频繁多次操作
            if (System.currentTimeMillis() - lastSpeakTime < SPEECH_INTERVAL) {
//                取消发送
                interrupt();
                ToastUtils.showShort("操作频繁，请稍后再试");
                if (dictationViewListener != null) {
                    dictationViewListener.tooOften();
                }
                return;
            }

            // Over the daily limit, the gesture is interrupted and no listener method is called.
            if (SPDataHelper.isVoiceExLimit()) {
                //取消发送
                interrupt();
                ToastUtils.showShort("您已超过单日发送条数，可明日继续使用");
            } else {
                //初始化 语音识别
                VoiceHelper.getInstance().initSpeech(getContext());

                // With no listener, recording goes ahead (needSendVoice stays true), but
                // lastSpeakTime is not updated.
                boolean needSendVoice = true;
                if (null != dictationViewListener) {
                    needSendVoice = dictationViewListener.beginListenerVoice();
                    lastSpeakTime = System.currentTimeMillis();
                }
                if (!needSendVoice) {
//                    取消发送
                    interrupt();
                } else {
                    //1s内松开手指提示-------------------
                    new Handler().postDelayed(() -> {
                        speakShot = false;
                    }, 1000);
                    // If the finger is still down after 7000 ms, this one-shot timer hands over to
                    // the per-second countdown.
                    rxTimer = RxTimer.timer(COUNT_DOWN_7S, () -> {
                        beginCountDown();
                    });
                }
            }
        }
    }

    /**
     * Marks the gesture as ignored until the next DOWN, stops timers, resets the button and hides
     * the tips. The listener is not told.
     */
    private void interrupt() {
        isInterrupt = true;
        cancelTimer();
        setButtonStatus(BUTTON__STATUS_NOR);
        setTipsStatus(VoiceTipsView.STATUS_GONE);
    }

    /**
     * Each tick passes its value to VoiceTipsView. Without a tips view the timer is cancelled, but
     * the limit check still runs for that tick. At a value of 3 or more, interrupt is called
     * before tvHintTouchUp, which sends or cancels the message based on isOutSide. The user's
     * later real UP is then swallowed.
     */
    private void beginCountDown() {
        cancelTimer();
        rxTimer = RxTimer.interval(1000, aLong -> {
            if (voiceTipsView != null) {
                voiceTipsView.setCountDownText(aLong);
            }else {
                cancelTimer();
            }

            if (aLong >= 3) {
                interrupt();
                tvHintTouchUp();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both timers, so no countdown callback runs after the view leaves the window.
        cancelTimer();
    }

    /**
     * Also clears the VoiceTipsView countdown flag, so the next normal tips state shows icons
     * instead of a number.
     */
    private void cancelTimer() {
        if (voiceTipsView != null) voiceTipsView.stopCountdown();
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    private void setTipsStatus(@VoiceTipsView.TipsStatus int status) {
        // Tips are shown only in voice mode. In text mode, or without a tips view, this does
        // nothing.
        if (voiceTipsView == null || !isVoiceMode) {
            return;
        }
        voiceTipsView.setStatus(status);
    }

    /**
     * In voice mode the divider is hidden and the hint gets a normal or pressed background with no
     * padding. The normal state shows a microphone icon on the left with the hold-to-talk text.
     * The pressed state centers a release-to-cancel or release-to-end text, chosen by isOutSide.
     * In text mode the hint shows the default tip with a leading space and 5 dp left padding, and
     * the divider is shown.
     */
    private void setButtonStatus(int status) {

        if (tvHint == null) {
            return;
        }
        if (isVoiceMode) {
            ViewUtils.setGone(lineComment, true);
            int bgResId = status == BUTTON__STATUS_NOR ?
                    R.drawable.biz_live_ic_voice_hint_nor : R.drawable.biz_live_ic_voice_hint_pressed;
            tvHint.setBackgroundResource(bgResId);
            tvHint.setPadding(0, 0, 0, 0);

            String text = "按住说话";
            Drawable drawable = null;
            if (status == BUTTON__STATUS_NOR) {
                drawable = getResources().getDrawable(R.drawable.biz_live_ic_microphone_hint);
                tvHint.setGravity(Gravity.CENTER_VERTICAL);
            } else if (status == BUTTON__STATUS_PRESSED) {
                text = isOutSide ? "松开取消" : "松开结束";
                tvHint.setGravity(Gravity.CENTER);
            }
            tvHint.setTextColor(Color.WHITE);
            tvHint.setText(text);
            if (drawable != null) {
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvHint.setCompoundDrawables(drawable, null, null, null);
        } else {
            //还原
            tvHint.setBackgroundColor(0X00000000);
            tvHint.setGravity(Gravity.CENTER_VERTICAL);
            String text = " " + ChatSceneGuideConfig.getInstance().getChatInputDefaultTips();
            int paddingLeft = dp2px(5);
            tvHint.setPadding(paddingLeft, 0, 0, 0);
            tvHint.setText(text);
            tvHint.setTextColor(Color.WHITE);
            tvHint.setCompoundDrawables(null, null, null, null);

            ViewUtils.setGone(lineComment, false);
        }
    }

    /**
     * Rounds half up. For example, 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, which becomes
     * 14 px.
     */
    public int dp2px(float dpVal) {
        return  (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * icon点击
     * 整个类的主入口：模式切换，也是初始化判断成什么模式
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isVoiceMode = !isChecked;
        setButtonStatus(BUTTON__STATUS_NOR);
        if (dictationViewListener != null) {
            dictationViewListener.currentMode(isVoiceMode,buttonView.isPressed());
        }
        if(buttonView.isPressed()){
            // Saves "true" when switching to voice mode; setDefVoiceMode reads this value back.
            SPUtils.setSharedStringData("sp_voice_mode",!isChecked+"");
        }
    }

    public void setDictationViewListener(DictationViewListener dictationViewListener) {
        this.dictationViewListener = dictationViewListener;
    }

    public boolean isVoiceMode() {
        return isVoiceMode;
    }

    public interface DictationViewListener {
        //开始语音
        boolean beginListenerVoice();
        //取消发送
        void cancelVoice();
        //触发点击键盘
        void clickKeyboard();
        //发送语音
        void sendVoice();
        //操作频繁
        void tooOften();

        void currentMode(boolean isVoiceMode,boolean isUserChecked);
    }
}
