/*
 * Assembles the live-room overlay: it inflates live_content_layout into itself, binds the chat
 * list, bullet-comment views, bottom bar, big-gift view, H5 web view, ads banner and dev stats,
 * and exposes methods the hosting activity calls to feed messages, host data, banners and
 * lifecycle events into them. User actions leave either as messages on the activity's Handler,
 * held weakly after registerHandler, or as calls to child views. mHostInfo, set by setHostInfo, is
 * read by the gift panel, chat-item clicks, gift tagging, the web view URL and banner navigation.
 * The gift panel is inflated from a ViewStub on the first showGiftPop, which needs setLifecycle to
 * have been called before it.
 */
package com.valrotor.live.widget;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.valrotor.biz_basemodule.im.msg.MessageActions;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.AnchorData;
import com.valrotor.common_define.beans.BannerItem;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.GiftVo;
import com.valrotor.common_define.beans.RoomActivityH5Bean;
import com.valrotor.common_define.beans.RoomData;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.DanMuMessage;
import com.valrotor.common_define.beans.im.RoomGiftMessage;
import com.valrotor.common_define.beans.im.RoomShutUpMessage;
import com.valrotor.common_define.beans.im.RoomVisitFlowMessage;
import com.valrotor.common_define.beans.im.UserLightListMessage;
import com.valrotor.common_define.event.ConfirmExitMicLinkEvent;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.live.R;
import com.valrotor.live.activity.BrowserActivity;
import com.valrotor.live.activity.LiveActivity;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.gift.widget.GiftView;
import com.valrotor.live.im.view.ChatListAdapter;
import com.valrotor.live.im.view.ChatListView;
import com.valrotor.live.live.love.LoveController;
import com.valrotor.live.live.love.LoveLayout;
import com.valrotor.live.ui.holder.AdsBannerHolder;
import com.valrotor.live.widget.banner.AdsBanner;
import com.valrotor.live.widget.dialog.CustomDialog;
import com.valrotor.live.widget.dialog.SuperAdminDialog;

import io.rong.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/*
直播间大布局
 */
public class VideoContentView extends RelativeLayout {


    /**
     * Context given to initView; instanceof checks on it later switch behaviour between
     * LiveActivity and QnHostLiveActivity.
     */
    Context mContext;
    LayoutInflater mInflater;
    @BindView(R.id.chat_listview)
    ChatListView mChatListView;
    @BindView(R.id.live_danmu_id)
    DanMuContainView mDanMuView;
    @BindView(R.id.live_danmu_laba_id)
    DanMuLabaContainView mLabaView;
    @BindView(R.id.video_bottom_id)
    LiveRoomBottomBar liveRoomBottomBar;
    @BindView(R.id.live_big_gift_id)
    AllStateView danMuBigGiftView;
    @BindView(R.id.live_webview)
    MyWebView mWebLayout;
    @BindView(R.id.live_dev_bitrate)
    TextView mLiveDevBitrate;
    @BindView(R.id.live_dev_fps)
    TextView mLiveDevFps;
    @BindView(R.id.live_dev_ratio)
    TextView mLiveDevRatio;
    @BindView(R.id.live_dev_video_layout)
    LinearLayout mLiveDevVideoLayout;
    /**
     * Looked up with findViewById in initView rather than bound, and configured right after by
     * initAdsBanner.
     */
    private AdsBanner mAdsBanner;

    private LoveLayout loveLayout;
    private LoveController loveController;
    private Lifecycle lifecycle;
    /**
     * This same list instance is handed to the banner in initAdsBanner; setBannerData and
     * setNullBanner change it in place so the banner keeps seeing the current items.
     */
    private List<BannerItem> mBannerItems = new ArrayList<>();
    /**
     * giftContent and giftView stay null until the first showGiftPop inflates the stub, so
     * refreshGiftList and setHostInfo skip them until then.
     */
    private View giftContent;
    private GiftView giftView;
    /**
     * Inflated from its ViewStub the first time showUgcWatermark passes its checks, then reused.
     */
    private View ugcWaterMackView;
    LiveRoomTopBar mHostDialogView;
    /*半屏模式下，弹幕列表距离底部的margin*/
    private int halfScreenChatListMargin;
    /*半屏模式下，弹幕列表的具体高度*/
    private int halfScreenChatListHeight;
    /*满屏模式下，弹幕列表的具体高度*/
    private int fullScreenChatListHeight;
    private TextView mUnReadView;//未读消息个数

    /**
     * Backing list handed to mChatListView in initView.
     */
    private ArrayList<MessageCustomContent> msgList = new ArrayList<>();
    /*主播资料*/
    private RoomItem mHostInfo;
    /**
     * Bottom offset of the web view in dp, taken from the banner link's "bottom" parameter or the
     * 200 fallback; ShowH5RoomPkFinish restores it, and 0 there means none was recorded.
     */
    private int mBottom;
    /**
     * True from hideH5RoomActivity until ShowH5RoomPkFinish; while true, setFanFestival still
     * records mBottom but leaves the bottom margin alone.
     */
    private boolean mWebHideBottom;
    private SuperAdminDialog mSuperDialog;
    private EnterRoomAnimateContainView mRoomAnimateContainView;


    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Holding the activity's Handler weakly means getActivityHandler can return null once the
     * referent is cleared or collected, so every caller checks for null.
     */
    private WeakReference<Handler> mRefHandler;

    public Handler getActivityHandler() {
        if (mRefHandler != null) {
            return mRefHandler.get();
        }

        return null;
    }

    /**
     * Empties the referent but keeps the WeakReference object, so getActivityHandler returns null
     * afterwards.
     */
    public void clear() {
        if (mRefHandler != null) {
            mRefHandler.clear();
        }
    }

    /**
     * Called after construction; the bullet-comment view gets the Handler itself, while the web
     * view gets this same WeakReference instance that clear() later empties.
     */
    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference<>(handler);
        mDanMuView.setActivityHandler(handler);
        liveRoomBottomBar.setParentView(this);
        if (mWebLayout != null) {
            mWebLayout.setHandler(mRefHandler);
        }
    }

    /**
     * Runs from each constructor, before registerHandler can have been called.
     */
    public void initView(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.live_content_layout, this);
        ButterKnife.bind(this);
        // Cleared before being handed to the chat list so the list starts empty.
        msgList.clear();
        // 设置聊天消息列表数据
        mChatListView.setList(msgList);

        loveLayout = (LoveLayout) findViewById(R.id.video_content_love_layout);
        loveController = new LoveController(context, loveLayout);

        // Tapping the overlay sends a love animation only when hosted by LiveActivity; other hosts
        // get no click listener here.
        if (context instanceof LiveActivity) {
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    loveController.addLove();
                }
            });
        }

        //聊天列表的item点击监听
        mChatListView.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull MessageCustomContent content) {
                VideoContentView.this.onItemClick(content);
            }
        });

        mUnReadView = findViewById(R.id.unread_chat_text);
        // During construction no handler is registered yet, so this passes null; registerHandler
        // supplies the real one later.
        mDanMuView.setActivityHandler(getActivityHandler());
        mChatListView.setUnreadView(mUnReadView);
        mSuperDialog = findViewById(R.id.super_admin_dialog);
        mHostDialogView = findViewById(R.id.host_head_id);
        mAdsBanner = findViewById(R.id.live_ads_banner);
        vsGift = findViewById(R.id.vs_gift);
        mRoomAnimateContainView = findViewById(R.id.enterRoom_view);
        // initAdsBanner uses mAdsBanner and must run after its lookup above.
        initAdsBanner();
        showOrHideFpsView();
    }


    /**
     * 半屏模式聊天列表缩小高度，底部空留出软件盘位置
     */
    public void setHalfScreenMode(boolean isHalfScreenMode, int softKeyBoardHeight) {
        // Resizes the chat list's parent, which must be a RelativeLayout; leaves it untouched if
        // the parent or its layout params are missing.
        RelativeLayout chartListViewParent =  (RelativeLayout) mChatListView.getParent();
        if (chartListViewParent == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) chartListViewParent.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        int layoutHeight;
        if (isHalfScreenMode) {
            // Example: a 800 px keyboard with a 210 px margin gives 590 px; if the keyboard is no
            // taller than the margin, the result is zero or less and the fixed half-screen height
            // is used instead.
            layoutHeight = softKeyBoardHeight - getHalfScreenChatListMargin();
            if (layoutHeight <= 0) {
                layoutHeight = getHalfScreenChatListHeight();
            }
            layoutParams.height = layoutHeight;
        } else {
            layoutHeight = getFullScreenChatListHeight();
            layoutParams.height = layoutHeight;
        }
        chartListViewParent.setLayoutParams(layoutParams);
    }

    /**
     * Lazily reads and caches the dimension; 0 means not read yet, so the resource is loaded once.
     */
    private int getHalfScreenChatListMargin() {
        if (halfScreenChatListMargin > 0) {
            return halfScreenChatListMargin;
        }
        halfScreenChatListMargin = getResources().getDimensionPixelSize(R.dimen.dip70);
        return halfScreenChatListMargin;
    }

    /**
     * Same lazy cache as the margin getter, used only as the fallback height in half-screen mode.
     */
    private int getHalfScreenChatListHeight() {
        if (halfScreenChatListHeight > 0) {
            return halfScreenChatListHeight;
        }
        halfScreenChatListHeight = getResources().getDimensionPixelSize(R.dimen.dip206);
        return halfScreenChatListHeight;
    }

    /**
     * Cached height applied whenever half-screen mode is turned off.
     */
    private int getFullScreenChatListHeight() {
        if (fullScreenChatListHeight > 0) {
            return fullScreenChatListHeight;
        }
        fullScreenChatListHeight = getResources().getDimensionPixelSize(R.dimen.dip168);
        return fullScreenChatListHeight;
    }

    public VideoContentView(Context context) {
        super(context);
        initView(context);
    }

    public VideoContentView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView(context);
    }

    public VideoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Forwards only when the gift panel already exists; a list passed before the first showGiftPop
     * is not kept by this view.
     */
    public void refreshGiftList(ArrayList<GiftVo.Gift> giftList, int roomId) {
        if (giftView != null) {
            giftView.refreshGiftList(giftList);
        }
    }

    //更新弹幕显示
    public void upDataDanmuView(DanMuMessage danMuMessage) {
        mDanMuView.refreshDanMu(danMuMessage);
    }


    /**
     * Only hide is checked here: 0 shows the host top bar and any other value hides it.
     */
    public void setShowHostTopView(int hide, int full) {
        if (hide == 0) {
            mHostDialogView.setVisibility(VISIBLE);
        } else {
            mHostDialogView.setVisibility(GONE);
        }
    }

    /**
     * roomId defaults to null and userId to -1 when host data is missing; e.g. an anchor userId of
     * 1024 becomes roomHostUserId "1024" for the chat list.
     */
    public void setHostInfo(RoomItem hostInfo) {
        String roomId = null;
        String roomHostUserId = null;
        int userId = -1;
        if (hostInfo != null && hostInfo.roomData != null) {
            roomId = hostInfo.roomData.roomId;
        }
        if (hostInfo != null && hostInfo.anchorData != null) {
            userId = hostInfo.anchorData.userId;
            roomHostUserId = String.valueOf(userId);
        }
        this.mHostInfo = hostInfo;
        if (giftView != null) {
            giftView.setRoomId(roomId);
            giftView.setSendTo(userId);
        }

        mChatListView.setRoomHostUserId(roomHostUserId, roomId);

        // The love controller is initialised only with a known room and a positive anchor id.
        if (roomId != null && userId > 0) {
            loveController.init(roomId, userId);
        }
    }

    /**
     * Unlike setHostInfo, this stores the field that setFanFestival reads in the host activity.
     */
    public void setRoomHostUserId(String roomHostUserId, String roomId) {
        this.roomHostUserId = roomHostUserId;
        mChatListView.setRoomHostUserId(roomHostUserId, roomId);
    }

    /**
     * Shows the watermark only when the viewer's record says isPatroller and the host's userType
     * is 5; otherwise it logs and returns.
     */
    public void showUgcWatermark(RoomGuestVo mLiveRoomGuestVo) {
        //观众是UGC主播，且有超管权限，在房间显示水印
        if (mHostInfo == null || mLiveRoomGuestVo == null) {
            return;
        }
        if (!mLiveRoomGuestVo.isPatroller()) {
            Log.w("VideoContentView", "不是超管");
            return;
        }
        if (mHostInfo.userType != 5) {
            Log.w("VideoContentView", "不是ugc");
            return;
        }
        if (ugcWaterMackView == null) {
            // ViewStub.inflate takes the stub out of the hierarchy, so a second lookup would find
            // nothing; caching ugcWaterMackView keeps later calls working.
            ViewStub viewStub = findViewById(R.id.live_super_ugc_water_mark);
            ugcWaterMackView = viewStub.inflate();
        }

        if (ugcWaterMackView != null) {
            ugcWaterMackView.setVisibility(VISIBLE);
        }
    }

    private void hideUgcWatermark() {
        if (ugcWaterMackView != null) {
            ugcWaterMackView.setVisibility(GONE);
        }
    }

    /**
     * Clears chat and bullet comments, closes the gift panel, hides the watermark and resets love
     * animations, in that order.
     */
    public void resetView() {
        clearMessage();
        hideGift();
        hideUgcWatermark();
        resetLoveAnim();
    }

    public void addChartMessage(MessageCustomContent content) {
        if (mChatListView != null)
            mChatListView.refreshChat(content);
    }

    //加入高等级用户进入房间特效
    public void addHeightFansJoinRoom(MessageCustomContent content) {
        // Plays the entry effect only when the action matches, the data has a sender, the
        // anchorUserGroup level is at least 7 and show equals 1; e.g. level 6 or show 0 plays
        // nothing.
        if (mRoomAnimateContainView != null) {
            if (content.getFrameBody().getAction() != null && content.getFrameBody().getAction().equals(MessageActions.ACTION_HEIGHT_FANS_JOIN_ROOM)
                    && content.getFrameBody() != null && content.getFrameBody().getData() != null && content.getFrameBody().getData().getFromUser() != null) {
                // For this action the data is taken to be a RoomVisitFlowMessage; the cast relies
                // on that.
                RoomVisitFlowMessage entering = (RoomVisitFlowMessage) content.getFrameBody().getData();
                if (entering != null && entering.anchorUserGroup != null && entering.anchorUserGroup.userLevel >= 7 && entering.show == 1) {
                    mRoomAnimateContainView.animateUserEnterRoomEffect(entering);
                }
            }
        }
    }

    /**
     * Bullet comments are cleared only inside the chat-list null check; the big-gift queue is
     * cancelled separately.
     */
    private void clearMessage() {
        if (mChatListView != null) {
            mChatListView.cleanMessage();
            mDanMuView.clearDanMu();
        }
        if (danMuBigGiftView != null) danMuBigGiftView.cancel();
    }

    /**
     * isGiftShow becomes true on the first showGiftPop and nothing shown here resets it, so the
     * stub is inflated at most once; the getParent check also skips inflation once the stub has
     * left the hierarchy.
     */
    private ViewStub vsGift;
    boolean isGiftShow = false;

    //显示礼物弹窗栏
    public void showGiftPop() {
        if (!isGiftShow) {
            isGiftShow = true;
            if (vsGift.getParent() != null) {
                View v = vsGift.inflate();
                giftView = v.findViewById(R.id.gift_view);
                giftContent = v.findViewById(R.id.view_gift_content);
                v.findViewById(R.id.view_placeholder).setOnClickListener((view) -> hideGift());
                // getContext must be a FragmentActivity for the cast to succeed.
                giftView.create(((FragmentActivity) getContext()).getSupportFragmentManager(),
                        SettingManager.getInstance().getGiftList(1));
                giftView.registerHandler(getActivityHandler());
                // Room and recipient are seeded from mHostInfo with the same null and -1 defaults
                // as setHostInfo.
                giftView.setRoomId(mHostInfo != null && mHostInfo.roomData != null ? mHostInfo.roomData.roomId : null);
                giftView.setSendTo(mHostInfo != null && mHostInfo.anchorData != null ? mHostInfo.anchorData.userId : -1);
                giftView.setGiftSource(1);
                // getLifecycle returns the value from setLifecycle, which must have been set
                // before the first call.
                getLifecycle().addObserver(giftView);
            }
        }
        // INVISIBLE keeps the bottom bar's space while the panel shows; hideGift makes it visible
        // again.
        liveRoomBottomBar.setVisibility(INVISIBLE);
        giftContent.setVisibility(VISIBLE);

        if (giftView != null) {
            // Balance is re-queried on every show, not only on inflation.
            giftView.queryBalance();
        }
    }

    //取消礼物弹窗显示
    public void hideGift() {
        // Works before the panel has ever been inflated, because giftContent is checked for null.
        liveRoomBottomBar.setVisibility(VISIBLE);

        if (giftContent != null) {
            giftContent.setVisibility(GONE);
        }
    }

    //设置公聊界面显示隐藏
    public void setChatListShowOrHide(int state) {
        // 1 shows the chat list, 2 hides it keeping its space, and any other value leaves it as it
        // is.
        if (state == 1) {
            mChatListView.setVisibility(VISIBLE);
        } else if (state == 2) {
            mChatListView.setVisibility(INVISIBLE);
        }
    }

    //显示超管弹窗
    public void showSuperDialog() {
        // Shows the dialog found in the layout, or creates one from mContext when none was found;
        // either way setParentView links it to this view.
        if (mSuperDialog != null) {
            mSuperDialog.setVisibility(VISIBLE);
        } else {
            mSuperDialog = new SuperAdminDialog(mContext);
        }
        mSuperDialog.setParentView(this);
    }

    private void onItemClick(@NonNull MessageCustomContent content) {

        final BaseMessage data = content.getFrameBody().getData();
        String action = content.getFrameBody().getAction();
        UserInfoBase userInfoBase;
        // For admin, shut-up, kick-out and admin-removal actions the clicked user is the target
        // (toUser of a RoomShutUpMessage); for all other actions it is the sender.
        if (action.equals(MessageActions.ACTION_ADMINADD_MESSAGE)||action.equals(MessageActions.ACTION_SHUTUP_MESSAGE)||action.equals(MessageActions.ACTION_KICKOUT_MESSAGE)||action.equals(MessageActions.ACTION_RMMINADD_MESSAGE)||action.equals(MessageActions.ACTION_ADMINADD_MESSAGE)){
             userInfoBase = ((RoomShutUpMessage)data).toUser;
        }else {
            userInfoBase = data.getFromUser();
        }



        if (userInfoBase != null && getActivityHandler() != null) {
            // Entries whose user type is "visitor" are ignored.
            if (TextUtils.equals("visitor", userInfoBase.userType)) {
                //游客不能点击查看主页
                return;
            }
            // Asks the activity for the user's profile; obj carries the user id as a String, e.g.
            // 42 becomes "42".
            Message msg = getActivityHandler().obtainMessage(HandlerWhats.MESSAGE_ROOM_USERINFO_REQUEST_MESSAGE);
            msg.obj = "" + userInfoBase.getUserId();
            getActivityHandler().sendMessage(msg);
        }
    }


    /**
     * Marks a gift as for the host when its recipient is the anchor; nothing is queued until host
     * data is known.
     */
    public void addToAllStateListForGuest(RoomGiftMessage giftMessage) {
        // 标记送给主播的礼物
        if (mHostInfo != null && mHostInfo.anchorData != null && giftMessage != null) {
            if (giftMessage.toUser.userId == mHostInfo.anchorData.userId) {
                giftMessage.isForHost = true;
            }
            danMuBigGiftView.addToAllStateList(giftMessage);
        }

    }

    /**
     * On the host side every gift is marked as for the host before being queued.
     */
    public void addToAllStateListForHost(RoomGiftMessage giftMessage) {
        if (giftMessage != null) {
            giftMessage.isForHost = true;
            danMuBigGiftView.addToAllStateList(giftMessage);
        }

    }

    //更新弹幕喇叭显示
    public void upDataDanmuLabaView(DanMuMessage danMuMessage) {
        mLabaView.refreshDanMu(danMuMessage);
    }

    //更新爱心显示
    public void addUserLight(@NonNull UserLightListMessage listMessage) {
        loveController.addUserLight(listMessage);

    }

    private void resetLoveAnim() {
        loveController.reset();
    }

    public void setFollowed(boolean isFollowed) {
        if (mChatListView != null)
            mChatListView.setFollowed(isFollowed);
    }

    String roomHostUserId;

    /**
     * Only the first banner item is used; with no list, an empty list, a null first item or an
     * empty link the web view is hidden and nothing loads.
     */
    public void setFanFestival(List<BannerItem> url) {

        if (url == null || url.size() == 0 || url.get(0) == null || TextUtils.isEmpty(url.get(0).linkUrl)) {
            mWebLayout.setVisibility(GONE);
            return;
        }
        String str = url.get(0).linkUrl;
        Uri uri = Uri.parse(str);
        RelativeLayout.LayoutParams params = (LayoutParams) mWebLayout.getLayoutParams();
        try {
            Set<String> names = uri.getQueryParameterNames();
            // Query values are dp: for example width=90&height=150&bottom=200 sizes the view 90 by
            // 150 dp with a 200 dp bottom margin.
            for (String name : names) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                if (name.equals("width")) {
                    String width = uri.getQueryParameter(name);
                    params.width = ScreenUtils.dip2px(getContext(), Integer.parseInt(width));
                } else if (name.equals("height")) {
                    String height = uri.getQueryParameter("height");
                    params.height = ScreenUtils.dip2px(getContext(), Integer.parseInt(height));
                } else if (name.equals("bottom")) {
                    // mBottom is recorded even when the margin is not applied, so
                    // ShowH5RoomPkFinish can use it later.
                    mBottom = Integer.parseInt(uri.getQueryParameter("bottom"));
                    if (!mWebHideBottom)
                        params.bottomMargin = ScreenUtils.dip2px(getContext(), mBottom);
                }
            }
        } catch (Exception e) {
            // Any parse failure, such as a non-numeric value, switches to 90 by 150 dp with a 200
            // dp bottom, overwriting values already parsed in the loop.
            params.width = ScreenUtils.dip2px(getContext(), 90);
            params.height = ScreenUtils.dip2px(getContext(), 150);
            if (!mWebHideBottom)
                params.bottomMargin = ScreenUtils.dip2px(getContext(), 200);
            mBottom = 200;
        }

        mWebLayout.setVisibility(VISIBLE);

        // anchorId is appended: in the host activity from roomHostUserId or else the logged-in
        // user id, elsewhere from mHostInfo's anchor, whose id also goes to the web view as its
        // room id; with none available, the link loads unchanged.
        Uri.Builder builder = Uri.parse(str).buildUpon();
        if (mContext instanceof QnHostLiveActivity) {
            if (!TextUtils.isEmpty(roomHostUserId)) {
                builder.appendQueryParameter("anchorId", roomHostUserId);
            } else if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                builder.appendQueryParameter("anchorId", UserManager.getInstance().getUserId());
            }
        } else if (mHostInfo != null && mHostInfo.anchorData != null) {
            String userId = mHostInfo.anchorData.userId + "";
            builder.appendQueryParameter("anchorId", userId);
            mWebLayout.setRoomId(userId);
        }
        String url1 = builder.toString();
        mWebLayout.loadUrl(url1);

    }

    /**
     * onPause, onResume, onStop and onDestroy forward the host's lifecycle to the web view.
     */
    public void onPause() {
        if (mWebLayout != null) {
            mWebLayout.onPause();
        }
    }

    public void onResume() {
        if (mWebLayout != null) {
            mWebLayout.onResume();
        }
    }

    public void onStop() {
        if (mWebLayout != null) {
            mWebLayout.stopLoading();
        }
    }

    public void onDestroy() {
        if (mWebLayout != null) {
            // Child views are removed before destroy is called.
            mWebLayout.removeAllViews();
            mWebLayout.destroy();
        }
    }


    public void sendH5Activity(RoomActivityH5Bean roomActivityH5Bean) {
        if (mWebLayout != null)
            mWebLayout.setActivityMessage(roomActivityH5Bean);
    }

    /**
     * Hides the activity board and pins the web view 54 dp from the bottom until
     * ShowH5RoomPkFinish runs.
     */
    public void hideH5RoomActivity() {
        mWebHideBottom = true;
        if (mWebLayout != null) {
            mWebLayout.showActivityBoard(false, false);
            RelativeLayout.LayoutParams params = (LayoutParams) mWebLayout.getLayoutParams();
            params.bottomMargin = ScreenUtils.dip2px(getContext(), 54);
        }
    }

    /**
     * Shows the board again and restores the recorded bottom offset, or 200 dp when none was
     * recorded.
     */
    public void ShowH5RoomPkFinish() {
        mWebHideBottom = false;
        if (mWebLayout != null) {
            mWebLayout.showActivityBoard(true, false);
            RelativeLayout.LayoutParams params = (LayoutParams) mWebLayout.getLayoutParams();
            if (mBottom != 0)
                params.bottomMargin = ScreenUtils.dip2px(getContext(), mBottom);
            else
                params.bottomMargin = ScreenUtils.dip2px(getContext(), 200);
        }
    }

    public void refreshRoomActivity() {
        if (mWebLayout != null)
            mWebLayout.showActivityBoard(true, true);
    }


    private void initAdsBanner() {
        // Each page gets a new AdsBannerHolder whose clicks go to handleAdItemClick; the two
        // drawables are the normal and selected indicator dots.
        mAdsBanner.setPages(() -> new AdsBannerHolder().setOnItemClick((item) -> handleAdItemClick(item)), mBannerItems)
                .setPageIndicator(new int[]{R.drawable.shape_ads_banner_default, R.drawable.shape_ads_banner_select})
                .setPageIndicatorAlign(AdsBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        ViewGroup pointViewParent = mAdsBanner.findViewById(R.id.loPageTurningPoint);
        // Adds 2.5 dp of side padding to each indicator dot present at this point.
        for (int i = 0; i < pointViewParent.getChildCount(); i++) {
            View pointView = pointViewParent.getChildAt(i);
            pointView.setPadding(ScreenUtils.dip2px(getContext(), 2.5f), 0, ScreenUtils.dip2px(getContext(), 2.5f), 0);
        }


    }

    /**
     * bannerList must not be null; its items are copied into the shared list before the banner is
     * notified.
     */
    public void setBannerData(List<BannerItem> bannerList) {
        mBannerItems.clear();
        mBannerItems.addAll(bannerList);
        mAdsBanner.notifyDataSetChanged();
        // With more than one item the banner turns every 5000 ms, loops and shows dots; with
        // exactly one it stops and hides dots; with none it is shown and neither branch runs.
        if (bannerList.size() > 1) {
            mAdsBanner.startTurning(5000);
            mAdsBanner.setCanLoop(true);
            mAdsBanner.setPointViewVisible(true);//是否显示点
        }

        mAdsBanner.setVisibility(VISIBLE);

        if (mBannerItems.size() == 1) {//只有一条数据时停止轮播
            mAdsBanner.stopTurning();
            mAdsBanner.setPointViewVisible(false);//是否显示点
            mAdsBanner.setCanLoop(false);
        }
    }

    /**
     * Empties the shared list and hides the banner without notifying it.
     */
    public void setNullBanner() {
        mBannerItems.clear();
        mAdsBanner.setVisibility(GONE);
    }

    private void handleAdItemClick(BannerItem bannerItem) {
        // Type 3 opens the link in BrowserActivity with its title; types 1 and 2 move to another
        // room; other types do nothing.
        if (bannerItem.bannerType == 3) {
            //跳转到H5
            Bundle bundle = new Bundle();
            bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, bannerItem.linkUrl);
            bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, bannerItem.title);
            BrowserActivity.startActivity(getContext(), bundle);

        } else if (bannerItem.bannerType == 1 || bannerItem.bannerType == 2) {
            //跳转到其他直播间

            if (mContext instanceof QnHostLiveActivity) {//主播点击内部直播间，不跳转
                ToastView.showCenterToast(getContext(), R.string.cant_jump_other_home);
                return;
            }
            if (bannerItem.roomData == null || bannerItem.anchorData == null) {
                return;
            }
            // Moving is allowed when the current room is unknown or differs from the banner's; the
            // same room id returns without navigating.
            if (mHostInfo == null || mHostInfo.roomData == null || TextUtils.isEmpty(mHostInfo.roomData.roomId) || !bannerItem.roomData.roomId.equals(mHostInfo.roomData.roomId)) {
                //允许跳转房间
                //判断是否当前有连线，声音或视频
                if (getContext() != null && getContext() instanceof LiveActivity &&
                        ((LiveActivity) getContext()).mVoiceConnecting) {

                    // While LiveActivity reports a voice connection, the user confirms ending it
                    // before leaving.
                    showCloseMicLinkDialog(bannerItem);


                } else {
                    goToAnotherLivingRoom(bannerItem);
                }
            } else {
                return;//跳转同一个房间，不能跳转


            }
        }
    }

    private void showCloseMicLinkDialog(BannerItem bannerItem) {

        if (getContext() != null) {
            CustomDialog customDialog = new CustomDialog(getContext());
            customDialog.setContent("确认结束连线?");
            customDialog.setConfirm(R.string.confirm);
            customDialog.setCancel(R.string.cancel);
            // On confirm, ConfirmExitMicLinkEvent is posted before navigating; cancelling leaves
            // everything as it was.
            customDialog.setOnConfirmClickListener((v) -> {
                EventBus.getDefault().post(new ConfirmExitMicLinkEvent());
                goToAnotherLivingRoom(bannerItem);
                customDialog.dismiss();
            });
            customDialog.show();

        }
    }

    /**
     * 跳转房间模块
     *
     * @param bannerItem
     */
    private void goToAnotherLivingRoom(BannerItem bannerItem) {


        // Copies play URL, room id, room number and anchor fields into a new one-item RoomItem
        // list and opens it at index 0; the anchor id goes from int to String and back to Integer.
        String HostPlayUrl = bannerItem.roomData.playUrl;
        String HostRoomId = bannerItem.roomData.roomId;
        String HostRoomUserId = bannerItem.anchorData.userId + "";
        String avatar = bannerItem.anchorData.avatar;
        String nickname = bannerItem.anchorData.nickname;

        List<RoomItem> hostList = new ArrayList<>();
        RoomItem item = new RoomItem();

        AnchorData anchorData = new AnchorData();
        anchorData.avatar = avatar;
        anchorData.nickname = nickname;
        anchorData.userId = Integer.valueOf(HostRoomUserId);
        RoomData roomData = new RoomData();
        roomData.playUrl = HostPlayUrl;
        roomData.roomId = HostRoomId;
        roomData.roomNum = bannerItem.roomData.roomNum;


        item.anchorData = anchorData;
        item.roomData = roomData;

        hostList.add(item);


        LiveActivity.startGuestLiveActivity(getContext(), hostList, 0, null);
    }


    //展示隐藏FPS
    public void showOrHideFpsView() {
        // Shows the bitrate, fps and resolution row only when the "key_live_switch" preference is
        // true; it defaults to false.
        boolean isDebugDevMode = SPUtils.getInstance().getBoolean("key_live_switch", false);
        mLiveDevVideoLayout.setVisibility(isDebugDevMode ? View.VISIBLE : View.GONE);
    }

    public void showCurrentFps(String fps,String bitrate,String ratio) {
        // Each value gets its label prefix; the strings are shown as given.
        mLiveDevFps.setText("帧率："+fps);
        mLiveDevBitrate.setText("码率："+bitrate);
        mLiveDevRatio.setText("分辨率："+ratio);
    }
}
