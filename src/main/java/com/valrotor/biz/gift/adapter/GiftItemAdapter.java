/*
 * Binds Gift entries to gift panel cells through BaseQuickAdapter's convert, which runs on each
 * bind. Each bind picks one of three layouts: a compose entry, a red-packet entry when that
 * feature is enabled, or a normal gift cell with price, expiry, count, lock and tag. Cells are
 * recycled, so each branch sets the visibility of the views it uses. One shared Animation marks
 * the selected cell.
 */
package com.valrotor.biz.gift.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.api.redpacket.IRedPacketApi;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.manager.start.bean.UserPacket;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.gift.util.GiftReportUtils;
import com.valrotor.live.R;

import java.util.List;

/**
 * Desc: 礼物列表适配器
 */
public class GiftItemAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    /**
     * Coins per unit of gift currency, read once in the constructor. It stays 0 when the start
     * manager is missing, so coin prices then show as 0金币.
     */
    private float rmbUcoinRate = 0F;
    /**
     * A single animation shared by all cells, loaded lazily on the first bind.
     */
    private Animation mAnimation = null;

    public GiftItemAdapter(List<Gift> data) {
        super(R.layout.biz_live_item_gift, data);
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (startManager != null) {
            rmbUcoinRate = startManager.getRmbUcoinRate();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item) {
        if (null == mAnimation) {
            mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.biz_live_gift_item_animate);
        }
        View giftItemRootLayout = helper.getView(R.id.giftItemRootLayout);

        // 合成入口
        if(item.isComposeEntry()){
            // For a compose entry only the compose icon and label are shown, and the rest of the
            // binding is skipped.
            helper.setGone(R.id.flGift, false);
            helper.setGone(R.id.ivGiftCompose, true);
            helper.setGone(R.id.tvGiftCompose, true);
            return ;
        }

        IRedPacketApi redPacketApi = (IRedPacketApi) UquCompManager.getModule(IRedPacketApi.class, IRootApi.class);
        // The red-packet entry replaces the gift frame when giftSn equals this fixed value and the
        // feature is enabled. Its title and icon come from the red-packet module's entry object.
        if ("redpacket_local_giftsn".equals(item.giftSn)
                && redPacketApi.enableRedPacket()) {
            helper.setGone(R.id.ivGiftCompose, false);
            helper.setGone(R.id.tv_date, false);
            helper.setGone(R.id.tv_money, false);
            helper.setGone(R.id.flGift, true);
            UserPacket userPacket = (UserPacket)redPacketApi.getGiftRedPacketEnter();
            helper.setText(R.id.tv_name,""+userPacket.getTitle());
            NetworkImageView bgImageView = (NetworkImageView)helper.getView(R.id.iv_hua);
            bgImageView.setPlaceHolderAndError(R.drawable.biz_redpacket_home_tag_icon).setImage(""+userPacket.getIcon());
            return ;
        }else{
            // For normal gifts, every view the branches above hid or showed is set back, because a
            // recycled cell may last have shown one of those entries.
            helper.setGone(R.id.flGift, true);
            helper.setGone(R.id.ivGiftCompose, false);
            helper.setGone(R.id.tvGiftCompose, false);
            helper.setGone(R.id.tv_money, true);
            helper.setGone(R.id.tv_date, true);
        }

        View contentView = helper.getView(R.id.view_content);
        contentView.setTag(item);
        NetworkImageView bgImageView = (NetworkImageView) helper.getView(R.id.iv_hua);
        TextView titleTv = helper.getView(R.id.tv_name);
        TextView moneyTv = helper.getView(R.id.tv_money);
        TextView countTv = helper.getView(R.id.tv_num);
        TextView speakerNicknameTv = helper.getView(R.id.tvSpeakerNickname);
        View flSpeaker = helper.getView(R.id.flSpeaker);
        NetworkImageView iv_speaker_bg = helper.getView(R.id.ivSpeakerBg);
        NetworkImageView iv_gift_tag = helper.getView(R.id.iv_gift_tag);
        ImageView iv_jb_light = helper.getView(R.id.iv_jb_light);
        ImageView ivGiftLock = helper.getView(R.id.ivGiftLock);
        TextView tv_date = helper.getView(R.id.tv_date);

        bgImageView.setPlaceHolderAndError(R.drawable.biz_live_img_default)
                .setImage(item.giftImgUrl);

        titleTv.setText(item.giftName);
        // Price text depends on the category: 8 is shown in coins, 7 hides a zero price, and the
        // rest show diamonds. The rate is cast to int before multiplying, so a price of 3 at a
        // rate of 10 shows 30金币.
        if (item.categoryId == 8){ // 金币
            moneyTv.setText(String.format("%d金币", item.giftSendCurrency * (int) rmbUcoinRate));
        } else if (item.categoryId == 7){
            moneyTv.setText(item.giftSendCurrency == 0 ? "" : String.format("%d钻石", item.giftSendCurrency));
        } else{
            moneyTv.setText(String.format("%d钻石", item.giftSendCurrency));
        }

        // Hour-based expiry takes priority over day-based: remainHour 30 gives 剩余:2天.
        if (item.remainHour > 0){
            String remainStr = convertRemainTimeFormat(item.remainHour);
            tv_date.setText(remainStr);
            tv_date.setVisibility(View.VISIBLE);
        }else{
            // The day text needs both days left and a positive backpack count, but visibility
            // checks only remainDay, so the label can be visible and empty.
            tv_date.setText(item.remainDay > 0 && item.backpackNum > 0 ? String.format("剩余:%d天", item.remainDay) : "");
            tv_date.setVisibility(item.remainDay > 0 ? View.VISIBLE : View.GONE);
        }

        if (null != item){
            iv_gift_tag.setVisibility(TextUtils.isEmpty(item.tagUrl) ? View.GONE : View.VISIBLE);
            iv_gift_tag.setImage(item.tagUrl);
        }
        iv_jb_light.setVisibility(item.categoryId == 8 ? View.VISIBLE : View.GONE);

        countTv.setText("" + item.backpackNum);
        // Lock and alpha are reset on every bind so a cell recycled from a locked gift does not
        // stay dimmed. The tab checks below reapply them.
        ivGiftLock.setVisibility(View.GONE);
        helper.setGone(R.id.ivGiftLockForBlackGold, false);
        bgImageView.setAlpha(1f);
        titleTv.setAlpha(1f);
        moneyTv.setAlpha(1f);
        // Tabs are checked in order and the first match wins. A category in none of these tabs
        // keeps the count visibility from its last bind.
        if (GiftHelper.getInstance().isGiftTab(item.categoryId)) {// => 礼物tab不显示数量
            countTv.setVisibility(View.GONE);
        } else if (GiftHelper.getInstance().isBackpackTab(item.categoryId)) {// => 背包礼物始终显示
            countTv.setVisibility(View.VISIBLE);
        } else if (GiftHelper.getInstance().isNobleTab(item.categoryId)) {// => 大于0显示
            countTv.setVisibility(item.backpackNum > 0 ? View.VISIBLE : View.GONE);
            // 锁
            if (item.currentUserMemberLevel == 0 || (item.currentUserMemberLevel < item.giftUserMemberLevel)) {// => 显示锁
               ivGiftLock.setVisibility(View.VISIBLE);
               bgImageView.setAlpha(0.5f);
               titleTv.setAlpha(0.3f);
               moneyTv.setAlpha(0.3f);
            }
        } else if (GiftHelper.getInstance().isBlackGoldTab(item.categoryId) || GiftHelper.getInstance().isFansGroupTab(item.categoryId)){
             countTv.setVisibility(View.GONE);
             // Same lock rule, but these tabs use their own lock icon and apply no dimming.
             if (item.currentUserMemberLevel == 0 || (item.currentUserMemberLevel < item.giftUserMemberLevel)) {// => 显示锁
                 ImageView iv_gift_lock_for_blackgold = helper.getView(R.id.ivGiftLockForBlackGold);
                 iv_gift_lock_for_blackgold.setVisibility(View.VISIBLE);
             }
        }

        // The show is reported on each bind, so a cell scrolled back into view is reported again.
        GiftReportUtils.giftShow(item.giftSn);

        // The selected style depends on the tab: black-gold and fans-group each get their own
        // background, and black-gold also gets its own title color.
        if (item.isSelected()) {
            if (GiftHelper.getInstance().isBlackGoldTab(item.categoryId)){
                contentView.setBackgroundResource(R.drawable.biz_live_shape_item_gift_bg_selected_for_black_gold);
                titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.biz_live_color_e5bda1));
            }else if(GiftHelper.getInstance().isFansGroupTab(item.categoryId)){
                contentView.setBackgroundResource(R.drawable.biz_live_shape_item_gift_bg_selected_for_fans_group);
                titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.biz_live_color_ff312b));
            }else{
                contentView.setBackgroundResource(R.drawable.biz_live_shape_item_gift_bg_selected);
                titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.biz_live_color_ff312b));
            }
            giftItemRootLayout.setSelected(true);
            // Cancel first so the shared animation restarts from the beginning on this cell's
            // image.
            mAnimation.cancel();
            bgImageView.setAnimation(mAnimation);
            mAnimation.start();
        } else {
            // Unselected cells drop the background, detach the shared animation and clear the
            // speaker name, background and frame, so a recycled cell shows none of them.
            contentView.setBackgroundResource(0);
            titleTv.setTextColor(Color.WHITE);
            giftItemRootLayout.setSelected(false);

            mAnimation.cancel();
            bgImageView.setAnimation(null);
            // 未选中时清空喇叭昵称和背景
            speakerNicknameTv.setText("");
            iv_speaker_bg.setImageResource(0);
            flSpeaker.setVisibility(View.GONE);
            speakerNicknameTv.setFocusable(false);
        }
    }

    /**
     * Rounds partial days up: 25 hours is 1 day plus 1 hour, giving 剩余:2天, and 48 also gives
     * 剩余:2天. Values below 24, such as 5, give 剩余:5小时.
     */
    private String convertRemainTimeFormat(int remainTime){
        if (remainTime >= 24){
            int day = remainTime / 24;
            int hour = remainTime % 24;
            if(hour > 0){
                day ++;
            }
            return String.format("剩余:%d天", day);
        }else{
            return String.format("剩余:%d小时", remainTime);
        }
    }
}
