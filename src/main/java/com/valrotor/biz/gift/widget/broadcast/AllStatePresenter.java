/*
 * Queues site-wide broadcast messages and shows them one at a time in a banner view, then turns a
 * tap on the banner into a jump to the related live room. addToAllStateList stores each message in
 * roomGiftMessages and calls refreshDanMu, which takes messages from the list tail while the view
 * reports it is not visible and hands each one to doShow. doShow records the message in
 * baseMessage, sets its title and style, posts a gift animation event when one is configured, and
 * reports the show. onAllStateViewClick reads that same baseMessage, so a tap acts on the message
 * shown last.
 */
package com.valrotor.biz.gift.widget.broadcast;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.EnterRoomParams;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.BroadcastConfig;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.minoto.biz.base.bean.im.allstate.LotteryMessage;
import com.minoto.biz.base.bean.im.allstate.OpenRoomMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.dialog.CustomDialog;
import com.minoto.biz.base.event.ConfirmExitMicLinkEvent;
import com.minoto.biz.base.event.ShowGiftAnimEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.api.AccountApi;
import com.valrotor.biz.battle.report.BattleMeleeReportUtils;
import com.valrotor.biz.gift.util.GiftReportUtils;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.redrocket.SuperRocketConfigManager;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 铺屏礼物/消息广播 presenter
 */
public class AllStatePresenter implements AllStateContract.Presenter {

    /**
     * Pending messages. The tail is shown first, so a message's position in this list decides when
     * it is displayed.
     */
    private List<BaseMessage> roomGiftMessages = new ArrayList<>();
    private AllStateContract.View view;
    /**
     * Holds the message most recently passed to doShow. The click handler and
     * reportAllStateGiftShow both read it, so it has to be set before either of them runs.
     */
    private BaseMessage baseMessage;
    /**
     * Event payload for configured gift animations. doShow overwrites its fields each time it is
     * used, and the same instance is posted every time.
     */
    RoomGiftMessage roomGiftMessage;

    public AllStatePresenter(AllStateContract.View view) {
        this.view = view;
    }

    @Override
    public void onAllStateViewClick() {
        // With no shown message or no view there is nothing to act on. The view check also keeps
        // jumpToLive's getView().getContext() call from running on a null view.
        if (baseMessage != null && getView() != null) {
            // Messages with broadCastType 8 get an extra BattleMeleeReportUtils click report on
            // top of the generic broadcast_click event below.
            if (baseMessage instanceof BaseAllStateMessage && (((BaseAllStateMessage) baseMessage).broadCastType == 8)  ) {
                BattleMeleeReportUtils.getInstance().reportBattleRadioClick();
            }
            if (baseMessage instanceof BaseAllStateMessage) {
                ReportUtils.createBuild().event("broadcast_click")
                        .appendExtendInfo("broadCastType", "" + ((BaseAllStateMessage) baseMessage).broadCastType)
                        .report();
                // The room to open belongs to the receiver when toUser exists and has a positive
                // id, and to the sender otherwise. For example, toUser.userId 0 falls back to
                // fromUser.
                UserInfoBase destUserInfo = ((BaseAllStateMessage) baseMessage).toUser == null || ((BaseAllStateMessage) baseMessage).toUser.userId <= 0 ?
                        ((BaseAllStateMessage) baseMessage).fromUser:((BaseAllStateMessage) baseMessage).toUser;

                if(baseMessage instanceof RoomGiftMessage) {
                    // 跳转对应直播间时，记录超火礼物 消息的后续的展示
                    RoomGiftMessage roomGiftMessage = (RoomGiftMessage) baseMessage;
                    // Only non-host messages with isRocketGiftType 1 are stored. The flag and the
                    // message are set together, so both are in place before jumpToLive starts
                    // navigation.
                    if (!roomGiftMessage.isForHost && roomGiftMessage.isRocketGiftType == 1) {
                        SuperRocketConfigManager.getInstance().setNeedShowSuperRocket(true);
                        SuperRocketConfigManager.getInstance().setGiftMessage(roomGiftMessage);
                    }
                    // A non-empty giftBoxGiftSn marks a box gift, which gets its own click report
                    // in addition to broadcast_click.
                    if (!TextUtils.isEmpty(((RoomGiftMessage)baseMessage).giftBoxGiftSn)) {
                        GiftReportUtils.boxgiftradioClick();
                    }
                }
                jumpToLive(((BaseAllStateMessage) baseMessage).isForHost, destUserInfo,((BaseAllStateMessage)baseMessage).formatBlurAnchorImage);
            }

        }

    }

    /**
     * Host-targeted messages and messages with no resolvable user stop here without navigating.
     * The caller has already reported the tap.
     */
    private void jumpToLive(boolean isForHost, UserInfoBase destUserInfo,String formatBlurAnchorBg) {
        if(isForHost){
            return;
        }
        if (destUserInfo == null) {
            return;
        }
        goToLiveRoomByUserInfo(getView().getContext(), destUserInfo.userId,formatBlurAnchorBg);
    }

    /**
     * Looks up the user's room asynchronously and opens LiveActivity with a one-item room list
     * built from the reply. The error callback does nothing, so a failed lookup leaves the user in
     * place.
     */
    public static void goToLiveRoomByUserInfo(Context context, int userId, String formatBlurAnchorBg) {
        AccountApi.getUserInfo(userId, new RequestCallBack<UserInfoBean>() {

            @Override
            public void success(UserInfoBean result) {
                List<RoomItem> list = new ArrayList<>();
                RoomItem item = new RoomItem();
                AnchorData anchorData = new AnchorData();
                RoomData roomData = new RoomData();
                // Only the play URL, room id and number, avatar, nickname, user id and blurred
                // background are filled in. Every other field stays as the new objects created it.
                roomData.playUrl = result.getPlayUrl();
                roomData.roomId = result.getRoomId();
                roomData.roomNum = result.roomNum;
                item.anchorData = anchorData;
                anchorData.avatar = result.getAvatar();
                anchorData.nickname = result.getNickname();
                // The reply carries the user id as a string, so it is parsed to an int here.
                anchorData.userId = Integer.parseInt(result.getUserId());
                anchorData.formatBlurAnchorImage = formatBlurAnchorBg;
                item.roomData = roomData;
                list.add(item);


                LiveActivity.startLiveRoomActivity(context, list, new EnterRoomParams());
            }


            @Override
            public void error(int code, String tip) {
            }
        });
    }

    @Override
    public void addToAllStateList(BaseMessage baseMessage) {
        // Null messages are dropped, so the queue never holds null.
        if (baseMessage == null) {
            return;
        }
        //自己发送的消息放到队尾，优先展示
        if (baseMessage.fromUser != null && TextUtils.equals("" + baseMessage.fromUser.userId, QuAccountManager.getInstance().getUserId())) {
            // The sender check compares the int userId, converted to text, against the account's
            // id string.
            roomGiftMessages.add(baseMessage);
        } else {
            // Other users' messages go to the head, so among them the oldest sits nearest the
            // tail. For example, B then C arriving gives [C, B]. A later own message A makes it
            // [C, B, A], which is shown as A, B, C.
            roomGiftMessages.add(0, baseMessage);
        }

        // The message is tried right away. If the banner is busy, it waits in the list for a later
        // refreshDanMu call.
        refreshDanMu();
    }




    @Override
    public void refreshDanMu() {
        if (getView() == null) {
            return;
        }

        if (!DataUtils.isEmpty(roomGiftMessages)) {
            // The loop walks from the tail down, so removing index i never shifts the indices
            // still to visit. isVisible is checked again on each step: messages are pulled only
            // while the view reports it is not showing, and the rest stay queued.
            for (int i = roomGiftMessages.size() - 1; i >= 0; i--) {
                if (!getView().isVisible()) {
                    doShow(roomGiftMessages.remove(i));
                }
            }
        }
    }

    @Override
    public void clearDanMu() {
        // Only pending messages are dropped. baseMessage keeps the message already shown, so a tap
        // still acts on it.
        if (roomGiftMessages != null) {
            roomGiftMessages.clear();
        }
    }

    private void doShow(BaseMessage message) {
        if (getView() == null) {
            return;
        }
        baseMessage = message;
        // The title is set before the style, and both read their config from this same message.
        SpannableStringBuilder spans = getSpannableStringBuilder(baseMessage);

        if (getView() != null) {
            getView().setTitle(spans);
        }

        setStyle(baseMessage);

        // reportAllStateGiftShow reads the baseMessage field, so it has to run after the
        // assignment above.
        if (baseMessage instanceof RoomGiftMessage) {
            reportAllStateGiftShow();
        }

        // broadCastType 8 adds a battle radio show report on top of the broadcast_show event
        // below.
        if (baseMessage instanceof BaseAllStateMessage && (((BaseAllStateMessage) baseMessage).broadCastType == 8)  ) {
            BattleMeleeReportUtils.getInstance().reportBattleRadioShow();

        }

        if (baseMessage instanceof BaseAllStateMessage) {
            BaseAllStateMessage baseAllStateMessage = (BaseAllStateMessage) baseMessage;
            // An animationConfig of type 1 makes a synthetic gift message from this broadcast's
            // users and animationConfig.giftSn, posted as ShowGiftAnimEvent.
            if (baseAllStateMessage.animationConfig != null && baseAllStateMessage.animationConfig.type == 1) {
                if (roomGiftMessage == null) {
                    roomGiftMessage = new RoomGiftMessage();
                }
                roomGiftMessage.toUser = baseAllStateMessage.toUser;
                roomGiftMessage.fromUser = baseAllStateMessage.fromUser;
                roomGiftMessage.giftSn = baseAllStateMessage.animationConfig.giftSn;
                // Fixed values are used: one hit, giftType 2, zero gold and isGiftBoxOpen 1, with
                // every other box field empty or null.
                roomGiftMessage.newHitNum = 1;
                roomGiftMessage.giftType = 2;
                roomGiftMessage.goldNum = 0;
                roomGiftMessage.isGiftBoxOpen = 1;
                roomGiftMessage.giftBoxGiftSn = "";
                roomGiftMessage.giftBoxGiftName = "";
                roomGiftMessage.giftBoxGiftNum = 0;
                roomGiftMessage.giftBoxGiftIcon = "";
                roomGiftMessage.giftBoxDetail = null;
                roomGiftMessage.giftBoxType = 0;
                roomGiftMessage.giftBoxZipUrl = "";
                EventBus.getDefault().post(new ShowGiftAnimEvent().setGiftMessage(roomGiftMessage));
            }
            ReportUtils.createBuild().event("broadcast_show")
                    .appendExtendInfo("broadCastType", "" + baseAllStateMessage.broadCastType)
                    .report();
        }
    }

    /**
     * Picks the banner background in priority order: the config's animation URL, then the config's
     * image URL, then a per-type animation, then the bundled default resource.
     */
    private void setStyle(BaseMessage baseMessage) {
        if (getView() == null || baseMessage == null) {
            return;
        }
        BroadcastConfig item = BroadcastFormatUtils.getBroadcastConfig(baseMessage);

        if(item != null && !TextUtils.isEmpty(item.broadcastEffects)) {
            getView().setLottieFromUrl(item.broadcastEffects);
        }else if(item != null && !TextUtils.isEmpty(item.imgUrl)) {
            getView().setNetImage(item.imgUrl);
        } else if (baseMessage instanceof RoomGiftMessage) {
            // Room gifts with planType 1 use the same animation as OpenRoomMessage. Other room
            // gifts use the default.
            if (((RoomGiftMessage) baseMessage).planType == 1) {
                getView().setLottieFromUrl("http://cdn.example/biz_live_travel_world_lottie.zip");
            } else {
                setDeftStyle();
            }
        } else if (baseMessage instanceof OpenRoomMessage) {
            getView().setLottieFromUrl("http://cdn.example/biz_live_travel_world_lottie.zip");
        } else if (baseMessage instanceof LotteryMessage) {
            getView().setLottieFromUrl("http://cdn.example/biz_live_gift_lottery_lottie.zip");
        } else {
            setDeftStyle();
        }


    }

    private void setDeftStyle() {
        if (getView() != null) {
            getView().setLottieFromRes(R.raw.biz_live_lottie_def_anim);
        }

    }

    /**
     * Only BaseAllStateMessage carries isForHost. Every other message counts as not for the host.
     */
    private boolean isForHost(BaseMessage baseMessage) {
        if (baseMessage instanceof BaseAllStateMessage) {
            return ((BaseAllStateMessage) baseMessage).isForHost;
        } else {
            return false;
        }
    }

    /**
     * Configured text from BroadcastFormatUtils wins whenever it is non-empty. Only otherwise are
     * room gift and lottery messages formatted here, and any other type gives an empty builder.
     */
    private SpannableStringBuilder getSpannableStringBuilder(BaseMessage baseMessage) {
        SpannableStringBuilder spans = new SpannableStringBuilder();
        boolean isForHost = isForHost(baseMessage);
        BroadcastConfig broadcastConfig = BroadcastFormatUtils.getBroadcastConfig(baseMessage);
        SpannableStringBuilder spannableStringBuilder = BroadcastFormatUtils.formatText(isForHost,broadcastConfig);

        if(spannableStringBuilder != null && !TextUtils.isEmpty(spannableStringBuilder.toString())){
            return spannableStringBuilder;
        }


        if (baseMessage instanceof RoomGiftMessage) {
            RoomGiftMessage roomGiftMessage = (RoomGiftMessage) baseMessage;
            UserInfoBase fromUser = roomGiftMessage.getFromUser();
            UserInfoBase toUser = roomGiftMessage.toUser;
            // A missing sender or receiver gives an empty title instead of a partial one.
            if (fromUser == null || toUser == null) {
                return spans;
            }
            String fromNickName = fromUser.getNickname();
            if (!TextUtils.isEmpty(fromNickName)) {
                spans.append(fromNickName);
                // The sender name starts the builder, so its span runs from 0 to the length of the
                // name.
                spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationUtils.getApplication(), R.color.biz_live_room_chat_notice_color)), 0, fromNickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            int temp = spans.length();
            spans.append(" 送给 ");
            // The span length 4 covers " 送给 ", which is a space, two characters and a space. With
            // sender "Ann", temp is 3 and the span covers 3 to 7.
            spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationUtils.getApplication(), R.color.biz_live_white)), temp, temp + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String toNickName = toUser.getNickname();
            if (!TextUtils.isEmpty(toNickName)) {
                temp = spans.length();
                int length = toNickName.length();
                spans.append(toUser.getNickname());
                spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationUtils.getApplication(), R.color.biz_live_room_chat_notice_color)), temp, temp + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The gift name and count are joined: giftName "Rose" with giftNum 3 gives " Rose x3",
            // colored white.
            String giftName = " " + roomGiftMessage.giftName + " x" + roomGiftMessage.giftNum;
            if (!TextUtils.isEmpty(giftName)) {
                temp = spans.length();
                int length = giftName.length();
                spans.append(giftName);
                spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationUtils.getApplication(), R.color.biz_live_white)), temp, temp + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The watch prompt is added only for non-host messages, the same ones jumpToLive
            // navigates for.
            if(!roomGiftMessage.isForHost) {
                String suffix = " 点击前去观看 ";
                temp = spans.length();
                int length = suffix.length();
                spans.append(suffix);
                spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationUtils.getApplication(), R.color.biz_live_white)), temp, temp + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (baseMessage instanceof LotteryMessage) {
            LotteryMessage lotteryMessage = (LotteryMessage) baseMessage;
            UserInfoBase fromUser = lotteryMessage.getFromUser();
            UserInfoBase toUser = lotteryMessage.toUser;
            if (fromUser == null || toUser == null) {
                return spans;
            }
            String fromNickName = fromUser.getNickname();
            if (!TextUtils.isEmpty(fromNickName)) {
                spans.append(fromNickName);
                spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationUtils.getApplication(), R.color.biz_live_room_chat_notice_color)), 0, fromNickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            int temp = spans.length();
            spans.append(" 在 ");
            // The span length 3 covers " 在 ", which is a space, one character and a space.
            spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationUtils.getApplication(), R.color.biz_live_white)), temp, temp + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String toNickName = toUser.getNickname();
            if (!TextUtils.isEmpty(toNickName)) {
                temp = spans.length();
                int length = toNickName.length();
                spans.append(toUser.getNickname());
                spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationUtils.getApplication(), R.color.biz_live_room_chat_notice_color)), temp, temp + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            String giftName = " 直播间买礼盒获得了" + lotteryMessage.awardName;
            if (!TextUtils.isEmpty(giftName)) {
                temp = spans.length();
                int length = giftName.length();
                spans.append(giftName);
                spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationUtils.getApplication(), R.color.biz_live_white)), temp, temp + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!lotteryMessage.isForHost) {
                String suffix = " 点击前去观看 ";
                temp = spans.length();
                int length = suffix.length();
                spans.append(suffix);
                spans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationUtils.getApplication(), R.color.biz_live_white)), temp, temp + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        return spans;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    public AllStateContract.View getView() {
        return view;
    }

    /**
     * Asks for confirmation before ending a mic link. On confirm it first posts
     * ConfirmExitMicLinkEvent, then opens the target user's room and closes the dialog.
     */
    private void showCloseMicLinkDialog(int userId,String desBlurUrl) {
        if (getView() == null || getView().getContext() == null) {
            return;
        }
        CustomDialog customDialog = new CustomDialog(getView().getContext());
        customDialog.setContent("确定结束连线?");
        customDialog.setConfirm("确定");
        customDialog.setCancel("取消");
        customDialog.setOnConfirmClickListener(v -> {
            EventBus.getDefault().post(new ConfirmExitMicLinkEvent());
            //跳转到其他房间
            goToLiveRoomByUserInfo(getView().getContext(), userId,desBlurUrl);
            customDialog.dismiss();
        });
        customDialog.show();

    }

    private void reportAllStateGiftShow() {
        QuLogUtils.d("Report","reportAllStateGiftShow");
        // Box gifts, marked by a non-empty giftBoxGiftSn, get only the box gift report and skip
        // the generic globalbannershow event.
        if(baseMessage instanceof RoomGiftMessage) {
            if(!TextUtils.isEmpty(((RoomGiftMessage) baseMessage).giftBoxGiftSn)) {
                GiftReportUtils.boxgiftradioShow();
                return;
            }
        }
        ReportUtils.createBuild().page("/page/live").event("globalbannershow").action("show").report();
    }

    /**
     * Logs, then reports a globalbannerclick event on the live page.
     */
    private void reportAllStateGiftClick() {
        QuLogUtils.d("Report","reportAllStateGiftClick");
        ReportUtils.createBuild().page("/page/live").event("globalbannerclick").action("click").report();
    }
}
