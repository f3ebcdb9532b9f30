/*
 * Turns incoming room gift messages into gift cards in a GiftCardLayout and drives how each card
 * is filled, updated and animated. showGiftCard builds a GiftCardBean from the message and the
 * Gift that GiftHelper knows for its sn. It appends any gift-box animation URL to a queue under
 * the bean's star-level key, then hands the bean to the layout. The layout calls back into the
 * adapter installed in the constructor: onInit fills a new card, onUpdate raises the hit count on
 * a card already showing, and onComboEnd drops the per-key state. mapStarLevel and sugarBoxMap are
 * shared by these paths and keyed by GiftHelper.getGiftStarLevelKey, and beans with a nonzero
 * goldNum are forwarded to the ExplosionRewardsLayout.
 */
package com.valrotor.biz.gift.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.gift.GiftCardBean;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.widget.NobleIconView;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.gift.adapter.GiftCardInf;
import com.valrotor.biz.gift.anim.AnimUtils;
import com.valrotor.biz.gift.anim.NumAnim;
import com.valrotor.biz.gift.widget.ExplosionRewardsLayout;
import com.valrotor.biz.gift.widget.GiftCardLayout;
import com.valrotor.biz.gift.widget.GiftGroupNumberDrawable;
import com.valrotor.biz.gift.widget.GiftHitNumberDrawable;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Describe: 对接礼物卡片
 */
public class GiftCardManager {
    private static final String TAG = "GiftCardManager";
    /**
     * 上一条展示的礼物
     */
    private final List<Pair<GiftCardBean, View>> LAST_SHOWING_GIFTS = new LinkedList<>();


    /**
     * Staging list for addMessage; every call empties it again before returning, so no message is
     * carried from one call to the next.
     */
    private List<RoomGiftMessage> roomGiftMessages = new ArrayList<>();

    private GiftCardLayout giftCardLayout;
    private WeakReference<Handler> mRefHandler;

    /**
     * Last star level seen per card key; onUpdate compares against it so the background animation
     * plays only when the level rises, and onComboEnd removes the entry.
     */
    private Map<String, Integer> mapStarLevel;
    /**
     * Per card key, a first-in-first-out queue of gift-box animation zip URLs: showGiftCard
     * appends, onInit and onUpdate take from the front as they play, and onComboEnd drops the
     * whole queue.
     */
    private Map<String, ArrayList<String>> sugarBoxMap;

    /**
     * These three hold only the drawables built for the most recent card, since each onInit call
     * overwrites them.
     */
    private Drawable giftHitNumberDrawable;
    private Drawable giftGroupNumberDrawable;
    private Drawable giftHitNumberDrawableForGroup;
    private ExplosionRewardsLayout explosionRewardsLayout;

    /**
     * Both layouts are dereferenced here, so neither may be null; the context is captured by the
     * adapter for number drawables and in and out animations.
     */
    public GiftCardManager(Context context, GiftCardLayout layout, ExplosionRewardsLayout rewardsLayout) {
        mapStarLevel = new HashMap<>();
        sugarBoxMap = new HashMap<>();
        this.giftCardLayout = layout;
        this.explosionRewardsLayout = rewardsLayout;
        rewardsLayout.setGiftCardManager(this);
        LAST_SHOWING_GIFTS.add(null);
        LAST_SHOWING_GIFTS.add(null);
        giftCardLayout.setGiftAdapter(new GiftCardInf<GiftCardBean>() {
            @Override
            public View onInit(View view, final GiftCardBean bean) {
                // Records the starting star level so that onUpdate can tell when a later send
                // raises it.
                mapStarLevel.put(GiftHelper.getGiftStarLevelKey(bean), bean.getGiftStarLevel());
                NetworkImageView iconView = view.findViewById(R.id.iv_gift);
                iconView.setPlaceHolderAndError(R.drawable.biz_live_ic_placeholder_transparent)
                        .setImage(bean.getGiftImg());
                ImageView numberHitView = view.findViewById(R.id.tv_hit_num);
                TextView numberGroupView = view.findViewById(R.id.tv_group_num);
                // The group badge shows only for multi-gift sends, e.g. giftNum 10 shows "10",
                // while giftNum 1 hides the badge but keeps its space because it is INVISIBLE, not
                // GONE.
                numberGroupView.setVisibility(bean.giftNum > 1 ? View.VISIBLE : View.INVISIBLE);
                if (bean.giftNum > 1) {
                    // Each card gets its own drawables, since onUpdate rewrites the shown one's text.
                    giftGroupNumberDrawable = new GiftGroupNumberDrawable(context, bean.giftNum+"");
                    // View.setBackground(Drawable) exists only from API 16, so on older devices no
                    // badge drawable is set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        numberGroupView.setBackground(giftGroupNumberDrawable);
                    }
                    numberGroupView.invalidate();
                    giftHitNumberDrawableForGroup = new GiftHitNumberDrawable(context, bean.getGiftCount()+"", 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        numberHitView.setImageDrawable(giftHitNumberDrawableForGroup);
                    }
                } else {
                    giftHitNumberDrawable = new GiftHitNumberDrawable(context, bean.getGiftCount()+"", 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        numberHitView.setImageDrawable(giftHitNumberDrawable);
                    }
                }

                TextView userView = view.findViewById(R.id.tv_user);
                userView.setText(bean.userName);

                NetworkImageView userIcon = (NetworkImageView) view.findViewById(R.id.userAvatarView);
                NetworkImageView asCircle = userIcon.asCircle();
                asCircle.setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(bean.userUrl);
                NobleIconView noble_icon = view.findViewById(R.id.noble_icon);
                // No noble badge when the sender is unknown or has member level 0; otherwise the
                // level is shown if the card layout contains that view.
                if (bean.fromUser == null || bean.fromUser.userMemberLevel == 0) {
                    ViewUtils.setGone(noble_icon);
                } else {
                    if (noble_icon != null) {
                        noble_icon.setNobleLevel(bean.fromUser.userMemberLevel);
                        ViewUtils.setVisible(noble_icon);
                    }
                }
                TextView giftName = view.findViewById(R.id.tv_gift_name);
                giftName.setText("送出 " + bean.giftName);
                bean.setGiftCount(bean.getGiftCount());
                bean.setRewardType(bean.getRewardType());
                // Tapping the name posts MSG_HOST_DIALIG with the sender id as a string to the
                // registered handler; before registerHandler the tap does nothing.
                userView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRefHandler != null && bean != null) {
                            Message message = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_DIALIG);
                            message.obj = bean.userId + "";
                            mRefHandler.get().sendMessage(message);
                        }
                    }
                });

                ImageView giftRedPacket = view.findViewById(R.id.iv_gift_red_packet);
                ArrayList<String> sugarBoxUrls = sugarBoxMap.get(GiftHelper.getGiftStarLevelKey(bean));
                boolean hasSugarBox = !DataUtils.isEmpty(sugarBoxUrls);
                // The red packet icon shows only when no gift-box animation is queued for this
                // key, so the two never appear together.
                if (bean.isRewardPacket && !hasSugarBox) {
                    giftRedPacket.setVisibility(View.VISIBLE);
                } else {
                    giftRedPacket.setVisibility(View.GONE);
                }
                QuLottieAnimationView lottieAnimationView = view.findViewById(R.id.iv_gift_card_sugarbox);
                if (hasSugarBox) {
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    // Removing the URL from the queue keeps onUpdate from playing the same
                    // animation a second time.
                    lottieAnimationView.playAnimationByUrl(sugarBoxUrls.remove(0));
                } else {
                    lottieAnimationView.setVisibility(View.GONE);
                }
                return view;
            }

            @Override
            public View onUpdate(View view, GiftCardBean bean) {
                ImageView bgGiftCard = view.findViewById(R.id.iv_gift_card_bg);
                String key = GiftHelper.getGiftStarLevelKey(bean);
                // The background animation runs only if the key was seen before and the level went
                // up, e.g. stored 2 and new 3 plays it and stores 3, while an equal or lower level
                // changes nothing.
                if (!TextUtils.isEmpty(key) && mapStarLevel.containsKey(key) && bean.getGiftStarLevel() > mapStarLevel.get(key)) {
                    GiftHelper.addGiftCardBgAnim(bean, bgGiftCard);
                    mapStarLevel.put(key, bean.getGiftStarLevel());
                }

                ImageView numberView = view.findViewById(R.id.tv_hit_num);
                // New total is the count already shown plus this bean's send size, e.g. 5 shown
                // and 3 sent gives 8, which is written back so the next update adds to 8.
                final int hit = bean.getGiftCount() + bean.getSendGiftSize();
                Drawable drawable = numberView.getDrawable();
                // Only a GiftHitNumberDrawable can have its text replaced; any other drawable is
                // left as it is, though the number animation still runs.
                if (drawable instanceof GiftHitNumberDrawable) {
                    ((GiftHitNumberDrawable) drawable).setCharSequence(hit + "");
                    numberView.invalidate();
                }

                NumAnim valueAnim = new NumAnim();
                valueAnim.start(numberView);
                bean.setGiftCount(hit);

                QuLogUtils.d("ExplosionRewardsLayout", "getRewardType:" + bean.getRewardType());
                bean.setRewardType(bean.getRewardType());
                ArrayList<String> sugarBoxUrls = sugarBoxMap.get(GiftHelper.getGiftStarLevelKey(bean));
                bean.setLatestRefreshTime(System.currentTimeMillis());
                view.setTag(bean);
                checkExplosion(view, bean);
                ImageView giftRedPacket = view.findViewById(R.id.iv_gift_red_packet);

                boolean hasSugarBox = !DataUtils.isEmpty(sugarBoxUrls);
                if (bean.isRewardPacket && !hasSugarBox) {
                    giftRedPacket.setVisibility(View.VISIBLE);
                } else {
                    giftRedPacket.setVisibility(View.GONE);
                }

                QuLottieAnimationView lottieAnimationView = view.findViewById(R.id.iv_gift_card_sugarbox);
                if (hasSugarBox) {
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    // A listener is attached only when nothing is playing, so URLs arriving during
                    // playback wait in the queue. showGiftCard appends to this same list object,
                    // so the listener plays each new URL in turn, then hides the view and removes
                    // itself once the list is empty.
                    if (!lottieAnimationView.isAnimating()) {
                        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (!DataUtils.isEmpty(sugarBoxUrls)) {
                                    lottieAnimationView.setVisibility(View.VISIBLE);
                                    String zipUrl = sugarBoxUrls.remove(0);
                                    lottieAnimationView.playAnimationByUrl(zipUrl);
                                } else {
                                    lottieAnimationView.setVisibility(View.GONE);
                                    lottieAnimationView.removeAnimatorListener(this);
                                }
                            }
                        });
                        lottieAnimationView.playAnimationByUrl(sugarBoxUrls.remove(0));
                    }

                } else {
                    lottieAnimationView.setVisibility(View.GONE);
                }

                return view;
            }

            @Override
            public void onComboEnd(GiftCardBean bean) {
                // Clearing both entries when a combo ends means a later card for the same key
                // starts from a fresh star level and discards any gift-box URLs still queued.
                String key = GiftHelper.getGiftStarLevelKey(bean);
                mapStarLevel.remove(key);
                sugarBoxMap.remove(key);
            }

            @Override
            public void onKickEnd(GiftCardBean bean) {

            }

            @Override
            public void addAnim(View oneView, GiftCardBean bean) {
                checkExplosion(oneView, bean);
                ImageView bgGiftCard = oneView.findViewById(R.id.iv_gift_card_bg);
                Animation animation = AnimUtils.getInAnimation(context);
                // The background animation for the bean starts only after the card's entry
                // animation has finished.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        GiftHelper.addGiftCardBgAnim(bean, bgGiftCard);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                oneView.startAnimation(animation);
            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(context);
            }

            @Override
            public boolean checkUnique(GiftCardBean o1, GiftCardBean o2) {
                // Two beans share one card only when gift id, sender id and group size all match,
                // so the same gift sent singly and as a group of 10 gets separate cards.
                return TextUtils.equals(o1.getGiftId(), o2.getGiftId())
                        && o1.getUserId() == o2.getUserId()
                        && o1.giftNum == o2.giftNum;
            }

            @Override
            public GiftCardBean generateBean(GiftCardBean bean) {
                // The layout works on a clone of the bean; if cloning is not supported, null is
                // returned instead.
                GiftCardBean cardBean = null;
                try {
                    cardBean = (GiftCardBean) bean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return cardBean;
            }

            private void checkExplosion(View view, GiftCardBean bean) {
                // Beans without a gold reward amount are never forwarded to the rewards layout.
                if (bean.goldNum == 0) {
                    return;
                }
                if (explosionRewardsLayout != null) {
                    explosionRewardsLayout.addAnimationBean(bean);
                }
            }
        });
    }

    public GiftCardLayout getGiftCardLayout() {
        return giftCardLayout;
    }

    public void registerHandler(Handler mHandler) {
        mRefHandler = new WeakReference<>(mHandler);
    }

    public void showGiftCard(RoomGiftMessage bean) {
        if(1==bean.isGiftBoxOpen){
//            盲盒礼物开启消息不显示礼物卡片
            return;
        }
        // A message whose gift sn GiftHelper does not know is dropped without showing a card.
        Gift mGift = GiftHelper.getInstance().getGiftByGiftSn(bean.giftSn);
        boolean isGraffiti = bean.isGraffiti();
        if (mGift != null) {
            GiftCardBean giftCardBean = new GiftCardBean();
//            礼物名称赋值
            giftCardBean.giftName = isGraffiti ? "涂鸦礼物" : mGift.giftName;
            giftCardBean.giftId = bean.giftSn;
            giftCardBean.giftImg = mGift.giftImgUrl;
            giftCardBean.setSendGiftBgUrl(bean.sendGiftBgUrl);
            giftCardBean.userId = bean.getFromUser().userId;
            giftCardBean.userName = bean.getFromUser().nickname;
            giftCardBean.userUrl = bean.getFromUser().avatar;
            // Counts below 1 are raised to 1, e.g. a newHitNum of 0 starts the card at 1.
            giftCardBean.setGiftCount(Math.max(bean.newHitNum, 1));
            giftCardBean.giftNum = Math.max(bean.giftNum, 1);
            // A card counts as a combo only if the message says so and the gift itself allows
            // hits.
            giftCardBean.isHit = bean.isHit && mGift.allowHit == 1;
            giftCardBean.giftType = bean.giftType;
            giftCardBean.setGiftStarLevel(bean.giftStarLevel);
            giftCardBean.price = mGift.giftSendCurrency;
            giftCardBean.fromUser = bean.fromUser;
            // Reward source order: a non-empty rewardLists sets both amount and type; otherwise a
            // positive goldNum sets type 2; otherwise the type is -1 and goldNum keeps its
            // default.
            if (!DataUtils.isEmpty(bean.rewardLists)) {
                giftCardBean.goldNum = GiftHelper.getInstance().getRewardNum(bean.rewardLists);
                giftCardBean.setRewardType(GiftHelper.getInstance().getRewardType(bean.rewardLists));
            } else if (bean.goldNum > 0) {
                giftCardBean.goldNum = bean.goldNum;
                giftCardBean.setRewardType(2);
            } else {
                giftCardBean.setRewardType(-1);
            }
            giftCardBean.isGiftBox = mGift.isGiftBox();
            giftCardBean.giftBoxType = bean.giftBoxType;
            giftCardBean.isSocialGift = bean.isSocialGift;
            // The queue for this key is reused if present, so URLs accumulate across sends; an
            // empty zip URL adds nothing and a newly created list is then not stored.
            ArrayList<String> giftBoxUrls = sugarBoxMap.get(GiftHelper.getGiftStarLevelKey(giftCardBean));
            if (giftBoxUrls == null) {
                giftBoxUrls = new ArrayList<>();
            }

            if (!TextUtils.isEmpty(bean.giftBoxZipUrl)) {
                giftBoxUrls.add(bean.giftBoxZipUrl);
                sugarBoxMap.put(GiftHelper.getGiftStarLevelKey(giftCardBean), giftBoxUrls);
            }
            QuLogUtils.d("GiftCardManager",giftCardBean.toString());
            if (giftCardLayout != null) {
                giftCardLayout.put(giftCardBean);
            }
            // A red packet counts if a v1 packet is enabled and not marked version 2, or a v2
            // packet is enabled, and the flag is set only when the sender is the current account.
            boolean hasRedPacket = (bean.rewardPacket != null && bean.rewardPacket.isEnabled == 1 && bean.rewardPacket.version != 2)
                    || (bean.rewardPacketV2 != null && bean.rewardPacketV2.isEnabled == 1);
            giftCardBean.isRewardPacket = hasRedPacket && TextUtils.equals(giftCardBean.userId + "", QuAccountManager.getInstance().getUserId());

        }
    }

    public void addMessage(RoomGiftMessage roomGiftMessage) {
        if (roomGiftMessage == null) {
            return;
        }
        // The current account's own messages go to the end of the list and everyone else's to the
        // front.
        if (TextUtils.equals(roomGiftMessage.fromUser.userId + "", QuAccountManager.getInstance().getUserId())) {
            roomGiftMessages.add(roomGiftMessage);
        } else {
            roomGiftMessages.add(0, roomGiftMessage);
        }
        if (!DataUtils.isEmpty(roomGiftMessages)) {
            // Walks from the end while removing, so the list is empty afterwards and each call
            // shows just the message passed in.
            for (int i = roomGiftMessages.size() - 1; i >= 0; i--) {
                RoomGiftMessage pollFirst = roomGiftMessages.remove(i);
                showGiftCard(pollFirst);
            }
        }
    }

    /**
     * Sends the message straight to the rewards layout without building a card; it needs a nonzero
     * goldNum and a known sender.
     */
    public void notifyLocalGiftExplosionRewardStatus(RoomGiftMessage bean) {
        if (bean == null || bean.goldNum == 0 || bean.fromUser == null) {
            return;
        }
        if (explosionRewardsLayout != null) {
            explosionRewardsLayout.addAnimationBean(bean);
        }

    }
}
