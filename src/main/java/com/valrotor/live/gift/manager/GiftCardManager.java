/*
 * Shows per-sender gift cards that merge repeated sends of the same gift into one card with a
 * rising hit count. The GiftCardLayout drives the adapter set in the constructor: onInit builds a
 * card, onUpdate adds to its count and replays the background when the star level rises, and
 * onComboEnd forgets the card's star level. Messages enter through addMessage or showGiftCard,
 * which look up the gift in mGiftList and hand a GiftCardBean to the layout. mapStarLevel is
 * shared between the adapter callbacks, and clicks on a sender name reach the room only after
 * registerHandler.
 */
package com.valrotor.live.gift.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.common_define.beans.GiftCardBean;
import com.valrotor.common_define.beans.GiftVo;
import com.valrotor.common_define.beans.im.RoomGiftMessage;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.gift.adapter.GiftCardInf;
import com.valrotor.live.gift.anim.AnimUtils;
import com.valrotor.live.gift.anim.NumAnim;
import com.valrotor.live.gift.util.GiftUtils;
import com.valrotor.live.gift.widget.GiftCardLayout;
import com.valrotor.live.gift.widget.GiftGroupNumberDrawable;
import com.valrotor.live.gift.widget.GiftHitNumberDrawable;
import com.valrotor.live.widget.VideoContentView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftCardManager {
    private GiftCardLayout giftCardLayout;
    private Drawable giftHitNumberDrawable;
    private Drawable giftHitNumberDrawableForGroup;
    private Drawable giftGroupNumberDrawable;
    /**
     * Held weakly so this manager does not keep the handler alive; until registerHandler is
     * called, name clicks do nothing.
     */
    private WeakReference<Handler> mRefHandler;
    private List<RoomGiftMessage> roomGiftMessages = new ArrayList<>();
    private ArrayList<GiftVo.Gift> mGiftList;
    /**
     * Last star level shown per GiftUtils key: stored in onInit, raised in onUpdate, removed in
     * onComboEnd.
     */
    private Map<String, Integer> mapStarLevel = new HashMap<>();
    public GiftCardLayout getGiftCardLayout(){
        return giftCardLayout;
    }

    /**
     * The layout must be a child of videoContentView with id gift_general_id; the gift list of
     * type 1 is loaded up front.
     */
    public GiftCardManager(final Context context, VideoContentView videoContentView){

        giftCardLayout = videoContentView.findViewById(R.id.gift_general_id);
        mGiftList = SettingManager.getInstance().getGiftList(1);
        giftCardLayout.setGiftAdapter(new GiftCardInf<GiftCardBean>() {

            @Override
            public View onInit(View view, final GiftCardBean bean) {
                // Records the starting star level so onUpdate can detect an upgrade.
                mapStarLevel.put(GiftUtils.getGiftStarLevelKey(bean), bean.getGiftStarLevel());
                ImageView ivGift = view.findViewById(R.id.iv_gift);
                ImageLoader.load(context, bean.giftImg, ivGift);
                TextView tvHitNum = view.findViewById(R.id.tv_hit_num);
                TextView tvGroupNum = view.findViewById(R.id.tv_group_num);
                // The group badge shows only for bundles of more than one gift, and such cards get
                // the hit drawable built with 15 instead of 60.
                tvGroupNum.setVisibility(bean.giftNum > 1 ? View.VISIBLE : View.GONE);
                if(bean.giftNum > 1) {
                    // Each card gets its own drawables, since onUpdate rewrites the shown one's text.
                    giftGroupNumberDrawable  = new GiftGroupNumberDrawable(context, bean.giftNum + "");
                    tvGroupNum.setBackground(giftGroupNumberDrawable);
                    tvGroupNum.invalidate();
                    giftHitNumberDrawableForGroup = new GiftHitNumberDrawable(context, bean.getGiftCount() + "", 15);
                    tvHitNum.setBackground(giftHitNumberDrawableForGroup);
                } else {
                    giftHitNumberDrawable = new GiftHitNumberDrawable(context, bean.getGiftCount() + "", 60);
                    tvHitNum.setBackground(giftHitNumberDrawable);
                }
                TextView tvUser = view.findViewById(R.id.tv_user);
                tvUser.setText(bean.userName);
                TextView tvGiftName = view.findViewById(R.id.tv_gift_name);
                tvGiftName.setText(" " + bean.giftName);
                bean.setGiftCount(bean.getGiftCount());

                tvUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the sender's user id as a string to the registered handler.
                        if(mRefHandler!=null && bean!=null){
                            // 272: user click message for the room handler
                            Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_DIALIG);
                            msg.obj = bean.userId+"";
                            mRefHandler.get().sendMessage(msg);
                        }
                    }
                });
                return view;
            }

            @Override
            public View onUpdate(View view, GiftCardBean bean) {
                ImageView ivBg = view.findViewById(R.id.iv_gift_card_bg);
                String giftStarLevelKey = GiftUtils.getGiftStarLevelKey(bean);
                // A card that entered at level 1 and updates at level 2 replays the background and
                // stores 2; a later update at level 2 does not replay; a key missing from the map
                // never replays.
                if(!TextUtils.isEmpty(giftStarLevelKey) && mapStarLevel.containsKey(giftStarLevelKey) && bean.getGiftStarLevel() > mapStarLevel.get(giftStarLevelKey)) {
                    GiftUtils.addGiftCardBgAnim(bean, ivBg);
                    mapStarLevel.put(giftStarLevelKey, bean.getGiftStarLevel());
                }
                TextView tvHitNum = view.findViewById(R.id.tv_hit_num);
                // The count accumulates: a card showing 3 that receives 2 more becomes 5, which is
                // written into the drawable, the bean and the view tag with the refresh time.
                int hitNum = bean.getGiftCount() + bean.getSendGiftSize();
                Drawable drawable = tvHitNum.getBackground();
                if(drawable instanceof GiftHitNumberDrawable){
                    ((GiftHitNumberDrawable)drawable).setCharSequence(hitNum + "");
                    tvHitNum.invalidate();
                }
                NumAnim numAnim = new NumAnim();
                numAnim.start(tvHitNum);
                bean.setGiftCount(hitNum);
                bean.setLatestRefreshTime(System.currentTimeMillis());
                view.setTag(bean);
                return view;
            }

            @Override
            public void addAnim(View view, final GiftCardBean bean) {
                final ImageView ivBg = view.findViewById(R.id.iv_gift_card_bg);
                Animation animation = AnimUtils.getInAnimation(context);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        GiftUtils.addGiftCardBgAnim(bean, ivBg);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(animation);
            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(context);
            }

            @Override
            public void onKickEnd(GiftCardBean bean) {

            }

            @Override
            public void onComboEnd(GiftCardBean bean) {
                // Once the key is removed, a later card with it starts fresh in onInit.
                mapStarLevel.remove(GiftUtils.getGiftStarLevelKey(bean));
            }

            @Override
            public boolean checkUnique(GiftCardBean oldBean, GiftCardBean newBean) {
                // Cards merge only when both gift id and sender id match.
                return TextUtils.equals(oldBean.getGiftId(), newBean.getGiftId())
                        && oldBean.getUserId() == newBean.getUserId();
            }

            @Override
            public GiftCardBean generateBean(GiftCardBean bean) {
                // The layout receives its own copy of the bean; null is returned if cloning is
                // refused.
                try {
                    return (GiftCardBean) bean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }

    public void registerHandler(Handler handler){
        mRefHandler = new WeakReference<Handler>(handler);
    }

    /**
     * A null or empty list here makes showGiftCard reload from SettingManager on the next message.
     */
    public void setGiftList(ArrayList<GiftVo.Gift> list) {
        mGiftList = list;
    }

    /**
     * Messages whose giftSn matches no known gift show no card.
     */
    public void showGiftCard(RoomGiftMessage message){
        if(mGiftList == null || mGiftList.size() == 0){
            mGiftList = SettingManager.getInstance().getGiftList(1);
        }
        GiftVo.Gift giftInfo = null;
        if(mGiftList != null){
            for (GiftVo.Gift gift : mGiftList) {
                if (gift.giftSn.equals(message.giftSn)) {
                    giftInfo = gift;
                    break;
                }
            }
        }
        if(giftInfo != null) {
            GiftCardBean bean = new GiftCardBean();
            bean.giftName = giftInfo.giftName;
            bean.giftId = message.giftSn;
            bean.giftImg = giftInfo.giftImgUrl;
            bean.userId = message.getFromUser().userId;
            bean.userName = message.getFromUser().nickname;
            bean.userUrl = message.getFromUser().avatar;
            bean.setGiftCount(message.newHitNum);
            bean.giftNum = message.giftNum;
            // A message counts as a hit only if the gift itself allows hits (allowHit == 1).
            bean.isHit = message.isHit && giftInfo.allowHit == 1;
            bean.giftType = message.giftType;
            bean.setGiftStarLevel(message.giftStarLevel);
            // A non-numeric send currency leaves the price at its default.
            try{
                bean.price = Integer.parseInt(giftInfo.giftSendCurrency);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }

            if(giftCardLayout != null){
                giftCardLayout.put(bean);
            }

        }
    }

    /**
     * Messages from the current user go to the end of the list and others to the front, so
     * draining from the end shows the user's own gifts first.
     */
    public void addMessage(RoomGiftMessage message){
        if(message==null) return;

        if(TextUtils.equals(""+message.fromUser.userId,UserManager.getInstance().getUserId())){
            roomGiftMessages.add(message);

        }else{
            roomGiftMessages.add(0,message);
        }

        if(DataUtils.isEmpty(roomGiftMessages)) return;

        // Removing from the end empties the list on every call, so nothing stays queued between
        // calls.
        for(int i=roomGiftMessages.size()-1;i>=0;i--){
            showGiftCard(roomGiftMessages.remove(i));
        }

    }

}
