/*
 * Builds the top bar of a live room as a ConstraintLayout that inflates its own layout and shows
 * the anchor info, the online audience heads and count, the fans-group count, a rank view, a noble
 * seat button and a my-follow entry. Many taps are not handled here but become Messages sent to a
 * Handler the host passes to registerHandler, which is held only weakly. The host pushes data in
 * through setters such as setHostId, setRoomItem, setRoomInfo and updateUserList, and taps read
 * anchorId and roomId as setHostId last stored them. EventBus events, received on the main thread
 * while the view is attached, drive the noble-guess tip and the followed-anchor live notice.
 * Several tips show once, are remembered in shared preferences and hide after a delay, and clear
 * and resetView cancel pending timers.
 */
package com.valrotor.biz.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Constraints;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ClickUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.AnchorRankingBean;
import com.minoto.biz.base.bean.NobleGuessFirstHideEvent;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomUserBean;
import com.minoto.biz.base.bean.im.RoomRankListMessage;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.enums.PopupPosition;
import com.valrotor.biz.business.follow.FollowAnchorOpenLiveEvent;
import com.valrotor.biz.business.follow.MyFollowAnchorPopup;
import com.valrotor.biz.firstpay.PipReportUtils;
import com.valrotor.biz.im.msg.IMMsgUtils;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.newtask.WebViewDialog;
import com.valrotor.biz.popup.PopupShieldManager;
import com.valrotor.biz.ranking.HourRankView;
import com.valrotor.biz.social.event.HideFansTipsShowEvent;
import com.valrotor.biz.usercard.LiveEvent;
import com.valrotor.biz.usercard.OnlineUserHeadListView;
import com.valrotor.biz.usercard.fragment.HonorDialogFragment;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRoomTopBar extends ConstraintLayout implements View.OnClickListener {
    private RoomItem roomItem;
    private AnchorBaseInfoView anchorBaseInfoView;
    private OnlineUserHeadListView onlineUserHeadListView;

    /**
     * Audience count shown beside the head list; updateUserList sets it from realPopularity or the
     * list size, and addEnterRoomNumber adds one per enter message.
     */
    public int onLineNumber;
    /**
     * Fans-rank web dialog reused between opens; its dismiss listener sets this back to null, so
     * the next open builds a new one.
     */
    WebViewDialog fansRankDialog;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Weak reference to the host Handler given to registerHandler; most click paths send their
     * Messages through it.
     */
    private WeakReference<Handler> mRefHandler;
    private View mTimeTextView;
    private FrameLayout flNobleTips;
    private ImageView ivHonor;
    private TextView tvNobleGuessTips;
    private HourRankView mHourRankView;
    /**
     * Count and label are both kept so that setFansNum and setFansName can each rebuild the full
     * fans text.
     */
    private int mMemberNum = 0;
    private String mFansName = "粉丝团";

    private TextView roomIdView;
    private LiveTagNumView fansView;
    /**
     * Holds the my-follow guide and live-notice timers; resetView clears it, which disposes every
     * pending one.
     */
    private CompositeDisposable mCompositeDisposable;

    private ImageView ivClose;
    /**
     * Hides the noble tips after 8000 ms; created in checkShowNobleTips and cancelled in clear.
     */
    private RxTimer rxTimer;
    private TextView tvFansranksTips;
    private String anchorId;
    private String roomId;
    private LinearLayout myFollowLayout;

    private RoomUserBean vipUser;
    /**
     * Last weekly rank number and gift serial seen by setTopRankingData; the initial "-1" serial
     * makes the first real serial count as a change.
     */
    private int mWeekRankingNo;
    private String mGiftSn = "-1";
    public LiveRoomTopBar(Context context) {
        this(context,null);
    }

    public LiveRoomTopBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Inflates the bar layout into this view, finds the children and wires listeners, chooses
     * between the anchor info block and the room number with live time, and decides once whether
     * to show the fans-rank and noble tips.
     */
    public LiveRoomTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext = context;
        mCompositeDisposable = new CompositeDisposable();
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.biz_live_ilvb_guest_top_bar,this);
        anchorBaseInfoView = findViewById(R.id.ilvb_guest_top_host_group);
        onlineUserHeadListView = findViewById(R.id.ilvb_guest_top_online_list);

        mTimeTextView = findViewById(R.id.room_live_time_tv_id);
        flNobleTips = findViewById(R.id.flNobleTips);
        ivHonor = findViewById(R.id.ivHonor);
        tvNobleGuessTips = findViewById(R.id.tvNobleGuessTips);
        myFollowLayout = findViewById(R.id.my_follow_layout);
        ivHonor.setOnClickListener(this);

        onlineUserHeadListView.setHeadClickListener(userHeadClickListener);
        // Tapping the online count opens the fans-rank web page in a bottom dialog, passing the
        // anchor and room ids, the in-room flag and the page address under the domain from
        // WebUtils.
        onlineUserHeadListView.setOnlineNumClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("webview_url", WebUtils.getDomain()+"fansranks/index.html");
                bundle.putString("url_anchor_id", anchorId);
                bundle.putString("url_room_id", roomId);
                bundle.putBoolean("url_in_room", true);
                // The dialog is built on the first open; if it still exists only its arguments are
                // replaced, and the dismiss listener set below drops it again.
                if(fansRankDialog == null){
                    fansRankDialog = (WebViewDialog) WebViewDialog.newInstance(bundle).setSize(WebViewDialog.MATCH_PARENT, 504).setDimAmout(0).setGravity(WebViewDialog.BOTTOM);
                }else {
                    fansRankDialog.setArguments(bundle);
                }
                // The Handler is registered on the dialog only while the host still holds it.
                if(mRefHandler != null && mRefHandler.get() != null){
                    fansRankDialog.registerHandler(mRefHandler.get());
                }
                // The cast assumes the bar sits in a FragmentActivity.
                fansRankDialog.show(((FragmentActivity)getContext()).getSupportFragmentManager(),"NewTaskWebDialog");
                fansRankDialog.setOnDismissListener(dialog -> {
                    fansRankDialog = null;
                });
                PipReportUtils.roomNumClick();
                ReportUtils.reportEventDelay("/page/live", "present_list_click", "click");
                // Setting the shared flag keeps the tip hidden in later rooms, as the check in
                // this constructor reads it.
                SPUtils.setSharedBooleanData("sp_fansranks_tips", true);
                tvFansranksTips.setVisibility(View.GONE);
            }
        });

        roomIdView = findViewById(R.id.guest_top_bar_room_id);
        fansView = findViewById(R.id.guest_top_bar_fans);
        ivClose = findViewById(R.id.iv_close);
        mHourRankView = findViewById(R.id.hour_rank_view);
        tvFansranksTips = findViewById(R.id.tv_fansranks_tips);
        // Inside the host app but outside LiveActivity, the live time and room number replace the
        // anchor info block; otherwise the anchor info shows and both of those are hidden.
        if (LiveConfig.get().isInApp() && !(mContext instanceof LiveActivity)) {
            mTimeTextView.setVisibility(VISIBLE);
            anchorBaseInfoView.setVisibility(GONE);
            roomIdView.setVisibility(VISIBLE);
        } else {
            anchorBaseInfoView.setVisibility(VISIBLE);
            roomIdView.setVisibility(GONE);
            mTimeTextView.setVisibility(GONE);
        }
        anchorBaseInfoView.setOnClickListener(this);
        //点开关注按钮时的回调处理
        anchorBaseInfoView.setExpandFollowButtonClick(this::handleFollowBtnClicked);
        roomIdView.setOnClickListener(this);
        fansView.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // The rank view tap sends MESSAGE_FANS_LEVEL_H5 carrying whether the view is on the rookie
        // ranking, so the host can pick what to open.
        mHourRankView.setOnClickListener(v -> {
            if (null != mRefHandler && mRefHandler.get() != null) {
                Message message = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_FANS_LEVEL_H5);
                message.obj = mHourRankView.isRookieRanking();
                message.sendToTarget();
            }
        });

        // The fans-rank tip shows only while the shared flag is unset, and not in SDK mode when
        // shield entry 1018 is listed; once shown it hides itself after 8000 ms and sets the flag,
        // so it appears in one room at most.
        if (!SPUtils.getSharedBooleanData("sp_fansranks_tips")) {
            if(LiveConfig.get().isInSdk() && PopupShieldManager.getInstance().isInShieldList(1018L)){
                tvFansranksTips.setVisibility(View.GONE);
            }else {
                tvFansranksTips.setVisibility(View.VISIBLE);
                tvFansranksTips.postDelayed(() -> {
                    SPUtils.setSharedBooleanData("sp_fansranks_tips", true);
                    ViewUtils.setGone(tvFansranksTips);
                }, 8000);
            }

        } else {
            tvFansranksTips.setVisibility(View.GONE);
        }

        checkShowNobleTips();
    }

    /**
     * Lets the host show or hide the tip; only the show case sends a report.
     */
    public void showFansRankTips(boolean show) {
        ViewUtils.setVisible(tvFansranksTips,show);
        if (show) {
            ReportUtils.createBuild()
                    .page("/page/live")
                    .event("contribution_list_entry_tips_show")
                    .action("show")
                    .report();
        }
    }

    /**
     * Handles the expanded follow button. When isFollow is true it asks the host for the fans
     * dialog and posts HideFansTipsShowEvent; when false it sends MSG_HOST_ATTENTION_MESS carrying
     * a FollowInfoMsg for anchorId with 1. Both paths send a logged-out user to login and stop
     * there.
     */
    private void handleFollowBtnClicked(boolean isFollow) {
        if (isFollow) {
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
                return;
            } else {
                ReportUtils.reportEventDelay("/page/live", "fans_leftent", "click");
                Handler handler = mRefHandler != null ? mRefHandler.get() : null;
                if (handler != null) {
                    handler.sendEmptyMessage(HandlerWhats.MESSAGE_FANS_DIALOG);
                }
                // Posted only after a logged-in tap that reached this branch, after the Handler
                // message if there was one.
                EventBus.getDefault().post(new HideFansTipsShowEvent());
            }
        } else {
            if (!QuAccountManager.getInstance().isLogin()) {
                // Before the login prompt the attempt is logged with roomId and 0, skipped when
                // roomId is empty.
                if (!TextUtils.isEmpty(roomId)) {
                    LiveEvent.liveLiftAttention(roomId, 0);
                }
                QuAccountManager.getInstance().login(getContext());
                return;
            }
            Handler handler = mRefHandler != null ? mRefHandler.get() : null;
            // Without a live Handler the follow request is dropped with no feedback.
            if (handler == null) {
                return;
            }
            Message message = handler.obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
            FollowInfoMsg followInfoMsg = new FollowInfoMsg(anchorId, 1);
            message.obj = followInfoMsg;
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusUtils.unRegister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Sets up the my-follow entry only when the home config exists and followGuideABTestSwitch is
     * 1; otherwise it hides it. The first time, while pref sp_my_follow_panel_tips is 0, it waits
     * myFollowVisitRoomTime seconds, shows a guide text, stores 1, then after myFollowShowTime
     * more seconds slides to the plain entry through exFollowAnim. With values 5 and 3 the guide
     * appears 5 s after setRoomItem and turns plain 3 s later; once the pref is 1 the plain entry
     * shows at once.
     */
    private void initMyFollowLayout() {
        IAppStartManager iAppStartManager = ApplicationUtils.getStartManager();
        if (iAppStartManager != null && iAppStartManager.getHomeConfig() != null && iAppStartManager.getHomeConfig().followGuideABTestSwitch == 1) {
            TextView tvMsg = myFollowLayout.findViewById(R.id.follow_msg);
            ImageView ivHeader = myFollowLayout.findViewById(R.id.follow_host_cover);
            ImageView ivHeart = myFollowLayout.findViewById(R.id.follow_love_heart);
            int exFollowTitleTips = SPUtils.getSharedIntData("sp_my_follow_panel_tips", 0);
            if (exFollowTitleTips == 0) {
                int time = iAppStartManager.getHomeConfig().myFollowVisitRoomTime;
                // Both timers deliver on the main thread and sit in mCompositeDisposable, so
                // resetView cancels them if the room changes first.
                mCompositeDisposable.add(Observable.timer(time, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    myFollowLayout.setVisibility(VISIBLE);
                    ivHeader.setVisibility(GONE);
                    ivHeart.setVisibility(GONE);
                    tvMsg.setText("点击这里查看我的关注");
                    // The pref is written when the guide actually shows, so leaving before the
                    // first delay ends leaves it at 0 and the guide is tried again next time.
                    SPUtils.setSharedIntData("sp_my_follow_panel_tips", 1);
                    int time1 = iAppStartManager.getHomeConfig().myFollowShowTime;
                    mCompositeDisposable.add(Observable.timer(time1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong1 -> {
                        // The view is checked before animating, since this runs seconds after
                        // setup.
                        if (myFollowLayout != null) {
                            exFollowAnim(tvMsg);
                        }
                    }));
                    ReportUtils.createBuild().event("myattention_educate_show").report();
                }));
            } else {
                myFollowLayout.setVisibility(VISIBLE);
                ivHeart.setVisibility(VISIBLE);
                ivHeader.setVisibility(GONE);
                tvMsg.setText("我的关注");
            }
            // A tap ignores fast repeats, requires login and a known roomId, then reports and
            // opens the followed-anchor popup from the right side for this room.
            myFollowLayout.setOnClickListener(v -> {
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (!QuAccountManager.getInstance().isLogin()) {
                    QuAccountManager.getInstance().login(getContext());
                    return;
                }
                if (TextUtils.isEmpty(roomId)) {
                    return;
                }
                ReportUtils.createBuild().event("myattention_entrance_click").appendExtendInfo("authorid", anchorId).report();
                new UPopup.Builder(getContext()).popupPosition(PopupPosition.Right).hasShadowBg(false).asCustom(new MyFollowAnchorPopup(getContext(), roomId)).showPopup();
            });
        } else {
            myFollowLayout.setVisibility(GONE);
        }
    }

    /**
     * Slides the entry right by its own width over 300 ms, switches it to the plain look (text,
     * heart and arrow, no avatar) at the end, then slides it back over 300 ms. The width is read
     * when each animator is built, so an entry with width 0 does not move.
     */
    private void exFollowAnim(TextView tvMsg) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(myFollowLayout, "translationX", 0, myFollowLayout.getWidth());
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tvMsg.setText("我的关注");
                NetworkImageView ivHeader = myFollowLayout.findViewById(R.id.follow_host_cover);
                ImageView ivHeart = myFollowLayout.findViewById(R.id.follow_love_heart);
                ImageView imageView = myFollowLayout.findViewById(R.id.right_arrow);
                ivHeader.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                ivHeart.setVisibility(VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(myFollowLayout, "translationX", myFollowLayout.getWidth(), 0);
                animator.setDuration(300);
                animator.start();
            }
        });
        animator.start();
    }

    /**
     * Records that the noble-guess dialog has shown and adds a tip view constrained below
     * biz_liveFramelayout3, 10 dp in from its start, then removes it after 8000 ms if it still has
     * a parent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NobleGuessFirstHideEvent event) {
        SPDataHelper.setNobleGuessDialogHasShow();
        nobleGuessEntryTipsView = LayoutInflater.from(getContext()).inflate(R.layout.biz_live_noble_guess_entry_tips_view, this, false);
        // Constraints.LayoutParams extends ConstraintLayout.LayoutParams, which carries the
        // startToStart and topToBottom anchors set below.
        LayoutParams layoutParams = new Constraints.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ScreenUtils.dip2px(10);
        layoutParams.startToStart = R.id.biz_liveFramelayout3;
        layoutParams.topToBottom = R.id.biz_liveFramelayout3;
        addView(nobleGuessEntryTipsView, layoutParams);
        this.postDelayed(() -> {
            if (nobleGuessEntryTipsView != null && nobleGuessEntryTipsView.getParent() != null) {
                ((ViewGroup) nobleGuessEntryTipsView.getParent()).removeView(nobleGuessEntryTipsView);
                nobleGuessEntryTipsView = null;
            }
        }, 8000);
    }

    /**
     * Tip view added by the NobleGuessFirstHideEvent handler; set back to null once the delayed
     * removal takes it out.
     */
    private View nobleGuessEntryTipsView = null;

    /**
     * Turns the visible my-follow entry into a notice that a followed anchor went live: it slides
     * out, shows the nickname with a going-live suffix and the avatar, slides back, and after
     * myFollowAnchorOnLineTime seconds (3 when there is no config) returns to the plain look
     * through exFollowAnim. The event is ignored when it has no message or the entry is missing or
     * not visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowAnchorOpenLiveEvent event) {
        if (event.message == null || myFollowLayout == null || myFollowLayout.getVisibility() != VISIBLE) {
            return;
        }
        ReportUtils.createBuild().event("myattention_onlinemessage_remind_show").report();
        TextView tvMsg = myFollowLayout.findViewById(R.id.follow_msg);
        NetworkImageView ivHeader = myFollowLayout.findViewById(R.id.follow_host_cover);
        ImageView ivHeart = myFollowLayout.findViewById(R.id.follow_love_heart);
        ImageView imageView = myFollowLayout.findViewById(R.id.right_arrow);
        ObjectAnimator animator = ObjectAnimator.ofFloat(myFollowLayout, "translationX", 0, myFollowLayout.getWidth());
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                String name = event.message.fromUser.nickname;
                // Names longer than four characters keep four plus an ellipsis, so "ABCDEF"
                // becomes "ABCD..."; four or fewer stay as they are.
                if (name.length() > 4) {
                    name = name.substring(0, 4) + "...";
                }
                tvMsg.setText(name + "开播");
                ivHeader.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                ivHeart.setVisibility(GONE);
                String url = event.message.fromUser.avatar;
                // An empty avatar URL shows the default avatar drawable instead of loading.
                if (!TextUtils.isEmpty(url)) {
                    ivHeader.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(url);
                } else {
                    ivHeader.asCircle().setImageResource(R.drawable.biz_live_ic_default_avatar);
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(myFollowLayout, "translationX", myFollowLayout.getWidth(), 0);
                animator.setDuration(300);
                animator.start();
                int time = 3;
                IAppStartManager iAppStartManager = ApplicationUtils.getStartManager();
                if (iAppStartManager != null && iAppStartManager.getHomeConfig() != null) {
                    time = iAppStartManager.getHomeConfig().myFollowAnchorOnLineTime;
                }
                // The switch back is added to the disposable, so resetView cancels it along with
                // the other follow timers.
                mCompositeDisposable.add(Observable.timer(time, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    exFollowAnim(tvMsg);
                }));
            }
        });
        animator.start();
        ReportUtils.createBuild().event("myattention_onlinemessage_animation_show").report();
    }


    /**
     * Releases what the bar holds for a room: clearing the weak reference makes onClick return
     * early from then on, the rank view is destroyed, pending posted callbacks on the tip's
     * Handler (including the 8000 ms tip hide) are removed, and the noble tip timer is cancelled.
     * The follow timers in mCompositeDisposable are left to resetView.
     */
    public void clear() {
        if (mRefHandler != null) {
            mRefHandler.clear();
        }
        mHourRankView.destory();
        if (tvFansranksTips != null && tvFansranksTips.getHandler() != null) {
            tvFansranksTips.getHandler().removeCallbacksAndMessages(null);
        }
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }

    /**
     * Wrapped in a WeakReference so this view does not keep the Handler alive; each call replaces
     * the previous reference.
     */
    public void registerHandler(Handler mRefHandler) {
        this.mRefHandler = new WeakReference<>(mRefHandler);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Dispatches taps on the anchor info, close, room number, fans and honor views. Once a
     * registered Handler has been collected it returns before any branch runs, including the ones
     * that do not use the Handler.
     */
    @Override
    public void onClick(View v) {
        if (v == null || getContext() == null) {
            return;
        }
        if ((mRefHandler != null && mRefHandler.get() == null)) {
            return;
        }
        int id = v.getId();
        //主播基本信息
        if (id == R.id.ilvb_guest_top_host_group) {
            // The anchor info tap sends MSG_HOST_DIALIG with anchorId, the same message the head
            // list uses for other users.
            Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_DIALIG);
            message.obj = anchorId;
            mRefHandler.get().sendMessage(message);
        } else if (id == R.id.iv_close) {
            mRefHandler.get().sendEmptyMessage(HandlerWhats.MSG_ROOM_CLOSE);
        } else if (id == R.id.guest_top_bar_room_id) {
            try {
                // Copies the room number text as shown, prefix included, to the clipboard; any
                // exception is only printed.
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService
                        (Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(roomIdView.getText());
                ToastUtils.showCenterToast("您的房间号已经复制到剪切板");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.guest_top_bar_fans) {
            // Same request as the true case of handleFollowBtnClicked, but without posting
            // HideFansTipsShowEvent.
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
                return;
            }
            ReportUtils.reportEventDelay("/page/live", "fans_leftent", "click");
            mRefHandler.get().sendEmptyMessage(HandlerWhats.MESSAGE_FANS_DIALOG);
        } else if (id == R.id.ivHonor) {
            // Both noble tips are hidden before the honor dialog opens with the room item and
            // anchor id; the dialog opens only when the context is a FragmentActivity.
            ViewUtils.setGone(flNobleTips);
            ViewUtils.setGone(tvNobleGuessTips);
            ReportUtils.createBuild()
                    .event("noble_seat_click")
                    .report();
            //尊贵席位入口点击时间埋点
            ReportUtils.reportEventDelay("/page/live", "vip_sit_click", "click");
            if (getContext() instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) getContext();
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_ROOM_ITEM", roomItem);
                bundle.putString("key_anchor_id", anchorId);
                HonorDialogFragment.showDialog(activity, bundle);
            }
        }
    }

    public TextView getTvNobleGuessTips() {
        return tvNobleGuessTips;
    }


    /**
     * 关闭粉丝排行榜
     */
    public void hideFansDialog() {
        // Dismisses only a visible dialog; the dismiss listener then clears the field.
        if (fansRankDialog != null && fansRankDialog.isVisible()) {
            fansRankDialog.dismiss();
        }
    }

    /**
     * Applies room details: marks the real audience number as updated in IMMsgUtils, shows the
     * audience number and passes the room to the anchor view; null is ignored. onLineNumber is not
     * changed here, so addEnterRoomNumber keeps counting from the last updateUserList value.
     */
    public void setRoomInfo(RoomGuestVo room) {
        if (room == null) {
            return;
        }
        QuLogUtils.d("xiaoming >>> 设置直播间人数在setRoomInfo");
        IMMsgUtils.getInstance().setHasUpdateRealAudienceNumber(true);
        onlineUserHeadListView.setOnlineNum(room.getAudienceNum());
        anchorBaseInfoView.setData(room);
    }

    /**
     * 设置房间信息
     */
    public void setRoomItem(RoomItem roomItem) {
        // Null is ignored; otherwise the item is kept for the honor dialog and the my-follow entry
        // is set up, which may start its guide timers.
        if (roomItem == null) {
            return;
        }
        this.roomItem = roomItem;
        anchorBaseInfoView.initData(roomItem);
        initMyFollowLayout();
    }


    /**
     * Returns the anchor view, honor icon and head list to their defaults and disposes every
     * pending my-follow timer.
     */
    public void resetView() {
        anchorBaseInfoView.resetView();
        ivHonor.setImageResource(R.drawable.biz_live_honor_avatar);
        onlineUserHeadListView.resetView();
        mCompositeDisposable.clear();
    }

    /**
     * Refreshes the heads and honor icon, then picks the count: realPopularity when positive, else
     * the list size, else 0. With realPopularity 0 and 12 users it shows 12; with 350 it shows 350
     * whatever the list holds.
     */
    public void updateUserList(List<RoomUserBean> roomUserBeanList, RoomUserBean vipUser, int realPopularity) {
        refreshUser(roomUserBeanList, vipUser);
        if (realPopularity > 0) {
            onLineNumber = realPopularity;
        } else {
            if (roomUserBeanList != null) {
                onLineNumber = roomUserBeanList.size();
            } else {
                onLineNumber = 0;
            }
        }
        QuLogUtils.d("xiaoming >>> 设置直播间人数在updateUserList,退出房间重置、房间列表消息和进房接口更新");
        onlineUserHeadListView.setOnlineNum(onLineNumber);
    }

    /**
     * Adds one to the last count on each enter-room message, with no upper bound.
     */
    public void addEnterRoomNumber() {
        onLineNumber++;
        QuLogUtils.d("xiaoming >>> 设置直播间人数在addEnterRoomNumber,进房消息更新");
        onlineUserHeadListView.setOnlineNum(onLineNumber);
    }

    /**
     * 处理头像点击事件
     */
    private OnlineUserHeadListView.OnUserHeadClickListener userHeadClickListener = bean -> {
        if(TextUtils.equals("visitor",bean.userType)){
            return;
        }
        if (mRefHandler.get() == null) {
            return;
        }
        String userId = bean.userId;
        Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_DIALIG);
        message.obj = userId;
        mRefHandler.get().sendMessage(message);
    };


    /**
     * Stores the ids used by clicks and the fans-rank page, and shows the room number text built
     * through DataUtils.toString from roomNumResult and anchorIdResult in both the anchor view and
     * the room id view. The entrance report is sent only if the my-follow entry is already visible
     * at this point.
     */
    public void setHostId(String anchorIdResult, String roomIdResult, String roomNumResult) {
        this.anchorId = anchorIdResult;
        this.roomId = roomIdResult;
        String roomNumStr = "房间号 " + DataUtils.toString(roomNumResult, anchorIdResult);
        anchorBaseInfoView.setRoomNum(roomNumStr);
        roomIdView.setText(roomNumStr);
        if (myFollowLayout != null && myFollowLayout.getVisibility() == VISIBLE) {
            ReportUtils.createBuild().event("myattention_entrance_show").appendExtendInfo("authorid", anchorId).report();
        }
    }

    public void setHostImg(String url) {
        anchorBaseInfoView.setHead(url);
    }

    /**
     * Same call as updateFollowStatus, with isCard as the follow state.
     */
    public void upGuanzhuView(boolean isCard) {
        anchorBaseInfoView.setFollow(isCard, true);
    }

    public void setHostName(String name) {
        anchorBaseInfoView.setName(name);
    }

    /**
     * 刷新队列信息
     * @param roomUserBeanList 队列列表
     * @param vipUser 尊贵用户
     */
    public void refreshUser(List<RoomUserBean> roomUserBeanList, RoomUserBean vipUser) {
        onlineUserHeadListView.setOnlineList(roomUserBeanList);
        this.vipUser = vipUser;
        QuLogUtils.d("vipUser", vipUser != null ? "vipUser:" + this.vipUser.nickname : "");
        if (this.vipUser != null) {
            QuLogUtils.d("vipUser", "vipUser:" + this.vipUser.nickname);
            //vip
            ImageLoader.with(getContext()).asCircle().placeholder(R.drawable.biz_live_honor_avatar).load(this.vipUser.avatar).into(ivHonor);
        }else if(ivHonor !=null){
            ivHonor.setImageResource(R.drawable.biz_live_honor_avatar);
        }
    }

    /**
     * With the default label and memberNum 25 the text is the label, a full-width colon, 25 and 人.
     */
    public void setFansNum(int memberNum) {
        this.mMemberNum = memberNum;
        fansView.setText(mFansName+"："+mMemberNum+"人");
    }

    public View getFansView(){
        return fansView;
    }

    public void setFansName(String fansName) {
        this.mFansName = fansName;
        fansView.setText(mFansName+"："+mMemberNum+"人");
    }

    /**
     * Ignores a null message or one without anchorRanking.
     */
    public void setRankData(RoomRankListMessage roomRankListMessage) {
        if (roomRankListMessage != null && roomRankListMessage.anchorRanking != null) {
            setTopRankingData(roomRankListMessage.anchorRanking);

        }
    }

    /**
     * 设置本周排行榜信息
     */
    public void setTopRankingData(AnchorRankingBean anchorRankingBean) {
        // Shows the rank view and passes the data each time; the stored week rank and gift serial
        // are replaced only when either one differs from the last values.
        mHourRankView.setVisibility(View.VISIBLE);
        mHourRankView.setData(anchorRankingBean);
        if(anchorRankingBean.getWeekRankingNo() != mWeekRankingNo || !anchorRankingBean.getGiftSn().equals(mGiftSn)){
            mGiftSn = anchorRankingBean.getGiftSn();
            mWeekRankingNo = anchorRankingBean.getWeekRankingNo();
        }
    }

    /**
     * Resets the stored rank and serial so the next real data counts as a change, then shows the
     * rank view with default data.
     */
    public void setDefaultWeekAnim() {
        mGiftSn = "";
        mWeekRankingNo = 0;
        mHourRankView.setDefaultData();
        mHourRankView.setVisibility(VISIBLE);
    }

    public void resetHourRankView(){
        if(mHourRankView != null){
            mHourRankView.resetHourRankView();
        }
    }

    /**
     * 检测显示贵族说明
     */
    public void checkShowNobleTips() {
        if(LiveConfig.get().isInSdk() && PopupShieldManager.getInstance().isInShieldList(1019L)){
            return;
        }
        boolean isFirstShow = SPDataHelper.isTodayFirstShowNobleTips();
        IAppStartManager appStartManager = ApplicationUtils.getStartManager();
        boolean shouldShowOut = false;
        if (appStartManager != null) {
            shouldShowOut = appStartManager.isShowNobleTips();
        }
        if (isFirstShow && shouldShowOut) {
            ViewUtils.setVisible(flNobleTips);
            rxTimer = RxTimer.timer(8000, new RxTimer.IRxNextTimer() {
                @Override
                public void doNext() {
                    ViewUtils.setGone(flNobleTips);
                }
            });
            SPDataHelper.onShowNobleTips();
        }
    }

    /**
     * 是否拦截后退事件
     *
     * @return true 拦截 false 不拦截
     */
    public boolean interruptBackPress() {
        // True only when the anchor view exists and reports that it takes the back press.
        return anchorBaseInfoView != null && anchorBaseInfoView.interruptBackPress();
    }


    /**
     * Opens the same fans-rank dialog as tapping the online count, without the click reports, and
     * marks the tip as seen.
     */
    public void showFansRankDialog(){
        Bundle bundle = new Bundle();
        bundle.putString("webview_url", WebUtils.getDomain()+"fansranks/index.html");
        bundle.putString("url_anchor_id", anchorId);
        bundle.putString("url_room_id", roomId);
        bundle.putBoolean("url_in_room", true);
        if(fansRankDialog == null){
            fansRankDialog = (WebViewDialog) WebViewDialog.newInstance(bundle).setSize(WebViewDialog.MATCH_PARENT, 504).setDimAmout(0).setGravity(WebViewDialog.BOTTOM);
        }else {
            fansRankDialog.setArguments(bundle);
        }
        if(mRefHandler != null && mRefHandler.get() != null){
            fansRankDialog.registerHandler(mRefHandler.get());
        }
        fansRankDialog.show(((FragmentActivity)getContext()).getSupportFragmentManager(),"NewTaskWebDialog");
        fansRankDialog.setOnDismissListener(dialog -> {
            fansRankDialog = null;
        });
        SPUtils.setSharedBooleanData("sp_fansranks_tips", true);
        tvFansranksTips.setVisibility(View.GONE);
    }

    /**
     * 更新关注状态
     * @param isFollow 是否已关注
     */
    public void updateFollowStatus(boolean isFollow) {
        if (anchorBaseInfoView != null) {
            anchorBaseInfoView.setFollow(isFollow, true);
        }
    }

    /**
     * 判断是否关注主播
     * @return 是否关注主播
     */
    public boolean isFollow() {
        // Any exception while reading the button, for example a null button, gives false.
        try {
            return anchorBaseInfoView.getExpandableFollowButton().isFollowed();
        } catch (Exception ignored) { }
        return false;
    }


    public void start() {
    }




}
