/*
 * Queues accelerator-card tips and plays them through a fixed pool of AcceleratorCardAnimView
 * children stacked from the bottom of a vertical layout. tipsAnimation adds a message and
 * schedules a TIPS_ANIMATION message on the layout's own Handler. handleMessage skips that message
 * if the host Activity is finishing; otherwise it calls refreshAnim. refreshAnim hands the newest
 * queued messages to children that are not VISIBLE, and polls again every 4000 ms while messages
 * remain. start reschedules the poll, and cancel empties the queue, stops polling, and hides and
 * stops every child.
 */
package com.valrotor.biz.gift.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.minoto.biz.base.bean.im.AcceleratorCardContentMsg;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;

import java.util.ArrayList;
import java.util.List;

public class AcceleratorCardAnimLayout  extends LinearLayout implements View.OnClickListener, Handler.Callback {
    /**
     * Size of the child pool; at 1, refreshAnim shows at most one tip at a time.
     */
    private static final int ANIM_MAX_COUNT = 1;
    /**
     * The what code of the poll message; removeMessages on this code collapses repeated schedules
     * into one.
     */
    private static final int TIPS_ANIMATION = 10000;

    private AcceleratorCardAnimView[] mDanMuViews;
    private Handler mHandler;
    private List<BaseMessage> mTipsMsgList = new ArrayList<>();

    public AcceleratorCardAnimLayout(Context context) {
        this(context, null);
    }

    public AcceleratorCardAnimLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcceleratorCardAnimLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        mHandler = new Handler(this);
        mDanMuViews = new AcceleratorCardAnimView[ANIM_MAX_COUNT];
        // Shared by every child: width wraps the text, height is 24dp, and there is a 10dp left
        // margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(24));
        params.leftMargin = ScreenUtils.dip2px(10);
        for (int i = 0; i < ANIM_MAX_COUNT; i++) {
            mDanMuViews[i] = new AcceleratorCardAnimView(context);
            // INVISIBLE children still take layout space, and isAvailable reads them as free.
            mDanMuViews[i].setVisibility(View.INVISIBLE);
            addView(mDanMuViews[i], params);
        }
    }

    public void refreshAnim(){
        if (mTipsMsgList == null) return;
        // Takes from the tail, so the newest message goes first; e.g. with [A, B, C] and a free
        // child, C is shown and [A, B] wait for the next poll.
        int position = mTipsMsgList.size()-1;
        for (int i = 0 ; i<ANIM_MAX_COUNT;i++){
            if (position < 0) break;
            // A busy child removes nothing, so its message stays queued.
            if (mDanMuViews[i].isAvailable()) {
                BaseMessage baseMessage = mTipsMsgList.remove(position);
                mDanMuViews[i].updateContent(baseMessage);
                position--;
            }
        }
        if (mTipsMsgList.size() >0){
            // A child's 100 ms delay, 650 ms slide-in, 3000 ms hold and 200 ms slide-out add up to
            // 3950 ms, so this 4000 ms re-poll usually finds it free again.
            mHandler.sendEmptyMessageDelayed(TIPS_ANIMATION, 4000);
        }
    }

    public void tipsAnimation(BaseMessage message) {
        if (message == null) return;
        if (EmptyCheckUtils.isListEmpty(mTipsMsgList)){
            mTipsMsgList = new ArrayList<>();
        }
        // Other message types are ignored; only AcceleratorCardContentMsg is queued, and it
        // triggers a poll 100 ms later.
        if (message instanceof AcceleratorCardContentMsg){
            mTipsMsgList.add(message);
            mHandler.sendEmptyMessageDelayed(TIPS_ANIMATION, 100);
        }
    }

    public void start() {
        // Drops any pending poll first, so exactly one is scheduled after start.
        mHandler.removeMessages(TIPS_ANIMATION);
        mHandler.sendEmptyMessageDelayed(TIPS_ANIMATION, 100);
    }

    public void cancel() {
        if (mTipsMsgList != null){
            mTipsMsgList.clear();
        }
        mHandler.removeMessages(TIPS_ANIMATION);

        for (int i = 0; i < ANIM_MAX_COUNT; i++) {
            // Hiding makes the child report available again, and cancel stops its slides and
            // pending hide.
            mDanMuViews[i].setVisibility(View.INVISIBLE);
            mDanMuViews[i].cancel();

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks the message handled even when it is skipped because the context is
        // gone or its Activity is finishing.
        if (getContext() == null) return true;
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return true;
            }
        }

        switch (msg.what) {
            case TIPS_ANIMATION:
                // Each tipsAnimation call schedules its own poll, so leftover duplicates are
                // dropped here; refreshAnim schedules the next poll when needed.
                mHandler.removeMessages(TIPS_ANIMATION);

                if (DataUtils.isEmpty(mTipsMsgList)){
                    break;
                }
                refreshAnim();
                break;

        }
        return true;
    }
}
