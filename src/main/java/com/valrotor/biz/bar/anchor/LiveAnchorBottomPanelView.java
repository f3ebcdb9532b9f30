/*
 * Builds the anchor's bottom bar and keeps two badges current. redDotView mirrors the chat
 * module's unread count, and tips holds a count the host sets and reads back. init seeds the
 * unread badge from IChatApi, then registers with the event bus so ChatEvent updates arrive on the
 * main thread; it unregisters when the view is detached. Both badges go through setRedDotCount,
 * which replaces numbers above 99 with a fixed string. The red packet entry is hidden whenever the
 * red packet module reports it disabled.
 */
package com.valrotor.biz.bar.anchor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.api.chat.ChatEvent;
import com.minoto.api.chat.IChatApi;
import com.minoto.api.redpacket.IRedPacketApi;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.live.app.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveAnchorBottomPanelView extends LinearLayout {
    private View opView;
    private ImageView prettifyView;
    private ImageView fansView;
    private ImageView redpacketView;
    private TextView redDotView;
    private FrameLayout pkView;
    private View chatView;

    private TextView tips;

    public LiveAnchorBottomPanelView(Context context) {
        super(context);
        init(context, null);
    }

    public LiveAnchorBottomPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveAnchorBottomPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_live_anchor_bottom_panel, this);

        // Bottom gravity keeps children of different heights aligned to the bar's lower edge.
        setGravity(Gravity.BOTTOM);

        opView = findViewById(R.id.view_live_anchor_bottom_panel_op);
        prettifyView = findViewById(R.id.view_live_anchor_bottom_panel_prettify);
        fansView = findViewById(R.id.view_live_anchor_bottom_panel_fan);
        redpacketView = findViewById(R.id.view_live_anchor_bottom_panel_redpacket);
        pkView = findViewById(R.id.view_live_anchor_bottom_panel_pk);
        chatView = findViewById(R.id.view_live_chat_list);
        tips = findViewById(R.id.more_tips);
        // This id comes from a different module's R class than the other ids here.
        redDotView = findViewById(com.valrotor.stream.R.id.redDot);
        // The lookup result is used without a null check, so building this view needs the chat
        // module to be obtainable.
        final IChatApi chatApi = (IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class);
        setRedDotCount(redDotView, chatApi.getUnreadMsgCnt());
        // The subscription starts at construction and ends in onDetachedFromWindow. A view that is
        // built but never attached therefore stays registered.
        EventBusUtils.register(this);

        IRedPacketApi redPacketApi = (IRedPacketApi) UquCompManager.getModule(IRedPacketApi.class, IRootApi.class);
        ViewUtils.setGone(redpacketView, !redPacketApi.enableRedPacket());
    }

    public void setAnchorBottomClickListener(OnClickListener onClickListener) {
        opView.setOnClickListener(onClickListener);
        prettifyView.setOnClickListener(onClickListener);
        fansView.setOnClickListener(onClickListener);
        redpacketView.setOnClickListener(onClickListener);
        pkView.setOnClickListener(onClickListener);
        chatView.setOnClickListener(onClickListener);
    }

    /**
     * Each ChatEvent replaces the badge with its unread count. It is delivered on the main thread,
     * which view updates require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvent event) {
        setRedDotCount(redDotView, event.getUnReadCount());
    }


    /**
     * Reads the count back from the badge text, so "5" gives 5. Empty text gives 0, and so does
     * any text that does not parse as an integer. Because hiding does not clear the text,
     * setTipCount(4) followed by setTipCount(0) still reads back 4.
     */
    public int getTipCount() {
        String text = tips.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            try {
                return Integer.valueOf(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public void setTipCount(int count) {
        setRedDotCount(tips, count);
    }

    /**
     * Counts of 0 or below hide the view and leave its old text. Counts from 1 to 99 show the
     * number, so 42 shows "42". Counts of 100 or more show the biz_more_text_show string instead.
     */
    public void setRedDotCount(TextView textView, int unReadCount) {
        if (unReadCount > 0) {
            textView.setVisibility(View.VISIBLE);
            if (unReadCount > 99) {
                textView.setText(R.string.biz_more_text_show);
            } else {
                textView.setText(unReadCount + "");
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unRegister(this);
    }
}
