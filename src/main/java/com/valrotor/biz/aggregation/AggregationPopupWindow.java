/*
 * Popup window of live-room tools: share, super admin, feedback, treasure box, private chat and a
 * no-stop recommend toggle. init inflates the layout, sets each group's visibility from config,
 * stored preferences and the top LiveActivity, and wires one shared click listener that dispatches
 * by view id, posts an OnAggregationClickEvent and dismisses. While open, EventBus events and
 * lottery LiveData observers keep the super group, chat dot and treasure box current; dismiss
 * unregisters both.
 */
package com.valrotor.biz.aggregation;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minoto.api.chat.ChatObject;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.event.LotteryOpenEvent;
import com.minoto.biz.base.event.OnAggregationClickEvent;
import com.minoto.biz.base.event.OnRedPointEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.spi.PluginCallHostManager;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.message.reddot.RedDotManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.business.random.QuickEntryHelper;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.newlottery.config.LotteryManager;
import com.valrotor.biz.newlottery.config.LotteryViewModelV2;
import com.valrotor.biz.treasurebox.config.TreasureBoxReportHelper;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AggregationPopupWindow extends PopupWindow {

    private View mRootView;
    private View.OnClickListener mOnClickListener;
    private WeakReference<Context> mContext;
    private LinearLayout mTreasureBoxLayout;
    Map<Integer, Boolean> mRedpointMap;
    private FrameLayout mChatLayout;
    private View mChatRedPoint;
    private View mRecommendRedPoint;
    private ImageView mIvRecommend;
    private TextView tvRecommend;

    /**
     * Field initializers run before the constructor body, so the room is captured from the top
     * activity at construction; it stays null unless that activity is a LiveActivity with a room
     * fragment, and share and chat clicks then return early.
     */
    private RoomItem mData = getRoomData();
    private LotteryViewModelV2 mLotteryViewModel;
    private Observer<Boolean> mEntryHiddenObserver;
    private Observer<Boolean> mEntryCollapsedObserver;
    /**
     * Current no-stop recommend state; toggleRecommend updates it together with SPDataHelper.
     */
    private Boolean mRecommendOpen;
    private NetworkImageView mTreasureBoxIconView;
    private Boolean mShowRedPoint;

    AggregationPopupWindow(Context context, Map<Integer, Boolean> redPointMap) {
        super(context);
        this.mRedpointMap = redPointMap;
        // The context is held weakly; getActivity and the share and chat clicks read it and bail
        // out or get null once it is collected.
        mContext = new WeakReference<>(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mRootView = inflater.inflate(R.layout.biz_live_aggregation_popup_window, null);
        setContentView(mRootView);
        // Older PopupWindow implementations need a non-null background for outside touches to
        // dismiss the window.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.biz_live_transparent)));

        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the window extend past the screen edges.
        setClippingEnabled(false);
        // All clickable groups share this listener, so it must exist before the views below and
        // initTreasureBox attach it.
        mOnClickListener = view -> {
            // reportType is 0 for share, 1 feedback, 2 super admin, 4 treasure box, and stays -1
            // for chat or any other view; every click posts it and then dismisses the window.
            int reportType = -1;
            if (view.getId() == R.id.ivShare) {
                dealShareClick();
                reportShareBtnClick();
                reportType = 0;
            } else if (view.getId() == R.id.view_live_user_bottom_panel_super) {
                dealSuperClick();
                reportType = 2;
            } else if (view.getId() == R.id.ivFeedback) {                      //意见反馈
                dealFeedbackClick();
                reportType = 1;
            } else if (view.getId() == R.id.boxGroup) {
                dealBoxClick();
                reportType = 4;
            }else if (view.getId() == R.id.chatGroup){
                dealChatClick();
            }
            EventBus.getDefault().post(new OnAggregationClickEvent(reportType));
            dismiss();
        };
        // When sharing is off the group is hidden and its button gets no listener.
        showShare(mRootView, LiveConfig.isShareOn);
        if (LiveConfig.isShareOn) {
            ImageView ivShare = mRootView.findViewById(R.id.ivShare);
            if (ivShare != null) {
                ivShare.setOnClickListener(mOnClickListener);
            }
        }

        // Decided once here; onRoomGuestVoGetted can later show the group but nothing hides it
        // again.
        showSuper(mRootView, isSuper());

        ImageView ivSuper = mRootView.findViewById(R.id.view_live_user_bottom_panel_super);
        if (ivSuper != null) {
            ivSuper.setOnClickListener(mOnClickListener);
        }

        View ivFeedback = mRootView.findViewById(R.id.ivFeedback);
        if (ivFeedback != null) {
            ivFeedback.setOnClickListener(mOnClickListener);
        }

        // From here until dismiss, onRoomGuestVoGetted and onRedPoint receive events.
        EventBusUtils.register(this);

        //不停推
        initRecommend();

        initTreasureBox();

        mChatLayout = mRootView.findViewById(R.id.chatGroup);
        mChatRedPoint = mRootView.findViewById(R.id.chatRedPoint);

        // A total unread count of zero or less hides the chat dot; onRedPoint updates it
        // afterwards.
        mChatRedPoint.setVisibility(RedDotManager.getInstance().getRedDot().getTotalCount() <= 0?View.GONE:View.VISIBLE);

        mChatLayout.setOnClickListener(mOnClickListener);
    }

    private void initRecommend(){
        mIvRecommend = mRootView.findViewById(R.id.ivRecommend);
        tvRecommend = mRootView.findViewById(R.id.tvRecommend);
        mRecommendRedPoint = mRootView.findViewById(R.id.recommendRedPoint);
        // Defaults to true, so the red point shows until the first tap on the recommend group
        // stores false.
        mShowRedPoint = SPUtils.getSharedBooleanData("SP_NOSTOP_RECOMMEND_TOGGLE_REDPOINT", true);
        mRecommendOpen = !SPDataHelper.isCloseNoStop();

        View recommendGroup = mRootView.findViewById(R.id.recommendGroup);
        ViewUtils.setGone(mRecommendRedPoint, !mShowRedPoint);
        // Reapplies the stored state without a toast; the same value is written back to
        // SPDataHelper.
        toggleRecommend(!mRecommendOpen, false);
        // The whole group is hidden when the no-stop switch is disabled.
        ViewUtils.setGone(recommendGroup, !QuickEntryHelper.getInstance().enableShowNoStopSwitch());
        mRootView.findViewById(R.id.recommendGroup).setOnClickListener(v -> {
            ViewUtils.setGone(mRecommendRedPoint, true);
            // Passing the current open state as close flips it: open true closes, open false
            // opens, each with a toast.
            toggleRecommend(mRecommendOpen, true);
            SPUtils.setSharedBooleanData("SP_NOSTOP_RECOMMEND_TOGGLE_REDPOINT", false);
        });
    }

    private void toggleRecommend(boolean close, boolean showToast){
        // With either view missing nothing changes, including the stored preference.
        if (mIvRecommend == null || tvRecommend == null)return;

        //关闭
        if (close){
            mRecommendOpen = false;
            // Icon and text offer the opposite action: when closed they show the open drawable and
            // the text for turning recommendation on.
            mIvRecommend.setImageResource(R.drawable.biz_live_aggregation_recommend_open);
            tvRecommend.setText("打开推荐");
            if (showToast) ToastUtils.showCenterToast("系统将不再为您自动推荐主播");
        }
        //打开
        else {
            mRecommendOpen = true;
            mIvRecommend.setImageResource(R.drawable.biz_live_aggregation_recommend_close);
            tvRecommend.setText("关闭推荐");
            if (showToast) ToastUtils.showCenterToast("系统将在您每次进入自动推荐主播");
        }
        // Persisted on every call, including the initial one from initRecommend.
        SPDataHelper.switchCloseNoStop(!mRecommendOpen);
    }

    private void showShare(View view, boolean show) {
        ViewUtils.setGone(view.findViewById(R.id.shareGroup), !show);
    }

    private void showSuper(View view, boolean show) {
        ViewUtils.setGone(view.findViewById(R.id.superGroup), !show);
    }

    /**
     * A null root is ignored; show true makes the feedback red point visible, false hides it.
     */
    public void showFeedbackRedPoint(View view, boolean show) {
        if (view != null) {
            ViewUtils.setGone(view.findViewById(R.id.feedbackRedPoint), !show);
        }
    }

    private void reportShareBtnClick() {
        QuLogUtils.d("Report", "reportShareBtnClick");
        ReportUtils.reportEventDelay("/page/live", "room_sharebuttonclick", "click");
    }

    private void dealShareClick() {
        if (mData == null) {
            return;
        }
        Context context = mContext.get();
        if (context == null) {
            return;
        }

        // An empty description array would make nextInt(0) throw IllegalArgumentException.
        String[] ShareDescs = ApplicationUtils.getResources().getStringArray(R.array.biz_live_share_descs);

        // The title falls back to TA without anchor data or nickname; the image prefers
        // anchorImage, falls back to avatar, and stays empty without anchor data.
        String title = "TA";
        String image = "";
        if (mData.anchorData != null) {
            if(TextUtils.isEmpty(mData.anchorData.nickname)){
                title = "TA";
            }else title = mData.anchorData.nickname+"的直播间";
            image = TextUtils.isEmpty(mData.anchorData.anchorImage) ? mData.anchorData.avatar : mData.anchorData.anchorImage;
        }

        int num = new Random().nextInt(ShareDescs.length);
        String describe = ShareDescs[num];

        String shareUrl = getShareUrl();

        PluginCallHostManager.get().share(context, R.id.fl_share_id, title, describe, shareUrl, image);
    }

    /**
     * Reads the room item of the top LiveActivity's room fragment; returns null for any other top
     * activity or a missing fragment.
     */
    private RoomItem getRoomData() {
        Activity activity = ApplicationUtils.getTaskTop();
        if (activity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) activity;
            if (liveActivity.mRoomFragment != null) {
                return liveActivity.mRoomFragment.mData;
            }
        }
        return null;
    }

    private String getShareUrl() {
        String roomId = "";
        int anchorId = 0;
        if (mData != null) {
            if (mData.roomData != null) {
                roomId = mData.roomData.roomId;
            }
            if (mData.anchorData != null) {
                anchorId = mData.anchorData.userId;
            }
        }

        // Missing data yields anchorId=0 and an empty roomId; for anchor 123 and room r1 the
        // suffix after the H5 domain is banner/share/#/?anchorId=123&roomId=r1.
        String shareUrl = WebUtils.getH5Domain() + String.format("banner/share/#/?anchorId=%s&roomId=%s", anchorId, roomId);
        return shareUrl;
    }

    /**
     * 意见反馈的点击
     */
    private void dealFeedbackClick() {
        // Feedback only hides its red point here; the shared listener then reports type 1 and
        // dismisses.
        showFeedbackRedPoint(getContentView(), false);
    }

    private void dealSuperClick(){

    }

    /**
     * True only when the top activity is a LiveActivity whose room fragment holds a host room
     * object that reports isPatroller.
     */
    private boolean isSuper() {
        Activity activity = ApplicationUtils.getTaskTop();
        if (activity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) activity;
            if (liveActivity.mRoomFragment != null && liveActivity.mRoomFragment.mHostRoomVo != null) {
                return liveActivity.mRoomFragment.mHostRoomVo.isPatroller();
            }
        }
        return false;
    }

    /**
     * 在聊天室中成为巡查员后显示超管入口
     *
     * @param roomGuestVo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomGuestVoGetted(RoomGuestVo roomGuestVo) {
        // Non-patroller or null events leave the super group as it is.
        if (roomGuestVo != null && roomGuestVo.isPatroller()) {
            if (mRootView != null) {
                showSuper(mRootView, true);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Both the subscriber and the observers were registered in init; the observers are bound
        // to the activity lifecycle and would otherwise keep firing into this window until the
        // activity is destroyed.
        EventBusUtils.unRegister(this);
        if (mLotteryViewModel != null) {
            mLotteryViewModel.getEntryIconHidden().removeObserver(mEntryHiddenObserver);
            mLotteryViewModel.getEntryIconCollapsed().removeObserver(mEntryCollapsedObserver);
        }
    }
    /**
     * 宝箱
     */
    private void initTreasureBox() {
        mTreasureBoxLayout = mRootView.findViewById(R.id.boxGroup);
        mTreasureBoxIconView = mRootView.findViewById(R.id.ivBox);
        mTreasureBoxIconView.setPlaceHolderAndError(R.drawable.biz_live_ic_treasure_box_entry)
                .setImage(LotteryManager.getInstance().getEntryIcon());
        mTreasureBoxLayout.setOnClickListener(mOnClickListener);

        // Observers are attached only when the context resolves to a FragmentActivity; otherwise
        // the box group keeps its layout visibility. They are removed again in dismiss().
        if (getActivity() instanceof FragmentActivity) {
            // The ViewModel is scoped to the activity, so it shares lottery entry state with other
            // users of that activity.
            mLotteryViewModel = ViewModelProviders.of((FragmentActivity) getActivity()).get(LotteryViewModelV2.class);
            // The box is visible only when hidden is false, collapsed is true and the lottery
            // entry switch is on; any other mix, including a null value, hides it. Both observers
            // apply this same rule, so a change to either LiveData recomputes it.
            mLotteryViewModel.getEntryIconHidden().observe((FragmentActivity) getActivity(), mEntryHiddenObserver = isHidden -> {
                //未隐藏展示
                if (isHidden != null && !isHidden) {
                    Boolean isCollapsed = mLotteryViewModel.getEntryIconCollapsed().getValue();
                    if (isCollapsed != null && isCollapsed && LotteryManager.getInstance().isLotteryEntrySwitch()) {
                        // The exposure report fires only on the change to visible, not on repeated
                        // emissions while already visible.
                        if (mTreasureBoxLayout.getVisibility() != View.VISIBLE) {
                            TreasureBoxReportHelper.getInstance().reportBoxEntryEvent(true, false);
                            mTreasureBoxLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mTreasureBoxLayout.setVisibility(View.GONE);
                    }
                } else {
                    mTreasureBoxLayout.setVisibility(View.GONE);
                }
            });
            mLotteryViewModel.getEntryIconCollapsed().observe((FragmentActivity) getActivity(), mEntryCollapsedObserver = isCollapsed -> {
                // Example: collapsed true, hidden false and the switch on shows the box; hidden
                // still null keeps it gone.
                if (isCollapsed != null && isCollapsed) {
                    Boolean isHidden = mLotteryViewModel.getEntryIconHidden().getValue();
                    if (isHidden != null && !isHidden && LotteryManager.getInstance().isLotteryEntrySwitch()) {
                        if (mTreasureBoxLayout.getVisibility() != View.VISIBLE) {
                            TreasureBoxReportHelper.getInstance().reportBoxEntryEvent(true, false);
                            mTreasureBoxLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mTreasureBoxLayout.setVisibility(View.GONE);
                    }
                } else {
                    mTreasureBoxLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    public Activity getActivity() {
        if (mContext == null) {
            return null;
        }
        Context context = mContext.get();
        // Unwraps ContextWrapper layers until an Activity; returns null when the reference is
        // cleared or the chain ends at a non-wrapper context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 宝箱
     */
    private void dealBoxClick() {
        // Opening is left to the LotteryOpenEvent subscriber; the report passes false as its first
        // flag, unlike the exposure report.
        EventBus.getDefault().post(new LotteryOpenEvent(2));
        TreasureBoxReportHelper.getInstance().reportBoxEntryEvent(false, false);
    }

    private void dealChatClick(){
        if (mData == null) {
            return;
        }


        // Logged-in users get the chat popup for the anchor; otherwise login starts with the held
        // context, which can be null once collected.
        if (QuAccountManager.getInstance().isLogin()){
            IChatApi chatApi = (IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class);
            // Long.parseLong throws NumberFormatException if the anchor id string is not numeric.
            ChatObject object = new ChatObject(Long.parseLong(mData.getAchorId()));
            // Unlike getActivity, the raw context is checked without unwrapping, so a wrapped
            // activity opens no chat.
            if (mContext.get() instanceof FragmentActivity){
                chatApi.openChatPopup((FragmentActivity) mContext.get(), object);
            }
        }else {
            QuAccountManager.getInstance().login(mContext.get());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPoint(OnRedPointEvent onRedPointEvent){
        // Only events whose source equals 5 drive the chat dot; isShow false hides it.
        if (onRedPointEvent.getFrom() == 5){
            ViewUtils.setGone(mChatRedPoint,!onRedPointEvent.isShow());
        }
    }
}
