/*
 * Shows the room's gift cards for a gift that arrives as JSON. The JSON is turned into a
 * RoomGiftMessage and handed to a GiftCardManager, which draws onto this layout with its own
 * ExplosionRewardsLayout.
 */
package com.valrotor.biz.liveroom.ext;

import android.content.Context;

import com.lanmerio.api_liveroom.view.IGiftCardView;
import com.minoto.biz.base.bean.gift.GiftCardBean;
import com.valrotor.biz.gift.manager.GiftCardManager;
import com.valrotor.biz.gift.widget.ExplosionRewardsLayout;
import com.valrotor.biz.gift.widget.GiftCardLayout;

import org.json.JSONObject;

/** The room's gift cards for a gift received outside the room (private chat). */
public class ChatGiftCardView extends GiftCardLayout<GiftCardBean> implements IGiftCardView {

    private final GiftCardManager manager;

    public ChatGiftCardView(Context context) {
        super(context);
        manager = new GiftCardManager(context, this, new ExplosionRewardsLayout(context));
    }

    @Override
    public void onReceiveGift(JSONObject object) {
        // Each received gift is converted and shown right away, and any missing count or hit
        // number counts as 1.
        manager.showGiftCard(LiveRoomModule.toRoomGiftMessage(object));
    }
}
