/*
 * Shows queued danmu messages in two stacked lanes, each a FrameLayout added in the constructor.
 * refreshDanMu(DanMuMessage) appends to a FIFO list and calls refreshDanMu(), which picks a random
 * lane. If that lane got a view less than addDanMuTime ago, it reposts mAutoFlipRunnable to try
 * again; otherwise it adds the list head there as a NewDanMuView. Each view's end callback removes
 * it from its lane, and tapping a view asks the activity handler for the sender's user info.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.constants.HandlerWhats;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DanMuContainView extends LinearLayout {

    /**
     * Number of lanes and also the bound for the random lane index, so nextInt returns 0 or 1.
     */
    private final int DAN_MU_MAX_COUNT = 2;
    private FrameLayout[] tongdaoList;
    /**
     * Messages not yet shown. refreshDanMu(DanMuMessage) appends here, and refreshDanMu() removes
     * from index 0.
     */
    private List<DanMuMessage> mChatDataList = new ArrayList<>();
    /**
     * Delay in ms before each retry pass. At 0 the runnable runs on the next pass of the handler's
     * message loop.
     */
    private int mAutoRefreshTime = 0;
    /**
     * Minimum gap in ms between two views added to the same lane.
     */
    private int addDanMuTime = 3000;
    /**
     * Bound to the Looper of the thread that constructs the view, so retries run on that thread.
     */
    private Handler mAutoFlipHandler = new Handler();
    /**
     * Receives user-info requests when a danmu is tapped. While it is null, taps do nothing.
     */
    private Handler mActivityHandler;

    public DanMuContainView(Context context) {
        this(context, null);
    }

    public DanMuContainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuContainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        int viewHeight = getResources().getDimensionPixelSize(R.dimen.biz_live_dip38);
        LayoutParams mLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        tongdaoList = new FrameLayout[DAN_MU_MAX_COUNT];
        for (int i = 0; i < DAN_MU_MAX_COUNT; i++) {
            FrameLayout mFrameLayout = new FrameLayout(getContext());
            tongdaoList[i] = mFrameLayout;
            if (i != 0)
                mLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.biz_live_dip4);
            else
                mLayoutParams.topMargin = 0;
            addView(mFrameLayout, mLayoutParams);
        }
    }

    public void setActivityHandler(Handler mActivityHandler) {
        this.mActivityHandler = mActivityHandler;
    }

    /**
     * Drops every queued message; cancel then removes the pending retry and all lane views.
     */
    public void clearDanMu() {
        if (mChatDataList != null && mChatDataList.size() > 0)
            mChatDataList.clear();
        cancel();
    }

    public void refreshDanMu() {
        if (mChatDataList == null || mChatDataList.size() <= 0) return;
        Random randomTongdao = new Random();
        // The lane is drawn at random rather than by which lane is free, so a busy lane can be
        // picked while the other is idle.
        int nextNum = randomTongdao.nextInt(DAN_MU_MAX_COUNT);
        final FrameLayout nowTongdao = tongdaoList[nextNum];
        long timeLong = -1;
        if (nowTongdao.getChildCount() > 0) {
            // Reads the creation time stored as the tag of the lane's newest child. The cast holds
            // because every child added here is tagged with a Long before it is added.
            long lastAddTime = (long) nowTongdao.getChildAt(nowTongdao.getChildCount() - 1).getTag();
            // Remaining wait for this lane. With a 3000 ms gap, a view added 1000 ms ago gives
            // 2000 (wait), and one added 3500 ms ago gives -500 (show now). An empty lane keeps -1
            // and shows at once.
            timeLong = addDanMuTime - (System.currentTimeMillis() - lastAddTime);
        }
        // The message stays queued, and the retry draws a fresh random lane.
        if (timeLong > 0) {
            // 按照之前预算的时间进行刷新
            mAutoFlipHandler.postDelayed(mAutoFlipRunnable, mAutoRefreshTime);
        } else {
            final DanMuMessage msg = mChatDataList.remove(0);
            final NewDanMuView danMuView = new NewDanMuView(getContext());
            danMuView.setTag(System.currentTimeMillis());
            danMuView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Messages without a sender are ignored. Otherwise the sender's id goes to the
                    // activity handler as a string.
                    UserInfoBase userInfo = msg.getFromUser();
                    if (null == userInfo)
                        return;
                    int userId = userInfo.getUserId();
                    if (mActivityHandler != null) {
                        Message mMessage = mActivityHandler.obtainMessage(HandlerWhats.MESSAGE_ROOM_USERINFO_REQUEST_MESSAGE);
                        mMessage.obj = "" + userId;
                        mActivityHandler.sendMessage(mMessage);
                    }
                }
            });
            nowTongdao.addView(danMuView);
            // When the danmu signals its end through this callback, the callback is cleared and
            // the view is removed from the lane it was added to.
            danMuView.updateDanMu(msg, new Runnable() {
                @Override
                public void run() {
                    danMuView.removeEndCallBack();
                    nowTongdao.removeView(danMuView);
                }
            });
            // Schedules another pass only while messages remain, so the cycle stops until the next
            // message is added.
            if (mChatDataList.size() > 0)
                mAutoFlipHandler.postDelayed(mAutoFlipRunnable, mAutoRefreshTime);
        }
    }

    private Runnable mAutoFlipRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending posts of this runnable, so duplicate posts don't trigger
            // extra passes.
            mAutoFlipHandler.removeCallbacks(mAutoFlipRunnable);
            if (mChatDataList != null && mChatDataList.size() > 0)
                refreshDanMu();
        }
    };

    public void refreshDanMu(DanMuMessage mDanMuMessage) {
        if (mDanMuMessage == null) return;
        // Null messages are ignored, and the list is recreated if it is null before the message is
        // appended.
        if (mChatDataList == null) mChatDataList = new ArrayList<>();
        mChatDataList.add(mDanMuMessage);
        refreshDanMu();
    }

    /**
     * Stops pending retries and empties every lane but leaves the queue intact, so the next
     * refreshDanMu call resumes with the old messages.
     */
    public void cancel() {
        mAutoFlipHandler.removeCallbacks(mAutoFlipRunnable);
        if (tongdaoList != null && tongdaoList.length > 0) {
            for (int i = 0; i < tongdaoList.length; i++) {
                tongdaoList[i].removeAllViews();
            }
        }
    }
}
