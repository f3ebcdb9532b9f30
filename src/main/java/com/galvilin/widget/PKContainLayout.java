/*
 * A FrameLayout that shows a live battle overlay: a two-sided score bar, a stage tag with a
 * countdown, a result image for each side and a follow button for the opponent. The constructor
 * inflates battle_contain, binds the children, hides the overlay and creates a PKContainPresenter;
 * every presenter call is null-guarded because the field is only filled through setPresenter.
 * setBattleSituation maps a RoomBattleInfo snapshot onto a left side (the anchor) and a right side
 * (the other user), then pushes the scores, the stage countdown and, in the penalty stage, the
 * result. The presenter subscribes on window attach and unsubscribes on detach, after finishView
 * has reset every child.
 */
package com.galvilin.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvilin.annotation.PKResult;
import com.galvilin.interfaces.PKContainContract;
import com.galvilin.presenter.PKContainPresenter;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.biz_basemodule.utils.LongUtils;
import com.valrotor.common_define.beans.pk.BattleUserVo;
import com.valrotor.common_define.beans.pk.RoomBattleInfo;
import com.valrotor.common_define.enums.BattleResultTypeEnum;
import com.valrotor.common_define.enums.BattleStageEnum;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.common_ui.utils.ViewUtils;
import com.valrotor.lib.imageloader.ImageLoader;

/**
 * PK状态的容器
 */
public class PKContainLayout extends FrameLayout implements PKContainContract.View {

    /******************* 进度条 *********************/
    private BattleProgressBar battleProgressBar;
    /******************* PK状态tag *********************/
    private PKStatusTag pkStatusTag;

    /******************* 惩罚结果 *********************/
    private ImageView pkIvStart;
    /**
     * pkIvStart shows the left side's result and pkIvEnd the right side's; both stay hidden until
     * setLeftBattleResult.
     */
    private ImageView pkIvEnd;
    /**
     * External background view supplied by setPKBgView; setPkViewVisibility keeps it gone whenever
     * this layout is gone. It is null until that setter runs.
     */
    private View pkBgView;

    /**
     * 关注view
     */
    private LinearLayout llFollowLayout;
    /**
     * Holds the opponent's name inside the follow layout.
     */
    private TextView pkTvLeftName;

    /**
     * Assigned only by setPresenter, so it is null until the presenter hands itself back.
     */
    private PKContainContract.Presenter presenter;

    public PKContainLayout(@NonNull Context context) {
        this(context, null);
    }

    public PKContainLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKContainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent, so the XML root's layout attributes are not applied; addView
        // then gives it this FrameLayout's default params.
        View view = inflate(context, R.layout.battle_contain, null);
        addView(view);
        initView(view);
    }

    /**
     * 绑定子view并创建presenter（presenter通过setPresenter回设）
     */
    private void initView(View view) {
        LogUtils.d("initView");

        battleProgressBar = view.findViewById(R.id.pk_progress_bar);
        pkStatusTag = view.findViewById(R.id.pk_status_tag);

        pkIvStart = view.findViewById(R.id.pk_iv_start);
        pkIvEnd = view.findViewById(R.id.pk_iv_end);

        pkTvLeftName = view.findViewById(R.id.pk_tv_attention_name);
        llFollowLayout = view.findViewById(R.id.pk_ll_follow);

        ViewUtils.setGone(pkIvStart, true);
        ViewUtils.setGone(pkIvEnd, true);

        // The overlay starts hidden and only resetLayout shows it. pkBgView is normally still null
        // here, so only this view is affected.
        setPkViewVisibility(GONE);

        // The instance is not kept here; it reaches the presenter field only through setPresenter.
        new PKContainPresenter(this);

        llFollowLayout.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.followClick();
            }
        });
    }

    /**
     * Shows or hides this layout and the external background together, so the two never disagree
     * after a call.
     */
    private void setPkViewVisibility(int visibility) {
        LogUtils.d("setPkViewVisibility ishide = " + (visibility == GONE));
        setVisibility(visibility);
        ViewUtils.setGone(pkBgView, visibility == GONE);
    }

    /******************* 状态管理******************/

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.d("onAttachedToWindow context = " + getContext());
        // Subscription happens only if setPresenter ran before the view was attached.
        if (this.presenter != null) {
            this.presenter.subscribe();
        }
    }

    public void setBattleSituation(RoomBattleInfo battleInfo) {

        if (battleInfo == null || battleInfo.fromUser == null || battleInfo.toUser == null) {
            return;
        }

        long senderId = LongUtils.getLong(battleInfo.fromUser.userId);
        long receiverId = LongUtils.getLong(battleInfo.toUser.userId);
        long anchorId = LongUtils.getLong(battleInfo.anchorId);
        // The left side is always the anchor. Example: fromUser 5, toUser 9, anchorId 9 gives
        // isSendUserAnchor false, leftId 9, rightId 5, and the name is fromUser's nickname.
        boolean isSendUserAnchor = (senderId == anchorId);

        long leftId = isSendUserAnchor ? senderId : receiverId;
        long rightId = isSendUserAnchor ? receiverId : senderId;

        String name = isSendUserAnchor ? battleInfo.toUser.nickname : battleInfo.fromUser.nickname;

        if (presenter != null) {
            // Asks whether the right-side user is followed, passing that user's nickname for the
            // follow view.
            presenter.getLeftIsFollow(rightId, name);
        }


        long leftPoint = 0;
        long rightPoint = 0;


        // inviterScore is treated as the sender's score, so the two scores are swapped when the
        // anchor is the receiver.
        if (isSendUserAnchor) {
            leftPoint = LongUtils.getLong(battleInfo.inviterScore);
            rightPoint = LongUtils.getLong(battleInfo.inviteeScore);
        } else {
            leftPoint = LongUtils.getLong(battleInfo.inviteeScore);
            rightPoint = LongUtils.getLong(battleInfo.inviterScore);
        }


        updateProgress(leftPoint, true);
        updateProgress(rightPoint, false);

        // stageCountDown is in seconds and the tag expects milliseconds; for example 90 becomes
        // 90000.
        long lastBattleStageCoundownMs = LongUtils.getLong(battleInfo.stageCountDown) * 1000;
        setCurrentStatus(battleInfo.battleStage, lastBattleStageCoundownMs);

        // A result is shown only in the penalty stage; a draw maps to 2.
        if (BattleStageEnum.STAGE_PENALTY.getCode().equals(battleInfo.battleStage)) {
            if (battleInfo.battleResult.equals(BattleResultTypeEnum.DRAW.getCode())) {
                setLeftBattleResult(2);
            } else {
                // Gives 0 when the left (anchor) id equals victoryUser, otherwise 1 (right side
                // won).
                boolean isSendUserWin = leftId == LongUtils.getLong(battleInfo.victoryUser);
                setLeftBattleResult(isSendUserWin ? 0 : 1);
            }
        }
    }


    /**********************动态设置宽高*********************/
    public void resetLayout(int width, int height, int topMargin) {
        // If the view has no layout params yet, nothing changes and the overlay stays hidden.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            // The view grows by 11dp and moves up by 11dp, so its bottom stays at topMargin +
            // height. Example with 11dp = 33px: height 300 and top 100 become 333 and 67, and the
            // bottom is 400 both times.
            layoutParams.height = height + ScreenUtils.dip2px(getContext(), 11);
            layoutParams.topMargin = topMargin - ScreenUtils.dip2px(getContext(), 11);
            setLayoutParams(layoutParams);

            // This is the only path that makes the overlay visible.
            setPkViewVisibility(VISIBLE);
        }
    }

    /**************************************进度条相关API*************************************/

    @Override
    public void updateProgress(long currentProgress, boolean isLeftIcon) {
        if (battleProgressBar != null) {
            if (isLeftIcon) {
                battleProgressBar.setLeftProgress(currentProgress);
            } else {
                battleProgressBar.setRightProgress(currentProgress);
            }
        }
    }


    @Override
    public void updatePKStatus() {

    }

    /**************************************状态相关API*************************************/
    @Override
    public void setCurrentStatus(String status, long time) {
        if (pkStatusTag != null) {
            pkStatusTag.setCurrentStatus(status, time);
        }
    }

    @Override
    public void setPKUserInfo(BattleUserVo pkUserInfo, Long anchorId) {
        if (pkUserInfo == null || battleProgressBar == null) {
            return;
        }
        LogUtils.d("setPKUserInfo pkUserInfo" + pkUserInfo.toString());
        LogUtils.d("setPKUserInfo anchorId" + anchorId);
        ImageView leftAvatarImageView = battleProgressBar.getLeftAvatarImageView();
        ImageView rightAvatarImageView = battleProgressBar.getRightAvatarImageView();

        String myUserId = UqAccountManager.getInstance().getUserId();
        // Both ids are compared as strings, so a null anchorId becomes "null" and matches no user.
        String realAnchorId = ("" + anchorId).equals(myUserId) ? myUserId : "" + anchorId;
        // The anchor's avatar goes into the left image and any other user's avatar into the right.
        boolean isAnchorAvatar = ("" + pkUserInfo.userId).equals(realAnchorId);

        if (isAnchorAvatar && !TextUtils.isEmpty(pkUserInfo.avatar) && leftAvatarImageView != null) {
            ImageLoader.load(pkUserInfo.avatar, leftAvatarImageView);
        }

        if (!isAnchorAvatar && !TextUtils.isEmpty(pkUserInfo.avatar) && rightAvatarImageView != null) {
            ImageLoader.load(pkUserInfo.avatar, rightAvatarImageView);
            // A right-side user triggers a follow check, but only when that user has a non-empty
            // avatar.
            if (presenter != null){
                presenter.getLeftIsFollow(pkUserInfo.userId, pkUserInfo.nickname);
            }
        }
    }



    /**
     * 0 左侧胜, 1 右侧胜, 2 平局
     */
    @Override
    public void setLeftBattleResult(@PKResult int result) {
        // Both images are shown first. A value other than 0, 1 or 2 leaves them visible with their
        // previous drawables.
        ViewUtils.setGone(pkIvStart, false);
        ViewUtils.setGone(pkIvEnd, false);
        LogUtils.d("setWinner result:" + result);
        if (result == 2) {
            ViewUtils.setImageSrc(pkIvStart, R.drawable.biz_live_ic_tie_big);
            ViewUtils.setImageSrc(pkIvEnd, R.drawable.biz_live_ic_tie_big);
        } else if (result == 0) {
            ViewUtils.setImageSrc(pkIvStart, R.drawable.biz_live_ic_pk_victory_big);
            ViewUtils.setImageSrc(pkIvEnd, R.drawable.biz_live_pk_failure_big);
        } else if (result == 1) {
            ViewUtils.setImageSrc(pkIvStart, R.drawable.biz_live_pk_failure_big);
            ViewUtils.setImageSrc(pkIvEnd, R.drawable.biz_live_ic_pk_victory_big);
        }
    }

    /**
     * 是否显示左侧关注view
     *
     * @param isFollowed
     */
    @Override
    public void showFollowStatus(boolean isFollowed, String name) {
        LogUtils.d("showFollowStatus isFollowed = " + isFollowed + "  name = " + name);
        // The follow button is hidden once the user is already followed.
        ViewUtils.setGone(llFollowLayout, isFollowed);
        // An empty name keeps the previously shown name.
        if (!TextUtils.isEmpty(name)) {
            ViewUtils.setText(pkTvLeftName, name);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Views are reset before the presenter unsubscribes, so a detached overlay is blank when
        // it is reattached.
        finishView();
        LogUtils.d("onDetachedFromWindow context = " + getContext());
        if (this.presenter != null) {
            this.presenter.unsubscribe();
        }
    }

    @Override
    public void setPresenter(PKContainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean finishView() {
        // Hides the overlay and background, stops the tag's timer, hides both result images and
        // clears the bar; it always returns true.
        setPkViewVisibility(GONE);
        if (pkStatusTag != null) {
            pkStatusTag.clearView();
        }

        if (pkIvEnd != null) {
            pkIvEnd.setVisibility(GONE);
        }

        if (pkIvStart != null) {
            pkIvStart.setVisibility(GONE);
        }

        if (battleProgressBar != null) {
            battleProgressBar.clearView();
        }

        return true;
    }

    /**
     * isAnchor also decides whether the tag reports countdown completion to HostBattlePresenter.
     */
    public void initData(long anchorId, boolean isAnchor) {
        if (presenter!=null){
            presenter.initData(anchorId, isAnchor);
        }

        if (pkStatusTag!=null){
            pkStatusTag.initData(anchorId, isAnchor);
        }
    }

    /**
     * Only stores the reference; the background's visibility is synced on the next
     * setPkViewVisibility call, not immediately.
     */
    public void setPKBgView(View pkBgView) {
        this.pkBgView = pkBgView;
    }
}
