/*
 * Shows a tappable profile card for one user in a live room and turns the viewer's choices into
 * Handler messages for the room screen to act on. The caller sets the target id, room role info
 * and host id with the setters, registers a Handler, then shows the dialog. convertView binds the
 * views and mRootView. initData resets the card for a new target. updateInfo fills the card only
 * when a bean for that same id arrives. Taps on the more button open one reused pop-up menu
 * (showPop), chosen by the viewer's role. The menu items, or the confirm dialogs they open, post
 * HandlerWhats messages through the weakly held Handler. The flags isShutUp and isHadBlacked, kept
 * current by updateShutUpResult and updateBlackStatus, decide which menu text and actions are
 * offered.
 */
package com.valrotor.live.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.JubaoContentBean;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.RoomUserInfoBean;
import com.valrotor.common_define.beans.ShutUpParams;
import com.valrotor.common_define.beans.live.FollowInfoMsg;
import com.valrotor.common_ui.dialog.BaseSoulCustomDialog;
import com.valrotor.common_ui.dialog.DialogViewHolder;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.activity.UserInfoActivity;
import com.valrotor.live.privatemsg.ConversationDialog;
import com.valrotor.live.util.GenderUtils;
import com.minoto.biz.base.utils.NumberUtils;
import com.valrotor.live.widget.GradeView;
import com.valrotor.live.widget.dialog.CustomDialog;
import com.valrotor.live.widget.pop.CustomPopWindow;

import java.lang.ref.WeakReference;

public class UserInfoDialog extends BaseSoulCustomDialog implements View.OnClickListener {

    private CircleImageView mUserImg;
    private TextView mUserName;
    private ImageView mMaleImg, mAdminImg, superAdminView;
    private View mBottomView, mLineView;
    private TextView mUserIdView, mLocationView, mSignatureView;
    private GradeView mGradeView, mHostGradeView;
    private TextView mAttentionView, mFansView, mGiftView, mCostView, followView,
            mLianMaiTv, chatView;
    /**
     * Id of the user the card is for. Every moderation message uses it as its payload, and
     * updateInfo drops beans whose id differs from it.
     */
    private String userId;

    /**
     * Follow state, taken from the bean or from updateFollow. While it is true, the follow taps
     * send no message.
     */
    private boolean mIsGuanZhu = false;
    /**
     * Mute state of the shown user. It selects between the mute and unmute menu arrays, and it
     * decides whether the mute item opens the duration submenu or sends an unmute message at once.
     */
    private boolean isShutUp;
    /**
     * Blacklist state. It selects the guest menu array and whether showBlackDialog offers to add
     * to the blacklist or to remove from it.
     */
    private boolean isHadBlacked;

    /**
     * Created lazily in showPop and reused for every menu and submenu. Each show replaces its data
     * and item listener, and the confirm dialogs dismiss it after sending.
     */
    private CustomPopWindow mPopWindow;
    /**
     * Shared by the kick-out flow and the blacklist flow, and created by whichever runs first.
     * Each call sets its content and replaces its confirm listener.
     */
    private CustomDialog mBlackDialog;
    private CustomDialog mShutUpdDialog;
    private ImageView mMoreImg;
    private View followFrame;
    private View adminLineView;
    private View adminFrame;
    private TextView adminView;
    private View chatFrame;
    private View mRootView;

    /**
     * Last bean accepted by updateInfo. It is null before that, after initData switches to a new
     * user, and after clear. onClick ignores taps while it is null.
     */
    private RoomUserInfoBean mUserInfoBean;
    /**
     * Room info for the viewer. handleMoreClick reads its manager and patroller flags, so
     * setRoomInfo must be called before the more button is used outside the host activity.
     */
    private RoomGuestVo roomInfo;
    private String mHostId;
    /**
     * Weak reference, so the dialog does not keep the room's Handler alive. Most listeners return
     * early when get() yields null.
     */
    private WeakReference<Handler> mRefHandler;

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        // Kept because showPop sizes the pop-up to this view and anchors it to it.
        mRootView = holder.getConvertView();

        // Empty listeners make the card body and the bottom bar clickable, so taps on them are
        // consumed there and do not reach views beneath.
        holder.getView(R.id.user_plane_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBottomView = holder.getView(R.id.user_dialog_bottom_id);
        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mUserImg = holder.getView(R.id.user_dialog_image);
        mMoreImg = holder.getView(R.id.user_dialog_more_id);
        mLianMaiTv = holder.getView(R.id.user_dialog_lianmai_id);
        mUserName = holder.getView(R.id.user_dialog_name);
        mMaleImg = holder.getView(R.id.user_dialog_male);
        mGradeView = holder.getView(R.id.user_dialog_grade);
        mHostGradeView = holder.getView(R.id.user_dialog_host_grade);
        mUserIdView = holder.getView(R.id.user_lianxiu_id);
        mLocationView = holder.getView(R.id.user_location_id);
        mSignatureView = holder.getView(R.id.user_dialog_signature_id);
        mFansView = holder.getView(R.id.user_dialog_fans_id);
        mCostView = holder.getView(R.id.user_dialog_cost_id);
        mGiftView = holder.getView(R.id.user_dialog_gift_id);
        mAttentionView = holder.getView(R.id.user_dialog_attention_id);
        //超管
        superAdminView = holder.getView(R.id.user_dialog_super_admin);
        mLineView = holder.getView(R.id.user_dialog_line);
        mAdminImg = holder.getView(R.id.user_dialog_admin_img);
        //关注
        followFrame = holder.getView(R.id.user_dialog_follow_frame);
        followView = holder.getView(R.id.user_dialog_follow);
        // This listener is replaced by an anonymous one in updateInfo once data arrives.
        followFrame.setOnClickListener(this);

        //聊天
        chatFrame = holder.getView(R.id.user_dialog_chat_frame);
        chatView = holder.getView(R.id.user_dialog_chat);
        chatView.setText("@TA");
        chatFrame.setOnClickListener(this);

        //　点亮管理员
        adminLineView = holder.getView(R.id.user_dialog_admin_line);
        adminFrame = holder.getView(R.id.user_dialog_admin_frame);
        adminView = holder.getView(R.id.user_dialog_admin);


        // These taps go through onClick, which ignores them until both a Handler and a bean are
        // present.
        mMoreImg.setOnClickListener(this);
        mLianMaiTv.setOnClickListener(this);
        mUserImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(userId)) {
            // Reopening for the user whose bean is still cached keeps the shown data and only
            // hides the action views.
            if (mUserInfoBean != null && mUserInfoBean.getUserId().equals(userId)) {
                followFrame.setVisibility(View.GONE);
                mLianMaiTv.setVisibility(View.GONE);
                mMoreImg.setVisibility(View.INVISIBLE);
                Log.w("zzh", "-------- initData gone1");
                mLineView.setVisibility(View.GONE);

            } else {
                if (TextUtils.isEmpty(userId)){
                    return;
                }
                // Viewing your own card hides follow, link-mic, the more button and the bottom
                // bar. Any other user gets them shown.
                String selfUserId = UserManager.getInstance().getUserId();
                if ((!TextUtils.isEmpty(selfUserId)) && userId.equals(selfUserId)) {
                    followFrame.setVisibility(View.GONE);
                    mLianMaiTv.setVisibility(View.GONE);
                    mMoreImg.setVisibility(View.INVISIBLE);
                    mBottomView.setVisibility(View.GONE);
                    Log.w("zzh", "-------- initData gone2");
                    mLineView.setVisibility(View.GONE);
                } else {
                    followFrame.setVisibility(View.VISIBLE);
                    mLianMaiTv.setVisibility(View.VISIBLE);
                    mMoreImg.setVisibility(View.VISIBLE);
                    mBottomView.setVisibility(View.VISIBLE);
                    Log.w("zzh", "-------- initData visible");
                    mLineView.setVisibility(View.VISIBLE);
                }
                // resetView runs after the branch above. So link-mic ends GONE and the more button
                // ends INVISIBLE in both cases until updateInfo. Clearing the bean also makes
                // onClick ignore taps while the new data loads.
                resetView();
                mUserInfoBean = null;
            }
        }
    }

    /**
     * Clears every field of the previous user so stale data is not shown for the new target. The
     * id line already shows the raw userId.
     */
    private void resetView() {
        setDefaultUserHead();
        mUserName.setText("");
        mMaleImg.setImageResource(0);
        mUserIdView.setText(getContext().getString(R.string.profile_id_title) + userId);
        mLocationView.setText("");
        mSignatureView.setText("");
        mAttentionView.setText("0");
        mFansView.setText("0");
        mGiftView.setText("0");
        mCostView.setText("0");
        mGradeView.setGradeLevel(0);
        mHostGradeView.setGradeLevel(0);

        setNoFollowed();
        mLianMaiTv.setVisibility(View.GONE);
        mMoreImg.setVisibility(View.INVISIBLE);
        superAdminView.setVisibility(View.GONE);
    }

    /**
     * Loads the avatar as a circle, with the default avatar as placeholder. It applies the same
     * white border as setDefaultUserHead so both states look alike.
     */
    private void setUserHead(@NonNull String userHead) {
        ImageLoader.loadCircle(getContext(), userHead, R.drawable.ic_default_avatar, mUserImg);
        mUserImg.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.dip2));
        mUserImg.setBorderColor(getResources().getColor(R.color.white));
    }

    private void setDefaultUserHead() {
        mUserImg.setImageResource(R.drawable.ic_default_avatar);
        mUserImg.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.dip2));
        mUserImg.setBorderColor(getResources().getColor(R.color.white));
    }

    /**
     * Null or non-numeric input hides the badge with INVISIBLE, which keeps its space. For
     * example, "12" shows level 12, while "abc" throws NumberFormatException and hides it.
     */
    private void setGradeLevel(String gradeLevel) {
        if (gradeLevel == null) {
            mGradeView.setVisibility(View.INVISIBLE);
            return;
        }
        try {
            mGradeView.setGradeLevel(Integer.valueOf(gradeLevel));
            mGradeView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            mGradeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The badge is shown only when status is "1". A parse failure after that sets INVISIBLE, not
     * GONE. For example, status "1" with a null level makes Integer.valueOf throw, so the view
     * made VISIBLE on the line before ends INVISIBLE.
     */
    private void setHostGradeLevel(String status, String anthorGradeLevel) {
        try {
            if ("1".equals(status)) {
                mHostGradeView.setVisibility(View.VISIBLE);
                mHostGradeView.setHostGradeLevel(Integer.valueOf(anthorGradeLevel));
            } else {
                mHostGradeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mHostGradeView.setVisibility(View.INVISIBLE);
        }
    }

    private void setRoomAdmin(boolean isAdmin) {
        mAdminImg.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }

    private void setSuperAdmin(boolean isSuAdmin) {
        superAdminView.setVisibility(isSuAdmin ? View.VISIBLE : View.GONE);
    }

    /**
     * getContext is null once the fragment is detached, so the id line is blanked instead of
     * formatted.
     */
    private void setUserNum(String userNum) {
        Context context = getContext();
        if (context == null) {
            mUserIdView.setText("");
            return;
        }
        mUserIdView.setText(context.getString(R.string.profile_id_title) + userNum);
    }

    /**
     * An empty city falls back to a fixed string resource.
     */
    private void setCity(String city) {
        if (TextUtils.isEmpty(city)) {
            mLocationView.setText(R.string.unknown_planet);
        } else {
            mLocationView.setText(city);
        }
    }

    /**
     * An empty signature falls back to a fixed placeholder text.
     */
    private void setSign(String sign) {
        if (TextUtils.isEmpty(sign)) {
            mSignatureView.setText("这个人很忙，忘记签名了");
        } else {
            mSignatureView.setText(sign);
        }
    }

    private void setFollowNum(int followNum) {
        mAttentionView.setText(String.valueOf(followNum));
    }

    private void setFanNum(int fansNum) {
        mFansView.setText(String.valueOf(fansNum));
    }

    /**
     * Empty input shows a fixed placeholder. Numeric input is shortened by
     * NumberUtils.formatNumberForCut. Text that Integer.valueOf rejects is shown raw, for example
     * a decimal or "3000000000", which is beyond int range.
     */
    private void setGiftNum(String giftNum) {
        if (TextUtils.isEmpty(giftNum)) {
            mGiftView.setText("未知");
            return;
        }
        try {
            mGiftView.setText(NumberUtils.formatNumberForCut(Integer.valueOf(giftNum)));
        } catch (Exception e) {
            mGiftView.setText(giftNum);
        }
    }

    /**
     * Same rules as setGiftNum, applied to the coins the user has sent.
     */
    private void setCostNum(String costNum) {
        if (TextUtils.isEmpty(costNum)) {
            mCostView.setText("未知");
            return;
        }
        try {
            mCostView.setText(NumberUtils.formatNumberForCut(Integer.valueOf(costNum)));
        } catch (Exception e) {
            mCostView.setText(costNum);
        }
    }

    /**
     * Needs updateInfo to have run, because mUserInfoBean is null before that and after clear.
     */
    public String getUserId() {
        return mUserInfoBean.getUserId();
    }

    public void setRoomInfo(RoomGuestVo room_info) {
        this.roomInfo = room_info;
    }

    /**
     * Must be called before updateInfo, because updateInfo discards any bean whose id does not
     * match this value.
     */
    public void setUserId(String userId) {
        Log.w("zzh", "------ setUserId:" + userId);
        this.userId = userId;
    }

    /**
     * Compared with the target's id in handleMoreClick, so the host is not offered admin or
     * patroller actions.
     */
    public void setHostId(String hostId) {
        this.mHostId = hostId;
    }

    private void setFollow(boolean isGuanzhu) {
        if (isGuanzhu) {
            setFollowed();
        } else {
            setNoFollowed();
        }
    }

    /**
     * The bounds must be set because setCompoundDrawables draws a drawable only with bounds
     * already set. Both follow states use the same icon and color and differ only in their text.
     */
    private void setFollowed() {
        Drawable searchImg = getResources().getDrawable(R.drawable.ic_user_info_follow);
        searchImg.setBounds(0, 0, searchImg.getMinimumWidth(), searchImg.getMinimumHeight());
        followView.setCompoundDrawables(searchImg, null, null, null);
        followView.setTextColor(getResources().getColor(R.color.rank_tab_selected_color));
        followView.setText(R.string.has_followed);
    }

    private void setNoFollowed() {
        followView.setText(R.string.attention);
        Drawable searchImg = getResources().getDrawable(R.drawable.ic_user_info_follow);
        searchImg.setBounds(0, 0, searchImg.getMinimumWidth(), searchImg.getMinimumHeight());
        followView.setCompoundDrawables(searchImg, null, null, null);
        followView.setTextColor(getResources().getColor(R.color.rank_tab_selected_color));
    }

    public void updateInfo(final RoomUserInfoBean userInfoBean) {
        // getHost is null when the fragment is not attached. Returning here avoids touching views
        // of a dialog that is not showing.
        if(getHost()==null){
            return;
        }
        // Drops replies for an earlier target, for example when a request was still in flight
        // after the card was switched to someone else.
        if (userId == null || !userId.equals(userInfoBean.getUserId())) {
            return;
        }
        // The block at the later self check repeats this decision after mMoreImg is set, and that
        // later block fixes the final visibility of these views.
        String selfUserId = UserManager.getInstance().getUserId();
        if (selfUserId != null && selfUserId.equals(userId)) {
            followFrame.setVisibility(View.GONE);
            mLianMaiTv.setVisibility(View.GONE);
            mMoreImg.setVisibility(View.INVISIBLE);
            mBottomView.setVisibility(View.GONE);
            Log.w("zzh", "-------- updateInfo gone");
            mLineView.setVisibility(View.GONE);
        } else {
            followFrame.setVisibility(View.VISIBLE);
            mLianMaiTv.setVisibility(View.VISIBLE);
            mMoreImg.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            Log.w("zzh", "-------- updateInfo visible");
            mLineView.setVisibility(View.VISIBLE);
        }
        Log.w("zzh", "------ updateInfo:" + userInfoBean.getUserId());

        // Stored before rendering, so the listeners created below and onClick read this bean.
        mUserInfoBean = userInfoBean;
        String userHead = userInfoBean.getAvatar();

        if (!TextUtils.isEmpty(userHead)) {
            setUserHead(userHead);
        } else {
            setDefaultUserHead();
        }
        mUserName.setText(userInfoBean.getNickname());
        GenderUtils.setGender(userInfoBean.getGender(), mMaleImg);
        setGradeLevel(userInfoBean.getRichLevel());
        setHostGradeLevel(userInfoBean.getAuthStatus(), userInfoBean.getAnchorLevel());
        setRoomAdmin(userInfoBean.isManager());
        setSuperAdmin(userInfoBean.isPatroller());

        // Equal to the current userId because of the check above. Reassigned so the id line and
        // the messages use the bean's value.
        userId = userInfoBean.getUserId();
        setUserNum(userId);

        setCity(userInfoBean.getCity());
        setSign(userInfoBean.getSignature());

        setFollowNum(userInfoBean.getFollowerCount());
        setFanNum(userInfoBean.getFansCount());

        setGiftNum(userInfoBean.getReceiveCoins());
        setCostNum(userInfoBean.getSendCoins());
        isShutUp = userInfoBean.isShutup();
        isHadBlacked = userInfoBean.isBlack();
        chatView.setText("@TA");

        // The more button is shown for manageable users or inside the host activity. The
        // self/other block that follows sets it again.
        if (userInfoBean.isAllowManage()) {
            mMoreImg.setVisibility(View.VISIBLE);
        } else {
            if (getContext() instanceof QnHostLiveActivity) {
                mMoreImg.setVisibility(View.VISIBLE);
            } else {
                mMoreImg.setVisibility(View.INVISIBLE);
            }
        }

        if (!TextUtils.isEmpty(selfUserId) && userInfoBean.getUserId().equals(selfUserId)) {
            followFrame.setVisibility(View.GONE);
            mLianMaiTv.setVisibility(View.GONE);
            mMoreImg.setVisibility(View.INVISIBLE);
            mBottomView.setVisibility(View.GONE);
            Log.w("zzh", "-------- updateInfo gone1");
            mLineView.setVisibility(View.GONE);
        } else {
            followFrame.setVisibility(View.VISIBLE);
            mLianMaiTv.setVisibility(View.VISIBLE);
            mMoreImg.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            Log.w("zzh", "-------- updateInfo visible1");
            mLineView.setVisibility(View.VISIBLE);
        }


        // Only the value 1 counts as followed. Any other value shows the follow label.
        mIsGuanZhu = userInfoBean.getIsFollow() == 1;
        setFollow(mIsGuanZhu);
        if (mUserInfoBean.isManager()) {
            mAdminImg.setVisibility(View.VISIBLE);
        } else {
            mAdminImg.setVisibility(View.GONE);
        }
        // Only the host activity shows the admin toggle. upAdminView then sets its label, listener
        // and badge from the manager flag.
        if (getContext() instanceof QnHostLiveActivity) {
            adminLineView.setVisibility(View.VISIBLE);
            adminFrame.setVisibility(View.VISIBLE);
            upAdminView(mUserInfoBean.isManager());
        } else {
            adminLineView.setVisibility(View.GONE);
            adminFrame.setVisibility(View.GONE);
        }


        // Replaces the listener set in convertView. It captures this bean, sends the attention
        // message only when not yet following, and adds the id in a Bundle under "USERID". The
        // dialog stays open, so the label changes only when updateFollow is called.
        followFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handleLogin()) {
                    return;
                }
                if (mRefHandler.get() == null) {
                    return;
                }
                if (!mIsGuanZhu) {
                    Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
                    msg.obj = new FollowInfoMsg(userInfoBean.getUserId());
                    Bundle bundle = new Bundle();
                    bundle.putString("USERID", userId);
                    msg.setData(bundle);
                    msg.sendToTarget();
                }

            }
        });

        // The label is chosen from the link-mic state in the host activity. The last line of this
        // method hides the button in every case.
        if (getContext() instanceof QnHostLiveActivity) {
            if (!mUserInfoBean.isLianMai()) {
                mLianMaiTv.setText(R.string.connect_mic);
            } else {
                mLianMaiTv.setText(R.string.cancel_mic);
            }
        } else {
            mLianMaiTv.setVisibility(View.GONE);
        }

        mLianMaiTv.setVisibility(View.GONE);
    }

    /**
     * 设置点亮管理员
     *
     * @param isAdmin
     */
    public void upAdminView(final boolean isAdmin) {
        if(getHost()==null){
            return;
        }
        // The listener is rebuilt for the current state. A current admin gets the cancel message
        // with arg1 set to 1, and anyone else gets the set-admin message. The badge is updated at
        // once, before the room has acted on the message.
        if (getContext() instanceof QnHostLiveActivity) {
            adminLineView.setVisibility(View.VISIBLE);
            adminFrame.setVisibility(View.VISIBLE);
            //如果是管理员
            if (isAdmin) {
                adminView.setText(R.string.remove_administrator);
                adminFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRefHandler.get() == null) {
                            return;
                        }
                        Message voteMessage = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_ROOMADMIN_CANCEL_MESSAGE);
                        voteMessage.obj = mUserInfoBean.getUserId();
                        voteMessage.arg1 = 1;
                        voteMessage.sendToTarget();
                    }
                });
                mAdminImg.setVisibility(View.VISIBLE);
            } else {
                adminView.setText(R.string.set_as_administrator);
                adminFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRefHandler.get() == null) {
                            return;
                        }
                        Message voteMessage = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_ROOMADMIN_MESSAGE);
                        voteMessage.obj = mUserInfoBean.getUserId();
                        voteMessage.sendToTarget();
                    }
                });
                mAdminImg.setVisibility(View.GONE);
            }
        } else {
            adminLineView.setVisibility(View.GONE);
            adminFrame.setVisibility(View.GONE);
        }
    }

    /**
     * The value is stored as the mute state exactly as given. It takes effect the next time a menu
     * is built.
     */
    public void updateShutUpResult(boolean isSuccess) {
        this.isShutUp = isSuccess;
    }

    /**
     * Stored as the blacklist state. It is used the next time the guest menu or the blacklist
     * dialog is built.
     */
    public void updateBlackStatus(boolean isName) {
        this.isHadBlacked = isName;
    }

    /**
     * Ignored while the fragment is detached, since the follow label cannot be updated then.
     */
    public void updateFollow(boolean isFollow) {
        if(getHost()==null){
            return;
        }
        this.mIsGuanZhu = isFollow;
        setFollow(mIsGuanZhu);
    }

    /**
     * Must be called before the user can tap any action, because the listeners read mRefHandler
     * directly.
     */
    public void registerHandler(Handler handler) {
        this.mRefHandler = new WeakReference<>(handler);
    }

    /**
     * Clearing the reference makes later get() calls return null, and dropping the bean makes
     * onClick ignore taps. The pop-up and dialogs are rebuilt on the next use.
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
     * Type selects both the text and the message. 1 sends MSG_ROOM_KICKOUT_MESSAGE, 2 sends
     * MSG_SUPER_BANNER_ENTER_ROOM_WHAT and 3 sends MSG_SUPER_BANNED_ACOUNT_WHAT. Any other type
     * keeps the previous text and sends nothing on confirm, but still dismisses.
     */
    private void showKickOutDialog(final int type) {
        if (mBlackDialog == null) {
            mBlackDialog = new CustomDialog(getContext());
            mBlackDialog.setCancel(R.string.cancel);
            mBlackDialog.setConfirm(R.string.live_lianmai_dialog_confirm);
        }
        if (type == 1) {
            mBlackDialog.setContent(R.string.dialog_kickout_title);
        } else if (type == 2) {
            mBlackDialog.setContent(R.string.dialog_kickout_enter_title);
        } else if (type == 3) {
            mBlackDialog.setContent(R.string.dialog_banned_account_title);
        }
        // The listener is rebuilt on every call so the captured type matches this request. It also
        // dismisses mPopWindow, which exists because this flow starts from a menu.
        mBlackDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            }
        });

        // Showing a dialog on a finishing activity can throw a window token error, so the dialog
        // is skipped then.
        if (!getActivity().isFinishing())
            mBlackDialog.show();
    }

    /**
     * A false flag offers adding to the blacklist and sends MSG_ROOM_BLACK_WHAT. A true flag
     * offers removal and sends MSG_ROOM_CANCEL_BLACK_WHAT. Both send userId.
     */
    private void showBlackDialog(final boolean isHadBlackName) {
        if (mBlackDialog == null) {
            mBlackDialog = new CustomDialog(getContext());
            mBlackDialog.setCancel(R.string.cancel);
        }
        if (!isHadBlackName) {
            mBlackDialog.setConfirm(R.string.dialog_black);
            mBlackDialog.setContent(R.string.dialog_black_title);
            mBlackDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRefHandler.get() == null) {
                        return;
                    }
                    Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MSG_ROOM_BLACK_WHAT);
                    msg.obj = userId;
                    mRefHandler.get().sendMessage(msg);
                    mBlackDialog.dismiss();
                    mPopWindow.dismiss();
                }
            });
        } else {
            mBlackDialog.setConfirm(R.string.dialog_cancel_black);
            mBlackDialog.setContent(R.string.dialog_cancel_black_title);
            mBlackDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRefHandler.get() == null) {
                        return;
                    }
                    Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MSG_ROOM_CANCEL_BLACK_WHAT);
                    msg.obj = userId;
                    mRefHandler.get().sendMessage(msg);
                    mBlackDialog.dismiss();
                    mPopWindow.dismiss();
                }
            });
        }

        if (!getActivity().isFinishing())
            mBlackDialog.show();
    }

    /**
     * Both branches set the text by shutup type code and send the params unchanged on confirm.
     * Only the reuse branch checks login again at confirm time. A type outside 1 to 4 keeps
     * whatever text was set before.
     */
    private void showShutUpDialog(final ShutUpParams params) {
        if (mShutUpdDialog == null) {
            mShutUpdDialog = new CustomDialog(getContext());
            mShutUpdDialog.setCancel(R.string.cancel);
            mShutUpdDialog.setConfirm(R.string.live_lianmai_dialog_confirm);

            if (params.getShutupType() == 3) {//一天
                mShutUpdDialog.setContent(R.string.dialog_shutup_oneday_title);
            } else if (params.getShutupType() == 4) {//永久
                mShutUpdDialog.setContent(R.string.dialog_shutup_forever_title);
            } else if (params.getShutupType() == 2) {//1小时
                mShutUpdDialog.setContent(R.string.dialog_shutup_hour_title);
            } else if (params.getShutupType() == 1) {//一分钟
                mShutUpdDialog.setContent(R.string.dialog_shutup_minute_title);
            }

            mShutUpdDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRefHandler.get() == null) {
                        return;
                    }
                    Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_SHUTUP_MESSAGE);
                    msg.obj = params;
                    mRefHandler.get().sendMessage(msg);
                    mShutUpdDialog.dismiss();
                    mPopWindow.dismiss();
                }
            });

            if (!getActivity().isFinishing())
                mShutUpdDialog.show();
        } else {
            if (params.getShutupType() == 3) {//一天
                mShutUpdDialog.setContent(R.string.dialog_shutup_oneday_title);
            } else if (params.getShutupType() == 4) {//永久
                mShutUpdDialog.setContent(R.string.dialog_shutup_forever_title);
            } else if (params.getShutupType() == 2) {//1小时
                mShutUpdDialog.setContent(R.string.dialog_shutup_hour_title);
            } else if (params.getShutupType() == 1) {//一分钟
                mShutUpdDialog.setContent(R.string.dialog_shutup_minute_title);
            }

            mShutUpdDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handleLogin()) {
                        return;
                    }
                    if (mRefHandler.get() == null) {
                        return;
                    }
                    Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_SHUTUP_MESSAGE);
                    msg.obj = params;
                    mRefHandler.get().sendMessage(msg);
                    mShutUpdDialog.dismiss();
                    mPopWindow.dismiss();
                }
            });

            if (!getActivity().isFinishing())
                mShutUpdDialog.show();
        }
    }

    /**
     * Removing this fragment first lets the same instance be shown again without an already-added
     * error. Any failure, such as committing after state was saved, is caught, and the dialog is
     * then not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(this).commit();
            super.show(manager, tag);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host menu mapping. Position 0 opens the kick-out confirm with type 1. Position 1 opens the
     * mute-duration submenu, or sends an unmute at once when the user is already muted.
     */
    private void setHostPopupWindow(CustomPopWindow mPopWindow) {
        if (!isShutUp) {
            mPopWindow.setData(getResources().getStringArray(R.array.dialog_voto_pop));
        } else {
            mPopWindow.setData(getResources().getStringArray(R.array.dialog_un_voto_pop));
        }

        mPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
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
                        Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_NO_SHUTUP_MESSAGE);
                        msg.obj = userId;
                        mRefHandler.get().sendMessage(msg);
                    }

                } else if (position == 0) {
                    showKickOutDialog(1);
                }
            }
        });
    }

    /**
     * Position 0 replaces this menu with the report submenu. Position 1 opens the blacklist dialog
     * for the current blacklist state.
     */
    private void setGuestPopupWindow(CustomPopWindow mPopWindow) {
        if (!isHadBlacked) {
            mPopWindow.setData(getResources().getStringArray(R.array.dialog_guest_black_pop));
        } else {
            mPopWindow.setData(getResources().getStringArray(R.array.dialog_guest_cancel_black_pop));
        }

        mPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (handleLogin()) {
                    return;
                }
                if (position == 0) {
                    showPop(POPTYPE.JUBAOTYPE);
                } else if (position == 1) {
                    showBlackDialog(isHadBlacked);
                }
            }
        });
    }

    /**
     * Unlike the host menu, position 0 kicks out at once with no confirm dialog. Both direct
     * actions dismiss the menu after sending.
     */
    private void setAdminNewPopupWindow(final CustomPopWindow mPopWindow) {
        if (!isShutUp) {
            mPopWindow.setData(getResources().getStringArray(R.array.dialog_voto_pop));
        } else {
            mPopWindow.setData(getResources().getStringArray(R.array.dialog_un_voto_pop));
        }


        mPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (handleLogin()) {
                    return;
                }
                if (mRefHandler.get() == null) {
                    return;
                }
                if (position == 1) {
                    if (!isShutUp) {
                        showPop(POPTYPE.SHUTUP_TYPE);
                    } else {
                        Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_NO_SHUTUP_MESSAGE);
                        msg.obj = userId;
                        mRefHandler.get().sendMessage(msg);
                        mPopWindow.dismiss();
                    }

                } else if (position == 0) {
                    Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_ROOM_KICKOUT_MESSAGE);
                    message.obj = userId;
                    mRefHandler.get().sendMessage(message);
                    mPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Returns true when the viewer is not logged in, after opening the login screen if a context
     * is still available. Every caller aborts its action on true.
     */
    private boolean handleLogin() {
        if (!UserManager.getInstance().isLogin()) {
            Context context = getContext();
            if (context != null) {
                LoginUiKit.toLogin(context);
            }
            return true;
        }
        return false;
    }

    /**
     * Position 0 mutes or unmutes, and a mute opens the day-or-forever submenu. Positions 1, 2 and
     * 3 open the confirm dialog with the kick-out type of the same number.
     */
    private void setSuperPopupWindow(CustomPopWindow mPopWindow) {
        if (!isShutUp) {
            mPopWindow.setData(getResources().getStringArray(R.array.dialog_super_pop));
        } else {
            mPopWindow.setData(getResources().getStringArray(R.array.dialog_super_item_pop));
        }


        mPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (handleLogin()) {
                    return;
                }
                if (mRefHandler.get() == null) {
                    return;
                }
                if (position == 0) {
                    if (isShutUp) {
                        Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_NO_SHUTUP_MESSAGE);
                        msg.obj = userId;
                        mRefHandler.get().sendMessage(msg);
                    } else {
                        showPop(POPTYPE.SUPER_SHUT_TYPE);
                    }
                } else if (position == 1) {
                    showKickOutDialog(1);
                } else if (position == 2) {
                    showKickOutDialog(2);
                } else if (position == 3) {
                    showKickOutDialog(3);
                }
            }
        });
    }


    /**
     * Position 0 does nothing. Position 5 sends report type "0", and other positions send their
     * own number. For example, position 3 sends "3".
     */
    private void setReportPopupWindow(final CustomPopWindow mPopWindow) {
        mPopWindow.setData(getResources().getStringArray(R.array.user_jubao_pop));
        mPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (handleLogin()) {
                    return;
                }
                if (position == 0) {
                    return;
                }
                if (mRefHandler.get() == null) {
                    return;
                }
                String jubaoType = position == 5 ? "0" : (position + "");

                JubaoContentBean jubaoContentBean = new JubaoContentBean(jubaoType, userId);
                Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_JUBAO_MESSAGE);
                msg.obj = jubaoContentBean;
                mRefHandler.get().sendMessage(msg);
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * Positions 0, 1 and 2 map to shutup types 3, 2 and 1. For example, position 1 gives type 2,
     * which shows the one-hour confirm text. Other positions set no type before the confirm dialog
     * opens.
     */
    private void setShutUpPopupWindow(CustomPopWindow mPopWindow) {
        mPopWindow.setData(getResources().getStringArray(R.array.dialog_shutup_pop));
        mPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (handleLogin()) {
                    return;
                }
                ShutUpParams params = new ShutUpParams();
                if (position == 0) {
                    params.setShutupType(3);
                } else if (position == 1) {
                    params.setShutupType(2);
                } else if (position == 2) {
                    params.setShutupType(1);
                }
                params.setToId(userId);

                showShutUpDialog(params);
            }
        });

    }

    /**
     * Position 0 builds type 3 and position 1 builds type 4. Other positions do nothing.
     */
    private void setSuperShutUpPopupWindow(CustomPopWindow mPopWindow) {
        mPopWindow.setData(getResources().getStringArray(R.array.dialog_super_shut_pop));
        mPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (handleLogin()) {
                    return;
                }
                if (position == 0) {
                    ShutUpParams params = new ShutUpParams();
                    params.setShutupType(3);
                    params.setToId(userId);
                    showShutUpDialog(params);
                } else if (position == 1) {
                    ShutUpParams params = new ShutUpParams();
                    params.setShutupType(4);//永久
                    params.setToId(userId);
                    showShutUpDialog(params);
                }
            }
        });
    }

    /**
     * One window serves every menu type. Opening a submenu reconfigures the same window and shows
     * it again. It covers the card's size, sits at the bottom, and outside touches do not close
     * it.
     */
    private void showPop(POPTYPE poptype) {
        if (mPopWindow == null) {
            mPopWindow = new CustomPopWindow(getContext());
        }

        if (poptype == POPTYPE.HOSTTYPE) {
            setHostPopupWindow(mPopWindow);
        } else if (poptype == POPTYPE.GUESTTYPE) {
            setGuestPopupWindow(mPopWindow);
        } else if (poptype == POPTYPE.JUBAOTYPE) {
            setReportPopupWindow(mPopWindow);
        } else if (poptype == POPTYPE.ADMIN_IS_TYPE) {
            setAdminNewPopupWindow(mPopWindow);
        } else if (poptype == POPTYPE.SHUTUP_TYPE) {
            setShutUpPopupWindow(mPopWindow);
        } else if (poptype == POPTYPE.SUPER_TYPE) {
            setSuperPopupWindow(mPopWindow);
        } else if (poptype == POPTYPE.SUPER_SHUT_TYPE) {
            setSuperShutUpPopupWindow(mPopWindow);
        }

        mPopWindow.setWidth(mRootView.getWidth());
        mPopWindow.setHeight(mRootView.getHeight());
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * In the host activity the host menu is used. Otherwise the viewer's room role decides. For
     * example, a viewer who is both manager and patroller, looking at the host, fails the first
     * test and gets the guest menu through the patroller branch.
     */
    private void handleMoreClick() {
        if (getContext() instanceof QnHostLiveActivity) {
            showPop(POPTYPE.HOSTTYPE);
        } else {
            if (roomInfo.getIsManager() == 1 && !mUserInfoBean.getUserId().equals(mHostId)) { //管理员
                showPop(POPTYPE.ADMIN_IS_TYPE);
            } else if (roomInfo.getIsPatroller() == 1) { // 超管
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
     * Closes the card in every path. Not being logged in opens login first, and already following
     * sends nothing.
     */
    private void handleFollowClick() {
        if (handleLogin()) {
            dismissAllowingStateLoss();
            return;
        }
        if (!mIsGuanZhu) {
            Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
            msg.obj = new FollowInfoMsg(mUserInfoBean.getUserId());
            msg.sendToTarget();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Sends a cancel for a user already on the mic, or a link request otherwise. Both carry the
     * target id.
     */
    private void handleLianMaiClick() {
        if (mUserInfoBean.isLianMai()) {
            Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_lIANMAI_CANCEL);
            msg.obj = mUserInfoBean.getUserId();
            msg.sendToTarget();
        } else {
            Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MESSAGE_lIANMAI_HOST);
            msg.obj = mUserInfoBean.getUserId();
            msg.sendToTarget();
        }
        dismissAllowingStateLoss();
    }

    /**
     * The cast requires the dialog's context to be a FragmentActivity. The last argument tells the
     * conversation whether it was opened from the host activity.
     */
    private void handlePrivateMsgClick() {
        ConversationDialog.enterConversation((FragmentActivity) getContext(),
                userId, mUserInfoBean.getNickname(), true, getContext() instanceof QnHostLiveActivity);
        dismissAllowingStateLoss();
    }

    private void handleChatMsgClick() {
        if (handleLogin()) {
            dismissAllowingStateLoss();
            return;
        }
        Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MSG_ROOM_SHOW_INPUTPOP_WHAT);
        msg.obj = "@" + mUserInfoBean.getNickname() + " ";
        msg.sendToTarget();
        dismissAllowingStateLoss();
    }

    /**
     * The id is parsed as a long for the profile screen. A non-numeric id would throw
     * NumberFormatException here.
     */
    private void handleUserHeadClick() {
        Bundle bundle = new Bundle();
        bundle.putLong(YYConstants.BUNDLE_KEY_USERID, Long.valueOf(mUserInfoBean.getUserId()));
        UserInfoActivity.startActivity(getContext(), bundle);
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped until a Handler is registered and a bean is loaded, because every
        // branch below reads one or both.
        if (mRefHandler == null || mRefHandler.get() == null || mUserInfoBean == null) {
            return;
        }
        // Dispatch is by view identity. The more button acts only while it is visible.
        if (v == mMoreImg && mMoreImg.getVisibility() == View.VISIBLE) {
            handleMoreClick();
        } else if (v == mAttentionView) {
            handleFollowClick();
        } else if (v == mLianMaiTv) {
            handleLianMaiClick();
        } else if (v == chatFrame) {
            handleChatMsgClick();
        } else if (v == mUserImg) {
            handleUserHeadClick();
        }
    }

    @Override
    protected int setUpLayoutId() {
        return R.layout.userinfo_dialog_layout;
    }
}
