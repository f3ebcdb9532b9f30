/*
 * A comment bar that works in two modes, switched by a checkbox, where checked means text mode. In
 * voice mode, pressing the hint starts the shared VoiceHelper through the listener's
 * beginListenerVoice. Sliding above the hint's top edge marks the press as cancelled. Releasing
 * either sends or cancels the voice, and a timer forces the release after the countdown. In text
 * mode, a release inside the hint asks the listener to open the keyboard. isVoiceMode, isOutSide,
 * speakShot and isInterrupt are shared by the touch handlers, the timers and the drawing of the
 * button and tips views.
 */
package com.valrotor.live.voice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.valrotor.biz_basemodule.utils.RxTimer;
import com.valrotor.biz_basemodule.utils.SPDataHelper;
import com.valrotor.biz_basemodule.utils.SPUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.interfaces.IAppStartManager;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.common_ui.utils.ToastUtils;
import com.valrotor.common_ui.utils.ViewUtils;
import com.valrotor.live.R;
import com.valrotor.live.activity.LiveActivity;
import com.valrotor.live.voice.VoiceHelper;

public class VoiceDictationView extends FrameLayout implements View.OnTouchListener, CompoundButton.OnCheckedChangeListener {

    private DrawableCenterTextView tvHint;
    private CheckBox ivIcon;
    private View lineComment;

    /**
     *按钮显示状态
     */
    private static final int BUTTON__STATUS_NOR = 0;
    private static final int BUTTON__STATUS_PRESSED = 1;

    /**
     * Minimum gap in milliseconds between two voice starts, checked against lastSpeakTime.
     */
    private static final long SPEECH_INTERVAL = 2000;

    private static final int COUNT_DOWN_3S = 3 * 1000;
    private static final int COUNT_DOWN_7S = 7 * 1000;

    /**
     * 是否在控件之外
     */
    private boolean isOutSide = false;

    /**
     * 是否是上一次在控件之外
     */
    private boolean isOutSideLast = false;

    private DictationViewListener dictationViewListener;

    private VoiceTipsView voiceTipsView;
    private RxTimer rxTimer;
    /**
     * Set by interrupt so that the rest of a gesture is swallowed. Only the next ACTION_DOWN
     * clears it.
     */
    private boolean isInterrupt = false;
    /**
     * Stays true for the first second after a voice press, and a release during that time counts
     * as too short.
     */
    private boolean speakShot = true;

    private boolean isVoiceMode = false;

    private long lastSpeakTime = 0;

    public VoiceDictationView(Context context) {
        this(context, null);
    }

    public VoiceDictationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceDictationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 显示语音or评论按钮
     * @param isVoiceModel
     */
    public void setVoiceModel(boolean isVoiceModel) {
        print("切换成: " + (isVoiceModel ? "语音模式" : "文字评论模式"));
        if (ivIcon != null) {
            // Only a mismatch changes the checkbox, and that change runs onCheckedChanged, which
            // updates isVoiceMode and the button.
            boolean checked = ivIcon.isChecked();
            if (checked && isVoiceModel) {
                ivIcon.setChecked(false);
            } else if (!checked && !isVoiceModel) {
                ivIcon.setChecked(true);
            }
        }
    }

    public void setVoiceTipsView(VoiceTipsView tipsView) {
        this.voiceTipsView = tipsView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // The inflated layout is added as the only child of this FrameLayout.
        View inflate = inflate(getContext(), R.layout.commont_view, null);
        addView(inflate);

        tvHint = inflate.findViewById(R.id.tv_voice_hint);
        ivIcon = inflate.findViewById(R.id.iv_voice_icon);
        lineComment = inflate.findViewById(R.id.line_voice_comment);

        tvHint.setOnTouchListener(this);
        ivIcon.setOnCheckedChangeListener(this);

        // isVoiceMode is still false here, so the first drawing is the text-mode hint.
        setButtonStatus(BUTTON__STATUS_NOR);
    }

    /**
     * 获取默认值
     */
    public void setDefVoiceMode(){
        // The stored value is the "true" or "false" string that onCheckedChanged writes after a
        // user tap. When it is empty, the start manager's flag is used, and text mode is the
        // fallback.
        String sharedStringData = SPUtils.getSharedStringData(YYConstants.SP_VOICE_MODE);
        if (TextUtils.isEmpty(sharedStringData)){

            //spi
            IAppStartManager appStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
            if(appStartManager != null){
                setVoiceModel(appStartManager.isVoiceModeFlag());
            }else {
                setVoiceModel(false);
            }
        }else {
            setVoiceModel(sharedStringData.equals("true"));
        }
    }

    private void print(String msg) {
        System.out.println(String.format("滑动监听  >>> %s", msg));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In voice mode the parent is asked not to intercept, so a scrolling container cannot take
        // over a press-and-hold gesture.
        getParent().requestDisallowInterceptTouchEvent(isVoiceMode());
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
        if (v.getId() == R.id.tv_voice_hint) {
            float y = event.getY();//相对控件左上角的y坐标
            float x = event.getX();//相对控件左上角的x坐标
            // The coordinates are relative to the hint, so a negative y means the finger is above
            // its top edge, which is the cancel zone.
            isOutSide = y < 0 ;

            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture ends like a release outside: nothing is sent or opened.
                    isOutSide = true;
                // Falls into default, which ends the switch, so UP and CANCEL both run only
                // tvHintTouchUp.
                case MotionEvent.ACTION_UP:
                    print("抬手了：" + (isOutSide ? "在外面" : "在里面"));
                    tvHintTouchUp();
                default:
                    break;
                case MotionEvent.ACTION_MOVE:
                    //区域内外状态发生变化
                    if (isOutSide != isOutSideLast) {
                        if (isOutSide) {
                            print("移动中：出去了");
                        } else {
                            print("移动中：在里面");
                        }
                        //移动了
                        fingerMove();
                    }
                    isOutSideLast = isOutSide;
                    break;
                case MotionEvent.ACTION_DOWN:
                    tvHintTouchDown();
                    break;
            }

            return true;
        }
        return false;
    }

    private void fingerMove() {
        //保持按下状态
        setButtonStatus(BUTTON__STATUS_PRESSED);
        //待抬起去发送的气泡
        setTipsStatus(isOutSide ? 2 : 1);
    }

    private void tvHintTouchUp() {
        // Stops the 7 second wait or the countdown so that neither can fire after the release.
        cancelTimer();
        setButtonStatus(BUTTON__STATUS_NOR);
        setTipsStatus(0);
        if (dictationViewListener != null) {
            if (isVoiceMode) {
                //取消掉
                if (isOutSide) {
                    dictationViewListener.cancelVoice();
                } else {
                    // speakShot becomes false only one second after a successful start. An early
                    // release, or an unstarted session in voice mode, is treated as too short and
                    // cancelled.
                    if (speakShot) {//按住不足1秒
                        ToastUtils.showCenterToast(getContext(), "说话时间太短", Toast.LENGTH_SHORT);
                        dictationViewListener.cancelVoice();
                    } else {
                        SPDataHelper.addVoiceTimes();
                        dictationViewListener.sendVoice();
                    }
                }
            } else {//文字模式下在区域里面抬起
                if (!isOutSide) {
                    //打开键盘评论
                    dictationViewListener.clickKeyboard();
                }
            }
        }
    }

    private void tvHintTouchDown() {
        boolean canListen = true;
        //正在连接中，请稍后再试
        if(getContext() != null &&  getContext() instanceof LiveActivity && ((LiveActivity) getContext()).mVoiceConnecting) {
            ToastUtils.showCenterToast(getContext(), "正在连线中，请稍后再试", Toast.LENGTH_SHORT);
            interrupt();
            return;
        }
        speakShot = true;
        setButtonStatus(BUTTON__STATUS_PRESSED);
        setTipsStatus(1);

        if (isVoiceMode){
            // 震动反馈
            performHapticFeedback(0, 2);

            cancelTimer();
            // Example: a start at 10000 ms and a new press at 11500 ms give 1500, less than 2000,
            // so the press is refused.
            if(System.currentTimeMillis() - lastSpeakTime < SPEECH_INTERVAL) {
                interrupt();
                com.blankj.utilcode.util.ToastUtils.showShort("操作频繁，请稍后再试");
                if (dictationViewListener != null) dictationViewListener.tooOften();
            } else {
                if (SPDataHelper.isVoiceExLimit()) {
                    interrupt();
                    com.blankj.utilcode.util.ToastUtils.showShort("您已超过单日发送条数，可明日继续使用");
                } else{
                    // The recognizer is created on every accepted press, before the listener
                    // decides whether listening can begin.
                    VoiceHelper.getInstance().initSpeech(getContext());
                    if (dictationViewListener != null) {
                        canListen = dictationViewListener.beginListenerVoice();
                        // lastSpeakTime is updated only when a listener exists, so the 2 second
                        // check depends on the listener being set.
                        lastSpeakTime = System.currentTimeMillis();
                    }
                    if (!canListen) {
                        interrupt();
                    } else {
                        rxTimer = new RxTimer();
                        new Handler().postDelayed(() -> {
                            speakShot = false;
                        }, 1000);
                        //7秒后开始倒计时
                        rxTimer.timer(COUNT_DOWN_7S, number -> {
                            print("语音计时：" + number + "s");
                            beginCountDown();
                        });
                    }
                }
            }
        }
    }

    private void interrupt() {
        // Resets the button and tips views. The flag makes onTouch ignore the MOVE and UP events
        // that still belong to this gesture.
        isInterrupt = true;
        cancelTimer();
        setButtonStatus(BUTTON__STATUS_NOR);
        setTipsStatus(0);
    }

    private void beginCountDown() {
        cancelTimer();
        rxTimer = new RxTimer();
        //倒计时3秒。
        rxTimer.interval(1000, number -> {
            if (voiceTipsView != null) {
                voiceTipsView.setCountDownText(number);
            } else {
                cancelTimer();
            }
            //倒计时结束，按抬手处理
            if (number >= 3) {
                interrupt();
                tvHintTouchUp();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling here keeps the timers from calling back into a view that is no longer
        // attached.
        cancelTimer();
    }

    private void cancelTimer() {
        if (voiceTipsView != null) {
            voiceTipsView.stopCountdown();
        }
        if (rxTimer != null) {
            rxTimer.cancel();
            // Nulling the field makes repeated calls harmless, since cancelTimer runs from several
            // paths.
            rxTimer = null;
        }
    }

    /**
     * 设置状态
     * @param status
     */
    private void setTipsStatus(@VoiceTipsView.TipsStatus int status) {
        // The tips view is driven only in voice mode. In text mode these calls are ignored.
        if (voiceTipsView != null && isVoiceMode) {
            voiceTipsView.setStatus(status);
        }
    }

    /**
     * 设置按钮状态
     * @param status
     */
    private void setButtonStatus(int status) {
        if (tvHint != null) {
            if(isVoiceMode){
                ViewUtils.setGone(lineComment, true);

                int bgId = status == BUTTON__STATUS_NOR ? R.drawable.ic_voice_hint_nor : R.drawable.ic_voice_hint_pressed;
                    tvHint.setBackgroundResource(bgId);

                Drawable drawable = null;
                String hintText = "按住说话";
                // Padding is cleared because text mode adds 5dp of left padding, which would move
                // the centred content.
                tvHint.setPadding(0, 0, 0, 0);
                if (status == BUTTON__STATUS_NOR) {
                    hintText = "按住说话";
                    drawable = getResources().getDrawable(R.mipmap.ic_microphone_hint);
                    // The idle state shows the microphone icon with CENTER_VERTICAL, so that
                    // DrawableCenterTextView does the horizontal centring. The pressed state has
                    // no icon and uses CENTER instead.
                    tvHint.setGravity(Gravity.CENTER_VERTICAL);
                } else if (status == BUTTON__STATUS_PRESSED) {
                    hintText = isOutSide ? "松开取消" : "松开结束";
                    tvHint.setGravity(Gravity.CENTER);
                }
                tvHint.setTextColor(Color.WHITE);
                tvHint.setText(hintText);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // to its minimum size first.
                if(drawable != null)
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHint.setCompoundDrawables(drawable, null, null, null);
            }else {
                tvHint.setBackgroundColor(Color.TRANSPARENT);
                tvHint.setGravity(Gravity.CENTER_VERTICAL);
                tvHint.setPadding(dp2px(5f), 0, 0, 0);
                tvHint.setText(" 说点什么…");
                tvHint.setTextColor(Color.WHITE);
                tvHint.setCompoundDrawables(null, null, null, null);
                ViewUtils.setGone(lineComment, false);
            }
        }
    }

    public int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 5dp at density 3.0
        // gives 15.5, which becomes 15.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked box means text mode, so voice mode is its negation.
        isVoiceMode = !isChecked;
        setButtonStatus(BUTTON__STATUS_NOR);
        if (dictationViewListener != null) dictationViewListener.currentMode(!isChecked, buttonView.isPressed());
        // isPressed is true only for a user tap, so only real user choices are saved. Changes made
        // by setVoiceModel are not.
        if (buttonView.isPressed())
            SPUtils.setSharedStringData(YYConstants.SP_VOICE_MODE, "" + !isChecked);
    }

    public boolean isVoiceMode() {
        return isVoiceMode;
    }

    public void setDictationViewListener(DictationViewListener dictationViewListener) {
        this.dictationViewListener = dictationViewListener;
    }

    public  interface DictationViewListener {
        boolean beginListenerVoice();
        void sendVoice();
        void cancelVoice();
        void clickKeyboard();
        void currentMode(boolean isVoiceMode, boolean isPressed);
        void tooOften();
    }
}
