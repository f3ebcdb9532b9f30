/*
 * Renders the two-sided PK battle bar of a live room: scores, stage tag, result icons, opponent
 * name and follow button, guard avatars, a ready-stage animation, a fog overlay and a mute toggle
 * for the opponent's audio. The constructor inflates the layout, wires the click handlers and
 * builds a PKContainPresenter around this view. After that, the presenter drives the view through
 * the contract methods, and clicks are routed back to it. setBattleSituation is the main entry
 * point: it puts the room's anchor on the left, then feeds both scores, the stage countdown and,
 * in the penalty stage, the result. finishView, which also runs on detach, clears the shared flags
 * and the UI so the next battle starts from a blank bar.
 */
package com.valrotor.biz.battle.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.pk.BattleGuard;
import com.minoto.biz.base.bean.pk.BattleLevel;
import com.minoto.biz.base.bean.pk.BattleUserVo;
import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.enums.BattleModelEnum;
import com.minoto.biz.base.enums.BattleResultTypeEnum;
import com.minoto.biz.base.enums.BattleStageEnum;
import com.minoto.biz.base.interfaces.IAppBridgeInterface;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.dialog.CommonBottomConfirmDialog;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.uq.uilib.popup.UPopup;
import com.valrotor.biz.battle.constans.PKConstans;
import com.valrotor.biz.battle.ext.PKStatusListener;
import com.valrotor.biz.battle.interfaces.PKContainContract;
import com.valrotor.biz.battle.presenter.PKContainPresenter;
import com.valrotor.live.R;

public class PKContainLayout extends ConstraintLayout implements PKContainContract.View {

    private View pkBgView;
    private PKStatusTag pkStatusTag;
    private BattleProgressBar battleProgressBar;
    private ImageView pkIvStart;
    private ImageView pkIvEnd;
    private TextView pkTvLeftName;
    private ImageView pkTvLeftAvatar;
    private View pkFollowStatus;
    /**
     * Assigned only through setPresenter. initView keeps no reference to the presenter it
     * constructs, so this stays null until setPresenter is called.
     */
    private PKContainContract.Presenter presenter;
    /**
     * True when the situation's battleModel equals the RANDOM_PK code. Only then are the melee
     * rank tips passed to the presenter.
     */
    private boolean isRandomPk;
    private FrameLayout flLeftGuard, flRightGuard;
    private ImageView ivLeftGuard, ivRightGuard;
    /**
     * leftAnchorId is set in setPKUserInfo for the left-side user and is read by isBroadcastHost
     * and the guard clicks. rightAnchorId is only reported in showFollowStatus.
     */
    private long leftAnchorId, rightAnchorId;
    /**
     * Told on every setVisibility call whether the bar is now VISIBLE.
     */
    OnPkViewShowListener onPkViewShowListener;

    private ImageView ivResultBig;//pk结果大图
    private ImageView mPKMuteIcon;
    private QuLottieAnimationView mPkReadyAnim;
    private QuLottieAnimationView mFogAnim;
    /**
     * Battle number from the last accepted situation, passed along with guard clicks.
     */
    private String battleNo;
    /**
     * In seconds. setCurrentStatus multiplies it by 1000 to compare it with the millisecond
     * countdown.
     */
    private final int PK_READY_ANIMATION_TIME = 6; // pk预备阶段动画时间为6s
    private FrameLayout mFlFog;
    private TextView mTvFogLeft;
    private TextView mTvFogRight;
    /**
     * Mirrors the last showFollowStatus call and decides which presenter call the follow button
     * makes.
     */
    private boolean followed = false;

    /**
     * Each flag becomes true once updateGuardInfo sees a guard with a nonzero userId. The flags
     * are handed to the presenter with the matching guard click.
     */
    private boolean leftGuardExist = false;
    private boolean rightGuardExist = false;
    /**
     * Limits the ready animation to one play per battle. It is cleared by finishView and on
     * detach.
     */
    private boolean hasShowBattleReadyAnimation = false;
    /**
     * Stops triggerFogMode from entering fog twice or scheduling a second exit while fog is
     * active.
     */
    private boolean mInFogMode = false;
    /**
     * Last left-side score, returned as text by getLeftBattleScore.
     */
    private long mLeftProgress = 0;

    public PKContainLayout(Context context) {
        this(context, null);
    }

    public PKContainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKContainLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The inflate must run before initView, because every findViewById there looks up children
        // of this layout.
        inflate(context, R.layout.biz_live_battle_contain, this);
        initView();
    }

    /**
     * Binds child views, preloads both animations hidden, wires the clicks and sets the initial
     * mute icon. The whole bar starts GONE until resetLayout makes it visible.
     */
    private void initView() {
        QuLogUtils.d("initView");
        battleProgressBar = findViewById(R.id.pk_progress_bar);
        pkStatusTag = findViewById(R.id.pk_status_tag);
        pkIvStart = findViewById(R.id.pk_iv_start);
        pkIvEnd = findViewById(R.id.pk_iv_end);
        pkTvLeftName = findViewById(R.id.pk_tv_attention_name);
        pkTvLeftAvatar = findViewById(R.id.pk_iv_attention_avatar);
        pkFollowStatus = findViewById(R.id.pk_iv_attention_add);
        flLeftGuard = findViewById(R.id.fl_left_guard);
        flRightGuard = findViewById(R.id.fl_right_guard);
        ivLeftGuard = findViewById(R.id.iv_left_guard_avatar);
        ivRightGuard = findViewById(R.id.iv_right_guard_avatar);
        ivResultBig = findViewById(R.id.iv_result_big);
        mPkReadyAnim = (QuLottieAnimationView) findViewById(R.id.pkReadyAnimation);
        mPKMuteIcon = findViewById(R.id.pkMuteIcon);
        mPkReadyAnim.setAnimationFromUrl("http://img.example/biz_live_pk_start_animation.zip");
        ViewUtils.setGone(mPkReadyAnim);
        mFlFog = (FrameLayout) findViewById(R.id.fl_fog);
        mTvFogLeft = (TextView) findViewById(R.id.tvFogLeft);
        mTvFogRight = (TextView) findViewById(R.id.tvFogRight);
        mFogAnim = (QuLottieAnimationView) findViewById(R.id.lottie_fog_anim);
        // The fog animation loops without end, so it stops only when exitFogMode cancels it.
        mFogAnim.setRepeatCount(ValueAnimator.INFINITE);
        mFogAnim.setAnimationFromUrl("http://img.example/pk_fog.zip");
        ViewUtils.setGone(mFlFog);
        ViewUtils.setGone(mTvFogLeft);
        ViewUtils.setGone(mTvFogRight);
        mInFogMode = false;
        ViewUtils.setGone(pkIvStart, true);
        ViewUtils.setGone(pkIvEnd, true);
        setPkViewVisibility(GONE);
        // The presenter receives this view. Its reference comes back only through setPresenter.
        new PKContainPresenter(this);
        // When already followed, the button behaves like a tap on the opponent. Otherwise it asks
        // the presenter to follow.
        pkFollowStatus.setOnClickListener(view -> {
            if (followed) {
                if (presenter != null) {
                    presenter.onRightAvatarClick();
                }
            } else {
                if (presenter != null) {
                    presenter.followClick();
                }
            }
        });
        pkTvLeftName.setOnClickListener(view -> {
            // When the logged-in user is the left anchor, they are broadcasting, so a toast
            // replaces the jump to the opponent's room.
            if (isBroadcastHost()) {
                ToastUtils.showBottomToast("当前正在直播中，不能跳转直播间哦");
            } else {
                if (presenter != null) {
                    presenter.onRightAvatarClick();
                }
            }
        });
        flLeftGuard.setOnClickListener(view -> {
            if (presenter != null) {
                presenter.onLeftGuardClick(leftAnchorId, battleNo, leftGuardExist);
            }
        });
        flRightGuard.setOnClickListener(view -> {
            if (presenter != null) {
                // The presenter receives leftAnchorId here, the same id the left guard click
                // sends.
                presenter.onRightGuardClick(leftAnchorId, battleNo, rightGuardExist);
            }
        });
        // The tag holds the mute state as a Boolean. The click handler casts it, so it must be set
        // before any click arrives.
        mPKMuteIcon.setTag(false);
        mPKMuteIcon.setImageResource(R.drawable.biz_live_mute_icon_open);
        IAppStartManager manager = ApplicationUtils.getStartManager();
        // The icon is hidden in SDK mode or when the start manager disables muting. Otherwise it
        // shows only while living and isTurbo is true.
        if (LiveConfig.get().isInSdk() || !manager.enableMute()) {
            mPKMuteIcon.setVisibility(GONE);
        } else {
            QuLogUtils.k("[PK静音]关闭静音--LiveConfig.isLiving=" + LiveConfig.isLiving + "--isTurbo()=" + isTurbo());
            mPKMuteIcon.setVisibility((LiveConfig.isLiving && isTurbo()) ? VISIBLE : GONE);
        }
        mPKMuteIcon.setOnClickListener(view -> {
            // Clicks are ignored unless live and not a fast repeat within 600 ms for this id. The
            // report sends type "2" when currently muted (tag true) and "1" otherwise. The toggle
            // passes fromUser true, so muting can raise the confirmation dialog.
            if (!ButtonUtils.isFastDoubleClick(mPKMuteIcon.getId(), 600) && LiveConfig.isLiving) {
                ReportUtils.createBuild()
                        .event("battle_mute_switch")
                        .appendExtendInfo("type", (boolean) mPKMuteIcon.getTag() ? "2" : "1")
                        .report();
                if (presenter != null) {
                    setMute(!(boolean) mPKMuteIcon.getTag(), true);
                }
            }
        });
    }

    /**
     * A missing bridge counts as turbo, so the unmuted icon can still show while living.
     */
    public boolean isTurbo() {
        IAppBridgeInterface appBridgeInterface = SpiUtils.getIAppBridgeInterface();
        return appBridgeInterface == null || appBridgeInterface.isTurbo();
    }

    /**
     * Compares the left anchor id as text with the logged-in user id. Before setPKUserInfo sets
     * it, the left id is still 0, which gives "0".
     */
    private boolean isBroadcastHost() {
        String userId = QuAccountManager.getInstance().getUserId();
        return (leftAnchorId + "").equals(userId);
    }

    /**
     * Shows or hides this layout and the external background view together. When the bar ends up
     * not VISIBLE, the opponent name is blanked so a later battle does not show a stale name.
     */
    private void setPkViewVisibility(int visibility) {
        QuLogUtils.d("setPkViewVisibility ishide = " + (visibility == GONE));
        ViewUtils.setVisibility(PKContainLayout.this, visibility);
        ViewUtils.setGone(pkBgView, visibility == GONE);
        if (getVisibility() != VISIBLE) {
            ViewUtils.setText(pkTvLeftName, "");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        QuLogUtils.d("onAttachedToWindow context = " + getContext());
        if (presenter != null) {
            presenter.subscribe();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // finishView runs first so the UI and presenter state are reset before the presenter
        // unsubscribes.
        super.onDetachedFromWindow();
        finishView();
        QuLogUtils.d("onDetachedFromWindow context = " + getContext());
        if (presenter != null) {
            presenter.unsubscribe();
        }
        hasShowBattleReadyAnimation = false;
        exitFogMode();
    }

    @Override
    public void setPresenter(PKContainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean finishView() {
        // Teardown runs in this order: leave fog, hide the bar, clear the stage tag, result icons
        // and progress, hide the guards, reset the presenter, restore unmuted, clear the ready
        // flag. muteFocus gets fromUser false, so no dialog or toast appears. Always returns true.
        QuLogUtils.d("finishView");
        exitFogMode();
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
        QuLogUtils.d("pk-stage-2", "finishView, ivLeftGuard gone, ivRightGuard gone");
        hideGuardView();
        if (presenter != null) {
            presenter.reset();
        }
        muteFocus(false, false);
        hasShowBattleReadyAnimation = false;
        return true;
    }

    @Override
    public void showResultBigImage(int result) {
        QuLogUtils.d("pk-stage-2", "result is:" + result);
        // Any code other than the three known results keeps whatever image ivResultBig already
        // holds. That image is still shown.
        if (result == PKContainPresenter.RESULT_EQUAL) {
            ImageLoader.with(getContext()).load("http://img.example/biz_live_equal.png").into(ivResultBig);
        } else if (result == PKContainPresenter.RESULT_VICTORY) {
            ImageLoader.with(getContext()).load("http://img.example/biz_live_victory.png").into(ivResultBig);
        } else if (result == PKContainPresenter.RESULT_FAIL) {
            ImageLoader.with(getContext()).load("http://img.example/biz_live_fail.png").into(ivResultBig);
        }
        if (ivResultBig != null) {
            ivResultBig.setVisibility(VISIBLE);
            // The big result image stays up for 2000 ms and then hides itself.
            ivResultBig.postDelayed(() -> {
                if (ivResultBig != null) {
                    ivResultBig.setVisibility(GONE);
                }
            }, 2000);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Every visibility change, from any caller, is forwarded to the show listener as a
        // boolean.
        super.setVisibility(visibility);
        if (onPkViewShowListener != null) {
            onPkViewShowListener.onShow(visibility == VISIBLE);
        }
    }

    @Override
    public void setBattleSituation(RoomBattleInfo situation) {
        // A situation without both users is ignored entirely, including its mute state and battle
        // number.
        if (situation == null) {
            return;
        }
        if (situation.fromUser == null || situation.toUser == null) {
            return;
        }
        // Applies the server's mute state with fromUser false, so there is no dialog and no toast.
        setMute(situation.isMute(), false);
        presenter.setBattleNo(situation.battleNo);
        if (LiveConfig.DEBUG) {
            QuLogUtils.d("setBattleSituation, situation:" + situation.toString());
        }
        isRandomPk = BattleModelEnum.RANDOM_PK.getCode().equals(situation.battleModel);

        showBottomTips(true);
        if (isRandomPk && presenter != null) {
            //设置随机pk文案和胜利方数据
            presenter.setPkMeleeInfoTips(situation.meleeRankContent, situation.meleeRankContentValue);
        }
        updateBattleSubject(situation.subjectTitle, situation.subjectContent);
        battleNo = situation.battleNo;


        long fromId = LongUtils.getLong(situation.fromUser.userId);
        long toId = LongUtils.getLong(situation.toUser.userId);

        // The room anchor goes on the left. Example: anchorId 100, fromUser 100, toUser 200 gives
        // left 100 and right 200; the opponent's avatar and nickname come from toUser, and
        // inviterScore fills the left bar. If instead fromUser is 200, the left is toId 100 and
        // the two scores swap sides.
        boolean fromIsAnchor = fromId == LongUtils.getLong(situation.anchorId);
        long leftUserId = fromIsAnchor ? fromId : toId;
        long rightUserId = fromIsAnchor ? toId : fromId;
        String userAvatar = fromIsAnchor ? situation.toUser.avatar : situation.fromUser.avatar;
        String userNickname = fromIsAnchor ? situation.toUser.nickname : situation.fromUser.nickname;
        if (presenter != null) {
            // Follow status is queried for the right-side user, the opponent.
            presenter.getLeftIsFollow(rightUserId, userNickname, userAvatar);
        }
        long inviterScore = fromIsAnchor ? LongUtils.getLong(situation.inviterScore) : LongUtils.getLong(situation.inviteeScore);
        long inviteeScore = fromIsAnchor ? LongUtils.getLong(situation.inviteeScore) : LongUtils.getLong(situation.inviterScore);
        updateProgress(inviterScore, true);
        updateProgress(inviteeScore, false);
        // stageCountDown arrives in seconds and is converted to milliseconds, so "5" becomes 5000.
        setCurrentStatus(situation.battleStage, LongUtils.getLong(situation.stageCountDown) * 1000);
        // Only the penalty stage shows the outcome. A draw code gives DRAW. Otherwise the left
        // side wins exactly when victoryUser equals leftUserId.
        if (BattleStageEnum.STAGE_PENALTY.getCode().equals(situation.battleStage)) {
            if (situation.battleResult.equals(BattleResultTypeEnum.DRAW.getCode())) {
                setLeftBattleResult(PKConstans.DRAW);
            } else {
                setLeftBattleResult(leftUserId == LongUtils.getLong(situation.victoryUser) ? PKConstans.LEFTWIN : PKConstans.RIGHTWIN);
            }
        }

    }

    /**
     * 设置pk区域大小
     */
    @Override
    public void resetLayout(int width, int height, int topMargin) {
        // When the view has no layout params yet, nothing happens: the size, visibility and
        // presenter reset are all skipped.
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            params.topMargin = topMargin;
            setLayoutParams(params);
            // The bar becomes visible only after the new size is applied, and the presenter's PK
            // state is then reset.
            setPkViewVisibility(VISIBLE);

            if (presenter != null) {
                presenter.resetPK();
            }
            QuLogUtils.d("resetLayout width:" + width + ", height:" + height);
        }
    }

    @Override
    public void updateProgress(long progress, boolean isLeft) {
        if (battleProgressBar != null) {
            if (isLeft) {
                battleProgressBar.setLeftProgress(progress);
                // The left score is cached for getLeftBattleScore. The right score is not kept
                // here.
                mLeftProgress = progress;
            } else {
                battleProgressBar.setRightProgress(progress);
            }
        }
    }

    @Override
    public void updateBattleSubject(String subjectTitle, String subjectContent) {
    }

    @Override
    public void updateBattleLevel(BattleLevel leftLevel, BattleLevel rightLevel) {
    }

    @Override
    public void setCurrentStatus(String stage, long countDown) {
        QuLogUtils.d("[PK] PK条设置当前PK阶段==#setCurrentStatus: " + stage + ", time:" + countDown + "， pkStatusTag：" + pkStatusTag);
        if (pkStatusTag != null) {
            pkStatusTag.setCurrentStatus(stage, countDown);
        }


        // The ready animation starts once the ready stage reaches 6000 ms or less. Example: a
        // countdown of 8000 does nothing, a later 5000 plays it, and further ready updates are
        // skipped by the flag. stage must be non-null for this check.
        if (stage.equals(BattleStageEnum.STAGE_READY.getCode())
                && countDown <= PK_READY_ANIMATION_TIME * 1000
                && !hasShowBattleReadyAnimation) {
            showBattleReadyAnimation();
            hasShowBattleReadyAnimation = true;
        }
    }

    @Override
    public void updatePKStatus() {
    }

    @Override
    public void setPKUserInfo(BattleUserVo pkUserInfo, Long anchorId) {
        if (pkUserInfo != null && battleProgressBar != null) {
            QuLogUtils.d("setPKUserInfo pkUserInfo" + pkUserInfo.toString());
            QuLogUtils.d("setPKUserInfo anchorId" + anchorId);

            // Both branches below yield anchorId as text, so a user counts as left exactly when
            // its id equals anchorId.
            String userId = QuAccountManager.getInstance().getUserId();

            String lUserId = (anchorId + "").equals(userId) ? userId : anchorId + "";
            boolean isLeft = (pkUserInfo.userId + "").equals(lUserId);
            if (isLeft) {
                leftAnchorId = LongUtils.getLong(anchorId);
            } else {
                rightAnchorId = LongUtils.getLong(pkUserInfo.userId);
            }
            // Only a right-side user with a non-empty avatar triggers the follow query.
            if (!isLeft && !TextUtils.isEmpty(pkUserInfo.avatar)) {
                if (presenter != null) {
                    presenter.getLeftIsFollow(LongUtils.getLong(pkUserInfo.userId), pkUserInfo.nickname, pkUserInfo.avatar);
                }
            }
        }

    }

    @Override
    public void setLeftBattleResult(int result) {
        // The result replaces the fog overlay. Both icons become visible: pkIvStart is the left
        // side and pkIvEnd the right. An unknown result code leaves them showing their previous
        // images.
        if (mFogAnim != null) {
            exitFogMode();
        }
        ViewUtils.setGone(pkIvStart, false);
        ViewUtils.setGone(pkIvEnd, false);
        QuLogUtils.d("setWinner result:" + result);
        if (result == PKConstans.DRAW) {
            ViewUtils.setImageSrc(pkIvStart, R.drawable.biz_live_ic_tie_big);
            ViewUtils.setImageSrc(pkIvEnd, R.drawable.biz_live_ic_tie_big);
        } else if (result == PKConstans.LEFTWIN) {
            ViewUtils.setImageSrc(pkIvStart, R.drawable.biz_live_ic_pk_victory_big);
            ViewUtils.setImageSrc(pkIvEnd, R.drawable.biz_live_pk_failure_big);
        } else if (result == PKConstans.RIGHTWIN) {
            ViewUtils.setImageSrc(pkIvStart, R.drawable.biz_live_pk_failure_big);
            ViewUtils.setImageSrc(pkIvEnd, R.drawable.biz_live_ic_pk_victory_big);
        }
    }

    @Override
    public void setPkBottomTips(String leftTip, String rightTip) {
    }

    @Override
    public void showBattleTips(String leftTip, String rightTip) {
    }

    public void showBottomTips(boolean show) {
    }


    public void showPkExitBtn() {
    }

    @Override
    public void updateGuardInfo(BattleGuard leftGuard, BattleGuard rightGuard) {
        // A null guard leaves that side untouched. A guard with userId 0 still shows its frame and
        // avatar (or the placeholder) but does not set the exist flag. The border colour differs
        // per side.
        if (leftGuard != null) {
            ViewUtils.setVisible(flLeftGuard);
            if (leftGuard.userId != 0) {
                leftGuardExist = true;
            }
            ImageLoader.with(getContext()).asCircle()
                    .setBorderColor(0xFF83DFFF)
                    .setBorderWidth(ScreenUtil.dip2px(1))
                    .placeholderAndError(R.drawable.biz_live_default_avatar)
                    .load(leftGuard.avatar)
                    .into(ivLeftGuard);
        }
        if (rightGuard != null) {
            ViewUtils.setVisible(flRightGuard);
            if (rightGuard.userId != 0) {
                rightGuardExist = true;
            }
            ImageLoader.with(getContext()).asCircle()
                    .setBorderColor(0xFFF0A3E2)
                    .setBorderWidth(ScreenUtil.dip2px(1))
                    .placeholderAndError(R.drawable.biz_live_default_avatar)
                    .load(rightGuard.avatar)
                    .into(ivRightGuard);
        }
    }

    @Override
    public void showFollowStatus(boolean isFollowed, String name) {
        QuLogUtils.d("showFollowStatus isFollowed = " + isFollowed + "  name = " + name);
        // An empty name keeps the current text. The follow button is shown only when not followed,
        // and an exposure event with rightAnchorId is reported on every call.
        if (!TextUtils.isEmpty(name)) {
            ViewUtils.setText(pkTvLeftName, name);
        }
        followed = isFollowed;
        if (isFollowed) {
            ViewUtils.setGone(pkFollowStatus);
        } else {
            ViewUtils.setVisible(pkFollowStatus);
        }
        ReportUtils.createBuild().event("pk_oppositeshow")
                .appendExtendInfo("authorid", "" + rightAnchorId)
                .report();
    }

    @Override
    public void showGuardView() {
        ViewUtils.setVisible(flLeftGuard);
        ViewUtils.setVisible(flRightGuard);
    }

    @Override
    public void hideGuardView() {
        ViewUtils.setGone(flLeftGuard);
        ViewUtils.setGone(flRightGuard);
        // The avatars are reset to the default image so a later battle does not briefly show the
        // previous guards.
        if (ivLeftGuard != null) {
            ivLeftGuard.setImageResource(R.drawable.biz_live_default_avatar);
        }
        if (ivRightGuard != null) {
            ivRightGuard.setImageResource(R.drawable.biz_live_default_avatar);
        }
    }

    @Override
    public void initData(long userId, boolean isSelf) {
        // The same user id and self flag go to both the presenter and the stage tag.
        if (presenter != null) {
            presenter.initData(userId, isSelf);
        }
        if (pkStatusTag != null) {
            pkStatusTag.initData(userId, isSelf);
        }
    }

    /**
     * The view set here is hidden and shown together with this bar in setPkViewVisibility.
     */
    public void setPKBgView(View pkBgView) {
        this.pkBgView = pkBgView;

    }

    @Override
    public void switchBattleState(boolean started, int result) {
        // Only started is used. It switches the progress bar into or out of its ready state.
        if (battleProgressBar != null) {
            battleProgressBar.switchToPkReadyState(started);
        }
    }

    @Override
    public void triggerFogMode(long fogDuration) {
        QuLogUtils.d("fogDuration Time is:" + fogDuration);
        // A negative duration falls back to 5 × 60 × 1000 = 300000 ms (five minutes).
        if (fogDuration < 0) {
            fogDuration = 5 * 60 * 1000;
        }
        // While already in fog, the call is ignored, including its new duration. Otherwise a
        // delayed exitFogMode is posted on this view.
        if (!mInFogMode) {
            enterFogMode();
            postDelayed(() -> exitFogMode(), fogDuration);
        }
    }

    @Override
    public boolean isInFogMode() {
        return mInFogMode;
    }

    @Override
    public String getLeftBattleScore() {
        return mLeftProgress + "";
    }

    /**
     * Returns null when the stage tag view is absent.
     */
    public BattleStageEnum getCurrentStatus() {
        if (pkStatusTag != null) {
            return pkStatusTag.getCurrentStatus();
        }
        return null;
    }

    @Override
    public boolean post(Runnable runnable) {
        return super.post(runnable);
    }

    private void showBattleReadyAnimation() {
        QuLogUtils.d("showBattleReadyAnimation");
        if (mPkReadyAnim != null) {
            mPkReadyAnim.setVisibility(View.VISIBLE);
            mPkReadyAnim.playAnimation();
            // The listener hides the animation view when playback ends.
            mPkReadyAnim.addAnimatorListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ViewUtils.setGone(mPkReadyAnim);
                }

            });
        }
    }

    /**
     * Shows the overlay, reloads and starts the fog animation, and marks fog mode. The left and
     * right fog labels become visible only when the animation reports its end.
     */
    public void enterFogMode() {
        QuLogUtils.d("enterFogMode");
        ViewUtils.setVisible(mFlFog);
        ViewUtils.setVisible(mFogAnim);
        mFogAnim.setAnimationFromUrl("http://img.example/pk_fog.zip");
        mFogAnim.playAnimation();

        mFogAnim.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mTvFogRight.setText("?? 对方");
                ViewUtils.setVisible(mTvFogLeft);
                ViewUtils.setVisible(mTvFogRight);
            }

        });
        // Set after the animation starts, so triggerFogMode will not enter fog again until
        // exitFogMode clears it.
        mInFogMode = true;
    }

    /**
     * Stops the animation, hides the overlay and labels, and clears the flag. Calling it while not
     * in fog just repeats the hiding. It is reached from finishView, detach, setLeftBattleResult
     * and the delayed runnable from triggerFogMode.
     */
    public void exitFogMode() {
        QuLogUtils.d("exitFogMode");
        mFogAnim.cancelAnimation();
        ViewUtils.setGone(mFlFog);
        ViewUtils.setGone(mTvFogLeft);
        ViewUtils.setGone(mTvFogRight);
        mInFogMode = false;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setPkStatusListener(PKStatusListener statusListener) {
        // Delegates straight to the stage tag, which initView must have found.
        pkStatusTag.setPkStatusListener(statusListener);
    }

    @Override
    public void setFollowAvatar(String imageUrl) {
        // An empty URL keeps the current avatar.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ImageLoader.with(getContext())
                .placeholderAndError(R.drawable.biz_live_default_avatar)
                .asCircle()
                .setBorderColor(Color.WHITE)
                .setBorderWidth(ScreenUtils.dip2px(0.6f))
                .load(imageUrl)
                .into(pkTvLeftAvatar);
    }

    @Override
    public void muteRemote(boolean isMute) {
        setMute(isMute, false);
    }

    public void setMute(boolean isMute, boolean fromUser) {
        QuLogUtils.k("[PK静音]设置静音#setMute==mute=" + isMute + "==byUser=" + fromUser);
        if (mPKMuteIcon == null) {
            return;
        }
        // Only a user-initiated mute shows the dialog, and only while the "don't show again" flag
        // is unset. Confirming stores the checkbox value and mutes. Unmuting and server-driven
        // changes go straight to muteFocus.
        if (isMute && fromUser && !SPUtils.getSharedBooleanData("battle_mute_dialog_tip_show_checked")) {
            CommonBottomConfirmDialog dialog = CommonBottomConfirmDialog.Builder.Companion
                    .with(getContext())
                    .title("关闭对方声音")
                    .des("关闭对方声音后，您和直播间的观众将听不到对方的声音，确定关闭吗？")
                    .confirmClick(isChecked -> {
                        SPUtils.setSharedBooleanData("battle_mute_dialog_tip_show_checked", isChecked);
                        muteFocus(true, fromUser);
                    })
                    .showCheck(true)
                    .builder();
            new UPopup.Builder(getContext()).hasShadowBg(false).enableDrag(false).autoDismiss(true).asCustom(dialog).showPopup();
        } else {
            muteFocus(isMute, fromUser);
        }
    }

    /**
     * Applies the mute state. When muting is disabled, it hides the icon and returns without
     * touching the tag or the presenter. The remote mute is sent only while living, but the tag
     * and icon update regardless. A muted icon is always shown; an unmuted one shows only when
     * living and isTurbo is true. Toasts appear only for user actions.
     */
    private void muteFocus(boolean isMute, boolean fromUser) {
        IAppStartManager manager = ApplicationUtils.getStartManager();
        QuLogUtils.k("[PK静音]设置静音#muteFocus==mute=" + isMute + "==byUser=" + fromUser + "==enableMute=" + manager.enableMute());
        if (!manager.enableMute()) {
            mPKMuteIcon.setVisibility(GONE);
            return;
        }
        if (LiveConfig.isLiving && presenter != null) {
            presenter.setRemoteMute(isMute);
        }
        mPKMuteIcon.setTag(isMute);
        if (isMute) {
            mPKMuteIcon.setImageResource(R.drawable.biz_live_mute_icon);
            mPKMuteIcon.setVisibility(VISIBLE);
            QuLogUtils.k("[PK静音]静音对方--LiveConfig.isLiving=" + LiveConfig.isLiving);
            if (fromUser) {
                ToastUtils.showBottomToast("已关闭对方声音");
            }
        } else {
            mPKMuteIcon.setImageResource(R.drawable.biz_live_mute_icon_open);
            QuLogUtils.k("[PK静音]关闭静音--LiveConfig.isLiving=" + LiveConfig.isLiving + "--isTurbo()=" + isTurbo());
            mPKMuteIcon.setVisibility(LiveConfig.isLiving && isTurbo() ? VISIBLE : GONE);
            if (fromUser) {
                ToastUtils.showBottomToast("已取消关闭对方声音");
            }
        }
    }

    /**
     * A single listener. A new call replaces the previous one.
     */
    public void setOnPkViewShowListener(OnPkViewShowListener onPkViewShowListener) {
        this.onPkViewShowListener = onPkViewShowListener;
    }

    /**
     * Told true or false each time this bar's visibility is set.
     */
    public interface OnPkViewShowListener {

        void onShow(boolean isShow);
    }
}
