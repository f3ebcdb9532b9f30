/*
 * Top bar of a live room: it inflates a layout with the anchor info block, the online audience
 * head list, a room number label, a fan-club label, an hourly-rank label and a close button, and
 * turns taps on them into Handler messages. The owner must call registerHandler before any tap
 * arrives, because every click path reads that weak reference, and clear empties it. setHostId
 * supplies the host and room ids that later clicks put into their messages and metric reports.
 * setRoomInfo, updateUserList and addEnterRoomNumber keep the head list's online count current.
 * Which parts show depends on whether the Context is LiveActivity or QnHostLiveActivity.
 */
package com.valrotor.live.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.RoomUserBean;
import com.valrotor.common_define.beans.live.FollowInfoMsg;
import com.valrotor.common_ui.utils.RoomUtils;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.common_ui.utils.StatusBarUtil;
import com.valrotor.live.R;
import com.valrotor.live.activity.LiveActivity;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.live.LiveEvent;
import com.valrotor.live.widget.live.AnchorBaseInfoView;
import com.valrotor.live.widget.live.LiveTagNumView;
import com.valrotor.live.widget.live.OnlineUserHeadListView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 主播信息栏
 */

public class LiveRoomTopBar extends RelativeLayout implements View.OnClickListener{
    private Context mContext;

    /**
     * Held weakly so the bar does not keep the owner's Handler alive; once it is collected or
     * cleared, every click handler finds get() null and drops the tap.
     */
    private WeakReference<Handler> mRefHandler;

    private AnchorBaseInfoView anchorBaseInfoView;
    private OnlineUserHeadListView onlineUserHeadListView;
    private TextView roomIdView,tvHourRank;
    private LiveTagNumView fansView;
    private FrameLayout flClose;
    private RelativeLayout rl_guest_top_time;
    public LinearLayout mTopView;

    private String mUserId;
    /**
     * Count shown in the head list; set by updateUserList, raised by addEnterRoomNumber, and
     * public so callers can read it.
     */
    public int onLineNumber;
    private String roomId;

    public void start(){

    }
    public void hideWebViewDialog(){

    }
    /**
     * Empties the reference but keeps the WeakReference object, so later clicks see get() == null
     * and return instead of sending messages.
     */
    public void clear() {
        if (mRefHandler != null) {
            mRefHandler.clear();
        }
    }

    public LiveRoomTopBar(Context context) {
        this(context, null);
    }

    public LiveRoomTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private LayoutInflater mInflater;

    public LiveRoomTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children directly to the bar, which
        // the findViewById calls below depend on.
        mInflater.inflate(R.layout.ilvb_guest_top_bar,this);
        anchorBaseInfoView = (AnchorBaseInfoView) findViewById(R.id.ilvb_guest_top_host_group);
        onlineUserHeadListView = (OnlineUserHeadListView) findViewById(R.id.ilvb_guest_top_online_list);
        onlineUserHeadListView.setHeadClickListener(userHeadClickListener);
        onlineUserHeadListView.setOnlineNumClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//点击进入在线人数列表
                // Reports a metric tagged with the current roomId, then asks the Handler to show
                // the online list; the request is skipped if the Handler is gone.
                ReportUtils.reportMetric(110, roomId, "5");
                Handler handler = mRefHandler.get();
                if (handler != null) {
                    handler.sendEmptyMessage(HandlerWhats.MSG_ROOM_SHOW_LIST_WHAT);
                }
            }
        });
        tvHourRank = findViewById(R.id.tv_hour_rank);
        roomIdView = (TextView) findViewById(R.id.guest_top_bar_room_id);
        fansView = (LiveTagNumView) findViewById(R.id.guest_top_bar_fans);
        flClose = (FrameLayout) this.findViewById(R.id.fl_close);
        rl_guest_top_time = (RelativeLayout) findViewById(R.id.rl_guest_top_time);
        mTopView = (LinearLayout) findViewById(R.id.ll_guest_top_host_group);

        tvHourRank.setOnClickListener(this);
        //显示时间部分或者直播ID
        if (mContext instanceof LiveActivity) {
            // LiveActivity shows the anchor block and hides the timer area and separate room id
            // label; QnHostLiveActivity gets the opposite, and any other Context keeps the
            // layout's own visibility.
            anchorBaseInfoView.setVisibility(View.VISIBLE);
            rl_guest_top_time.setVisibility(View.GONE);
            roomIdView.setVisibility(View.GONE);
        } else if (mContext instanceof QnHostLiveActivity) {
            rl_guest_top_time.setVisibility(View.VISIBLE);
            anchorBaseInfoView.setVisibility(View.GONE);
            roomIdView.setVisibility(View.VISIBLE);
        }
        anchorBaseInfoView.setOnClickListener(this);
        // The follow button inside the anchor block reports to this same listener, where onClick
        // tells it apart by R.id.view_anchor_base_info_follow.
        anchorBaseInfoView.setFollowClickListener(this);
        roomIdView.setOnClickListener(this);
        fansView.setOnClickListener(this);
        flClose.setOnClickListener(this);

        // Top padding equals the status bar height so content sits below it; when
        // RoomUtils.isSmartisan() is true 5dp is added, e.g. a 72px status bar at density 3 gives
        // 72 + 15 = 87px.
        int top = StatusBarUtil.getStatusBarHeight(getContext());
        int top1 = top;
        if (RoomUtils.isSmartisan()) {
            top1 = top + ScreenUtils.dip2px(getContext(), 5f);
        }
        mTopView.setPadding(0, top1, 0, 0);
    }
    /**
     * Each call replaces the reference, so only the last registered Handler receives messages.
     */
    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference<>(handler);
    }

    public void showFollowTip() {
        anchorBaseInfoView.showFollowTip();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onClick(View view) {
        if (view == null || getContext() == null) {
            return;
        }

        // Each branch below calls mRefHandler.get() again, relying on this check for the Handler
        // still being alive within the same call.
        if (mRefHandler.get() == null){
            return;
        }
        int id = view.getId();

        if (id == R.id.ilvb_guest_top_host_group) {
            ReportUtils.reportMetric(110, roomId, "8");
            // The host dialog message carries mUserId, the host id from setHostId, as its obj.
            Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_DIALIG);
            message.obj = mUserId;
            mRefHandler.get().sendMessage(message);
        } else if (id == R.id.view_anchor_base_info_follow) {
            ReportUtils.reportMetric(110, roomId, "9");
            // A logged-out user gets a LiveEvent for the room, only when roomId is set, and the
            // login screen; no follow message is sent then.
            if (!UserManager.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(roomId)) {
                    LiveEvent.liveLiftAttention(roomId, 0);
                }
                LoginUiKit.toLogin(getContext());
                return;
            }
            Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
            message.obj = new FollowInfoMsg(mUserId, 1);
            mRefHandler.get().sendMessage(message);
        } else if (id == R.id.fl_close) {
            mRefHandler.get().sendEmptyMessage(HandlerWhats.MSG_ROOM_CLOSE);
        } else if (id == R.id.tv_hour_rank) {
            ReportUtils.reportMetric(110, roomId, "5");
            if (mContext instanceof QnHostLiveActivity) {
                mRefHandler.get().sendEmptyMessage(409);
            } else {
                mRefHandler.get().sendEmptyMessage(409);
            }
        } else if (id == R.id.guest_top_bar_room_id) {
            try {
                // Copies the whole label text, including the "房间号 " prefix added by setHostId; any
                // clipboard exception is printed and swallowed, so no toast shows then.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

                cm.setText(roomIdView.getText());
                ToastView.showCenterToast(getContext(), "您的房间号已经复制到剪切板");

            } catch (Exception e) {
                e.printStackTrace();
            }
            //粉丝团入口
        } else if (id == R.id.guest_top_bar_fans) {
            // Requires login like the follow button; the report page path depends on whether the
            // Context is QnHostLiveActivity.
            if (!UserManager.getInstance().isLogin()) {
                LoginUiKit.toLogin(getContext());
                return;
            }
            if (mContext != null && mContext instanceof QnHostLiveActivity) {
                ReportUtils.reportEventImmediate("/page/live/broadcast", "fans_leftent", "click");
            } else {
                ReportUtils.reportEventImmediate("/page/live", "fans_leftent", "click");
            }
            mRefHandler.get().sendEmptyMessage(HandlerWhats.MESSAGE_FANS_DIALOG);
        }
    }

    public void setRoomInfo(RoomGuestVo hostData) {
        if (hostData == null) {
            return;
        }

        // Sets the head list's shown count from the room data without touching onLineNumber, so a
        // later addEnterRoomNumber counts up from the value last set by updateUserList.
        onlineUserHeadListView.setOnlineNum(hostData.getAudienceNum());
        anchorBaseInfoView.setData(hostData);
    }

    public void resetView() {
        anchorBaseInfoView.resetView();
        onlineUserHeadListView.resetView();
    }

    public void updateUserList(List<RoomUserBean> usersInfo, int onLine) {
        refreshUser(usersInfo);
        // A positive onLine wins; otherwise the list size is used, or 0 for a null list. E.g.
        // onLine 0 with 12 users shows 12, onLine 30 with 12 users shows 30.
        if (onLine > 0) {
            onLineNumber = onLine;
        } else {
            if (usersInfo != null) {
                onLineNumber = usersInfo.size();
            } else {
                onLineNumber = 0;
            }
        }
        onlineUserHeadListView.setOnlineNum(onLineNumber);
    }

    public void addEnterRoomNumber() {
        // Counts one entering user locally without a new list; the next updateUserList overwrites
        // this value.
        onLineNumber++;
        onlineUserHeadListView.setOnlineNum(onLineNumber);
    }

    public void setHostId(String hostId, String id, String roomNo) {
        mUserId = hostId;
        roomId = id;
        String roomText = "房间号 " + DataUtils.toString(roomNo, hostId);
        anchorBaseInfoView.setRoomNum(roomText);
        // The same text goes to the anchor block and the separate room id label, so whichever one
        // is visible shows it.
        roomIdView.setText(roomText);
    }

    public void setHostImg(String headImg) {
        anchorBaseInfoView.setHead(headImg);
    }

    public void upGuanzhuView(boolean guanzhu) {
        anchorBaseInfoView.setFollow(guanzhu);
    }

    public void setHostName(String hostName) {
        anchorBaseInfoView.setName(hostName);
    }

    /**
     * Head taps on users whose userType is "visitor" are ignored; others send MSG_HOST_DIALIG with
     * that user's id, the same message the anchor block sends for the host.
     */
    private OnlineUserHeadListView.OnUserHeadClickListener userHeadClickListener = bean -> {
        if (TextUtils.equals("visitor", bean.userType)) {
            return;
        }
        if (mRefHandler.get() == null){
            return;
        }
        ReportUtils.reportMetric(110, roomId, "7");
        String identifier = bean.getUserId();
        Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_DIALIG);
        message.obj = identifier;
        mRefHandler.get().sendMessage(message);
    };
    public void refreshUser(List<RoomUserBean> userBeanList) {
        onlineUserHeadListView.setOnlineList(userBeanList);
    }

    public void setFansNum(int allCount) {
        // Builds the label from the count, e.g. 25 gives "粉丝团：25人".
        fansView.setText("粉丝团：" + allCount + "人");
    }

    public View getFansView() {
        return fansView;
    }
}
