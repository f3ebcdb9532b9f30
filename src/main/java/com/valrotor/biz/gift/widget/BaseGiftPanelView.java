/*
 * Keeps the gift recipient's user id and the room id for a gift panel laid out as a LinearLayout.
 * The IGiftSend setters store them and the public getters return them, while show, dismiss,
 * queryBalance and setRoomGiftList have no behavior of their own at this level.
 */
package com.valrotor.biz.gift.widget;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.minoto.biz.base.bean.gift.Gift;
import com.valrotor.biz.gift.Interf.IGiftSend;

import java.util.List;

public class BaseGiftPanelView extends LinearLayout implements LifecycleObserver, IGiftSend {

    /**
     * Stays 0 until setSendToUserId is called.
     */
    private int sendToUserId;
    /**
     * Starts as an empty string, so getRoomId returns non-null unless setRoomId is given null.
     */
    private String roomId = "";

    public BaseGiftPanelView(Context context) {
        this(context, null);
    }

    public BaseGiftPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGiftPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseGiftPanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void show() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void setSendToUserId(int userId) {
        this.sendToUserId = userId;
    }

    @Override
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getSendToUserId() {
        return this.sendToUserId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public void setRoomGiftList(List<Gift> giftList) {

    }

    @Override
    public void queryBalance() {
    }
}
