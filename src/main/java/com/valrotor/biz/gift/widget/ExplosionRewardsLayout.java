/*
 * Queues gift events, either GiftCardBean or RoomGiftMessage, and plays a reward animation on one
 * of two child reward layouts when a shown gift card matches an event by sender, gift id and gift
 * count. checkToShowAnimation does the matching. It runs when an event is added and whenever
 * either child animation ends, and it reaches the cards through a weakly held GiftCardManager, so
 * nothing plays until setGiftCardManager has been called. A card with id 0 drives firstLayout and
 * a card with id 1 drives secondLayout. Detaching from the window empties the queue and cancels
 * both animations.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minoto.biz.base.bean.gift.GiftCardBean;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.gift.manager.GiftCardManager;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 爆奖layout
 */
public class ExplosionRewardsLayout extends FrameLayout {
    private ExplosionRewardLayout firstLayout;
    private ExplosionRewardLayout secondLayout;
    /**
     * Raw list holding both event types in arrival order; entries leave only through the iterator
     * in checkToShowAnimation or on detach.
     */
    private final List BEAN_LIST = new LinkedList();
    /**
     * Weak, so this view does not keep the manager alive; once the manager is collected,
     * getGiftCardLayout returns null and queued events just wait.
     */
    private WeakReference<GiftCardManager> refGiftCardManager;

    public ExplosionRewardsLayout(Context context) {
        super(context);
        initView(context);
    }


    public ExplosionRewardsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExplosionRewardsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        inflate(context, R.layout.biz_live_explosion_rewards, this);
        firstLayout = findViewById(R.id.reward_first);
        secondLayout = findViewById(R.id.reward_second);
        // Shared by both reward layouts. Each finished animation rechecks the queue, so an event
        // held back by a busy layout is retried. A cancel does nothing, so cancelling on detach
        // starts nothing new.
        ExplosionRewardLayout.OnAnimationListener onAnimationListener = new ExplosionRewardLayout.OnAnimationListener() {
            @Override
            public void onAnimationEnd() {
                checkToShowAnimation();
            }

            @Override
            public void onAnimationCancel() {

            }
        };

        firstLayout.setOnAnimationListener(onAnimationListener);
        secondLayout.setOnAnimationListener(onAnimationListener);
    }

    /**
     * 添加动画bean
     */
    public void addAnimationBean(Object animationBean) {
        // The check runs at once, so an event with a free matching card starts playing within this
        // call.
        BEAN_LIST.add(animationBean);
        checkToShowAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BEAN_LIST.clear();
        if (firstLayout != null) {
            firstLayout.cancelAnimation();
        }
        if (secondLayout != null) {
            secondLayout.cancelAnimation();
        }
    }

    /**
     * 检查显示动画
     */
    private void checkToShowAnimation() {
        GiftCardLayout giftCardLayout = getGiftCardLayout();
        // Without a card layout or any cards, the queue is left untouched for a later check.
        if (giftCardLayout == null || giftCardLayout.getChildCount() == 0) {
            return;
        }
        // An event is removed unless some matching card's layout was busy; when no card matches at
        // all, hasShow stays true and the event is dropped.
        Iterator iterator = BEAN_LIST.iterator();
        while (iterator.hasNext()) {
            Object animationBean = iterator.next();
            boolean hasShow = true;
            // Cards are searched two levels down: each ViewGroup child of the card layout, then
            // that child's own children; children that are not ViewGroups are skipped.
            for (int i = 0; i < giftCardLayout.getChildCount(); i++) {
                View childView = giftCardLayout.getChildAt(i);
                if (childView instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) childView;
                    for (int j = 0; j < viewGroup.getChildCount(); j++) {
                        View giftCard = viewGroup.getChildAt(j);
                        int goldCount = getGoldCountIfMatch(giftCard, animationBean);
                        QuLogUtils.d("ExplosionRewardsLayout", "goldCount:" + goldCount);
                        // Zero means either no match or a zero gold amount; in both cases this
                        // card plays nothing.
                        if (goldCount <= 0) {
                            continue;
                        }
                        ExplosionRewardLayout rewardLayout;
                        // A positive gold count implies id 0 or 1, so the else branch serves id 1.
                        if (giftCard.getId() == 0) {
                            rewardLayout = firstLayout;
                        } else {
                            rewardLayout = secondLayout;
                        }
                        // A busy layout keeps the event queued for the next check, even if another
                        // card for the same event has already played.
                        if (rewardLayout == null || rewardLayout.isShowingAnimation()) {
                            hasShow = false;
                            continue;
                        }
                        // Uses the same checks as the gold lookup, so it resolves against this
                        // same card; a result of 0 can mean either no match or a reward type of 0.
                        int rewardType = getRewardTypeIfMatch(giftCard, animationBean);
                        QuLogUtils.d("ExplosionRewardsLayout", "rewardType:" + rewardType);
                        rewardLayout.playAnimation(goldCount, rewardType);
                    }
                }
            }
            if (hasShow) {
                iterator.remove();
            }
        }
    }

    /**
     * 获取Gold数量
     */
    private int getGoldCountIfMatch(View view, Object animationBean) {
        // Returns 0 unless the card is visible, enabled, tagged with a GiftCardBean and has id 0
        // or 1, and the event matches the card's user id, gift id and gift count.
        if (animationBean == null) {
            return 0;
        }
        if (view == null) {
            return 0;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (!view.isEnabled()) {
            return 0;
        }
        if (!(view.getTag() instanceof GiftCardBean)) {
            return 0;
        }
        int viewId = view.getId();
        if (viewId < 0 || 1 < viewId) {
            return 0;
        }
        GiftCardBean viewBean = (GiftCardBean) view.getTag();

        if (animationBean instanceof GiftCardBean) {
            GiftCardBean giftCardBean = (GiftCardBean) animationBean;
            if (viewBean.userId == giftCardBean.userId
                    && TextUtils.equals(viewBean.giftId, giftCardBean.giftId)
                    && viewBean.giftNum == giftCardBean.giftNum) {
                return giftCardBean.goldNum;
            }
        } else if (animationBean instanceof RoomGiftMessage) {
            RoomGiftMessage roomGiftMessage = (RoomGiftMessage) animationBean;
            if (viewBean.userId == roomGiftMessage.fromUser.userId
                    && TextUtils.equals(viewBean.giftId, roomGiftMessage.giftSn)
                    && viewBean.giftNum == roomGiftMessage.giftNum) {
                return roomGiftMessage.goldNum;
            }
        }
        return 0;
    }

    /**
     * 获取奖励类型
     */
    private int getRewardTypeIfMatch(View view, Object animationBean) {
        // Mirrors the checks in getGoldCountIfMatch; the two must change together, or the reward
        // type could come from a different match rule than the gold count.
        if (animationBean == null) {
            return 0;
        }
        if (view == null) {
            return 0;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (!view.isEnabled()) {
            return 0;
        }
        if (!(view.getTag() instanceof GiftCardBean)) {
            return 0;
        }

        int viewId = view.getId();
        if (viewId < 0 || 1 < viewId) {
            return 0;
        }

        GiftCardBean viewBean = (GiftCardBean) view.getTag();
        if (animationBean instanceof GiftCardBean) {
            GiftCardBean giftCardBean = (GiftCardBean) animationBean;
            if (viewBean.userId == giftCardBean.userId
                    && TextUtils.equals(viewBean.giftId, giftCardBean.giftId)
                    && viewBean.giftNum == giftCardBean.giftNum) {
                return giftCardBean.getRewardType();
            }
        } else if (animationBean instanceof RoomGiftMessage) {
            RoomGiftMessage roomGiftMessage = (RoomGiftMessage) animationBean;
            if (viewBean.userId == roomGiftMessage.fromUser.userId
                    && TextUtils.equals(viewBean.giftId, roomGiftMessage.giftSn)
                    && viewBean.giftNum == roomGiftMessage.giftNum) {
                return roomGiftMessage.getRewardType();
            }
        }

        return 0;
    }

    /**
     * 设置Gift卡片管理器
     */
    public void setGiftCardManager(GiftCardManager giftCardManager) {
        // Setting the manager runs no check; queued events wait for the next added event or
        // finished animation.
        refGiftCardManager = new WeakReference<GiftCardManager>(giftCardManager);
    }

    /**
     * 获取GiftCard Layout
     */
    private GiftCardLayout getGiftCardLayout() {
        GiftCardManager giftCardManager = null;
        GiftCardLayout giftCardLayout = null;
        // The result is null when no manager was set, when the manager was collected, or when it
        // has no card layout.
        if (refGiftCardManager != null) {
            giftCardManager = refGiftCardManager.get();
        }
        if (giftCardManager != null) {
            giftCardLayout = giftCardManager.getGiftCardLayout();
        }
        return giftCardLayout;
    }

    private void playAnimation(int goldCount, int rewardType) {
    }
}
