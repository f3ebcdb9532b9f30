/*
 * A horizontal input bar that inflates its layout, styles a hint text view and treats touches on
 * that hint as a press that opens the keyboard on release. Each event updates whether the finger
 * is above the hint's top edge. The hint is repainted on press, on crossing that edge and on
 * release. The registered listener is told only when the finger is released inside. While the
 * interrupt flag is set, touches are swallowed until the next ACTION_DOWN.
 */
package com.valrotor.biz.voice.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valrotor.biz.chat.chat_guide.ChatSceneGuideConfig;
import com.valrotor.live.R;

public class VoiceDictationView extends LinearLayout implements View.OnTouchListener{

    private static final int BUTTON__STATUS_NOR = 0;
    private static final int BUTTON__STATUS_PRESSED = 1;

    /**
     * isOutSide is true while the touch y is above the hint's top. isOutSideLast keeps the
     * previous MOVE's value, so the view can tell when the finger crosses that edge.
     */
    private boolean isOutSide = false;
    private boolean isOutSideLast = false;
    /**
     * Once set, every event except the next ACTION_DOWN is consumed and ignored.
     */
    private boolean isInterrupt = false;
    //true表示语音模式；false表示键盘模式
    private boolean isVoiceMode = false;

    private String hintStr;
    private DrawableCenterTextView tvHint;
    private DictationViewListener dictationViewListener;

    private void print(String str) {
    }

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

    private void initView() {
        inflate(getContext(), R.layout.biz_live_commont_view, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.biz_live_shape_bg_chat_default_input);
        tvHint = findViewById(R.id.tv_voice_hint);

        tvHint.setOnTouchListener(this);

        setButtonStatus(BUTTON__STATUS_NOR);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every event before normal dispatch. While isVoiceMode is true, the parent is
        // asked not to intercept, so a scrolling parent cannot take over a held press. Otherwise
        // interception is allowed again.
        getParent().requestDisallowInterceptTouchEvent(isVoiceMode);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A new DOWN clears the flag and is then handled normally. Any other event returns true,
        // so it is consumed with no repaint and no callback.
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

            // Only the top edge counts. A y of -5 is outside, while dragging below the view or
            // sideways past it still counts as inside.
            isOutSide = height < 0 ;
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    eventEnd = true;
                    tvHintTouchDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    eventEnd = true;
                    // Repaints only when the finger crosses the top edge, not on every MOVE event.
                    if (isOutSide != isOutSideLast) {
                        print(isOutSide ? "移动中：出去了" : "移动中：在里面");
                        fingerMove();
                    }
                    isOutSideLast = isOutSide;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // CANCEL only restores the button; the listener is not called.
                    eventEnd = true;
                    setButtonStatus(BUTTON__STATUS_NOR);
                    break;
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

    private void fingerMove() {
        setButtonStatus(BUTTON__STATUS_PRESSED);
    }

    /**
     * A release above the top edge only restores the hint. A release inside also calls
     * clickKeyboard, if a listener is set.
     */
    private void tvHintTouchUp() {
        setButtonStatus(BUTTON__STATUS_NOR);
        if (dictationViewListener != null && !isOutSide) {
            dictationViewListener.clickKeyboard();
        }
    }

    private void tvHintTouchDown() {
        setButtonStatus(BUTTON__STATUS_PRESSED);
    }

    private void interrupt() {
        isInterrupt = true;
        setButtonStatus(BUTTON__STATUS_NOR);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns early until initView has found tvHint. The hint is reset to a transparent,
     * start-aligned, light grey line with no compound drawables. An empty or null hint falls back
     * to the default tip from ChatSceneGuideConfig.
     */
    private void setButtonStatus(int status) {
        if (tvHint == null) {
            return;
        }
        tvHint.setBackgroundColor(0X00000000);
        tvHint.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tvHint.setText(hintStr);
        tvHint.setText(TextUtils.isEmpty(hintStr) ? ChatSceneGuideConfig.getInstance().getChatInputDefaultTips() : hintStr);
        tvHint.setTextColor(Color.parseColor("#E0E0E0"));
        tvHint.setCompoundDrawables(null, null, null, null);
    }

    /**
     * The hint is stored even before tvHint exists, so later repaints in setButtonStatus use it.
     * An empty or null hint shows the default tip.
     */
    public void setHint(String hint) {
        hintStr = hint;
        if (tvHint == null) {
            return;
        }
        tvHint.setText(TextUtils.isEmpty(hintStr) ? ChatSceneGuideConfig.getInstance().getChatInputDefaultTips() : hintStr);
    }

    public void setDictationViewListener(DictationViewListener dictationViewListener) {
        this.dictationViewListener = dictationViewListener;
    }

    public boolean isVoiceMode() {
        return isVoiceMode;
    }

    /**
     * Callbacks to the host view; in this view only clickKeyboard is called.
     */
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
