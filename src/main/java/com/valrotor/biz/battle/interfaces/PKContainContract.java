/*
 * MVP contract for the in-room PK container. The presenter receives the live id and role, battle
 * number, subject and melee tips, and handles follow, mute, level, guard and avatar clicks. The
 * view renders both sides' progress, guards, battle levels, status, fog mode, results and follow
 * state. Through post, the view lets callers queue work on it.
 */
package com.valrotor.biz.battle.interfaces;

import com.minoto.biz.base.bean.pk.BattleGuard;
import com.minoto.biz.base.bean.pk.BattleLevel;
import com.minoto.biz.base.bean.pk.BattleUserVo;
import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface PKContainContract {
    interface Presenter extends BasePresenter {

        /**
         * isAnchor tells the presenter whether the current user hosts the room. The view has an
         * initData with the same signature.
         */
        void initData(long liveId, boolean isAnchor);

        void setPkMeleeInfoTips(String businessType, String pkDesp);

        void setPkSubject(String subject);

        void setBattleNo(String battleNo);

        //重置整个pk view
        void reset();

        void resetPK();

        /**
         * Takes the left anchor's id, name and avatar so the follow check can also show who is
         * being followed.
         */
        void getLeftIsFollow(long userId, String name, String avatarUrl);

        void followClick();

        void setRemoteMute(boolean mute);

        void onBattleLevelClicked(long toUid);

        //左边守护者点击
        void onLeftGuardClick(long anchorId, String battleNo, boolean existPeople);

        //右边守护者点击
        void onRightGuardClick(long anchorId, String battleNo, boolean existPeople);

        //右边头像的点击
        void onRightAvatarClick();
    }

    interface View extends BaseView<Presenter> {
        void initData(long liveId, boolean isAnchor);

        void setPkBottomTips(String subWord, String word);

        /**
         * Fog mode takes an expiry time, and isInFogMode lets callers ask whether it is still
         * active.
         */
        void triggerFogMode(long expireTime);

        void updateGuardInfo(BattleGuard leftGuard, BattleGuard rightGuard);

        void updatePKStatus();

        void updateBattleLevel(BattleLevel battleLevelLeft, BattleLevel battleLevelRight);

        /**
         * The status value is a String. The stage codes in PKConstans, "00" to "04", are Strings
         * of the same kind.
         */
        void setCurrentStatus(String currentStatus, long expireTime);

        void setLeftBattleResult(int leftResult);

        void updateBattleSubject(String subjectTitle, String subjectContent);

        void muteRemote(boolean muteRemote);

        //设置守护的照片
        void setFollowAvatar(String url);

        /**
         * Takes a minimize flag and an int code for the second maximize state, rather than two
         * flags.
         */
        void switchBattleState(boolean pkMinimize, int secondMaximize);

        /**
         * Width, height and top margin are passed in, so the view resizes without measuring the
         * player itself.
         */
        void resetLayout(int width, int height, int topMargin);

        void setBattleSituation(RoomBattleInfo roomBattleInfo);

        /**
         * anchorId is a boxed Long and may be null.
         */
        void setPKUserInfo(BattleUserVo userVo, Long anchorId);

        void showFollowStatus(boolean isFollowed, String name);

        /**
         * Updates the progress value of the left or the right side.
         */
        void updateProgress(long progress, boolean isLeft);

        void showGuardView();

        void hideGuardView();

        void showBattleTips(String title, String content);

        void showResultBigImage(int leftResult);

        /**
         * This narrows the BaseView setter to the PK presenter type; PKContainContract$View$_CC
         * sends the Object form here.
         */
        void setPresenter(PKContainContract.Presenter presenter);

        /**
         * 获取左半部结果的战力值
         * @return
         */
        String getLeftBattleScore();

        /**
         * 是否处于迷雾模式
         * @return
         */
        boolean isInFogMode();

        /**
         * 使用view去执行操作
         * @param runnable
         * @return
         */
        boolean post(Runnable runnable);
    }
}
