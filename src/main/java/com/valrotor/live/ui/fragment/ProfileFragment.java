/*
 * Builds a profile screen that shows either the signed-in user's own page or another user's page,
 * and initView picks which one from the "user_id" argument or setUserId. inflateView binds the
 * views and registers for EventBus. onViewCreated, onHiddenChanged and pull-to-refresh each call
 * initUserInfo, which posts a JSON body to the user-info endpoint. returnUserInfoData then fills
 * both the self and the other-user layouts from the UserInfoBean it gets back. Follow, block and
 * report actions go through HttpRequestManager, whose results return on mHandler and are sent on
 * as EventBus objects. Many handlers read mUserId and mUserInfoData, and mUserInfoData stays null
 * until the first non-null response arrives.
 */
package com.valrotor.live.ui.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.minoto.api.chat.ChatObject;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.BlackEventObject;
import com.minoto.biz.base.bean.FollowEventObject;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.UserInfoParams;
import com.minoto.biz.base.bean.user.QttInfoBean;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.dialog.CustomDialog;
import com.minoto.biz.base.enums.JoinRoomErrorCode;
import com.minoto.biz.base.event.CantJoinDialogDismissEvent;
import com.minoto.biz.base.event.CantJoinRoomEvent;
import com.minoto.biz.base.spi.PluginCallHostManager;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GenderUtils;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.biz.base.utils.PreloadUtils;
import com.minoto.biz.base.utils.RoomSourceUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.biz.base.widget.NobleIconView;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.config.ImageLoadListener;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.CustomPopWindow;
import com.minoto.lib.ui.widget.Title;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.SimplePopupListener;
import com.valrotor.biz.account.AccountReportUtils;
import com.valrotor.biz.account.ViewShowCountUtils;
import com.valrotor.biz.account.adapter.QttProductListAdapter;
import com.valrotor.biz.account.widget.ProductRecyclerView;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;
import com.valrotor.biz_basemodule.utils.HandlerWhats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that one onClick method serves every view registered in
 * initView, choosing a branch by view id.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    Title mTitle;

    View topPanel;

    SmartRefreshLayout mRefreshView;

    RelativeLayout mSelfRl;

    RelativeLayout mGxLayout;

    RelativeLayout mSelfSettingView;

    RelativeLayout mSelfAccountRl;

    NetworkImageView mTopOneImg;

    NetworkImageView mTopTwoImg;

    NetworkImageView mTopThreeImg;

    NetworkImageView mUserImg;

    NetworkImageView mUserAvatarFrame;

    ImageView mUserImgLive;

    ImageView mSexImg;

    ImageView mPrivateImg;

    TextView mUserName;

    TextView mUserNameId;

    TextView mEditTv;

    TextView mSignatureTv;

    TextView mAttentionTv;

    TextView mFansTv;

    TextView mFansTipTv;

    TextView mAttentionTipTv;

    ImageView mFollowImg;

    RelativeLayout mSelfSignView;

    ImageView mProfileCompleteTip;

    /**
     * Popup for the title's more menu, created on first use in showMorePop and reused afterwards.
     * Its rows come from mMoreString or mBlackString, depending on the block flag of the loaded
     * profile.
     */
    CustomPopWindow mMorePop;

    ViewGroup mParentGround;

    /**
     * Report popup, created on first use in showJuBaoPop and reused afterwards. It is sized to
     * match mParentGround each time it is shown.
     */
    CustomPopWindow mJuBaoPop;

    RelativeLayout mSelfDynamicView;

    /**
     * Row labels for the report popup, loaded once in initView. The click handler ignores row 0,
     * so the real reasons start at index 1.
     */
    String[] mJubaoString;

    /**
     * Menu rows used in place of mMoreString when the loaded profile is already blocked, so that
     * row 1 turns into an unblock action.
     */
    String[] mBlackString;

    String[] mMoreString;

    TextView mSelfAccountTextView;

    TextView mSelfSyTextView;

    GradeView mGradeView;

    GradeView mHostGradeView;

    // 自己
    RelativeLayout mSelfGradeView;
    /**
     * Rows on the self page. mSelfHostGradeView and mLineThree are made visible in initView, and
     * returnUserInfoData hides them again when the user is not an anchor.
     */
    GradeView mSelfGradeTextView;
    RelativeLayout mSelfHostGradeView;
    GradeView mSelfHostGradeTextView;
    View mLineThree;
    RelativeLayout mSelfSyLayout;
    RelativeLayout mSelfRzView;
    RelativeLayout mSelfInfoView;
    View mTopEmptyView;
    // 别人
    RelativeLayout mOtherRl;
    /**
     * Rows on the other-user page, visible only when initView chose the other-user layout.
     */
    RelativeLayout mOtherIdRlView;
    RelativeLayout mOtherUserLevelView;
    RelativeLayout mOtherUserHostLevelView;
    RelativeLayout mOtherGuildLayout;
    GradeView mOtherGradeView;
    TextView mOtherSignatureOtherTv;
    TextView mOtherLocationTv;
    TextView mOtherGenderTv;
    TextView mOtherIdView;
    TextView mOtherGuildView;
    TextView mOtherNickName;
    View mOtherGuildLine;
    GradeView mOtherHostGradeView;
    View mLineOtherEight;
    HttpRequestManager mHttpManager;
    /**
     * A value of -1 means no target user has been set yet. initView copies the "user_id" argument
     * in here, and initUserInfo replaces -1 with the signed-in account id parsed by
     * LongUtils.getLong. Every request, copy, list and web page uses this id.
     */
    long mUserId = -1;
    /**
     * Last non-null response, assigned in returnUserInfoData. The more menu, the certification row
     * and getOriginalAvatarUrl check it for null, while the live-avatar click reads it directly.
     */
    UserInfoBean mUserInfoData;
    ClipboardManager cmb;

    /**
     * Block-confirmation dialog. It is built and wired on the first call to showDialog and shown
     * again on later calls.
     */
    CustomDialog mBlackDialog;
    String filePath;
    /**
     * A single FollowEventObject reused for every follow broadcast. Its followed flag also decides
     * whether followImgClick sends a follow or an unfollow. returnUserInfoData seeds the flag from
     * isFollow, and mHandler flips it after a successful request.
     */
    FollowEventObject object = new FollowEventObject();

    /**
     * Fragment arguments captured in initView. When they are non-null, the self info block and the
     * edit button are hidden, and returnUserInfoData does not write the profile back into the
     * account manager.
     */
    Bundle userBundel;
    NetworkImageView ivGoodShortNumber;
    private NetworkImageView ivUnionCuteIcon;
    TextView mGuildNameplateView;
    FrameLayout mGuildNameplateViewFl;
    NetworkImageView guildNameplateViewSKin;
    NobleIconView nobleIconView;

    //巡展中心
    View rlMyProduct;
    TextView tvProduct;
    View tvProductAll;
    /**
     * Horizontal list of at most eight products, filled in returnUserInfoData when the profile has
     * a non-empty product list.
     */
    ProductRecyclerView rvProduct;
    View lineProductBg;

    /**
     * Dialog for room-join failures, created on the first CantJoinRoomEvent and reused for later
     * events.
     */
    private CustomDialog mCustomDialog;


    /**
     * Clears messages already queued on mHandler so they are not handled after destruction. It
     * also unregisters from EventBus, pairing with the register call in inflateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinRoomEvent event) {
        // The dialog is built once, but the confirm text, the hidden cancel button and the
        // listener are set again on every event, which is harmless because they are the same each
        // time.
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(getContext());
        }
        mCustomDialog.setConfirm(R.string.biz_live_confirm);
        mCustomDialog.setCancelGone();
        // Confirm closes this dialog and posts CantJoinDialogDismissEvent, so every subscriber
        // closes its own dialog, this fragment's handler below included.
        mCustomDialog.setOnConfirmClickListener(v -> {
            mCustomDialog.dismiss();
            EventBus.getDefault().post(new CantJoinDialogDismissEvent());
        });
        // Only the forbidden and kicked-off codes set a title. Any other code shows the dialog
        // without changing the title it already has.
        if (event.code == JoinRoomErrorCode.kForbidden.getCode()) {
            mCustomDialog.setTitle(R.string.biz_live_forbidden_to_enter_room);
        } else if (event.code == JoinRoomErrorCode.kKickoff.getCode()) {
            mCustomDialog.setTitle("您已被踢出房间");
            // The server's message replaces the content only for a kick-off with non-empty text.
            if (!TextUtils.isEmpty(event.message)) {
                mCustomDialog.setContent(event.message);
            }
        }
        mCustomDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinDialogDismissEvent event) {
        // Closes the join-failure dialog when any subscriber reports that it was dismissed, so
        // several screens stay in step.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    /**
     * Takes effect on the layout only if called before the view is inflated, because initView
     * reads mUserId to pick the layout. If arguments are present, initView overwrites it with the
     * argument value.
     */
    public void setUserId(long userId) {
        mUserId = userId;
    }

    /**
     * Binds every view, picks the self or other-user layout, creates the HTTP manager with
     * mHandler, and attaches click and refresh listeners. inflateView calls it before anything
     * else touches the views.
     */
    private void initView(View view) {
        mParentGround = view.findViewById(R.id.info_parent_id);
        mTitle = view.findViewById(R.id.title);
        topPanel = view.findViewById(R.id.topPanel);

        mRefreshView = view.findViewById(R.id.refresh_id);

        mTopEmptyView = view.findViewById(R.id.top_empty_view);

        mUserImg = view.findViewById(R.id.user_img_id);
        mUserAvatarFrame = view.findViewById(R.id.ivAvatarFrame);
        mUserName = view.findViewById(R.id.user_name_id);
        mUserNameId = view.findViewById(R.id.userid_id);
        mEditTv = view.findViewById(R.id.user_edit_tv);
        mSignatureTv = view.findViewById(R.id.user_signature_id);
        mAttentionTv = view.findViewById(R.id.user_follow_id);
        mAttentionTipTv = view.findViewById(R.id.user_follow_tips_id);
        mFansTv = view.findViewById(R.id.user_fans_id);
        mFansTipTv = view.findViewById(R.id.user_fans_tips_id);

        mPrivateImg = view.findViewById(R.id.user_private_tv);
        mFollowImg = view.findViewById(R.id.user_follow_tv);

        mGradeView = view.findViewById(R.id.user_level);
        mHostGradeView = view.findViewById(R.id.host_level);
        mSexImg = view.findViewById(R.id.user_male_img);
        mUserImgLive = view.findViewById(R.id.user_img_live);
        mProfileCompleteTip = view.findViewById(R.id.iv_profile_complete_tip);

        mGxLayout = view.findViewById(R.id.user_gx_rl);
        mTopOneImg = view.findViewById(R.id.gx_top_one_img);
        mTopTwoImg = view.findViewById(R.id.gx_top_two_img);
        mTopThreeImg = view.findViewById(R.id.gx_top_three_img);

        mSelfRl = view.findViewById(R.id.self_rl_id);
        mSelfSignView = view.findViewById(R.id.self_sign_rl);

        mSelfInfoView = view.findViewById(R.id.self_other_rl);
        mSelfGradeView = view.findViewById(R.id.self_grade_rl);
        mSelfGradeTextView = view.findViewById(R.id.self_grade_id);
        mSelfHostGradeView = view.findViewById(R.id.self_host_grade_rl);
        mSelfHostGradeTextView = view.findViewById(R.id.self_host_grade_id);
        mLineThree = view.findViewById(R.id.line_three);
        mSelfRzView = view.findViewById(R.id.self_renzhen_rl);
        mSelfAccountRl = view.findViewById(R.id.self_account_rl);
        mSelfAccountTextView = view.findViewById(R.id.self_account_tv);
        mSelfSyLayout = view.findViewById(R.id.self_sy_rl);
        mSelfSyTextView = view.findViewById(R.id.self_sy_tv);
        mSelfSettingView = view.findViewById(R.id.self_setting_rl);
        mSelfDynamicView = view.findViewById(R.id.self_dynamic_rl);

        mOtherRl = view.findViewById(R.id.other_user_rl);
        mOtherNickName = view.findViewById(R.id.user_other_nickname_id);
        mOtherIdRlView = view.findViewById(R.id.user_other_id_rl);
        mOtherIdView = view.findViewById(R.id.user_other_id);
        ivGoodShortNumber = view.findViewById(R.id.ivGoodShortNumber);
        ivUnionCuteIcon = view.findViewById(R.id.ivUnionCuteIcon);
        mOtherGenderTv = view.findViewById(R.id.user_other_gender_id);
        mOtherLocationTv = view.findViewById(R.id.user_other_location_id);
        mOtherSignatureOtherTv = view.findViewById(R.id.user_other_signature_tv_id);
        mOtherUserLevelView = view.findViewById(R.id.user_other_grade_rl);
        mOtherGradeView = view.findViewById(R.id.user_other_grade_tv_id);
        nobleIconView = view.findViewById(R.id.biz_liveNobleIcon);
        mOtherUserHostLevelView = view.findViewById(R.id.user_other_host_grade_rl);
        mOtherHostGradeView = view.findViewById(R.id.user_other_host_grade_tv_id);
        mLineOtherEight = view.findViewById(R.id.line_other_eight);

        mGuildNameplateView = view.findViewById(R.id.guildNameplateView);
        mGuildNameplateViewFl = view.findViewById(R.id.guildNameplateViewFl);
        guildNameplateViewSKin = view.findViewById(R.id.guildNameplateViewSKin);

        mOtherGuildLayout = view.findViewById(R.id.user_other_guild_rl);
        mOtherGuildView = view.findViewById(R.id.user_other_guild);
        mOtherGuildLine = view.findViewById(R.id.line_other_guild);

        rlMyProduct = view.findViewById(R.id.rlMyProduct);
        tvProductAll = view.findViewById(R.id.tvProductAll);
        tvProduct = view.findViewById(R.id.tvProduct);
        rvProduct = view.findViewById(R.id.rvProduct);
        lineProductBg = view.findViewById(R.id.lineProductBg);


        // With arguments present, the argument value, or -1 when the key is missing, always
        // replaces mUserId. The self info block and the edit button are then hidden.
        userBundel = getArguments();
        if (userBundel != null) {
            long tempId = userBundel.getLong("user_id", -1);
            mUserId = tempId;
            mSelfInfoView.setVisibility(View.GONE);
            mEditTv.setVisibility(View.GONE);
        }
        // mUserId是进入这个界面的用户
        String userId = QuAccountManager.getInstance().getUserId();
        // A known id selects the other-user layout with a title bar, and -1 selects the self
        // layout with an empty top spacer. Example: arguments holding user_id 42 give the
        // other-user layout, while no arguments and no setUserId call give the self layout.
        if (mUserId != -1) {
            mOtherRl.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
            mTopEmptyView.setVisibility(View.GONE);

            mSelfRl.setVisibility(View.GONE);
            if (TextUtils.equals(userId, mUserId + "")) {
                //个人菜单栏可见
                mTitle.setTitleRightBtn(0);
            }
        } else {
            mTitle.setVisibility(View.GONE);
            mTopEmptyView.setVisibility(View.VISIBLE);
            mSelfRl.setVisibility(View.VISIBLE);
            mOtherRl.setVisibility(View.GONE);
        }
        // mHandler receives the follow, unfollow and block results from this manager, so its
        // message handling must match the message ids that HttpRequestManager sends.
        mHttpManager = new HttpRequestManager(getActivity(), mHandler);
        // Pull-to-refresh reloads the profile. returnUserInfoData turns refresh off after the
        // first successful load, so this listener works only until data arrives.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initUserInfo();
            }
        });
        // Shown here by default. returnUserInfoData hides these two for users who are not anchors.
        mSelfHostGradeView.setVisibility(View.VISIBLE);
        mLineThree.setVisibility(View.VISIBLE);
        mSelfRzView.setOnClickListener(this);
        mEditTv.setOnClickListener(this);
        mSelfAccountRl.setOnClickListener(this);
        mSelfSyLayout.setOnClickListener(this);
        mSelfGradeView.setOnClickListener(this);
        mSelfSignView.setOnClickListener(this);
        mAttentionTv.setOnClickListener(this);
        mAttentionTipTv.setOnClickListener(this);
        mFansTv.setOnClickListener(this);
        mFansTipTv.setOnClickListener(this);
        mGxLayout.setOnClickListener(this);
        mSelfDynamicView.setOnClickListener(this);
        mSelfHostGradeView.setOnClickListener(this);
        mSelfSettingView.setOnClickListener(this);
        // The title's right button joins the same onClick. Its id is matched at run time through
        // getTitleRightBtnResId.
        mTitle.getTitleRightBtn().setOnClickListener(this);
        mUserImgLive.setOnClickListener(this);
        mFollowImg.setOnClickListener(this);
        mOtherGuildLayout.setOnClickListener(this);
        mUserImg.setOnClickListener(this);

        // Clipboard used by the long-press on the id text. It copies the numeric id, while the
        // other-user id row uses copyUserIdToClipboard.
        cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        mUserNameId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Nothing is copied while mUserId is still -1, but the long press is consumed in
                // either case.
                if (mUserId != -1) {
                    cmb.setText(mUserId + "");
                    ToastUtils.showShort(getString(R.string.biz_live_profile_copy_id_tip));
                }
                return true;
            }
        });

        mOtherIdRlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyUserIdToClipboard();
            }
        });
        // Popup labels are loaded once, and the report and more menus index into them by row
        // position.
        mJubaoString = getResources().getStringArray(R.array.biz_live_user_jubao_pop);
        mMoreString = getResources().getStringArray(R.array.biz_live_user_pop);
        mBlackString = getResources().getStringArray(R.array.biz_live_user_pop_black);
    }

    /**
     * Puts an id on the clipboard and shows a centred toast. The short id from the loaded profile
     * wins over the numeric id. Example: mUserId 1001 with short id "888" copies "888", and
     * without a short id it copies "1001".
     */
    private void copyUserIdToClipboard() {
        Activity context = getActivity();
        // Returns early when the fragment has no activity, because the clipboard service comes
        // from it.
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (mUserId != -1 && cm != null) {
            cm.setText(mUserId + "");
            String shotId = mUserId + "";
            if (mUserInfoData != null && !TextUtils.isEmpty(mUserInfoData.getShotUserId())) {
                shotId = mUserInfoData.getShotUserId();
            }
            cm.setText(shotId);
            ToastUtils.showCenterToast(R.string.biz_live_profile_copy_id_tip);
        }
    }

    public void initUserInfo() {
        // On the self page no id is known yet, so the signed-in account id is used and stored.
        // Later reloads reuse it.
        if (mUserId == -1) {
            String userId = QuAccountManager.getInstance().getUserId();
            mUserId = LongUtils.getLong(userId);
        }
        UserInfoParams params = new UserInfoParams();
        params.setToId(mUserId);

        // The request body is UserInfoParams serialised by Gson, carrying only the target id set
        // through setToId.
        Gson gson = new Gson();
        String json = gson.toJson(params);
        // Sent as a UTF-8 JSON OkHttp body to requestUserInfo.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        requestUserInfo(body);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again through show and hide, so counts
        // and follow state are fresh when the page reappears.
        if (!hidden) {
            initUserInfo();
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Inflates and binds views before registering for EventBus, so the fragment only receives
        // events once its views exist.
        View view = inflater.inflate(R.layout.biz_live_fragment_info, container, false);
        initView(view);
        EventBusUtils.register(this);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // First load of the profile once the view exists.
        initUserInfo();
    }

    @Override
    protected void onViewDestroyed() {
    }

    /**
     * Handles result messages from HttpRequestManager on the main thread. Each branch casts
     * msg.obj to boolean, so these messages must carry a Boolean.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When a follow succeeds, the icon switches to the followed state and the shared
            // follow object is broadcast with mUserId, so other screens can update. A failed
            // follow changes nothing.
            if (msg.what == HandlerWhats.MSG_HOST_ATTENTION_RESULT) {
                boolean isGlag = (boolean) msg.obj;
                if (isGlag) {
                    if (mFollowImg != null) {
                        mFollowImg.setImageResource(R.drawable.biz_live_followed_icon);
                    }
                    object.setFollowed(true);
                    object.setUserId(mUserId);
                    EventBus.getDefault().post(object);
                }
            } else if (msg.what == HandlerWhats.MSG_HOST_CANCEL_ATTENTION_RESULT) {
                boolean isGlag = (boolean) msg.obj;
                if (isGlag) {
                    mFollowImg.setImageResource(R.drawable.biz_live_addfollow_icon);
                    mFollowImg.setVisibility(View.VISIBLE);
                    object.setFollowed(false);
                    object.setUserId(mUserId);
                    EventBus.getDefault().post(object);
                }
            } else if (msg.what == HandlerWhats.MSG_ROOM_BLACK_RESULT_WHAT) {
                if (mUserInfoData != null) {
                    mUserInfoData.black = (boolean) msg.obj;
                    BlackEventObject blackObject = new BlackEventObject();
                    blackObject.setUserId(mUserId);
                    blackObject.setBlacked((boolean) msg.obj);
                    EventBus.getDefault().post(blackObject);
                }
            }
        }
    };

    /**
     * Errors go to the base subscriber and end the refresh. The page is filled only through onNext.
     */
    public void requestUserInfo(RequestBody jsonBody) {
        ApiService service = ApiManager.getInstance().getService(ApiService.class);
        service.requestUserInfoOld(jsonBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<UserInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRefreshView != null) {
                            mRefreshView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        // A null body ends the refresh here, because returnUserInfoData returns at
                        // once on null and would leave the refresh spinner running.
                        if (userInfoBean == null && mRefreshView != null) {
                            mRefreshView.finishRefresh();
                        }
                        returnUserInfoData(userInfoBean);
                    }
                });
    }

    /**
     * Loads the background image into topPanel. Only after it loads are the id, name and signature
     * texts switched to opaque white for contrast. On failure the colours stay as they are.
     */
    private void setTopBg(String url) {
        ImageLoader.with(getContext()).load(url)
                .setImageLoadListener(new ImageLoadListener() {
                    @Override
                    public void onSuccess() {
                        mUserNameId.setTextColor(0xffffffff);
                        mUserName.setTextColor(0xffffffff);
                        mSignatureTv.setTextColor(0xffffffff);
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                }).into(topPanel);
    }

    public void returnUserInfoData(final UserInfoBean data) {
        // 返回空，不作操作也不弹出toast
        if (data == null) {
            // A null response is ignored without a toast, so whatever the page already shows stays
            // in place.
            return;
        }
        // Stops if the fragment is detached, because the steps below use context and resources.
        if (getContext() == null) {
            return;
        }

        // Ends the refresh and then disables pull-to-refresh, so later reloads come only from
        // onHiddenChanged.
        mRefreshView.finishRefresh();
        mRefreshView.setEnableRefresh(false);

        mUserInfoData = data;
        // mUserInfoData must be assigned first, because getOriginalAvatarUrl reads it. The avatar
        // URL without its query is preloaded for the full-size viewer opened from onClick.
        PreloadUtils.getInstance().preloadRes(Collections.singletonList(getOriginalAvatarUrl()));
        // The consumer level is applied to all three grade views. An empty value skips the update
        // and keeps the old level, and a non-numeric one becomes 0 through parseInt.
        if (!TextUtils.isEmpty(data.getConsumerLevel())) {
            mSelfGradeTextView.setGradeLevel(parseInt(data.getConsumerLevel()));
            mOtherGradeView.setGradeLevel(parseInt(data.getConsumerLevel()));
            mGradeView.setGradeLevel(parseInt(data.getConsumerLevel()));
        }
        if (nobleIconView != null) {
            nobleIconView.setNobleLevel(data.userMemberLevel);
        }

        // Only http or https URLs, as URLUtil.isNetworkUrl accepts them, are loaded as the
        // background.
        if (!TextUtils.isEmpty(data.userInfoBackground) && URLUtil.isNetworkUrl(data.userInfoBackground)) {
            setTopBg(data.userInfoBackground);
        }

        // For anchors the host grade is shown on both layouts and in the header, with the same
        // parsed level in all three. For other users every host-grade row and its divider is
        // hidden.
        if (data.isAnchor()) { // 为主播显示主播有关信息
            mSelfHostGradeView.setVisibility(View.VISIBLE);
            mLineThree.setVisibility(View.VISIBLE);
            mOtherUserHostLevelView.setVisibility(View.VISIBLE);
            mLineOtherEight.setVisibility(View.VISIBLE);
            mHostGradeView.setVisibility(View.VISIBLE);
            mHostGradeView.setHostGradeLevel(parseInt(data.getAnchorLevel()));
            mSelfHostGradeTextView.setHostGradeLevel(parseInt(data.getAnchorLevel()));
            mOtherHostGradeView.setHostGradeLevel(parseInt(data.getAnchorLevel()));
        } else {  // 为普通用户不显示主播有关信息
            mHostGradeView.setVisibility(View.GONE);
            mSelfHostGradeView.setVisibility(View.GONE);
            mLineThree.setVisibility(View.GONE);
            mOtherUserHostLevelView.setVisibility(View.GONE);
            mLineOtherEight.setVisibility(View.GONE);
        }

        // The live badge appears only when the profile is live, isLive equal to 1, and it is not
        // the viewer's own. Tapping it opens the room in onClick.
        if (data.isLive == 1 && !(data.getUserId().equals(QuAccountManager.getInstance().getUserId()))) {
            mUserImgLive.setVisibility(View.VISIBLE);
        } else {
            mUserImgLive.setVisibility(View.GONE);
        }

        // Only on the self page without arguments, and only when the response is the signed-in
        // user's own profile, is it stored in the account manager.
        if (userBundel == null) {
            if (data.getUserId().equals(QuAccountManager.getInstance().getUserId())) {
                QuAccountManager.getInstance().setUserInfo(data);
            }
        }
        mUserName.setText(data.getNickname());
        // Fan and follow counts are formatted by NumberUtils using the 12-unit font dimension for
        // sizing.
        mFansTv.setText(NumberUtils.formatNumStringWithFont(data.getFansCount(), getContext().getResources().getDimensionPixelOffset(R.dimen.biz_live_font12)));
        mAttentionTv.setText(NumberUtils.formatNumStringWithFont(data.getFollowerCount(), getResources().getDimensionPixelSize(R.dimen.biz_live_font12)));
        // Both the header and the other-user id row prefer the short id. Example: userId "1001"
        // with short id "888" shows "888", and with no short id it shows "1001".
        mUserNameId.setText(String.format("%s%s", "", TextUtils.isEmpty(data.getShotUserId()) ? data.getUserId() : data.getShotUserId()));

        mSelfSyTextView.setText(data.userScores + " " + getString(R.string.biz_live_diamond));
        mOtherNickName.setText(data.getNickname());
        // The balance line reads from the account manager, not from the response, while the line
        // above uses userScores from the response.
        mSelfAccountTextView.setText(QuAccountManager.getInstance().getUbBalance() + " " + getString(R.string.biz_live_diamond));
        String shotId = TextUtils.isEmpty(data.getShotUserId()) ? data.getUserId() : data.getShotUserId();
        mOtherIdView.setText(shotId + getString(R.string.biz_live_profile_click_copy));

        // The two badge icons are shown only when their URLs are non-empty, and otherwise they are
        // hidden, so a stale icon never stays from a previous load.
        if (TextUtils.isEmpty(data.goodNumberImageUrl)) {
            ivGoodShortNumber.setVisibility(View.GONE);
        } else {
            ivGoodShortNumber.setVisibility(View.VISIBLE);
            ivGoodShortNumber.setImage(data.goodNumberImageUrl);
        }
        if (TextUtils.isEmpty(data.unionCuteIcon)) {
            ivUnionCuteIcon.setVisibility(View.GONE);
        } else {
            ivUnionCuteIcon.setVisibility(View.VISIBLE);
            ivUnionCuteIcon.setImage(data.unionCuteIcon);
        }

        // An empty gender or "1" shows male. Any other value shows the female label.
        mOtherGenderTv.setText(getString((TextUtils.isEmpty(data.gender) || data.gender.equals("1")) ? R.string.biz_live_gender_male : R.string.biz_live_gender_female1));//1 为男
        mOtherLocationTv.setText(data.locationProvinceName);
        // A literal "null" string counts as empty and shows the placeholder signature.
        if (TextUtils.isEmpty(data.getSignature()) || "null".equals(data.getSignature())) {
            mSignatureTv.setText(getResources().getString(R.string.biz_live_signature_empty));
            mOtherSignatureOtherTv.setText(getResources().getString(R.string.biz_live_signature_empty));
        } else {
            mSignatureTv.setText(data.getSignature());
            mOtherSignatureOtherTv.setText(data.getSignature());
        }
        GenderUtils.setGender(data.gender, mSexImg);

        // Only for other users: the private-message button opens a chat for the profile's user id,
        // and the follow icon and the shared follow flag are set from isFollow, where 0 means not
        // followed.
        if (!data.getUserId().equals(QuAccountManager.getInstance().getUserId())) {
            mPrivateImg.setVisibility(View.VISIBLE);
            mPrivateImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击跳转私信界面
                    ApplicationUtils.getHostProxy().report("im_card_entry_click");
                    IChatApi api = (IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class);
                    // The chat target is the profile's user id parsed as a long. The module is
                    // looked up from the component manager on each tap.
                    ChatObject chatObject = new ChatObject(Long.parseLong(data.getUserId()));
                    api.openChat(getContext(), chatObject);
                }
            });
            if (data.isFollow == 0) {
                mFollowImg.setImageResource(R.drawable.biz_live_addfollow_icon);
                mFollowImg.setVisibility(View.VISIBLE);
                object.setFollowed(false);
            } else {
                mFollowImg.setImageResource(R.drawable.biz_live_followed_icon);
                mFollowImg.setVisibility(View.VISIBLE);
                object.setFollowed(true);
            }
        }
        // Fills the rank avatars by index for up to three entries, and any entries beyond the
        // third are ignored. Slots with no entry keep their previous visibility.
        if (data.topThreeRank != null && data.topThreeRank.size() > 0) {
            for (int i = 0; i < data.topThreeRank.size(); i++) {
                if (i == 0) {
                    mTopOneImg.setVisibility(View.VISIBLE);
                    mTopOneImg.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(data.topThreeRank.get(i).getAvatar());
                } else if (i == 1) {
                    mTopTwoImg.setVisibility(View.VISIBLE);
                    mTopTwoImg.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(data.topThreeRank.get(i).getAvatar());
                } else if (i == 2) {
                    mTopThreeImg.setVisibility(View.VISIBLE);
                    mTopThreeImg.setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).asCircle().setImage(data.topThreeRank.get(i).getAvatar());
                }
            }
        }
        // With no avatar URL, the default avatar drawable is set directly.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            mUserImg.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(data.getAvatar());
        } else {
            mUserImg.setImageResource(R.drawable.biz_live_ic_default_avatar);
        }

        // The avatar frame appears only when a frame URL is present, with a transparent
        // placeholder while it loads.
        if (!TextUtils.isEmpty(data.avatarFrameUrl)) {
            mUserAvatarFrame.setPlaceHolder(R.drawable.biz_live_ic_placeholder_transparent).setImage(data.avatarFrameUrl);
            ViewUtils.setVisible(mUserAvatarFrame);
        } else {
            ViewUtils.setGone(mUserAvatarFrame);
        }

        // The guild nameplate needs the show flag equal to 1 and non-empty text. Its skin comes
        // from mUserInfoData, which is the same object as data at this point.
        if (data.isShowUnionNameplate == 1 && !TextUtils.isEmpty(data.unionNameplate)) {
            mGuildNameplateView.setText(data.unionNameplate);
            mGuildNameplateViewFl.setVisibility(View.VISIBLE);
            guildNameplateViewSKin.setPlaceHolderAndError(R.drawable.biz_live_ic_guild_nameplate_31)
                    .setImage(mUserInfoData.nameplateSkin);

        } else {
            mGuildNameplateViewFl.setVisibility(View.GONE);
        }

        // The guild row is shown only for anchors. unionId 0 shows the unsigned label. Otherwise
        // it shows the id and the name. Example: unionId 123 with name "Star" shows "123 Star".
        if (data.isAnchor()) {
            if (data.unionId == 0) {
                mOtherGuildView.setText("未签约公会");
            } else {
                mOtherGuildView.setText(String.format(Locale.getDefault(), "%d %s", data.unionId, data.unionName));
            }
            mOtherGuildLayout.setVisibility(View.VISIBLE);
            mOtherGuildLine.setVisibility(View.VISIBLE);
        } else {
            mOtherGuildLayout.setVisibility(View.GONE);
            mOtherGuildLine.setVisibility(View.GONE);
        }


        //巡展中心
        QttInfoBean qttInfo = data.qttAuthorInfo;
        // The product section appears only when the response carries author info. fp is set to a
        // fixed value before it is passed to the adapter and the view-count recorder.
        if (qttInfo != null) {
            qttInfo.fp = 401;
            rlMyProduct.setVisibility(View.VISIBLE);
            lineProductBg.setVisibility(View.VISIBLE);
            AccountReportUtils.authorEntranceExposure(data.userId);
            // "View all" opens the author's profile through the plugin host and reports the click.
            // Exposure was already reported when the section was shown.
            tvProductAll.setOnClickListener(v -> {
                PluginCallHostManager.get().routerToQTTProfile(v.getContext(), qttInfo.qttAuthorId,
                        data.userId);
                AccountReportUtils.authorEntranceClick(data.userId);
            });
            //是否有巡展作品
            List products = qttInfo.qttVideoList;
            // With no products only the entry label is shown, and its text depends on whether the
            // profile is the viewer's own. The product list is not made visible in that case.
            if (DataUtils.isEmpty(products)) {
                tvProduct.setText(TextUtils.equals(QuAccountManager.getInstance().getUserId(), data.userId) ? "我的主页" : "作者主页");
            } else {
                tvProduct.setText(TextUtils.equals(QuAccountManager.getInstance().getUserId(), data.userId) ? "我的作品" : "主播作品");
                List showProducts = new ArrayList<>();

                //超过8个，显示前8个
                if (products.size() > 8) {
                    for (int i = 0; i < 8; i++) {
                        showProducts.add(products.get(i));
                    }
                } else {
                    showProducts.addAll(products);
                }
                rvProduct.setVisibility(View.VISIBLE);
                // Each load creates a new horizontal layout manager and adapter, so a reload
                // replaces the previous list completely.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                rvProduct.setLayoutManager(linearLayoutManager);
                QttProductListAdapter adapter = new QttProductListAdapter(R.layout.biz_live_item_qtt_product,
                        showProducts, data.userId, qttInfo.fp);
                rvProduct.setAdapter(adapter);
                ViewShowCountUtils.recordViewShowCount(rvProduct, data.userId, qttInfo.fp);
            }
        } else {
            rlMyProduct.setVisibility(View.GONE);
            lineProductBg.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id. Several branches have no body, so those rows react to nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_img_live) {
            // Opening another room is refused while the viewer is broadcasting. Otherwise a
            // one-item room list is built from mUserInfoData, so a profile must be loaded first.
            if (LiveConfig.isLiving) {
                ToastUtils.showCenterToast("当前正在直播中，不能跳转直播间哦");
                return;
            }
            List<RoomItem> rooms = new ArrayList<>();
            RoomItem roomItem = new RoomItem();
            AnchorData anchorData = new AnchorData();
            RoomData roomData = new RoomData();
            roomData.playUrl = mUserInfoData.getPlayUrl();
            roomData.roomId = mUserInfoData.getRoomId();

            roomItem.anchorData = anchorData;
            anchorData.avatar = mUserInfoData.getAvatar();
            anchorData.nickname = mUserInfoData.getNickname();
            // The anchor id goes through the local parseInt, so a non-numeric user id becomes 0.
            anchorData.userId = parseInt(mUserInfoData.getUserId());
            roomItem.roomData = roomData;
            rooms.add(roomItem);
            // When the page was opened with the search flag, the room source is set before the
            // live room starts.
            if (getArguments() != null && getArguments().getBoolean("KEY_ROOM_SOURCE_SEARCH")) {
                RoomSourceUtils.getInstance().setRoomSource(10);
            }
            LiveActivity.startLiveRoomActivity(getContext(), rooms);
        } else if (v.getId() == R.id.user_edit_tv) {
            // Only records in shared preferences that the edit button was tapped.
            SPUtils.setSharedBooleanData("ProfileCompleteClicked", true);
        } else if (v.getId() == R.id.self_account_rl) {

        } else if (v.getId() == R.id.user_follow_id || v.getId() == R.id.user_follow_tips_id) {
            // 关注列表
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
                return;
            }
            // Opening the following list needs a login. This branch uses list_type 1, and the fans
            // branch below uses list_type 0 with no login check. Both pass mUserId.
            ARouter.getInstance().build("/uqulive_personal/page/personlist_activity").withInt("list_type", 1)
                    .withLong("user_id", mUserId).navigation();
        } else if (v.getId() == R.id.user_fans_id || v.getId() == R.id.user_fans_tips_id) {
            // 粉丝列表
            ARouter.getInstance().build("/uqulive_personal/page/personlist_activity").withInt("list_type", 0)
                    .withLong("user_id", mUserId).navigation();
        } else if (v.getId() == R.id.self_setting_rl) {

        } else if (v.getId() == R.id.user_gx_rl) {
            // The fans rank page is built from the web domain plus a fixed path, with mUserId sent
            // as both the user id and the anchor id.
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", WebUtils.getDomain() + "fansranks/index.html");
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.FANS));
            bundle.putString("url_user_id", "" + mUserId);
            bundle.putString("url_anchor_id", "" + mUserId);
            UqBrowserActivity.startActivity(getActivity(), bundle);
        } else if (v.getId() == R.id.self_sign_rl) {
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.DAILY_SIGN));
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.DAILY_SIGN));
            bundle.putString("url_user_id", "" + mUserId);
            bundle.putString("url_anchor_id", "" + mUserId);
            UqBrowserActivity.startActivity(getActivity(), bundle);
        } else if (v.getId() == R.id.self_grade_rl) {
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.USER_LEVEL));
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.USER_LEVEL));
            bundle.putString("url_user_id", "" + mUserId);
            bundle.putString("url_anchor_id", "" + mUserId);
            // Debug log marking the user-level web page being opened.
            QuLogUtils.d("WEBVIEW", "onclock-------->");
            UqBrowserActivity.startActivity(getActivity(), bundle);
        } else if (v.getId() == R.id.self_host_grade_rl) {  // 主播等级
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.ANCHOR_LEVEL));
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.ANCHOR_LEVEL));
            bundle.putString("url_user_id", "" + mUserId);
            bundle.putString("url_anchor_id", "" + mUserId);
            UqBrowserActivity.startActivity(getActivity(), bundle);
        } else if (v.getId() == R.id.self_other_rl) {

        } else if (v.getId() == R.id.self_sy_rl) {
            // Unlike the other web rows, this one goes through the ARouter browser route and adds
            // a right-hand title for the exchange-record page.
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.PROFILE));
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.PROFILE));
            bundle.putString("url_user_id", "" + mUserId);
            bundle.putString("url_anchor_id", "" + mUserId);
            bundle.putString("webview_title_right", WebUtils.getDefaultTitle(WebUtils.WebType.RECORD_OF_EXCHANGE));
            ARouter.getInstance().build("/uqulive_base/page/browser_activity").with(bundle).navigation(getActivity());
        } else if (v.getId() == R.id.self_dynamic_rl) {

        } else if (v.getId() == mTitle.getTitleRightBtnResId()) {
            // The title's right button opens the more menu. showMorePop does nothing until a
            // profile is loaded.
            showMorePop();
        } else if (v.getId() == R.id.self_renzhen_rl) {
            // Certification opens only when the loaded profile's section is "1". Otherwise a toast
            // asks the user to contact support.
            if (mUserInfoData == null) {
                return;
            }
            String section = mUserInfoData.section;
            if (!TextUtils.isEmpty(section) && section.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.CERTIFICATION));
                bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.CERTIFICATION));
                bundle.putString("url_user_id", "" + mUserId);
                UqBrowserActivity.startActivity(getActivity(), bundle);
            } else {
                ToastUtils.showShort("你还不是主播，请在设置里联系客服");
            }
        } else if (v.getId() == R.id.user_follow_tv) {
            followImgClick();
        } else if (v.getId() == R.id.user_other_guild_rl) {
            // Fast repeated taps are dropped before the anchor-sign page is opened.
            if (ViewUtils.isFastDoubleClick()) {
                return;
            }
            ARouter.getInstance().build("/uqulive_personal/page/anchorsign_activity").navigation();
        } else if (v.getId() == R.id.user_img_id) {
            // The popup animation is shortened to 250 for the avatar viewer and set back to 360
            // when the viewer closes. The viewer shows the avatar URL without its query, with a
            // save button.
            UPopup.setAnimationDuration(250);
            new UPopup.Builder(getContext())
                    .setListener(new SimplePopupListener() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            UPopup.setAnimationDuration(360);
                        }
                    })
                    .asImageViewer(mUserImg, getOriginalAvatarUrl(), new PhotoImageLoader())
                    .isShowSaveButton(true)
                    .showPopup();
        }
    }

    /**
     * Returns the avatar URL cut at the first "?", or an empty string when no profile is loaded or
     * the avatar is empty. Example: "a.jpg?w=100" becomes "a.jpg".
     */
    private String getOriginalAvatarUrl() {
        if (mUserInfoData != null) {
            String avatarUrl = mUserInfoData.getAvatar();
            if (!TextUtils.isEmpty(avatarUrl)) {
                // 去掉查询参数，取原图的url
                if (avatarUrl.contains("?")) {
                    avatarUrl = avatarUrl.substring(0, avatarUrl.indexOf("?"));
                }
                return avatarUrl;
            }
        }
        return "";
    }

    /**
     * Sends an unfollow or a follow for mUserId, chosen by the shared follow flag. The result
     * comes back through mHandler, which updates the icon and the flag.
     */
    private void followImgClick() {
        if (getContext() == null) {
            return;
        }
        // A user who is not logged in is sent to login and no request is made.
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
            return;
        }

        if (mFollowImg == null) {
            return;
        }
        if (this.object == null) {
            return;
        }
        if (this.mHttpManager == null) {
            return;
        }

        if (this.object.isFollowed()) {
            this.mHttpManager.cancelfollowHost("", this.mUserId);
        } else {
            this.mHttpManager.followHost("", this.mUserId, -1);
        }
    }

    /**
     * Shows the report popup at full parent size, anchored at the bottom of the title's parent. It
     * cannot be closed by touching outside it.
     */
    public void showJuBaoPop() {
        if (mJuBaoPop == null) {
            mJuBaoPop = new CustomPopWindow(getActivity());
        }
        mJuBaoPop.setData(mJubaoString);
        mJuBaoPop.setWidth(mParentGround.getWidth());
        mJuBaoPop.setHeight(mParentGround.getHeight());
        mJuBaoPop.setOutsideTouchable(false);
        mJuBaoPop.showAtLocation((View) mTitle.getParent(), Gravity.BOTTOM, 0, 0);
        mJuBaoPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is a placeholder, so taps on it do nothing and the popup stays open.
                if (position == 0) {
                    // pop的第一行是暂位的。
                    return;
                }
                String title = mJubaoString[position];
                // Row 5 sends reason "0", and every other row sends its own position as the
                // reason. Example: row 3 sends "3". Each report is sent for mUserId with type 2,
                // and the popup then closes.
                if (position == 5) {
                    mHttpManager.sendJubaoMessage("", "0", mUserId, 2);
                } else {
                    mHttpManager.sendJubaoMessage("", position + "", mUserId, 2);
                }
                mJuBaoPop.dismiss();
            }
        });
    }

    /**
     * Shows the more menu for a loaded profile. The rows come from the normal or the blocked array
     * depending on the black flag, which mHandler updates after block requests.
     */
    public void showMorePop() {
        if (mUserInfoData == null) {
            return;
        }
        if (mMorePop == null) {
            mMorePop = new CustomPopWindow(getActivity());
        }
        if (!mUserInfoData.black) {
            mMorePop.setData(mMoreString);
        } else {
            mMorePop.setData(mBlackString);
        }
        mMorePop.setWidth(mParentGround.getWidth());
        mMorePop.setHeight(mParentGround.getHeight());
        mMorePop.setOutsideTouchable(true);
        mMorePop.showAtLocation((View) mTitle.getParent(), Gravity.BOTTOM, 0, 0);
        mMorePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 opens the report popup in place of this menu.
                if (position == 0) {
                    showJuBaoPop();
                    mMorePop.dismiss();
                } else if (position == 1) {
                    // Row 1 asks for confirmation before blocking. For a user who is already
                    // blocked it unblocks at once, parsing the profile's user id as a long.
                    if (!mUserInfoData.black) {
                        showDialog();
                    } else {
                        mHttpManager.requestCancelBlackData(Long.valueOf(mUserInfoData.getUserId()));
                    }
                    mMorePop.dismiss();
                }
            }
        });
    }

    /**
     * The dialog is built once. Confirm requests a block of mUserId, and the result updates the
     * black flag through mHandler.
     */
    public void showDialog() {
        if (mBlackDialog == null) {
            mBlackDialog = new CustomDialog(getActivity());
            mBlackDialog.setCancel(R.string.biz_live_cancel);
            mBlackDialog.setConfirm(R.string.biz_live_dialog_black);
            mBlackDialog.setContent(R.string.biz_live_dialog_black_title);
            mBlackDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHttpManager.requestBlackData(mUserId, "");
                    mBlackDialog.dismiss();
                }
            });
            mBlackDialog.show();
        } else {
            mBlackDialog.show();
        }
    }

    /**
     * Converts a level string to an int and returns 0 on any parse failure, null included, because
     * Integer.parseInt throws NumberFormatException for null. Example: "12" gives 12, and "abc" or
     * null gives 0.
     */
    private int parseInt(String intString) {
        try {
            return Integer.parseInt(intString);
        } catch (NumberFormatException ignored) {

        }
        return 0;
    }
}
