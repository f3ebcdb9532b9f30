/*
 * Shows queued danmu messages in two stacked FrameLayout channels and releases at most one message
 * per pass. Callers push messages through refreshDanMu(DanMuMessage), which appends to a
 * first-in-first-out list and then runs refreshDanMu(). That method picks a random channel and
 * holds back while the channel's newest danmu started less than addDanMuTime ago; otherwise it
 * attaches a NewDanMuView that removes itself when its end callback fires. Pending messages are
 * retried through mAutoFlipRunnable on mAutoFlipHandler until the list empties or cancel runs.
 * Taps on a danmu are forwarded to the handler given to setActivityHandler.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.DanMuMessage;
import com.valrotor.live.R;
import com.valrotor.biz_basemodule.utils.HandlerWhats;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Description:展示弹幕消息的View容器
 */
public class DanMuContainView extends LinearLayout {

	/**
	 * Channel count; it is also the bound passed to Random.nextInt, so channel indices run from 0
	 * to 1.
	 */
	private  final int DAN_MU_MAX_COUNT = 2;// 最多显示2个通道
	private List<DanMuMessage> mChatDataList = new ArrayList<>();// 弹幕消息缓存

	/**
	 * Delay for re-posting the refresh runnable. At 0 the next attempt runs on the following turn
	 * of the handler's message loop, so a busy channel is polled repeatedly until it frees.
	 */
	private int mAutoRefreshTime = 0;// 控制刷新自动延时的发送
	/**
	 * Minimum gap between the start of one danmu and the start of the next in the same channel.
	 */
	private int addDanMuTime = 3000;// 间隔时间，ms
	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that constructs
	 * this view.
	 */
	private Handler mAutoFlipHandler = new Handler();

	private Handler mActivityHandler; // Activity主Handler
    private FrameLayout[] tongdaoList;

    public DanMuContainView(Context context) {
        this(context, null);
    }

    public DanMuContainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuContainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        int height = getResources().getDimensionPixelSize(R.dimen.dip38);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        // Both channels are added with the same LayoutParams instance, and topMargin is rewritten
        // before each addView.
        tongdaoList = new FrameLayout[DAN_MU_MAX_COUNT];
        for(int i = 0; i < DAN_MU_MAX_COUNT; i++){
            tongdaoList[i] =new FrameLayout(getContext());
            if(i != 0)
                layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip4);
            else
                layoutParams.topMargin = 0;
            addView(tongdaoList[i], layoutParams);
        }
    }
	
	/**
	 * 设置Activity Handler
	 * @param activityHandler
	 */
	public void setActivityHandler(Handler activityHandler) {
		mActivityHandler = activityHandler;
	}

	/**
	 * 清空显示数据
	 */
	public void clearDanMu() {
		if(mChatDataList != null && mChatDataList.size() > 0) {
			mChatDataList.clear();
		}
		// cancel also drops the pending refresh and removes every danmu view already on screen.
		cancel();
	}
	
	/**
	 * 更新显示
	 */
	public void refreshDanMu(){
		if(mChatDataList != null && mChatDataList.size() > 0) {
		    //随机取一个通道显示弹幕
		    final Random random = new Random();
		    int tongdaoIndex = random.nextInt(DAN_MU_MAX_COUNT);
            //查看该通道最后一条弹幕已显示的时间
            final FrameLayout nowTongdao = tongdaoList[tongdaoIndex];
            // -1 marks an empty channel, which counts as free.
            long haveStartedTime = -1L;
            if(nowTongdao.getChildCount() > 0) {//通道已经有弹幕了,计算最后一条弹幕距间隔时间还剩多久
                View view = nowTongdao.getChildAt(nowTongdao.getChildCount() - 1);
                long startTime = (long)view.getTag();
                // Every child is a NewDanMuView tagged with its start time as a Long. Example: a
                // danmu that started 1000 ms ago leaves 3000 - 1000 = 2000 ms, so this message
                // waits; after 3000 ms or more the value is zero or negative and the message is
                // shown.
                haveStartedTime = addDanMuTime - (System.currentTimeMillis() - startTime);
            }
            if(haveStartedTime > 0) {//当前要显示弹幕的是通道上一条弹幕还在显示，本次弹幕不显示，等下次刷新显示
                // The message stays at the head of the list, and the retry may land on a different
                // random channel.
                mAutoFlipHandler.postDelayed(mAutoFlipRunnable, mAutoRefreshTime);
                return;
            }

            final DanMuMessage msg = mChatDataList.remove(0);
            final NewDanMuView danMuView = new NewDanMuView(getContext());
            // Start timestamp that later passes read back to enforce the gap.
            danMuView.setTag(Long.valueOf(System.currentTimeMillis()));
            danMuView.mBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoBase fromUser = msg.getFromUser();
                    if(fromUser == null) {
                        return;
                    }

                    int fromUserId = fromUser.getUserId();
                    if(mActivityHandler != null) {
                        Message message = mActivityHandler.obtainMessage(HandlerWhats.MESSAGE_ROOM_USERINFO_REQUEST_MESSAGE);
                        // The user id travels as a string in obj under the HandlerWhats code; taps
                        // are dropped when no handler has been set.
                        message.obj = "" + fromUserId;
                        mActivityHandler.sendMessage(message);
                    }
                }
            });
            nowTongdao.addView(danMuView);
            danMuView.updateDanMu(msg, new Runnable() {
                @Override
                public void run() {
                    // The end callback detaches the view, so the channel's last child is always
                    // its most recent danmu.
                    danMuView.removeEndCallBack();
                    nowTongdao.removeView(danMuView);
                }
            });
            //如果还有弹幕，则递归延时显示
            if(mChatDataList.size() > 0) {
                mAutoFlipHandler.postDelayed(mAutoFlipRunnable, mAutoRefreshTime);
            }
		}
	}
	
	/**
	 * 添加弹幕显示,刷新UI
	 * @param message
	 */
	public void refreshDanMu(DanMuMessage message) {
	    if(message == null) return;
	    // The list is recreated if it is null, so messages are shown in arrival order.
	    if(mChatDataList == null) {
	        mChatDataList = new ArrayList<>();
        }
	    mChatDataList.add(message);
		refreshDanMu();
	}

	/**
	 * 取消弹幕显示的加载和刷新
	 */
	public void cancel() {
		mAutoFlipHandler.removeCallbacks(mAutoFlipRunnable);// 循环显示弹幕的handler取消
		if(tongdaoList != null && tongdaoList.length > 0) {
		    for(int i = 0; i < tongdaoList.length; i++){
                tongdaoList[i].removeAllViews();
            }
        }
	}
	
	/**
	 * 定时自动刷新显示回调函数
	 */
	private Runnable mAutoFlipRunnable = new Runnable() {
		@Override
		public void run() {
			// Removes any other queued copy of itself, so at most one retry stays pending after
			// this run.
			mAutoFlipHandler.removeCallbacks(mAutoFlipRunnable);
			if(mChatDataList != null && mChatDataList.size()> 0) {
				refreshDanMu();
			}
		}
	};
}
