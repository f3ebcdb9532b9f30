/*
 * Shows a user profile card as a full-screen, bottom-anchored dialog fragment. The caller sets the
 * user id, and optionally the host id, room info and a Handler, before showing it. initData resets
 * the views to placeholders, and updateInfo later fills them from a RoomUserInfoBean whose id
 * matches. Follow, kick, mute, block, report and admin actions are not carried out here: each
 * becomes a Message to the weakly held Handler, carrying the target id or a params object. One
 * CustomPopWindow is reused for every action menu, with showPop loading the menu for a given
 * POPTYPE. Confirmation dialogs are cached in fields and rewired on each show.
 */
package com.valrotor.biz.usercard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.api.chat.ChatObject;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.JubaoContentBean;
import com.minoto.biz.base.bean.LevelBgConfig;
import com.minoto.biz.base.bean.LiveTimeQuantum;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomUserInfoBean;
import com.minoto.biz.base.bean.ShutUpParams;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.bean.pk.BattleAnchorLevel;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.CustomDialog;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.biz.base.event.AtUserEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.biz.base.widget.QuGenderAgeTagView;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.config.ImageLoadListener;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.bubble.BubbleTextView;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.lib.ui.widget.CustomPopWindow;
import com.valrotor.biz.battle.presenter.BattleDialogUtils;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.noble.NobleManager;
import com.valrotor.biz.task.utils.TaskReportUtils;
import com.valrotor.biz.task.utils.TaskUtils;
import com.valrotor.biz.usercard.widget.LevelTagView;
import com.valrotor.live.R;
import com.valrotor.live.ui.UserInfoActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * One shared onClick serves most views wired in convertView and dispatches by comparing the
 * clicked view with the stored fields.
 */
public class UserInfoDialogV2 extends BaseSoulCustomDialog implements View.OnClickListener {
    /**
     * Held weakly so the dialog does not keep the Handler alive. It stays null until
     * registerHandler runs, and onClick ignores every click while it is null or its referent has
     * been collected.
     */
    private WeakReference<Handler> mRefHandler;
    private TextView mGuildIdTextView;
    private View mRootView;
    private ImageView mMoreImageView;
    private TextView mNicknameTextView;
    private NetworkImageView mAvatarImageView;
    private QuGenderAgeTagView mGenderTagView;
    private LinearLayout mTagsLayout;
    private TextView mSignatureTextView;
    private TextView mFollowNumberTextView;
    private TextView mFansNumberTextView;
    private TextView mProfitCountTextView;
    private TextView mCostCountTextView;
    private TextView mGuildTextView;
    private View mBottomLine;
    private LinearLayout mBottomLayout;
    private ImageView mAdminImageView;
    private ImageView mSuperAdminImageView;
    private LevelTagView mUserLevelTag;
    private LevelTagView mNobleLevelTag;
    private TextView mUserIdTextView;
    /**
     * The last bean accepted by updateInfo. It is null before data arrives, after initData
     * switches to a different user, and after clear. onClick does nothing while it is null, so
     * clicks during loading are dropped.
     */
    private RoomUserInfoBean mUserInfoBean;
    /**
     * Seeded from the bean in updateInfo and changed afterwards only by updateShutUpResult. It
     * picks which item list the host, admin and super menus load, and whether their mute item
     * opens the duration menu or sends the un-mute message.
     */
    private boolean isShutUp;
    /**
     * Seeded from the bean and changed afterwards by updateBlackStatus. The guest menu uses it to
     * choose its item list and whether its second item blocks or unblocks.
     */
    private boolean isHadBlacked;
    /**
     * Created lazily by showPop and reused for every menu. Each setXxxPopupWindow call replaces
     * both its data and its item click listener.
     */
    private CustomPopWindow mPopWindow;
    private CustomDialog mShutUpdDialog;
    /**
     * The id requested through setUserId. initData does nothing while it is empty, updateInfo
     * drops beans with any other id, and it is the obj of most moderation messages.
     */
    private String userId;
    private String mHostId;

    private ImageView mManageImageView;
    private ImageView mEditNameImageView;
    private TextView tvGuildTitle;
    private NetworkImageView ivGoodShortNumber;
    private NetworkImageView ivUnionCuteIcon;
    private NetworkImageView mAvatarFrameImageView;
    /**
     * Mirrors getIsFollow() == 1 from the bean, or the value passed to updateFollow. It decides
     * whether the follow button sends the follow message or the cancel message.
     */
    private boolean mIsGuanZhu = false;

    private TextView mLiveTimeTextView;
    private RecyclerView mLiveTimeRecyclerView;

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        // Kept so showPop can size the popup to the whole card and anchor it to this view.
        mRootView = holder.getConvertView();
        // The transparent area around the card closes the dialog. dismissAllowingStateLoss avoids
        // an exception when the host state has already been saved.
        holder.getView(R.id.outsidePlaceHolder).setOnClickListener(v -> dismissAllowingStateLoss());

        mTopPanelLayout = holder.getView(R.id.llTopPanel);
        mMoreImageView = holder.getView(R.id.ivMore);
        mManageImageView = holder.getView(R.id.ivManage);
        mLiveTimeTextView = holder.getView(R.id.tvLiveTime);
        mLiveTimeRecyclerView = holder.getView(R.id.liveTimeRecyclerView);
        mEditNameImageView = holder.getView(R.id.ivEditName);
        mNicknameTextView = holder.getView(R.id.tvNickname);
        mGenderTagView = holder.getView(R.id.genderTagView);
        mTagsLayout = holder.getView(R.id.llTags);
        mGuildTextView = holder.getView(R.id.tvGuild);
        mAdminImageView = holder.getView(R.id.ivAdmin);
        mSuperAdminImageView = holder.getView(R.id.ivSuperAdmin);
        mGuildIdTextView = holder.getView(R.id.tvGuildId);
        tvGuildTitle = holder.getView(R.id.tvGuildTitle);
        mUserIdTextView = holder.getView(R.id.tvUserId);
        ivGoodShortNumber = holder.getView(R.id.ivGoodShortNumber);
        ivUnionCuteIcon = holder.getView(R.id.ivUnionCuteIcon);
        mSignatureTextView = holder.getView(R.id.tvSignature);
        mUserLevelTag = holder.getView(R.id.tagUserLevel);
        mNobleLevelTag = holder.getView(R.id.tagNobleLevel);
        mPkLevelTag = holder.getView(R.id.tagPkLevel);
        mFollowNumberTextView = holder.getView(R.id.tvFollowCount);
        mFansNumberTextView = holder.getView(R.id.tvFansCount);
        mProfitCountTextView = holder.getView(R.id.tvProfitCount);
        mCostCountTextView = holder.getView(R.id.tvCostCount);
        mBottomLine = holder.getView(R.id.bottomLine);
        mBottomLayout = holder.getView(R.id.llBottom);


        mFollowLayout = holder.getView(R.id.llFollow);
        mFollowTextView = holder.getView(R.id.tvFollow);
        mAtLayout = holder.getView(R.id.llAt);
        mAtTextView = holder.getView(R.id.tvAt);
        mChatLayout = holder.getView(R.id.llChat);
        mChatTextView = holder.getView(R.id.tvPrivateChat);
        mChatDividerLine = holder.getView(R.id.chatDivider);

        mFollowTipsTextView = holder.getView(R.id.tvFollowTips);

        mAvatarFrameImageView = holder.getView(R.id.ivAvatarFrame);
        mAvatarImageView = holder.getView(R.id.ivAvatar);

        // All of these go to onClick. Later, updateLiveTimeTip replaces the listener on
        // mLiveTimeTextView with a lambda, and upAdminView does the same for mManageImageView.
        mMoreImageView.setOnClickListener(this);
        mManageImageView.setOnClickListener(this);
        mAvatarImageView.setOnClickListener(this);
        mLiveTimeTextView.setOnClickListener(this);
        mEditNameImageView.setOnClickListener(this);
        mPkLevelTag.setOnClickListener(this);
        mFollowLayout.setOnClickListener(this);
        mAtLayout.setOnClickListener(this);
        mChatLayout.setOnClickListener(this);


    }

    @Override
    protected int setUpLayoutId() {
        return R.layout.biz_live_userinfo_dialog_layout2;
    }

    /**
     * Takes one of three paths. An empty userId does nothing. If the loaded bean already belongs
     * to userId, the filled views are kept and only the follow, more and divider views are hidden.
     * Otherwise the views are reset and the bean cleared, so only a later updateInfo can fill
     * them. For example, reopening the card for "42" right after "42" keeps the data, while
     * switching to "57" blanks it.
     */
    @Override
    protected void initData() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (mUserInfoBean != null && mUserInfoBean.getUserId().equals(userId)) {
            mFollowLayout.setVisibility(View.GONE);
            mMoreImageView.setVisibility(View.INVISIBLE);
            mBottomLine.setVisibility(View.GONE);
            return;
        }
        // Runs before resetView, which then sets the more icon to INVISIBLE anyway. The more icon
        // only becomes visible again when updateInfo calls checkIsMine.
        checkIsMine(userId);
        resetView();
        mUserInfoBean = null;
    }

    /**
     * Compares the id with the signed-in account. If signed out, the account id is empty and the
     * card counts as someone else's. On a match it hides the more, follow, bottom and divider
     * views and returns true; otherwise it shows all four and returns false. The argument must not
     * be null.
     */
    private boolean checkIsMine(String userId) {
        String uid = QuAccountManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(uid) && userId.equals(uid)) {
            mMoreImageView.setVisibility(View.INVISIBLE);
            mFollowLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
            return true;
        } else {
            mMoreImageView.setVisibility(View.VISIBLE);
            mFollowLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mBottomLine.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Puts the card in its loading state. The raw userId appears as the id text until updateInfo
     * may swap in a short id, the counts read "0", and optional badges, tags and the live-time
     * views are hidden.
     */
    private void resetView() {
        setUserAvatar(null);
        setFollow(false);
        mNicknameTextView.setText("");
        mGenderTagView.setVisibility(View.GONE);
        mUserIdTextView.setText(String.format(Locale.getDefault(), "%s", userId));
        ivGoodShortNumber.setVisibility(View.GONE);
        ivUnionCuteIcon.setVisibility(View.GONE);
        mSignatureTextView.setText("");
        mFollowNumberTextView.setText("0");
        mFansNumberTextView.setText("0");
        mProfitCountTextView.setText("0");
        mCostCountTextView.setText("0");

        // Passes null for all four arguments of each level tag, so no level from the previous user
        // is left before the new bean is applied.
        mUserLevelTag.setTag(null, null, null, null);
        mNobleLevelTag.setTag(null, null, null, null);
        mPkLevelTag.setTag(null, null, null, null);
        mMoreImageView.setVisibility(View.INVISIBLE);
        mEditNameImageView.setVisibility(View.GONE);
        mTagsLayout.setVisibility(View.GONE);
        mGuildIdTextView.setVisibility(View.GONE);
        tvGuildTitle.setVisibility(View.GONE);
        mLiveTimeTextView.setVisibility(View.GONE);
        mLiveTimeTextView.setSelected(false);
        mLiveTimeRecyclerView.setVisibility(View.GONE);

    }


    /**
     * Loads the avatar cropped to a circle, with the default avatar drawable as placeholder and
     * error image. resetView calls this with null.
     */
    private void setUserAvatar(String avatarUrl) {
        mAvatarImageView.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(avatarUrl);
    }

    /**
     * Hides the consumer level tag when the background config is null or the level name is empty.
     * If applying the config throws, the exception is caught and the tag is hidden instead of the
     * error propagating.
     */
    private void setGradeLevel(RoomUserInfoBean userInfo) {
        LevelBgConfig levelBgConfig = userInfo.getConsumerLevelBgConfig();
        String name = userInfo.getConsumerLevel();
        if (levelBgConfig == null || TextUtils.isEmpty(name)) {
            ViewUtils.setGone(mUserLevelTag);
            return;
        }
        try {
            mUserLevelTag.setTag(levelBgConfig.getBgColor(), levelBgConfig.getIconBgColor(), levelBgConfig.getIcon(), name);
            ViewUtils.setVisible(mUserLevelTag);
        } catch (Exception e) {
            ViewUtils.setGone(mUserLevelTag);
        }
    }


    /**
     * A member level of 0, or a missing background config, hides the noble tag. Otherwise the
     * label comes from NobleManager by level number, and an exception while styling also hides the
     * tag.
     */
    private void setNobleLevel(RoomUserInfoBean userInfo) {
        LevelBgConfig levelBgConfig = userInfo.getUserMemberLevelBgConfig();
        int level = userInfo.userMemberLevel;
        if (level == 0 || levelBgConfig == null) {
            ViewUtils.setGone(mNobleLevelTag);
            return;
        }
        try {

            mNobleLevelTag.setTag(levelBgConfig.getBgColor(), levelBgConfig.getIconBgColor(), levelBgConfig.getIcon(),
                    NobleManager.getInstance().getNobleNameByLevel(level));
            ViewUtils.setVisible(mNobleLevelTag);
        } catch (Exception e) {
            ViewUtils.setGone(mNobleLevelTag);
        }
    }

    private LevelTagView mPkLevelTag;

    /**
     * Needs both battleLevelVo and its background config. The label shown is battleLevelSubName,
     * and an empty sub-name hides the tag even when a config exists.
     */
    private void setPkLevel(RoomUserInfoBean userInfo) {
        LevelBgConfig levelBgConfig = userInfo.getBattleLevelBgConfig();
        BattleAnchorLevel battleAnchorLevel = userInfo.battleLevelVo;
        if (battleAnchorLevel == null || levelBgConfig == null) {
            ViewUtils.setGone(mPkLevelTag);
            return;
        }

        if (!TextUtils.isEmpty(battleAnchorLevel.battleLevelSubName)) {
            mPkLevelTag.setTag(levelBgConfig.getBgColor(), levelBgConfig.getIconBgColor(), levelBgConfig.getIcon(),
                    battleAnchorLevel.battleLevelSubName);
            ViewUtils.setVisible(mPkLevelTag);
        } else {
            ViewUtils.setGone(mPkLevelTag);
        }

    }

    /**
     * An empty value shows the fixed unknown label. Otherwise the text is parsed as an int and
     * shortened by formatNumberForCut. Text that does not fit an int falls back to the raw string:
     * "3000000000" is larger than 2147483647, so parseInt throws and "3000000000" is shown as it
     * is.
     */
    private void setProfitCount(String receiveCoins) {
        if (TextUtils.isEmpty(receiveCoins)) {
            mProfitCountTextView.setText("未知");
        } else {
            try {
                mProfitCountTextView.setText(NumberUtils.formatNumberForCut(Integer.parseInt(receiveCoins)));
            } catch (Exception e) {
                mProfitCountTextView.setText(receiveCoins);
            }
        }
    }

    /**
     * Follows the same rules as setProfitCount for the sent-coins count: empty shows the unknown
     * label, a parsable int is shortened, and anything else is shown raw.
     */
    private void setCostCount(String senCoins) {
        if (TextUtils.isEmpty(senCoins)) {
            mCostCountTextView.setText("未知");
        } else {
            try {
                mCostCountTextView.setText(NumberUtils.formatNumberForCut(Integer.parseInt(senCoins)));
            } catch (Exception e) {
                mCostCountTextView.setText(senCoins);
            }
        }
    }


    private LinearLayout mFollowLayout;
    private TextView mFollowTextView;
    private LinearLayout mAtLayout;
    private TextView mAtTextView;
    private LinearLayout mChatLayout;
    private TextView mChatTextView;
    private View mChatDividerLine;
    private BubbleTextView mFollowTipsTextView;
    private RoomGuestVo roomInfo;
    private LinearLayout mTopPanelLayout;

    /**
     * Returns the id of the loaded bean, or "" before loading and after clear. This can differ
     * from the userId field while a new user is still loading.
     */
    public String getUserId() {
        if (mUserInfoBean != null) {
            return mUserInfoBean.getUserId();
        }
        return "";
    }

    public void setRoomInfo(RoomGuestVo roomInfoV2) {
        this.roomInfo = roomInfoV2;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHostId(String mHostId) {
        this.mHostId = mHostId;
    }

    /**
     * Written only by setFollow. checkShowFollowTips reads it so the follow bubble stays hidden
     * when the user is already followed.
     */
    boolean isFollowed = false;

    /**
     * Restyles the follow button. Followed means plain dark text with no icon; not followed means
     * an icon on the left and an accent color. The parameter shadows the field of the same name,
     * so only isFollowed is written here.
     */
    private void setFollow(boolean mIsGuanZhu) {
        isFollowed = mIsGuanZhu;
        if (mIsGuanZhu) {
            mFollowTextView.setCompoundDrawables(null, null, null, null);
            mFollowTextView.setTextColor(0xff373737);
            mFollowTextView.setText("取消关注");
        } else {
            Drawable userInfoFollow = getResources().getDrawable(R.drawable.biz_live_ic_user_info_follow);
            // setCompoundDrawables draws a drawable only if its bounds are set, so the bounds are
            // sized to the drawable's minimum width and height first.
            userInfoFollow.setBounds(0, 0, userInfoFollow.getMinimumWidth(), userInfoFollow.getMinimumHeight());
            mFollowTextView.setCompoundDrawables(userInfoFollow, null, null, null);
            mFollowTextView.setTextColor(0xfffd583f);
            mFollowTextView.setText("关注");
        }
    }

    /**
     * Returns early when the fragment is detached (getHost() is null), the bean is null, no id was
     * requested, or the bean belongs to another user. This drops a late response for a user the
     * card no longer shows, such as a result for "42" arriving after the card switched to "57".
     */
    public void updateInfo(RoomUserInfoBean userInfoBean) {
        if (getHost() == null || userInfoBean == null || userId == null || !userId.equals(userInfoBean.getUserId())) {
            return;
        }
        this.mUserInfoBean = userInfoBean;
        setUserAvatar(userInfoBean.getAvatar());
        mNicknameTextView.setText(userInfoBean.getNickname());
        String gender = userInfoBean.getGender();
        // Gender "1" shows the tag in style 1. "0" or "2" shows style 2. Empty or any other value
        // hides the tag. Age is always passed as 0.
        if (TextUtils.isEmpty(gender)) {
            mGenderTagView.setVisibility(View.GONE);
        } else if ("1".equals(gender)) {
            mGenderTagView.setVisibility(View.VISIBLE);
            mGenderTagView.setGenderAndAge(1, 0);
        } else if ("0".equals(gender) || "2".equals(gender)) {
            mGenderTagView.setVisibility(View.VISIBLE);
            mGenderTagView.setGenderAndAge(2, 0);
        } else {
            mGenderTagView.setVisibility(View.GONE);
        }


        setGradeLevel(userInfoBean);
        setNobleLevel(userInfoBean);
        setPkLevel(userInfoBean);
        mAvatarFrameImageView.setPlaceHolderAndError(R.drawable.biz_live_ic_placeholder_transparent).setImage
                (userInfoBean.wingAvatarFrameUrl);
        mAdminImageView.setVisibility(userInfoBean.isManager() ? View.VISIBLE : View.GONE);
        mSuperAdminImageView.setVisibility(userInfoBean.isPatroller() ? View.VISIBLE : View.GONE);
        userId = userInfoBean.getUserId();
        String shotUserId = userInfoBean.shotUserId;
        // Shows the short id when the bean has one, otherwise the full user id.
        mUserIdTextView.setText(String.format(Locale.getDefault(), "%s", TextUtils.isEmpty(shotUserId) ? userId : shotUserId));

        // The optional badge images show only when the bean supplies an image URL.
        if (TextUtils.isEmpty(userInfoBean.goodNumberImageUrl)) {
            ivGoodShortNumber.setVisibility(View.GONE);
        } else {
            ivGoodShortNumber.setVisibility(View.VISIBLE);
            ivGoodShortNumber.setImage(userInfoBean.goodNumberImageUrl);
        }

        if (TextUtils.isEmpty(userInfoBean.unionCuteIcon)) {
            ivUnionCuteIcon.setVisibility(View.GONE);
        } else {
            ivUnionCuteIcon.setVisibility(View.VISIBLE);
            ivUnionCuteIcon.setImage(userInfoBean.unionCuteIcon);
        }

        String signature;
        if (TextUtils.isEmpty(userInfoBean.getSignature())) {
            signature = "这个人很忙，忘记签名了";
        } else {
            signature = userInfoBean.getSignature();
        }
        mSignatureTextView.setText(signature);
        mFollowNumberTextView.setText(String.valueOf(userInfoBean.getFollowerCount()));
        mFansNumberTextView.setText(String.valueOf(userInfoBean.getFansCount()));
        setProfitCount(userInfoBean.getReceiveCoins());
        setCostCount(userInfoBean.getSendCoins());
        // These flags decide which items the menus built later will offer.
        this.isShutUp = userInfoBean.isShutup();
        this.isHadBlacked = userInfoBean.isBlack();
        mAtTextView.setText("@TA");
        // The more icon is hidden first, and checkIsMine then shows it only on another user's
        // card. The live-time tip is built only for other users.
        mMoreImageView.setVisibility(View.INVISIBLE);
        checkIsMine(userInfoBean.getUserId());
        if (!checkIsMine(userInfoBean.getUserId())) {
            updateLiveTimeTip(userInfoBean);
        }
        mIsGuanZhu = userInfoBean.getIsFollow() == 1;
        setFollow(mIsGuanZhu);
        // The manage icon is never shown inside LiveActivity. Elsewhere, upAdminView sets it up
        // from the bean's manager flag.
        if (!(getActivity() instanceof LiveActivity)) {
            upAdminView(mUserInfoBean.isManager());
        } else {
            mManageImageView.setVisibility(View.GONE);
        }
        // The rename icon appears only on the viewer's own card, while logged in, and only when
        // nickname editing is enabled.
        if (QuAccountManager.getInstance().isLogin() && TaskUtils.isNicknameModifyEnabled()
                && TextUtils.equals(mUserInfoBean.getUserId(), QuAccountManager.getInstance().getUserId())) {
            mEditNameImageView.setVisibility(View.VISIBLE);
        } else {
            mEditNameImageView.setVisibility(View.GONE);
        }

        // A unionId of 0 means no guild. Otherwise the id is printed in decimal next to its title.
        if (mUserInfoBean.unionId == 0) {
            mGuildIdTextView.setVisibility(View.GONE);
            tvGuildTitle.setVisibility(View.GONE);
        } else {
            mGuildIdTextView.setText(String.format(Locale.getDefault(), "%d", mUserInfoBean.unionId));
            mGuildIdTextView.setVisibility(View.VISIBLE);
            tvGuildTitle.setVisibility(View.VISIBLE);
        }
        // The nameplate appears only when the show flag is 1 and the text is non-empty. Its skin
        // image is loaded into the text view, with a default nameplate drawable as placeholder and
        // error image.
        if (mUserInfoBean.isShowUnionNameplate == 1 && !TextUtils.isEmpty(mUserInfoBean.unionNameplate)) {
            mGuildTextView.setText(mUserInfoBean.unionNameplate);
            mGuildTextView.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(mUserInfoBean.nameplateSkin).placeholderAndError(R
                    .drawable.biz_live_ic_guild_nameplate_31).into(mGuildTextView);

        } else {
            mGuildTextView.setVisibility(View.GONE);
        }

        updateNewSkin(userInfoBean);

        // Must come after the guild, admin and super-admin views are settled, including the admin
        // badge set by upAdminView above. The tags row shows if any one of the three is visible.
        if (mGuildTextView.getVisibility() == View.VISIBLE || mAdminImageView.getVisibility() == View.VISIBLE ||
                mSuperAdminImageView.getVisibility() == View.VISIBLE
        ) {
            mTagsLayout.setVisibility(View.VISIBLE);
        } else {
            mTagsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the bean has no live-time entries. Otherwise it shows the toggle, fills a
     * vertical list with one "start-end" row per entry, opens the list at once, and schedules it
     * to close 3000 ms later.
     */
    private void updateLiveTimeTip(RoomUserInfoBean userInfoBean) {
        if (userInfoBean == null || userInfoBean.liveTime == null || userInfoBean.liveTime.size() <= 0) {
            return;
        }
        mLiveTimeTextView.setVisibility(View.VISIBLE);
        mLiveTimeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLiveTimeRecyclerView.setAdapter(new BaseQuickAdapter<LiveTimeQuantum, BaseViewHolder>(R.layout.biz_live_item_live_time_simple_text, userInfoBean.liveTime) {
            @Override
            protected void convert(BaseViewHolder helper, LiveTimeQuantum item) {
                helper.setText(R.id.content_text, item.startTime + "-" + item.endTime);
                // True for every row but the last. With three ranges, rows 0 and 1 get true and
                // row 2 gets false.
                boolean showDivider = helper.getAdapterPosition() < userInfoBean.liveTime.size() - 1;
                helper.setGone(R.id.content_divider, showDivider);
            }
        });
        // Auto-close action. It collapses the list only if it is still open, so it does nothing
        // when the user has already closed it.
        Runnable runnable = () -> {
            if (mLiveTimeTextView == null) {
                return;
            }
            if (mLiveTimeRecyclerView != null && mLiveTimeRecyclerView.getVisibility() == View.VISIBLE) {
                mLiveTimeRecyclerView.setVisibility(View.GONE);
                mLiveTimeTextView.setSelected(false);
            }
        };
        // Replaces the onClick registration made in convertView. Each tap toggles the list and
        // reports the click. If the list ends up open, the follow bubble is offered.
        mLiveTimeTextView.setOnClickListener(v -> {
            showOnlineTimeCard(runnable);
            ReportUtils.createBuild()
                    .event("onlinetime_card_click")
                    .report();
            if (mLiveTimeTextView.isSelected()) {
                checkShowFollowTips();
            }
        });
        showOnlineTimeCard(runnable);
        // Closing the list early through showOnlineTimeCard removes this pending callback, so it
        // cannot fire later.
        mLiveTimeTextView.postDelayed(runnable, 3000);
    }

    /**
     * Skipped when the start manager reports the default recommend tab. Otherwise the bubble shows
     * only when the user is not followed, and it is hidden again 8000 ms later.
     */
    private void checkShowFollowTips() {
        if (ApplicationUtils.getStartManager().isDefRecommendTab()) {
            return;
        }
        if (mFollowTipsTextView == null) {
            return;
        }
        mFollowTipsTextView.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        UserInfoDialogV2 dialog = this;
        mFollowTipsTextView.postDelayed(() -> dialog.hideFollowTips(), 8000);
    }

    private void hideFollowTips() {
        ViewUtils.setGone(mFollowTipsTextView, true);
    }

    /**
     * Toggles the live-time list, and the toggle's selected state mirrors whether the list is
     * open. Closing also cancels the pending auto-close. Opening reports a show event.
     */
    private void showOnlineTimeCard(Runnable runnable) {
        if (mLiveTimeRecyclerView == null) {
            return;
        }
        if (mLiveTimeRecyclerView.getVisibility() == View.VISIBLE) {
            mLiveTimeRecyclerView.setVisibility(View.GONE);
            mLiveTimeTextView.setSelected(false);
            mLiveTimeTextView.removeCallbacks(runnable);
        } else {
            mLiveTimeRecyclerView.setVisibility(View.VISIBLE);
            mLiveTimeTextView.setSelected(true);
            ReportUtils.createBuild()
                    .event("onlinetime_card_show")
                    .report();
        }
    }

    /**
     * Only an http or https cardBody, as accepted by URLUtil.isNetworkUrl, is loaded as the top
     * panel background. On success every text view in the panel turns white; on failure the
     * default colors stay.
     */
    private void updateNewSkin(RoomUserInfoBean userInfoBean) {
        if (userInfoBean == null || !URLUtil.isNetworkUrl(userInfoBean.cardBody)) {
            return;
        }

        ImageLoader.with(getContext()).load(userInfoBean
                .cardBody).setImageLoadListener(new ImageLoadListener() {
            @Override
            public void onSuccess() {
                setTextColor(mTopPanelLayout);
            }

            @Override
            public void onFailed(String msg) {

            }
        }).into(mTopPanelLayout);
    }

    /**
     * Walks the view tree depth first. Nested ViewGroups are recursed into, and every TextView,
     * including subclasses, gets white text. Other views are left alone.
     */
    public void setTextColor(ViewGroup viewGroup) {
        if (viewGroup.getChildCount() > 0) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    setTextColor((ViewGroup) childAt);
                } else if (childAt instanceof TextView) {
                    ((TextView) childAt).setTextColor(Color.WHITE);
                }

            }
        }
    }

    private void reportUserInfoDialogFollowBtnClick() {
        ReportUtils.reportEventDelay("/page/live", "profile_card_follow", "click");
    }

    private void reportUserInfoDialogAtBtnClick() {
        ReportUtils.reportEventDelay("/page/live", "profile_mention", "click");
    }

    /**
     * Called by the Handler owner once a mute or un-mute completes. Only the flag changes, and the
     * next menu built reads it.
     */
    public void updateShutUpResult(boolean isShutUp) {
        this.isShutUp = isShutUp;
    }

    /**
     * Updates the block flag. The guest menu reads it the next time it is built.
     */
    public void updateBlackStatus(boolean isHadBlacked) {
        this.isHadBlacked = isHadBlacked;
    }

    /**
     * Ignored while detached. Otherwise it stores the new follow state and restyles the button.
     */
    public void updateFollow(boolean follow) {
        if (getHost() == null) {
            return;
        }
        mIsGuanZhu = follow;
        setFollow(mIsGuanZhu);
    }

    /**
     * Must be called before the card can act, because onClick returns early until a live Handler
     * is registered.
     */
    public void registerHandler(Handler handler) {
        mRefHandler = new WeakReference<>(handler);
    }

    /**
     * Drops the Handler reference, the cached menu and dialogs, and the bean. After this, onClick
     * ignores every click, and dialogs are rebuilt lazily if needed.
     */
    public void clear() {
        if (mRefHandler != null) {
            mRefHandler.clear();
        }
        mPopWindow = null;
        mBlackDialog = null;
        mShutUpdDialog = null;
        mUserInfoBean = null;
    }

    /**
     * Shared by showKickOutDialog and showBlackDialog. Its text and confirm listener are
     * overwritten each time either one shows it.
     */
    private CustomDialog mBlackDialog;

    /**
     * 踢（1），禁播（2），封号（3）
     */
    private void showKickOutDialog(final int type) {
        // The type chooses both the prompt and the message sent on confirm, each carrying userId
        // as obj. A type other than 1, 2 or 3 keeps the previous prompt and sends nothing. Nothing
        // happens without an activity.
        if (getActivity() == null) {
            return;
        }
        if (mBlackDialog == null) {
            mBlackDialog = new CustomDialog(getActivity());
            mBlackDialog.setCancel("取消");
            mBlackDialog.setConfirm("确定");
        }
        if (type == 1) {
            mBlackDialog.setContent("确定将此人踢出直播间？");
        } else if (type == 2) {
            mBlackDialog.setContent("确定此人禁止进入直播间？");
        } else if (type == 3) {
            mBlackDialog.setContent("确定将此人封号？");
        }
        // The listener is rebuilt on every call so the lambda captures the current type.
        mBlackDialog.setOnConfirmClickListener(v -> {
            if (mRefHandler.get() == null) {
                return;
            }
            if (type == 1) {
                Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_ROOM_KICKOUT_MESSAGE);
                message.obj = userId;
                mRefHandler.get().sendMessage(message);
            } else if (type == 2) {
                Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_SUPER_BANNER_ENTER_ROOM_WHAT);
                message.obj = userId;
                mRefHandler.get().sendMessage(message);
            } else if (type == 3) {
                Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_SUPER_BANNED_ACOUNT_WHAT);
                message.obj = userId;
                mRefHandler.get().sendMessage(message);
            }
            mPopWindow.dismiss();
            mBlackDialog.dismiss();
        });
        // Showing a dialog while its activity is finishing can fail with a bad window token, so
        // the show is skipped then.
        if (!getActivity().isFinishing()) {
            mBlackDialog.show();
        }
    }

    /**
     * The flag passed in picks between block and unblock. Each confirm sends the matching message
     * with userId, then closes the dialog and the menu.
     */
    private void showBlackDialog(boolean isHadBlackIt) {
        if (getActivity() == null) {
            return;
        }
        if (mBlackDialog == null) {
            mBlackDialog = new CustomDialog(getActivity());
            mBlackDialog.setCancel("取消");
        }
        if (!isHadBlackIt) {

            mBlackDialog.setConfirm("拉黑");
            mBlackDialog.setContent("拉黑将取消你们的\n关注关系");

            mBlackDialog.setOnConfirmClickListener(v -> {
                if (mRefHandler.get() == null) {
                    return;
                }
                Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_ROOM_BLACK_WHAT);
                message.obj = userId;
                mRefHandler.get().sendMessage(message);
                mBlackDialog.dismiss();
                mPopWindow.dismiss();

            });
        } else {
            mBlackDialog.setConfirm("移除拉黑");
            mBlackDialog.setContent("确定移除黑名单？");
            mBlackDialog.setOnConfirmClickListener(v -> {
                if (mRefHandler.get() == null) {
                    return;
                }
                Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_ROOM_CANCEL_BLACK_WHAT);
                message.obj = userId;
                mRefHandler.get().sendMessage(message);
                mBlackDialog.dismiss();
                mPopWindow.dismiss();
            });
        }
        if (!getActivity().isFinishing()) {
            mBlackDialog.show();
        }
    }

    /**
     * Maps the shut-up type to its prompt: 1 is five minutes, 2 one hour, 3 one day, 4 permanent.
     * On confirm the whole params object is sent. The first call creates and wires the dialog;
     * later calls rewire the listener with a login check before sending.
     */
    private void showShutUpDialog(ShutUpParams shutUpParams) {
        if (getActivity() == null) {
            return;
        }
        if (mShutUpdDialog == null) {
            mShutUpdDialog = new CustomDialog(getActivity());
            mShutUpdDialog.setCancel("取消");
            mShutUpdDialog.setConfirm("确定");

            if (shutUpParams.getShutupType() == 3) {
                mShutUpdDialog.setContent("确定将此人在直播间禁言一天？");
            } else if (shutUpParams.getShutupType() == 4) {
                mShutUpdDialog.setContent("确定将此人在直播间永久禁言？");
            } else if (shutUpParams.getShutupType() == 2) {
                mShutUpdDialog.setContent("确定将此人在直播间禁言一小时？");
            } else if (shutUpParams.getShutupType() == 1) {
                mShutUpdDialog.setContent("确定将此人在直播间禁言5分钟？");
            }

            mShutUpdDialog.setOnConfirmClickListener(v -> {
                if (mRefHandler.get() == null) {
                    return;
                }
                Message message = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_SHUTUP_MESSAGE);
                message.obj = shutUpParams;
                mRefHandler.get().sendMessage(message);
                mShutUpdDialog.dismiss();
                mPopWindow.dismiss();
            });
            if (!getActivity().isFinishing()) {
                mShutUpdDialog.show();
            }
        } else {
            if (shutUpParams.getShutupType() == 3) {
                mShutUpdDialog.setContent("确定将此人在直播间禁言一天？");
            } else if (shutUpParams.getShutupType() == 4) {
                mShutUpdDialog.setContent("确定将此人在直播间永久禁言？");
            } else if (shutUpParams.getShutupType() == 2) {
                mShutUpdDialog.setContent("确定将此人在直播间禁言一小时？");
            } else if (shutUpParams.getShutupType() == 1) {
                mShutUpdDialog.setContent("确定将此人在直播间禁言5分钟？");
            }
            mShutUpdDialog.setOnConfirmClickListener(v -> {
                if (handleLogin()) {
                    return;
                }
                if (mRefHandler.get() == null) {
                    return;
                }
                Message message = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_SHUTUP_MESSAGE);
                message.obj = shutUpParams;
                mRefHandler.get().sendMessage(message);
                mShutUpdDialog.dismiss();
                mPopWindow.dismiss();
            });
            if (!getActivity().isFinishing()) {
                mShutUpdDialog.show();
            }
        }
    }

    /**
     * Removes any earlier instance of this fragment before showing it again. Exceptions from
     * either step are printed and not rethrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a mute, the host menu has two literal items, kick and mute; with one, it loads the
     * resource list. Position 0 opens the kick confirmation. Position 1 opens the duration menu,
     * or sends the un-mute message when isShutUp is set.
     */
    private void setHostPopupWindow(CustomPopWindow mPopWindow) {
        if (!isShutUp) {
            mPopWindow.setData(new String[]{"踢人", "禁言"});
        } else {
            mPopWindow.setData(getResources().getStringArray(R.array.biz_live_dialog_un_voto_pop));

        }
        mPopWindow.setOnItemClickListener((adapterView, view, position, long1) -> {
            if (handleLogin()) {
                return;
            }

            if (position == 1) {
                if (!isShutUp) {
                    showPop(POPTYPE.SHUTUP_TYPE);
                } else {
                    if (mRefHandler.get() == null) {
                        return;
                    }
                    Message message = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_NO_SHUTUP_MESSAGE);
                    message.obj = userId;
                    mRefHandler.get().sendMessage(message);
                }

            } else if (position == 0) {
                showKickOutDialog(1);
            }
        });
    }

    /**
     * Position 0 opens the report menu. Position 1 opens the block or unblock confirmation, using
     * the flag's value at click time.
     */
    private void setGuestPopupWindow(CustomPopWindow mPopWindow) {
        if (!isHadBlacked) {
            mPopWindow.setData(getResources().getStringArray(R.array.biz_live_dialog_guest_black_pop));
        } else {
            mPopWindow.setData(getResources().getStringArray(R.array.biz_live_dialog_guest_cancel_black_pop));
        }
        mPopWindow.setOnItemClickListener((adapterView, view, position, long1) -> {
            if (handleLogin()) {
                return;
            }

            if (position == 0) {
                showPop(POPTYPE.JUBAOTYPE);
            } else if (position == 1) {
                showBlackDialog(this.isHadBlacked);
            }
        });
    }


    /**
     * Position 0 sends the kick message right away, without a confirmation dialog. Position 1
     * opens the duration menu or sends the un-mute message.
     */
    private void setAdminNewPopupWindow(CustomPopWindow mPopWindow) {
        if (!isShutUp) {
            mPopWindow.setData(getResources().getStringArray(R.array.biz_live_dialog_voto_pop));
        } else {
            mPopWindow.setData(getResources().getStringArray(R.array.biz_live_dialog_un_voto_pop));

        }
        mPopWindow.setOnItemClickListener((adapterView, view, position, long1) -> {
            if (handleLogin()) {
                return;
            }

            if (mRefHandler.get() == null) {
                return;
            }
            if (position == 1) {
                if (!this.isShutUp) {
                    showPop(POPTYPE.SHUTUP_TYPE);
                } else {
                    Message message = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_NO_SHUTUP_MESSAGE);
                    message.obj = userId;
                    mRefHandler.get().sendMessage(message);
                    mPopWindow.dismiss();
                }
            } else if (position == 0) {
                Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_ROOM_KICKOUT_MESSAGE);
                message.obj = userId;
                mRefHandler.get().sendMessage(message);
                mPopWindow.dismiss();
            }
        });
    }


    /**
     * Returns false when logged in. Otherwise it starts login if a context is attached and returns
     * true, even when the context is null, so the caller stops its action.
     */
    private boolean handleLogin() {
        if (QuAccountManager.getInstance().isLogin()) {
            return false;
        }
        Context context = getContext();
        if (context != null) {
            QuAccountManager.getInstance().login(context);
        }
        return true;
    }


    /**
     * Position 0 toggles the mute: un-mute when muted, otherwise the super duration menu.
     * Positions 1, 2 and 3 open the confirmation for showKickOutDialog types 1, 2 and 3.
     */
    private void setSuperPopupWindow(CustomPopWindow mPopWindow) {
        if (!isShutUp) {
            mPopWindow.setData(getResources().getStringArray(R.array.biz_live_dialog_super_pop));
        } else {
            mPopWindow.setData(getResources().getStringArray(R.array.biz_live_dialog_super_item_pop));
        }
        mPopWindow.setOnItemClickListener((adapterView, view, position, long1) -> {
            if (handleLogin()) {
                return;
            }
            if (mRefHandler.get() == null) {
                return;
            }
            if (position == 0) {
                //设置禁言
                if (isShutUp) {
                    Message message = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_NO_SHUTUP_MESSAGE);
                    message.obj = userId;
                    mRefHandler.get().sendMessage(message);
                } else {
                    showPop(POPTYPE.SUPER_SHUT_TYPE);
                }
            } else if (position == 1) {
                showKickOutDialog(1);
            } else if (position == 2) {
                //设置禁播
                showKickOutDialog(2);
            } else if (position == 3) {
                //设置封号
                showKickOutDialog(3);
            }
        });
    }


    /**
     * Returns without loading data when the activity no longer exists. Position 0 does nothing.
     * Other positions send a JubaoContentBean whose type is the position as text, except position
     * 5, which maps to "0": position 3 sends "3".
     */
    private void setReportPopupWindow(CustomPopWindow mPopWindow) {

        if (!ActivityUtils.checkActivityExist(getActivity())) {
            return;
        }
        mPopWindow.setData(getResources().getStringArray(R.array.biz_live_user_jubao_pop));
        mPopWindow.setOnItemClickListener((adapterView, view, position, long1) -> {

            if (handleLogin()) return;

            if (position == 0) {

            } else {
                if (mRefHandler.get() == null) {
                    return;
                }
                String type = (position == 5) ? "0" : position + "";
                JubaoContentBean jubaoContentBean = new JubaoContentBean(type, userId);
                Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_JUBAO_MESSAGE);
                message.obj = jubaoContentBean;
                mRefHandler.get().sendMessage(message);
                mPopWindow.dismiss();
            }

        });
    }


    /**
     * Maps position to shut-up type: 0 to 3, 1 to 2, 2 to 1. Any other position leaves
     * setShutupType uncalled, but the target id is still set and the confirmation still opens.
     */
    private void setShutUpPopupWindow(CustomPopWindow mPopWindow) {
        mPopWindow.setData(getResources().getStringArray(R.array.biz_live_dialog_shutup_pop));
        mPopWindow.setOnItemClickListener((adapterView, view, position, long1) -> {
            if (handleLogin()) {
                return;
            }

            ShutUpParams params = new ShutUpParams();
            if (position == 0) {
                //禁言一天
                params.setShutupType(3);
            } else if (position == 1) {
                //禁言1小时
                params.setShutupType(2);
            } else if (position == 2) {
                //禁言5分钟
                params.setShutupType(1);
            }
            params.setToId(userId);
            showShutUpDialog(params);

        });
    }


    /**
     * Only two options here: position 0 picks type 3 and position 1 type 4. Any other position
     * does nothing.
     */
    private void setSuperShutUpPopupWindow(CustomPopWindow mPopWindow) {
        mPopWindow.setData(getResources().getStringArray(R.array.biz_live_dialog_super_shut_pop));
        mPopWindow.setOnItemClickListener((adapterView, view, position, long1) -> {
            if (handleLogin()) {
                return;
            }

            if (position == 0) {
                //禁言一天
                ShutUpParams params = new ShutUpParams();
                params.setShutupType(3);
                params.setToId(userId);
                showShutUpDialog(params);
            } else if (position == 1) {
                //永久禁言
                ShutUpParams params = new ShutUpParams();
                params.setShutupType(4);
                params.setToId(userId);
                showShutUpDialog(params);
            }
        });
    }


    /**
     * Creates the shared popup on first use and loads the items and listener for the given type.
     * It then sizes the popup to the root view and shows it at the bottom of the root view.
     */
    private void showPop(POPTYPE index) {
        if (mPopWindow == null) {
            mPopWindow = new CustomPopWindow(getContext());
        }
        if (index == POPTYPE.HOSTTYPE) {
            setHostPopupWindow(mPopWindow);
        } else if (index == POPTYPE.GUESTTYPE) {
            setGuestPopupWindow(mPopWindow);
        } else if (index == POPTYPE.JUBAOTYPE) {
            setReportPopupWindow(mPopWindow);
        } else if (index == POPTYPE.ADMIN_IS_TYPE) {
            setAdminNewPopupWindow(mPopWindow);
        } else if (index == POPTYPE.SHUTUP_TYPE) {
            setShutUpPopupWindow(mPopWindow);
        } else if (index == POPTYPE.SUPER_TYPE) {
            setSuperPopupWindow(mPopWindow);
        } else if (index == POPTYPE.SUPER_SHUT_TYPE) {
            setSuperShutUpPopupWindow(mPopWindow);
        }
        mPopWindow.setWidth(mRootView.getWidth());
        mPopWindow.setHeight(mRootView.getHeight());
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * A context class name containing "QnHostLiveActivity" gets the host menu. Otherwise room info
     * is required. A manager viewing anyone but the host gets the admin menu. A patroller gets the
     * super menu, or the guest menu for the host's card. Everyone else gets the guest menu. For
     * example, a manager who is not a patroller viewing the host falls through to the guest menu.
     */
    private void handleMoreClick() {
        if ((getContext() instanceof Activity) && getContext().getClass().getSimpleName() != null && getContext()
                .getClass().getSimpleName().contains("QnHostLiveActivity")) {
            showPop(POPTYPE.HOSTTYPE);
        } else {
            if (roomInfo == null) {
                return;
            }

            if (roomInfo.getIsManager() == 1 && !mUserInfoBean.getUserId().equals(mHostId)) {
                showPop(POPTYPE.ADMIN_IS_TYPE);
            } else if (roomInfo.getIsPatroller() == 1) {
                if (!mUserInfoBean.getUserId().equals(mHostId)) {
                    showPop(POPTYPE.SUPER_TYPE);
                } else {
                    showPop(POPTYPE.GUESTTYPE);
                }
            } else {
                showPop(POPTYPE.GUESTTYPE);
            }
        }
    }

    /**
     * Can only follow, never unfollow, and it dismisses the card on every path, including when
     * login is started.
     */
    private void handleFollowClick() {
        if (handleLogin()) {
            dismissAllowingStateLoss();
            return;
        }
        if (!mIsGuanZhu) {
            // sendToTarget delivers the message to the Handler that created it with obtainMessage.
            Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
            message.obj = new FollowInfoMsg(mUserInfoBean.getUserId());
            message.sendToTarget();
        }
        dismissAllowingStateLoss();
    }

    /**
     * The bean's isLianMai flag chooses between the cancel and host messages, both carrying the
     * user id. The card then closes.
     */
    private void handleLianMaiClick() {
        if (mUserInfoBean.isLianMai()) {
            Message message = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_lIANMAI_CANCEL);
            message.obj = mUserInfoBean.getUserId();
            message.sendToTarget();
        } else {
            Message message = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_lIANMAI_HOST);
            message.obj = mUserInfoBean.getUserId();
            message.sendToTarget();
        }
        dismissAllowingStateLoss();
    }


    /**
     * Reports the click first, even when the user is signed out. After login passes, it posts an
     * AtUserEvent with the id and nickname for another component to handle, then closes.
     */
    private void handleChatMsgClick() {
        reportUserInfoDialogAtBtnClick();
        if (handleLogin()) {
            dismissAllowingStateLoss();
            return;
        }
        EventBusUtils.post(new AtUserEvent(mUserInfoBean.getUserId(),
                mUserInfoBean.getNickname()));
        dismissAllowingStateLoss();
    }

    private void handleUserHeadClick() {
        Bundle bundle = new Bundle();
        // Long.valueOf throws NumberFormatException if the id is not numeric.
        bundle.putLong("user_id", Long.valueOf(mUserInfoBean.getUserId()));
        UserInfoActivity.startActivity(getContext(), bundle);
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Until a live Handler is registered and a bean is loaded, every click here is ignored.
        if (mRefHandler == null || mRefHandler.get() == null || mUserInfoBean == null) {
            return;
        }
        // The more icon acts only while visible; it is INVISIBLE on the viewer's own card and
        // during loading.
        if (v == mMoreImageView && v != null && v.getVisibility() == View.VISIBLE) {
            handleMoreClick();

        } else if (v == mFollowNumberTextView) {
            // 关注
            handleFollowClick();
        } else if (v == mAtLayout) {
            // 跳转至@TA
            handleChatMsgClick();
        } else if (v == mAvatarImageView) {
            // 点击进入个人信息
            handleUserHeadClick();
        } else if (v == mChatLayout) {
            //私信
            if (handleLogin()) {
                dismissAllowingStateLoss();
                return;
            }
            openChatPopUp();
            dismissAllowingStateLoss();
        } else if (v == mEditNameImageView) {
            TaskReportUtils.reportRenameEntranceClick(2);
            TaskUtils.showModifyNicknameDialog(2);
            dismissAllowingStateLoss();
        } else if (v == mFollowLayout) {
            hideFollowTips();
            // 点击关注
            reportUserInfoDialogFollowBtnClick();
            if (handleLogin()) {
                return;
            }
            if (mRefHandler.get() == null) {
                return;
            }
            Message message;
            if (!mIsGuanZhu) {
                message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
                message.obj = new FollowInfoMsg(mUserInfoBean.getUserId());
            } else {
                message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_CANCE_ATTENTION_MESS);
                message.obj = mUserInfoBean.getUserId();
            }
            Bundle bundle = new Bundle();
            bundle.putString("USERID", userId);
            message.setData(bundle);
            message.sendToTarget();
        } else if (v == mPkLevelTag) {
            // The card closes before the battle rank dialog opens for this user, with the id
            // converted through LongUtils.
            dismiss();
            BattleDialogUtils.showBattleRankDialog(LongUtils.getLong(userId));
        }
    }

    /**
     * Gets the chat API from the component manager and opens a chat popup for the user. The id is
     * parsed as a long, and parseLong throws on a non-numeric id.
     */
    private void openChatPopUp() {
        IChatApi chatApi = UquCompManager.getModule(IChatApi.class, IRootApi.class);
        ChatObject chatObject = new ChatObject(Long.parseLong(mUserInfoBean.getUserId()));
        chatApi.openChatPopup(getActivity(), chatObject);
    }

    /**
     * Does nothing while detached, and hides the icon unless LiveConfig reports in-app. For an
     * admin, the icon sends the cancel message with arg1 = 1 and the admin badge is shown;
     * otherwise it sends the grant message and the badge is hidden. This replaces the onClick
     * listener set in convertView.
     */
    public void upAdminView(boolean isAdmin) {
        if (getHost() == null) {
            return;
        }
        if (LiveConfig.get().isInApp()) {
            mManageImageView.setVisibility(View.VISIBLE);
            if (isAdmin) {
                mManageImageView.setImageResource(R.drawable.biz_live_ic_is_admin);
                mManageImageView.setOnClickListener(view -> {
                    if (mRefHandler.get() == null) {
                        return;
                    }
                    Message message = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_ROOMADMIN_CANCEL_MESSAGE);
                    message.obj = mUserInfoBean.getUserId();
                    message.arg1 = 1;
                    message.sendToTarget();
                });
                mAdminImageView.setVisibility(View.VISIBLE);
            } else {
                mManageImageView.setImageResource(R.drawable.biz_live_ic_cancel_admin);
                mManageImageView.setOnClickListener(view -> {
                    if (mRefHandler.get() == null) {
                        return;
                    }
                    Message message = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_ROOMADMIN_MESSAGE);
                    message.obj = mUserInfoBean.getUserId();
                    message.sendToTarget();
                });
                mAdminImageView.setVisibility(View.GONE);
            }
        } else {
            mManageImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only after super.onStart. It is stretched to full screen with
        // bottom gravity and a transparent background, so the layout's outside placeholder
        // receives the taps that dismiss the card.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        getDialog().setCancelable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
