/*
 * Binds the views of a profile layout into a ProfileFragment's fields and wires one click handler,
 * then undoes both in unbind. The constructor looks each view up by resource id in the given root
 * view and assigns it to the fragment in order. Per the inline markers, the views form a shared
 * header, a block for the user's own profile and a block for another user's profile, all in the
 * same layout. The follow view is the only one with a click listener, and it is kept in a field so
 * unbind can detach it. unbind may run once: it nulls target first, then every bound field, then
 * the listener.
 */
package com.valrotor.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.live.R;
import com.valrotor.live.widget.GradeView;
import com.valrotor.live.widget.Title;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the views; set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private ProfileFragment target;

    /**
     * Kept only so unbind can remove the click listener, whose anonymous class holds a reference
     * to the fragment.
     */
    private View followTvView;

    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        // Stored before any lookup so unbind later clears the same fragment that was filled here.
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, quoting the field description, if
        // the id is absent from source's hierarchy or the view is not of the given class, so each
        // id here must exist in the layout behind source.
        target.mParentGround = Utils.findRequiredViewAsType(source, R.id.info_parent_id, "field 'mParentGround'", ViewGroup.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", Title.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'mRefreshView'", SmartRefreshLayout.class);
        // Bound as a plain View, so any widget type at this id is accepted without a cast check.
        target.mTopEmptyView = Utils.findRequiredView(source, R.id.top_empty_view, "field 'mTopEmptyView'");
        //个人中心头部
        target.mUserImg = Utils.findRequiredViewAsType(source, R.id.user_img_id, "field 'mUserImg'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name_id, "field 'mUserName'", TextView.class);
        target.mUserNameId = Utils.findRequiredViewAsType(source, R.id.userid_id, "field 'mUserNameId'", TextView.class);
        target.mEditTv = Utils.findRequiredViewAsType(source, R.id.user_edit_tv, "field 'mEditTv'", TextView.class);
        target.mSignatureTv = Utils.findRequiredViewAsType(source, R.id.user_signature_id, "field 'mSignatureTv'", TextView.class);
        target.mAttentionTv = Utils.findRequiredViewAsType(source, R.id.user_follow_id, "field 'mAttentionTv'", TextView.class);
        target.mAttentionTipTv = Utils.findRequiredViewAsType(source, R.id.user_follow_tips_id, "field 'mAttentionTipTv'", TextView.class);
        target.mFansTv = Utils.findRequiredViewAsType(source, R.id.user_fans_id, "field 'mFansTv'", TextView.class);
        target.mFansTipTv = Utils.findRequiredViewAsType(source, R.id.user_fans_tips_id, "field 'mFansTipTv'", TextView.class);
        target.mPrivateImg = Utils.findRequiredViewAsType(source, R.id.user_private_tv, "field 'mPrivateImg'", ImageView.class);
        // Looked up once and used both as the field and as the click target; the description names
        // both bindings so a missing view reports both.
        View followView = Utils.findRequiredView(source, R.id.user_follow_tv, "field 'mFollowImg' and method 'onViewClicked'");
        // castView does the type check separately, so followView keeps its untyped reference for
        // the listener below.
        target.mFollowImg = Utils.castView(followView, R.id.user_follow_tv, "field 'mFollowImg'", ImageView.class);
        followTvView = followView;
        // ButterKnife's debouncing listener drops further clicks that arrive before it re-enables
        // itself on the main thread, so a fast double tap reaches onViewClicked once.
        followTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through so the fragment handler can tell which view
                // fired.
                target.onViewClicked(v);
            }
        });
        // Both level views must be GradeView instances or the cast check throws.
        target.mGradeView = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'mGradeView'", GradeView.class);
        target.mHostGradeView = Utils.findRequiredViewAsType(source, R.id.host_level, "field 'mHostGradeView'", GradeView.class);
        target.mSexImg = Utils.findRequiredViewAsType(source, R.id.user_male_img, "field 'mSexImg'", ImageView.class);
        target.mUserImgLive = Utils.findRequiredViewAsType(source, R.id.user_img_live, "field 'mUserImgLive'", ImageView.class);
        target.mProfileCompleteTip = Utils.findRequiredViewAsType(source, R.id.iv_profile_complete_tip, "field 'mProfileCompleteTip'", ImageView.class);
        target.mGxLayout = Utils.findRequiredViewAsType(source, R.id.user_gx_rl, "field 'mGxLayout'", RelativeLayout.class);
        target.mTopOneImg = Utils.findRequiredViewAsType(source, R.id.gx_top_one_img, "field 'mTopOneImg'", ImageView.class);
        target.mTopTwoImg = Utils.findRequiredViewAsType(source, R.id.gx_top_two_img, "field 'mTopTwoImg'", ImageView.class);
        target.mTopThreeImg = Utils.findRequiredViewAsType(source, R.id.gx_top_three_img, "field 'mTopThreeImg'", ImageView.class);
        //个人中心控件
        target.mSelfRl = Utils.findRequiredViewAsType(source, R.id.self_rl_id, "field 'mSelfRl'", RelativeLayout.class);
        // The own-profile rows that follow must all be RelativeLayouts; a layout change to another
        // container type fails binding here.
        target.mSelfSignView = Utils.findRequiredViewAsType(source, R.id.self_sign_rl, "field 'mSelfSignView'", RelativeLayout.class);
        target.mSelfInfoView = Utils.findRequiredViewAsType(source, R.id.self_other_rl, "field 'mSelfInfoView'", RelativeLayout.class);
        target.mSelfGradeView = Utils.findRequiredViewAsType(source, R.id.self_grade_rl, "field 'mSelfGradeView'", RelativeLayout.class);
        // The grade text is a GradeView, not a TextView, even though it sits inside the grade row.
        target.mSelfGradeTextView = Utils.findRequiredViewAsType(source, R.id.self_grade_id, "field 'mSelfGradeTextView'", GradeView.class);
        target.mSelfHostGradeView = Utils.findRequiredViewAsType(source, R.id.self_host_grade_rl, "field 'mSelfHostGradeView'", RelativeLayout.class);
        target.mSelfHostGradeTextView = Utils.findRequiredViewAsType(source, R.id.self_host_grade_id, "field 'mSelfHostGradeTextView'", GradeView.class);
        // Divider bound as a plain View, like mTopEmptyView, so its type is not checked.
        target.mLineThree = Utils.findRequiredView(source, R.id.line_three, "field 'mLineThree'");
        target.mSelfRzView = Utils.findRequiredViewAsType(source, R.id.self_renzhen_rl, "field 'mSelfRzView'", RelativeLayout.class);
        target.mSelfAccountRl = Utils.findRequiredViewAsType(source, R.id.self_account_rl, "field 'mSelfAccountRl'", RelativeLayout.class);
        target.mSelfAccountTextView = Utils.findRequiredViewAsType(source, R.id.self_account_tv, "field 'mSelfAccountTextView'", TextView.class);
        target.mSelfSyLayout = Utils.findRequiredViewAsType(source, R.id.self_sy_rl, "field 'mSelfSyLayout'", RelativeLayout.class);
        target.mSelfSyTextView = Utils.findRequiredViewAsType(source, R.id.self_sy_tv, "field 'mSelfSyTextView'", TextView.class);
        target.mSelfSettingView = Utils.findRequiredViewAsType(source, R.id.self_setting_rl, "field 'mSelfSettingView'", RelativeLayout.class);
        target.mSelfDynamicView = Utils.findRequiredViewAsType(source, R.id.self_dynamic_rl, "field 'mSelfDynamicView'", RelativeLayout.class);
        //其他用户个人中心控件
        target.mOtherRl = Utils.findRequiredViewAsType(source, R.id.other_user_rl, "field 'mOtherRl'", RelativeLayout.class);
        // The other-user fields are bound in the same pass, so the layout must contain both
        // profile blocks at once.
        target.mOtherNickName = Utils.findRequiredViewAsType(source, R.id.user_other_nickname_id, "field 'mOtherNickName'", TextView.class);
        target.mOtherIdRlView = Utils.findRequiredViewAsType(source, R.id.user_other_id_rl, "field 'mOtherIdRlView'", RelativeLayout.class);
        target.mOtherIdView = Utils.findRequiredViewAsType(source, R.id.user_other_id, "field 'mOtherIdView'", TextView.class);
        target.mOtherGenderTv = Utils.findRequiredViewAsType(source, R.id.user_other_gender_id, "field 'mOtherGenderTv'", TextView.class);
        target.mOtherLocationTv = Utils.findRequiredViewAsType(source, R.id.user_other_location_id, "field 'mOtherLocationTv'", TextView.class);
        target.mOtherSignatureOtherTv = Utils.findRequiredViewAsType(source, R.id.user_other_signature_tv_id, "field 'mOtherSignatureOtherTv'", TextView.class);
        target.mOtherUserLevelView = Utils.findRequiredViewAsType(source, R.id.user_other_grade_rl, "field 'mOtherUserLevelView'", RelativeLayout.class);
        target.mOtherGradeView = Utils.findRequiredViewAsType(source, R.id.user_other_grade_tv_id, "field 'mOtherGradeView'", GradeView.class);
        target.mOtherUserHostLevelView = Utils.findRequiredViewAsType(source, R.id.user_other_host_grade_rl, "field 'mOtherUserHostLevelView'", RelativeLayout.class);
        target.mOtherHostGradeView = Utils.findRequiredViewAsType(source, R.id.user_other_host_grade_tv_id, "field 'mOtherHostGradeView'", GradeView.class);
        // Fields are assigned in order with no rollback, so if a lookup throws, earlier fields
        // stay set and later ones stay unset.
        target.mLineOtherEight = Utils.findRequiredView(source, R.id.line_other_eight, "field 'mLineOtherEight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        // A second call throws instead of passing silently, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call, even if the
        // nulling below were interrupted.
        this.target = null;

        // Nulls every field the constructor set, in the same order, so the fragment holds no views
        // after unbinding.
        target.mParentGround = null;
        target.mTitle = null;
        target.mRefreshView = null;
        target.mTopEmptyView = null;
        target.mUserImg = null;
        target.mUserName = null;
        target.mUserNameId = null;
        target.mEditTv = null;
        target.mSignatureTv = null;
        target.mAttentionTv = null;
        target.mAttentionTipTv = null;
        target.mFansTv = null;
        target.mFansTipTv = null;
        target.mPrivateImg = null;
        target.mFollowImg = null;
        target.mGradeView = null;
        target.mHostGradeView = null;
        target.mSexImg = null;
        target.mUserImgLive = null;
        target.mProfileCompleteTip = null;
        target.mGxLayout = null;
        target.mTopOneImg = null;
        target.mTopTwoImg = null;
        target.mTopThreeImg = null;
        target.mSelfRl = null;
        target.mSelfSignView = null;
        target.mSelfInfoView = null;
        target.mSelfGradeView = null;
        target.mSelfGradeTextView = null;
        target.mSelfHostGradeView = null;
        target.mSelfHostGradeTextView = null;
        target.mLineThree = null;
        target.mSelfRzView = null;
        target.mSelfAccountRl = null;
        target.mSelfAccountTextView = null;
        target.mSelfSyLayout = null;
        target.mSelfSyTextView = null;
        target.mSelfSettingView = null;
        target.mSelfDynamicView = null;
        target.mOtherRl = null;
        target.mOtherNickName = null;
        target.mOtherIdRlView = null;
        target.mOtherIdView = null;
        target.mOtherGenderTv = null;
        target.mOtherLocationTv = null;
        target.mOtherSignatureOtherTv = null;
        target.mOtherUserLevelView = null;
        target.mOtherGradeView = null;
        target.mOtherUserHostLevelView = null;
        target.mOtherHostGradeView = null;
        target.mLineOtherEight = null;

        // Removing the listener drops the view's link back to the fragment through the anonymous
        // class; followTvView is non-null here because the constructor always sets it.
        followTvView.setOnClickListener(null);
        followTvView = null;
    }
}
