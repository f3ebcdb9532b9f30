/*
 * Queues room-entry messages and feeds them, newest first, into a fixed row of
 * EnterRoomAnimateView slots stacked at the bottom of a vertical LinearLayout. enterRoomAnimation
 * filters incoming messages and schedules a refresh through a Handler 100 ms later. When the host
 * activity is not finishing, the handler calls refreshDanMu, which hands queued messages to free
 * slots and reschedules itself 10 seconds later while any remain. start forces a refresh soon, and
 * cancel empties the queue, drops pending refreshes and hides and cancels every slot.
 */
package com.valrotor.biz.gift.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.RoomEnterMessage;
import com.minoto.biz.base.bean.im.RoomVisitFlowMessage;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;

import java.util.ArrayList;
import java.util.List;

public class EnterRoomAnimateContainView extends LinearLayout implements View.OnClickListener {
    /**
     * The Message what code shared by every scheduled refresh, so removeMessages can drop all
     * pending ones at once.
     */
    private static final int ENTER_ROOM_ANIMATION = 1;
    private Handler mHandler;
    private EnterRoomAnimateView[] mDanMuViews;
    /**
     * Number of slots built in the constructor; with 1, only one banner is on screen at a time.
     */
    private final int DAN_MU_MAX_COUNT = 1;
    /**
     * New messages are appended at the end and refreshDanMu removes from the end, so the latest
     * arrival is shown first.
     */
    private List<BaseMessage> roomEnterMessages = new ArrayList<>();

    public EnterRoomAnimateContainView(Context context) {
        this(context, null);
    }

    public EnterRoomAnimateContainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterRoomAnimateContainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Skips work only when the context is an Activity that is finishing; a
                // non-Activity context always proceeds.
                if (getContext() != null && (!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing())) {
                    if (msg.what == ENTER_ROOM_ANIMATION) {
                        // Drops other queued refreshes, so several scheduled by quick arrivals
                        // collapse into this single run.
                        mHandler.removeMessages(ENTER_ROOM_ANIMATION);
                        if (roomEnterMessages != null && roomEnterMessages.size() > 0) {
                            refreshDanMu();
                        }
                    }
                }
                return true;
            }
        });


        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.BOTTOM);

        mDanMuViews = new EnterRoomAnimateView[DAN_MU_MAX_COUNT];
        // Each slot is full width and 72 dp high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(72));
        for (int i = 0; i < DAN_MU_MAX_COUNT; i++) {
            EnterRoomAnimateView view = new EnterRoomAnimateView(context);
            // Slots start INVISIBLE, which EnterRoomAnimateView.isAvailable treats as free.
            view.setVisibility(View.INVISIBLE);
            mDanMuViews[i] = view;
            addView(view, params);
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

    public void refreshDanMu() {
        if (roomEnterMessages != null) {
            // Walks the queue from its end and the slots from 0: with slot 0 free and queue [A,
            // B], B is removed and shown, index drops to 0, count reaches 1 and the loop ends,
            // leaving A; a busy slot is skipped without taking a message.
            int index = roomEnterMessages.size() - 1;
            int count = 0;
            while (count < DAN_MU_MAX_COUNT && index >= 0) {
                if (mDanMuViews[count].isAvailable()) {
                    BaseMessage msg = roomEnterMessages.remove(index);
                    mDanMuViews[count].updateDanMu(msg);
                    index--;
                }
                count++;
            }
            // Leftovers are retried after 10 seconds, by which time a banner shown now (0.5 s
            // slide plus 8 s hold) has been hidden and its slot freed.
            if (roomEnterMessages.size() > 0) {
                mHandler.sendEmptyMessageDelayed(ENTER_ROOM_ANIMATION, 10 * 1000);
            }
        }
    }

    /**
     * 只显示特殊用户进场、超人过来的消息
     *
     * @param message
     */
    public void enterRoomAnimation(BaseMessage message) {
        if (message != null) {
            // Replaces the list when it is empty as well as when it is null.
            if (EmptyCheckUtils.isListEmpty(roomEnterMessages)) {
                roomEnterMessages = new ArrayList<>();
            }

            // Visit-flow messages are always queued; enter messages are queued only when they
            // carry a non-empty background picture URL as well.
            if (message instanceof RoomVisitFlowMessage) {
                roomEnterMessages.add(message);
                // Each accepted message schedules its own refresh in 100 ms; the handler removes
                // the duplicates when the first one runs.
                mHandler.sendEmptyMessageDelayed(ENTER_ROOM_ANIMATION, 100);
            } else if (message instanceof RoomEnterMessage) {
                RoomEnterMessage enterMessage = (RoomEnterMessage) message;
                //只显示特殊用户进场
                if (enterMessage.isSpecial() && !TextUtils.isEmpty(enterMessage.bgPicUrl)) {
                    roomEnterMessages.add(message);
                    mHandler.sendEmptyMessageDelayed(ENTER_ROOM_ANIMATION, 100);
                }
            }


        }
    }

    public void start() {
        // Removing before sending leaves exactly one pending refresh, whatever was scheduled
        // before.
        mHandler.removeMessages(ENTER_ROOM_ANIMATION);
        mHandler.sendEmptyMessageDelayed(ENTER_ROOM_ANIMATION, 100);
    }

    public void cancel() {
        if (roomEnterMessages != null) {
            roomEnterMessages.clear();
        }

        mHandler.removeMessages(ENTER_ROOM_ANIMATION);
        for (int i = 0; i < DAN_MU_MAX_COUNT; i++) {
            // The slot's cancel posts its hide step; setting INVISIBLE here frees the slot at
            // once.
            mDanMuViews[i].setVisibility(INVISIBLE);
            mDanMuViews[i].cancel();
        }
    }
}
