/*
 * Tracks which mic-link invite messages in the chat list are in the handled state. handleInvite
 * records the message with a timestamp in agreedTimeMap, hides its invite button, schedules a
 * LinkAgreedHandler message that drops the record after five seconds, then opens a confirm dialog.
 * Either dialog button records the message again and schedules an immediate drop. The adapter
 * reads the map through isShowInvite, and each change to the map is followed by
 * notifyDataSetChanged so rows re-read it. The map is a plain HashMap, and hideAgreed runs on the
 * looper of the thread that built the manager, so calls belong on that thread.
 */
package com.valrotor.live.im.view.link;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkBean;
import com.valrotor.common_define.beans.mic_link.msg.MicLinkMessage;
import com.valrotor.common_define.event.HostAcceptMicInviteEvent;
import com.valrotor.live.R;
import com.valrotor.live.im.view.ChatListAdapter;
import com.valrotor.live.im.view.RichTextView;
import com.valrotor.live.widget.dialog.CustomDialog;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkStatusManager {

    private ChatListAdapter listAdapter;

    private    Context context;

    /**
     * 记录已同意请求的状态
     */
    class AgreedTime{
        /**
         * -1 means no time has been set; showAutoHiddenAgree always overwrites it with the current
         * time before storing it.
         */
        long time=-1;
    }

    /**
     * Five seconds, used both as the auto-hide delay and as the age past which clearTimeoutAgreed
     * drops a record.
     */
    private static final long AGREED_AUTO_HIDE_TIME=5*1000L;

    /**
     * isShowInvite reports whether a key is present, not the stored time; only clearTimeoutAgreed
     * reads the time.
     */
    private Map<MessageCustomContent, AgreedTime> agreedTimeMap= new HashMap<>();

    private LinkAgreedHandler handler;

    public LinkStatusManager(Context context, ChatListAdapter listAdapter){
        this.context=context;
        this.listAdapter=listAdapter;
        handler=new LinkAgreedHandler(this);
    }


    /**
     * 清除已过期的连麦请求状态
     */
    private void clearTimeoutAgreed(){

        // Keys are collected first and removed after the loop, because removing from the map while
        // iterating its entrySet would throw ConcurrentModificationException.
        List<MessageCustomContent> lis=new ArrayList<>();
        long nowTime=System.currentTimeMillis();
        for (Map.Entry<MessageCustomContent, AgreedTime> entry : agreedTimeMap.entrySet()) {
            // The record must be strictly older than the limit: one stamped at 1000 ms is dropped
            // at 6001 ms but kept at 6000 ms.
            if(nowTime-entry.getValue().time> AGREED_AUTO_HIDE_TIME){
                lis.add(entry.getKey());
            }
        }
        for (MessageCustomContent messageCustomContent : lis) {
            agreedTimeMap.remove(messageCustomContent);
        }
    }


    /**
     * 处理连麦邀请，并设置定时器，到一定时间后消失
     */
    public void handleInvite(@NonNull RichTextView richTextView, @NonNull MessageCustomContent id){
        // Stale records are swept before the new one is added.
        clearTimeoutAgreed();

        showAutoHiddenAgree(id,true);
        // The button is hidden and the five-second timer started before the dialog appears, so the
        // row changes even while the dialog stays open.
        postInviteAgreedEvent(id);
    }

    /**
     * 主播同意连麦邀请
     */
    private void postInviteAgreedEvent(@NonNull MessageCustomContent messageCustomContent){
        // A missing frame body, a payload that is not a MicLinkMessage, or a null linkMic returns
        // without a dialog, leaving only the five-second hide already scheduled.
        MessageCustomContent.FrameBody frameBody=messageCustomContent.getFrameBody();
        if(frameBody==null){
            return;
        }
        BaseMessage baseMessage= frameBody.getData();
        if(!(baseMessage instanceof MicLinkMessage)){
            return;
        }
        final MicLinkMessage lm= (MicLinkMessage) baseMessage;
        MicLinkBean linkMic =lm.linkMic;
        if(linkMic ==null){
            return;
        }

        if(messageCustomContent!=null){
            CustomDialog dialog = new CustomDialog(context);
            dialog.setCancel(R.string.cancel);
            dialog.setConfirm(R.string.confirm);
            dialog.setContent(R.string.dialog_msg_confirm_link_mic);
            dialog.setOnConfirmClickListener(v -> {
                // The event carries the linkMic bean from this message to listeners on the default
                // EventBus.
                HostAcceptMicInviteEvent event=new HostAcceptMicInviteEvent("2", linkMic);
                EventBus.getDefault().post(event);
                // Both buttons re-record the message and schedule a zero-delay hide, so the record
                // goes on the next handler turn; the earlier five-second message still arrives
                // later and finds no record unless the message was recorded again.
                showAutoHiddenAgree(messageCustomContent,false);
                dialog.dismiss();
            });
            dialog.setOnCancelClickListener(v -> {
                showAutoHiddenAgree(messageCustomContent,false);
                dialog.dismiss();
            });

            dialog.show();
        }
    }

    /**
     * needAutoHidden true delays the hide by five seconds and false posts it with no delay; a
     * repeated call for the same content replaces its timestamp and adds another pending message
     * instead of cancelling the first.
     */
    void showAutoHiddenAgree(@NonNull MessageCustomContent messageCustomContent, boolean needAutoHidden){
        AgreedTime agreedTime=new AgreedTime();
        agreedTime.time=System.currentTimeMillis();
        agreedTimeMap.put(messageCustomContent,agreedTime);
        Log.w("zzh","invite put:"+messageCustomContent);
        //改变显示状态
        changeShowInviteBtn(messageCustomContent);
        Message message = handler.obtainMessage(LinkAgreedHandler.MSG_AUTO_HIDDEN_AGREED);
        message.obj = messageCustomContent;
        handler.sendMessageDelayed(message, needAutoHidden ? AGREED_AUTO_HIDE_TIME : 0);

        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    private void changeShowInviteBtn(@NonNull MessageCustomContent messageCustomContent){

        MessageCustomContent.FrameBody frameBody=messageCustomContent.getFrameBody();
        if(frameBody==null){
            return;
        }
        String action=frameBody.getAction();
        BaseMessage baseMessage= frameBody.getData();
        if(action==null||baseMessage==null){
            return ;
        }
        if(!(baseMessage instanceof MicLinkMessage)){
            return ;
        }
        final MicLinkMessage lm= (MicLinkMessage) baseMessage;
        // The flag is cleared on the payload itself and never set back here, so the invite button
        // stays hidden after the record is removed.
        lm.isShowInviteBtn=false;
    }


    /**
     * Called by LinkAgreedHandler; removing an absent key changes nothing, so a duplicate or late
     * message only triggers an extra refresh.
     */
    void hideAgreed(@NonNull  MessageCustomContent messageCustomContent) {
        agreedTimeMap.remove(messageCustomContent);
        Log.w("zzh","agreed remove:"+messageCustomContent);
        if(listAdapter!=null){
            listAdapter.notifyDataSetChanged();
        }
    }

    public boolean isShowInvite(@NonNull MessageCustomContent messageCustomContent) {
        return agreedTimeMap.containsKey(messageCustomContent);
    }

}
