/*
 * Tracks which chat messages currently show the agreed state of a mic-link invite, and hides each
 * one after a delay. handleInvite first drops stale entries. It then records the message with a
 * timestamp, turns off its invite button, schedules a hide message on LinkAgreedHandler and asks
 * for confirmation in a dialog. Either dialog button records the message again and schedules an
 * immediate hide. isShowInvite answers from the same map, and every add or remove refreshes the
 * whole adapter.
 */
package com.valrotor.biz.im.view.link;

import android.content.Context;
import android.os.Message;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkBean;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkMessage;
import com.minoto.biz.base.dialog.CustomDialog;
import com.minoto.biz.base.event.HostAcceptMicInviteEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.view.ChatListAdapter;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkStatusManager {

    private Context mContext;
    private ChatListAdapter mListAdapter;
    private LinkAgreedHandler mAgreedHandler;
    //显示的已同意item
    private Map<UqImMessage, AgreedTime> mAgreedTimeMap = new HashMap<>();
    // 5 秒，已同意界面自动消失
    private static final long AGREED_AUTO_HIDE_TIME = 5000;

    public LinkStatusManager(Context context, ChatListAdapter listAdapter) {
        this.mContext = context;
        this.mListAdapter = listAdapter;
        // The handler binds to the calling thread's looper, so the manager must be built on a
        // thread that has one.
        mAgreedHandler = new LinkAgreedHandler(this);
    }


    /**
     * 清理已同意超时数量
     */
    private void clearTimeoutAgreed() {
        // Keys are collected first and removed afterwards, because removing from a HashMap while
        // iterating its entry set throws ConcurrentModificationException.
        List<UqImMessage> willRemoveMsgs = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<UqImMessage, AgreedTime> entry : mAgreedTimeMap.entrySet()) {
            // The comparison is strictly greater, so an entry put at 1000 ms survives a check at
            // 6000 ms and is removed at 6001 ms.
            if (now - entry.getValue().time > AGREED_AUTO_HIDE_TIME) {
                willRemoveMsgs.add(entry.getKey());
            }
        }
        for (UqImMessage item : willRemoveMsgs) {
            mAgreedTimeMap.remove(item);
        }
    }

    /**
     * 处理连麦邀请，显示已同意，五秒后自动消失，并弹出是否开启连线的确认框
     */
    public void handleInvite(UqImMessage imMessage) {
        clearTimeoutAgreed();
        showAutoHiddenAgree(imMessage, true);
        postInviteAgreedEvent(imMessage);
    }

    private void postInviteAgreedEvent(UqImMessage mesage) {
        FrameBody frameBody = mesage.getFrameBody();
        if (frameBody == null) return;
        BaseMessage data = frameBody.getData();
        if (!(data instanceof MicLinkMessage)) {
            return;
        }
        MicLinkBean linkMic = ((MicLinkMessage) data).linkMic;
        if (linkMic == null) return;
        if (mesage != null) {
            CustomDialog cusDialog = new CustomDialog(mContext);
            cusDialog.setCancel(R.string.biz_live_cancel);
            cusDialog.setConfirm(R.string.biz_live_confirm);
            cusDialog.setContent("是否开启音频连线");
            // Confirm posts HostAcceptMicInviteEvent carrying the parsed MicLinkBean, then
            // replaces the agreed entry with one that is hidden at once.
            cusDialog.setOnConfirmClickListener(v -> {
                EventBusUtils.post(new HostAcceptMicInviteEvent("2", linkMic));
                showAutoHiddenAgree(mesage, false);
                cusDialog.dismiss();
            });
            cusDialog.setOnCancelClickListener(v -> {
                showAutoHiddenAgree(mesage, false);
                cusDialog.dismiss();
            });
            cusDialog.show();
        }
    }


    /**
     * When isJustNow is true, the hide is scheduled after 5000 ms. When it is false, the hide is
     * sent with no delay, so the entry is removed on the handler's next turn.
     */
    void showAutoHiddenAgree(UqImMessage mesage, boolean isJustNow) {
        AgreedTime time = new AgreedTime();
        time.time = System.currentTimeMillis();
        mAgreedTimeMap.put(mesage, time);
        QuLogUtils.w("zzh", "invite put:" + mesage);
        changeShowInviteBtn(mesage);
        Message message = mAgreedHandler.obtainMessage(LinkAgreedHandler.MSG_AUTO_HIDDEN_AGREED);
        message.obj = mesage;
        mAgreedHandler.sendMessageDelayed(message, isJustNow ? AGREED_AUTO_HIDE_TIME : 0);
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears isShowInviteBtn on the message's MicLinkMessage data, and leaves it untouched when
     * the frame, its action or its data is missing.
     */
    private void changeShowInviteBtn(UqImMessage mesage) {
        FrameBody frameBody = mesage.getFrameBody();
        if (frameBody == null) return;
        String action = frameBody.getAction();
        BaseMessage data = frameBody.getData();
        if (action == null || data == null) {
            return;
        }
        if (!(data instanceof MicLinkMessage)) {
            return;
        }
        ((MicLinkMessage) data).isShowInviteBtn = false;
    }

    static class AgreedTime {
        /**
         * Holds the put time in milliseconds, and stays -1 until showAutoHiddenAgree sets it.
         */
        long time = -1;
    }

    /**
     * Called from LinkAgreedHandler. Removing a key that is already gone changes nothing, but the
     * list is still refreshed.
     */
    void hideAgreed(UqImMessage imMessage) {
        mAgreedTimeMap.remove(imMessage);
        QuLogUtils.w("zzh", "agreed remove:" + imMessage);
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true from showAutoHiddenAgree until the hide message or clearTimeoutAgreed removes
     * the message.
     */
    public boolean isShowInvite(UqImMessage mesage) {
        return mAgreedTimeMap.containsKey(mesage);
    }
}
