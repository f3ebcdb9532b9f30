/*
 * Queues room-entry messages and feeds them to a single EnterRoomAnimateView child. Each new
 * message is appended to mChatDataList, and a handler message is scheduled 100 ms later. When it
 * fires, refreshDanMu hands the newest queued message to the child if the child is free, then
 * polls again every 5000 ms while messages remain. The handler ignores messages once the hosting
 * activity is finishing, and cancel drops any pending poll.
 */
package com.valrotor.live.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.valrotor.common_define.beans.im.RoomVisitFlowMessage;

import java.util.ArrayList;
import java.util.List;

public class EnterRoomAnimateContainView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mInflater;
    private Scroller mScroller;
    private EnterRoomAnimateView[] mDanMuViews;
    /**
     * Sets the number of child banner views. With 1, at most one entry effect shows at a time and
     * the rest wait in the queue.
     */
    private final int DAN_MU_MAX_COUNT = 1;
    private List<RoomVisitFlowMessage> mChatDataList = new ArrayList<>();

    public EnterRoomAnimateContainView(Context context) {
        this(context, null);
    }

    public EnterRoomAnimateContainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterRoomAnimateContainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // Children stack from the bottom. Each one starts INVISIBLE, so its isAvailable() is true
        // before the first message arrives.
        setGravity(Gravity.BOTTOM);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        mDanMuViews = new EnterRoomAnimateView[DAN_MU_MAX_COUNT];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < DAN_MU_MAX_COUNT; i++) {
            mDanMuViews[i] = new EnterRoomAnimateView(context);
            mDanMuViews[i].setVisibility(INVISIBLE);
            addView(mDanMuViews[i], params);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }



    private Handler mActivityHandler;


    public void setActivityHandler(Handler handler) {
        mActivityHandler = handler;
        if (mDanMuViews != null) {
            for (int i = 0; i < mDanMuViews.length; i++) {
                if (mDanMuViews[i] != null) {
                    mDanMuViews[i].setActivityHandler(mActivityHandler);
                }
            }
        }
    }

    private static final int ENTER_ROOM_GIF_ANIMATION =0;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (getContext() == null || (getContext() instanceof Activity && (((Activity) getContext()).isFinishing())))
                return true;
            switch (msg.what) {
                case ENTER_ROOM_GIF_ANIMATION:
                    // Several triggers can be pending at once after a burst of arrivals, since
                    // each arrival schedules one. Clearing them here collapses the burst into a
                    // single refresh.
                    mHandler.removeMessages(ENTER_ROOM_GIF_ANIMATION);
                    if (mChatDataList != null && mChatDataList.size() > 0) {
                        refreshDanMu();
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Takes messages from the end of the list, so the newest arrival shows first. Example: with
     * queue [a, b, c] and a free child, c is removed and shown, two remain, and another poll is
     * scheduled in 5000 ms. If the child is still showing, nothing is removed and the poll is
     * simply rescheduled.
     */
    public void refreshDanMu() {
        if (mChatDataList != null) {
            int index = mChatDataList.size() - 1;
            for (int i = 0; i < DAN_MU_MAX_COUNT; i++) {
                if (index >= 0) {
                    if (mDanMuViews[i].isAvailable()) {
                        RoomVisitFlowMessage chatEntity = mChatDataList.remove(index);
                        mDanMuViews[i].updateDanMu(chatEntity);
                        index--;
                    }
                } else {
                    break;
                }
            }
            // The child hides itself 3500 ms after a message starts (a 500 ms slide plus a 3000 ms
            // delay). It is therefore free again by the next 5000 ms poll.
            if (mChatDataList.size() > 0) {
                mHandler.sendEmptyMessageDelayed(ENTER_ROOM_GIF_ANIMATION, 5000);
            }
        }
    }

    public void start() {
        mHandler.removeMessages(ENTER_ROOM_GIF_ANIMATION);
        mHandler.sendEmptyMessageDelayed(ENTER_ROOM_GIF_ANIMATION, 100);

    }

    public void cancel() {
        mHandler.removeMessages(ENTER_ROOM_GIF_ANIMATION);
    }


    public void animateUserEnterRoomEffect(RoomVisitFlowMessage danmuMsg) {
        if(danmuMsg == null){
            return;
        }
        if (mChatDataList == null) {
            mChatDataList = new ArrayList<>();
        }
        mChatDataList.add(danmuMsg);
        mHandler.sendEmptyMessageDelayed(ENTER_ROOM_GIF_ANIMATION, 100);
    }
}
