/*
 * Shows a titled message dialog with a countdown that ticks once a second through a Handler.
 * startTimeCounter posts a Runnable that redraws the remaining seconds and reposts itself; at zero
 * it drops both button listeners, shows a rejection text and sends a reply message with obj "0" to
 * the parent handler, and one tick later it closes the dialog. Every dismissal goes through
 * cancelTimeCounter, which stops the reposting. setParentHandler has to be called before the count
 * reaches zero, since that step uses the handler without a check.
 */
package com.valrotor.live.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrotor.live.R;
import com.valrotor.biz_basemodule.utils.HandlerWhats;

import java.lang.ref.WeakReference;

/**
 *
 * 消息（带标题）弹出框
 * 带倒计时功能
 *
 */

public class MsgDialog extends Dialog {

    private boolean mAllowShowTime = false;
    private int mTimeSecond = 30;   //倒计时秒数，默认30s
    private static final int mAutoRefreshTime = 1000;
    /**
     * Created with no looper argument, so it runs on the looper of the thread that constructs the
     * dialog.
     */
    private Handler mAutoHandler = new Handler();
    private TextView mTimeView;
    private TextView mTipText;

    private Button exitOk;
    private Button exitCancel;
    private View time_count_group;

    private Handler mParentHandler; //activity消息

    //传递handle使用弱引用
    private WeakReference<Handler> mRefHandler;

    public MsgDialog(Context context) {
        this(context, R.style.dialog);
    }

    public MsgDialog(Context context, int theme) {
        super(context, theme);

        setContentView(R.layout.ilvb_msg_dialog);
        mTimeView = findViewById(R.id.time_count_num);
        mTipText = findViewById(R.id.time_count_prefix);
        exitOk = findViewById(R.id.btn_exit_ok);
        exitCancel = findViewById(R.id.btn_exit_cancel);
        // The listener field is initialized before this constructor body runs, so it is already
        // non-null here.
        setOnDismissListener(mOnDismissListener);
    }

    /**
     * 获取MsgDialog的隐藏事件
     */
    private final DialogInterface.OnDismissListener mOnDismissListener =
            new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancelTimeCounter();
                }
            };

    /**
     * 开始倒计时
     */
    public void startTimeCounter() {
        mAllowShowTime = true;
        // Removing first keeps repeated starts from stacking two chains of the Runnable, which
        // would count down twice a second.
        mAutoHandler.removeCallbacks(mAutoRunnable);
        mAutoHandler.post(mAutoRunnable);
    }

    /**
     * 取消倒计时
     */
    public void cancelTimeCounter() {
        mAllowShowTime = false;
        mAutoHandler.removeCallbacks(mAutoRunnable);
        dismiss();
    }

    private Runnable mAutoRunnable = new Runnable() {

        @Override
        public void run() {
            // If the hosting Activity is finishing, the tick returns without reposting, which ends
            // the chain.
            if(getContext() != null && getContext() instanceof Activity && ((Activity)getContext()).isFinishing()){
                return;
            }

            if (getContext() == null || !mAllowShowTime) {
                return;
            }
            //倒计时完成
            if(mTimeSecond < 0){
                // Example with the default 30: ticks at 0s through 29s show 30 down to 1, the tick
                // at 30s runs the zero branch and decrements to -1, and the tick at 31s lands here
                // and closes the dialog.
                cancelTimeCounter();
                dismiss();
                return;
            }

            if (getContext() != null && mTimeView != null && mTipText != null) {
                if(mTimeSecond == 0){
                    exitOk.setOnClickListener(null);
                    exitCancel.setOnClickListener(null);
                    mTimeView.setVisibility(View.INVISIBLE);
                    mTipText.setText(R.string.reject_mic);
                    Message msg = mParentHandler.obtainMessage(HandlerWhats.MESSAGE_lIANMAI_REPLY);
                    msg.obj = "0";
                    mParentHandler.sendMessage(msg);

                }else {
                    mTimeView.setVisibility(View.VISIBLE);
                    mTimeView.setText(mTimeSecond+"s");
                    mTipText.setText(R.string.count_down);

                }

            }

            mAutoHandler.removeCallbacks(mAutoRunnable);
            mAutoHandler.postDelayed(mAutoRunnable, mAutoRefreshTime);

            // The decrement comes after the repost, so each tick shows the current value and the
            // next tick sees one less.
            mTimeSecond--;

        }
    };

    /**
     * 设置倒计时秒数
     * @param mTimeSecond 倒计时秒数
     */
    public void setTimeSecond(int mTimeSecond){
        // Only the label is redrawn; a countdown already running picks up the new value on its
        // next tick.
        this.mTimeSecond = mTimeSecond;
        if (mTimeView != null)
            mTimeView.setText(this.mTimeSecond+"s");
    }

    public void setActivityHandler(Handler handler){
        mRefHandler = new WeakReference<Handler>(handler);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setParentHandler(Handler mParentHandler) {
        this.mParentHandler = mParentHandler;
    }

}
