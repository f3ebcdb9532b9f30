package com.valrotor.biz.liveroom.ext;

import android.content.Context;

import com.lanmerio.api_liveroom.view.IGiftAnimView;
import com.valrotor.biz.gift.anim.bsr.BSRGiftLayout;
import com.valrotor.biz.gift.manager.GiftAnimManager;

import org.json.JSONObject;

/** The room's gift animation layer for a gift received outside the room (private chat). */
public class ChatGiftAnimView extends BSRGiftLayout implements IGiftAnimView {

    private final GiftAnimManager manager;

    public ChatGiftAnimView(Context context) {
        super(context);
        manager = new GiftAnimManager(this, context);
    }

    @Override
    public void onReceiveGift(JSONObject object) {
        manager.addAnimation(LiveRoomModule.toRoomGiftMessage(object), 0);
    }

    /** The manager listens on the event bus until the view leaves. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        manager.release();
    }
}
