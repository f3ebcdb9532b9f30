/*
 * Renders a live-room chat feed from an IMMsgDataList into a RecyclerView, with one
 * FastTextViewImpl per row. On bind, a message becomes a RichText through one of three paths:
 * link-mic invite, followed state, or the default rich-text conversion. The row's layout and
 * background are then set from the message's action and body type. Row taps, long presses and span
 * taps read the message back from a view tag that onBindViewHolder sets, and they turn it into
 * EventBus events, gift sends, reward requests or popups. setRoomHostUserId supplies the host id
 * and room id that gift sends and reward requests need. clear and release cancel the popup timer
 * and detach the span listener.
 */
package com.valrotor.biz.im.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.FirstGiftThankMessage;
import com.minoto.biz.base.bean.RewardPacketResult;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.im.AcceleratorCardContentMsg;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.ChatSenceMessage;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.bean.im.FansGroupInvitationMessage;
import com.minoto.biz.base.bean.im.FollowAnchorOpenLiveMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.JoinFansMessage;
import com.minoto.biz.base.bean.im.PipMessage;
import com.minoto.biz.base.bean.im.RoomChartMessage;
import com.minoto.biz.base.bean.im.WhisperMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.event.AtUserEvent;
import com.minoto.biz.base.event.GiftBoxPannelShowEvent;
import com.minoto.biz.base.event.OpenFansDialogEvent;
import com.minoto.biz.base.event.PipSayHelloEvent;
import com.minoto.biz.base.event.ShowInputEvent;
import com.minoto.biz.base.event.UserCardClickEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.biz.base.richtext.RichTextClickListener;
import com.minoto.biz.base.span.ClickableTextSpan;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.widget.staticlayout.FastTextView;
import com.minoto.biz.base.widget.staticlayout.FastTextViewImpl;
import com.minoto.biz.base.widget.staticlayout.MessageHandleClickableTextSpan;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.enums.PopupAnimation;
import com.valrotor.biz.chat.chat_expression.ExpressionConfigManager;
import com.valrotor.biz.chat.chat_guide.ChatGuideReportUtils;
import com.valrotor.biz.chat.util.ChatUtils;
import com.valrotor.biz.chat.widget.ExpressionPopwindow;
import com.valrotor.biz.firstpay.FirstPayViewModel;
import com.valrotor.biz.firstpay.PipReportUtils;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.gift.widget.GiftRedPacketCenterPopup;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.filter.IMMsgDataList;
import com.valrotor.biz.im.richtext.IIMRichTextManager;
import com.valrotor.biz.im.richtext.IMRichTextManager;
import com.valrotor.biz.im.view.follow.FollowStatusManager;
import com.valrotor.biz.im.view.link.LinkStatusManager;
import com.valrotor.biz.im.view.whisperings.WhisperingsManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.treasurebox.coupon.CouponSendMessage;
import com.valrotor.live.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    /**
     * Created at the end of the constructor from the same context and used by onCreateViewHolder
     * to inflate rows.
     */
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    /**
     * Backing list for getItemCount and onBindViewHolder; the adapter reads from it but does not
     * add or remove items.
     */
    private IMMsgDataList msgList;
    /**
     * The follow, link and whisper managers each receive this adapter at construction.
     */
    private FollowStatusManager followStatusManager;
    private LinkStatusManager linkStatusManager;
    private WhisperingsManager mWhisperingsManager;

    /**
     * Converts messages to RichText and routes span clicks to the listener registered in the
     * constructor.
     */
    private IIMRichTextManager richTextManager;
    /**
     * Holds up to 10 background drawables keyed by resource id. cacheImageByResId fills it
     * asynchronously, and setBgSmart falls back to loading the resource directly until an entry
     * arrives.
     */
    private LruCache<Integer, Drawable> imageCacheMap = new LruCache<>(10);
    /**
     * The single pending timer that dismisses the most recent expression popup; a new popup
     * replaces it and clear cancels it.
     */
    private RxTimer rxTimer;

    /**
     * hostUserId and roomId stay null until setRoomHostUserId is called; the gift receiver and the
     * reward request body use them.
     */
    private String hostUserId;
    private String roomId;

    /**
     * Builds the helper managers, installs the span click dispatcher, and only then keeps the
     * inflater and the data list.
     */
    ChatListAdapter(Context context, IMMsgDataList msgList) {
        mContext = context;
        followStatusManager = new FollowStatusManager(context, this);
        linkStatusManager = new LinkStatusManager(context, this);
        mWhisperingsManager = new WhisperingsManager(context, this);
        richTextManager = new IMRichTextManager(context);
        // Anchor mode is on whenever the hosting context is not a LiveActivity.
        richTextManager.setAnchorMode(!(context instanceof LiveActivity));
        // This setter is called on the FastTextView class, not on one view, so the clickable-span
        // handler applies beyond this adapter's rows.
        FastTextView.setHandleClickableSpan(MessageHandleClickableTextSpan.getInstance());
        // Image-span clicks are dispatched on the span's action string; an unmatched action does
        // nothing beyond the tag lookup and the setUqiqueCode call.
        richTextManager.setRichTextClickListener(new RichTextClickListener() {
            @Override
            public void onImgSpanClick(String action, ImageSpan span, View view) {
                // The message comes from the tag set in onBindViewHolder; a null tag means the row
                // has no message, so the click is ignored.
                UqImMessage message = (UqImMessage) view.getTag(R.id.biz_live_key_holder_data);
                if (message == null) {
                    return;
                }
                // Runs before any branch is chosen, so it happens for every action, including ones
                // that match no branch.
                message.setUqiqueCode();
                if ("follow".equals(action)) {
                    followStatusManager.handleFollowClick(message);
                } else if ("link_mic_invite".equals(action)) {
                    linkStatusManager.handleInvite(message);
                } else if ("copy_content".equals(action)) {
                    //复制私语内容
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
                    FrameBody frameBody = message.getFrameBody();
                    if (frameBody == null) {
                        return;
                    }
                    BaseMessage bodyMessage = frameBody.getData();
                    if (bodyMessage instanceof WhisperMessage) {
                        clipboardManager.setText(((WhisperMessage) bodyMessage).content);
                        ToastUtils.showCenterToast("\u590d\u5236\u6210\u529f");
                    }
                } else if ("send_gift_once_more".equals(action)) {
                    //再送一个同样的礼物
                    FrameBody frameBody = message.getFrameBody();
                    if (frameBody == null) {
                        return;
                    }
                    if (frameBody.getData() == null) {
                        return;
                    }
                    // Each guard returns without feedback, so a missing frame, missing data or a
                    // body of another type makes the tap a no-op.
                    if (!(frameBody.getData() instanceof FirstGiftThankMessage)) {
                        return;
                    }
                    FirstGiftThankMessage firstGiftThankMessage = (FirstGiftThankMessage) frameBody.getData();

                    QuLogUtils.d("gift is:" + firstGiftThankMessage.giftSn + " title:" + firstGiftThankMessage.giteTitle);
                    // giftSn is concatenated with an empty string to get the String key GiftHelper
                    // expects; if the gift is not in GiftHelper, nothing is sent and no click is
                    // reported.
                    Gift gift = GiftHelper.getInstance().getGiftByGiftSn(firstGiftThankMessage.giftSn + "");
                    if (gift != null) {
                        // A new random hit id is drawn for this single send of one gift with a hit
                        // count of 1, addressed from the current user to hostUserId in roomId.
                        int hitCode = GiftApi.randomHitId();
                        GiftRequestParams giftRequestParams = new GiftRequestParams.Builder()
                                .buildGiftSn(gift.giftSn)
                                .buildSendId(QuAccountManager.getInstance().getUserId())
                                .buildReceiveId(hostUserId)
                                .buildRoomId(roomId)
                                .buildGiftNum(1)
                                .buildHitNum(1)
                                .buildHitId(hitCode)
                                .build();
                        GiftApi.sendGift(context, gift, giftRequestParams, null);

                        reportSendMoreClick();
                    }
                } else if ("fans_group_invitation".equals(action)) {
                    //加入粉丝团
                    if (!QuAccountManager.getInstance().isLogin()) {
                        QuAccountManager.getInstance().login(mContext);
                        return;
                    }
                    FrameBody frameBody = message.getFrameBody();
                    if (frameBody == null) {
                        return;
                    }
                    BaseMessage bodyMessage = frameBody.getData();
                    // The click report needs a FansGroupInvitationMessage body, but the fans
                    // dialog event below is posted for any non-null frame.
                    if (bodyMessage instanceof FansGroupInvitationMessage) {
                        reportFansGuideMessageClick(((FansGroupInvitationMessage) bodyMessage).getType());
                    }
                    EventBusUtils.post(new OpenFansDialogEvent());
                } else if ("ChatSceneMsg".equals(action)) {
                    if (!QuAccountManager.getInstance().isLogin()) {
                        QuAccountManager.getInstance().login(mContext);
                        return;
                    }
                    FrameBody frameBody = message.getFrameBody();
                    if (frameBody == null) {
                        return;
                    }
                    BaseMessage bodyMessage = frameBody.getData();

                    if (bodyMessage instanceof ChatSenceMessage) {
                        // Opens the input box prefilled with the scene message's content and
                        // reports the click with "1".
                        EventBusUtils.post(new ShowInputEvent().setContent(((ChatSenceMessage) bodyMessage).content));
                        ChatGuideReportUtils.reportSpeakBoxClick("1");
                    }
                } else if ("expression_img_tag".equals(action)) {
                    if (!QuAccountManager.getInstance().isLogin()) {
                        QuAccountManager.getInstance().login(mContext);
                        return;
                    }

                    FrameBody frameBody = message.getFrameBody();
                    if (frameBody == null) {
                        return;
                    }
                    BaseMessage bodyMessage = frameBody.getData();

                    if (bodyMessage instanceof RoomChartMessage) {
                        RoomChartMessage roomChartMessage = (RoomChartMessage) bodyMessage;
                        String originalContent = roomChartMessage.getOriginalContent();
                        // Only chat type 6 with non-empty content is handled, and only the first
                        // bracketed tag is used. For example, "hi[smile]ok" gives tagStart 2,
                        // tagEnd 8 and tag "[smile]". With no "[", both indexes are -1; with "["
                        // but no later "]", tagEnd is -1; in both cases the tag is empty and
                        // nothing happens.
                        if (roomChartMessage.chatType == 6 && !TextUtils.isEmpty(originalContent)) {
                            int tagStart = originalContent.indexOf("[");
                            int tagEnd = tagStart >= 0 ? originalContent.indexOf("]", tagStart) : -1;
                            String tag = tagEnd > tagStart ? originalContent.substring(tagStart, tagEnd + 1) : "";
                            if (!TextUtils.isEmpty(tag)) {
                                String imgUrl = ExpressionConfigManager.getInstance().getImgUrlByText(tag);
                                if (!TextUtils.isEmpty(imgUrl)) {
                                    // A bias of 0 from ChatUtils ends the handler without showing
                                    // a popup.
                                    int bias = ChatUtils.calcClickPosition(view, span);

                                    if (bias == 0) {
                                        return;
                                    }
                                    ExpressionPopwindow expressionPopwindow = new ExpressionPopwindow(view.getContext(), view, imgUrl, true, bias);
                                    expressionPopwindow.show();

                                    // Only one dismiss timer is kept: any earlier timer is
                                    // cancelled, and a new 3000 ms timer dismisses the popup just
                                    // shown.
                                    if (rxTimer != null) {
                                        rxTimer.cancel();
                                    }
                                    rxTimer = RxTimer.timer(3000L, new RxTimer.IRxNextTimer() {
                                        @Override
                                        public void doNext() {
                                            expressionPopwindow.dismiss();
                                        }
                                    });

                                }
                            }
                        }
                    }

                } else if ("expression_metoo_tag".equals(action)) {
                    if (!QuAccountManager.getInstance().isLogin()) {
                        QuAccountManager.getInstance().login(mContext);
                        return;
                    }
                    FrameBody frameBody = message.getFrameBody();
                    if (frameBody == null) {
                        return;
                    }
                    BaseMessage bodyMessage = frameBody.getData();

                    if (bodyMessage instanceof RoomChartMessage) {
                        RoomChartMessage roomChartMessage = (RoomChartMessage) bodyMessage;
                        // For chat type 6, the input is opened in expression mode and an exposure
                        // with value 1 is reported; other chat types do nothing.
                        if (roomChartMessage.chatType == 6) {
                            //弹起表情输入
                            EventBusUtils.post(new ShowInputEvent().setExpression(true));
                            ChatGuideReportUtils.reportExpressionExposure(1);
                        }
                    }
                } else if ("anchor_pip".equals(action)) {
                    if (!QuAccountManager.getInstance().isLogin()) {
                        QuAccountManager.getInstance().login(mContext);
                        return;
                    }
                    FrameBody frameBody = message.getFrameBody();
                    if (frameBody == null) {
                        return;
                    }
                    BaseMessage bodyMessage = frameBody.getData();
                    if (bodyMessage instanceof PipMessage) {
                        PipMessage pipMessage = (PipMessage) bodyMessage;
                        // A PipMessage already marked hasSayHello is ignored, so the greeting is
                        // not requested twice from this row.
                        if (pipMessage.hasSayHello) {
                            return;
                        }

                        // The view model is scoped to the hosting FragmentActivity; outside one,
                        // or without a sender, nothing is sent or reported.
                        if (mContext instanceof FragmentActivity) {
                            FirstPayViewModel firstPayViewModel = ViewModelProviders.of((FragmentActivity) mContext).get(FirstPayViewModel.class);
                            if (firstPayViewModel != null && pipMessage.fromUser != null) {
                                firstPayViewModel.pip(pipMessage.fromUser.userId);
                                EventBus.getDefault().post(new PipSayHelloEvent(pipMessage.fromUser.userId));
                                PipReportUtils.anchorPipClick("1");
                            }
                        }
                    }
                } else if ("coupon_send".equals(action)) {
                    if (!QuAccountManager.getInstance().isLogin()) {
                        QuAccountManager.getInstance().login(mContext);
                        return;
                    }
                    FrameBody frameBody = message.getFrameBody();
                    if (frameBody == null) {
                        return;
                    }
                    BaseMessage bodyMessage = frameBody.getData();
                    // giftSn stays null for bodies that are not CouponSendMessage, yet the report
                    // and the gift panel event are still posted.
                    String giftSn = null;
                    if (bodyMessage != null && bodyMessage instanceof CouponSendMessage) {
                        CouponSendMessage couponSendMessage = (CouponSendMessage) bodyMessage;
                        giftSn = couponSendMessage.getGiftSn();
                    }
                    ReportUtils.createBuild().page("/page/live")
                            .event("coupon_screen_click")
                            .action("click")
                            .report();

                    EventBus.getDefault().post(new GiftBoxPannelShowEvent(0, giftSn));
                }
            }

            @Override
            public void onTextSpanClick(String action, ClickableTextSpan span, View view) {
                // Nickname spans open the user card for the span's user id. Other spans open a
                // claimable red packet directly, without the login and double-tap guards the row
                // click uses, or else forward to the item listener.
                UqImMessage message = (UqImMessage) view.getTag(R.id.biz_live_key_holder_data);
                if ("nickname".equals(action)) {
                    EventBus.getDefault().post(new UserCardClickEvent(span.getUserId()));
                } else {
                    FrameBody frameBody = message.getFrameBody();
                    if (isRedPacketType(message.getFrameBody())) {
                        RoomGiftMessage roomChartMessage = (RoomGiftMessage) frameBody.getData();
                        openRedReward(roomChartMessage.rewardPacket.packetId);
                    } else if (onItemClickListener != null && message != null) {
                        onItemClickListener.onItemClick(message);
                    }
                }

            }

            @Override
            public void onTextLongSpanClick(String action, ClickableTextSpan span, View view) {
                // A long press on a span posts an AtUserEvent with the sender id as a string and
                // the nickname; this needs a frame, a body and a sender.
                UqImMessage msg = (UqImMessage) view.getTag(R.id.biz_live_key_holder_data);
                FrameBody frameBody = msg.getFrameBody();
                if (frameBody != null && frameBody.getData() != null &&
                        frameBody.getData().getFromUser() != null) {
                    UserInfoBase baseUser = frameBody.getData().getFromUser();
                    EventBus.getDefault().post(new AtUserEvent(String.valueOf(baseUser.getUserId()), baseUser.getNickname()));
                }
            }
        });

        inflater = LayoutInflater.from(context);
        this.msgList = msgList;
    }

    /**
     * Creates one row. The inflated root is the text view itself, attached with no parent, and its
     * click handlers are set once here and read the current message from the tag at event time.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView = inflater.inflate(R.layout.biz_live_item_msg, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        // When a row leaves the window, its RichText is unbound and its gift bitmap listener
        // removed; the next bind builds a fresh RichText.
        itemLayoutView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (view != null) {
                    releaseRichText(viewHolder);
                }
            }
        });
        // The cast needs the layout's root element to be a FastTextViewImpl.
        viewHolder.msgTextView = (FastTextViewImpl) itemLayoutView;
        // The holder is the view's plain tag, while the message uses the keyed tag
        // biz_live_key_holder_data.
        itemLayoutView.setTag(viewHolder);
        viewHolder.msgTextView.setOnClickListener(view -> {
            if (onItemClickListener == null) {
                return;
            }
            UqImMessage message = (UqImMessage) view.getTag(R.id.biz_live_key_holder_data);
            if (message == null) {
                return;
            }
            FrameBody frameBody = message.getFrameBody();
            if (frameBody == null || frameBody.getAction() == null) {
                return;
            }
            // "FlowAnchorChat" rows ignore both taps and long presses.
            if (TextUtils.equals(frameBody.getAction(), "FlowAnchorChat")) {
                return;
            }
            // Claimable red packet flow: a logged-out user is sent to login; otherwise a fast
            // double tap is dropped, the packet is marked read, a click is reported and the reward
            // request is sent.
            if (isRedPacketType(frameBody)) {
                //点击红包，进入拆红包流程
                if (!QuAccountManager.getInstance().isLogin()) {
                    QuAccountManager.getInstance().login(mContext);
                } else {
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    BaseMessage baseMessage = frameBody.getData();
                    if (baseMessage instanceof RoomGiftMessage) {
                        RoomGiftMessage roomGiftMessage = (RoomGiftMessage) baseMessage;
                        roomGiftMessage.rewardPacket.isRead = true;
                        // Rebinding all rows lets setChatBg switch this packet to the disabled
                        // background now that isRead is true.
                        notifyDataSetChanged();
                        ReportUtils.createBuild()
                                .event("gift_screen_click")
                                .report();
                        openRedReward(roomGiftMessage.rewardPacket.packetId);
                    }
                }

            } else {
                onItemClickListener.onItemClick(message);
            }
        });

        // Returns true only when an AtUserEvent is posted, so the long press is consumed just in
        // that case.
        viewHolder.msgTextView.setOnLongClickListener(view -> {
            UqImMessage message = (UqImMessage) view.getTag(R.id.biz_live_key_holder_data);
            if (message == null) {
                return false;
            }
            FrameBody frameBody = message.getFrameBody();
            if (frameBody != null && TextUtils.equals(frameBody.getAction(), "FlowAnchorChat")) {
                return false;
            } else if (frameBody != null && frameBody.getData() != null &&
                    frameBody.getData().getFromUser() != null) {
                UserInfoBase baseUser = frameBody.getData().getFromUser();
                EventBus.getDefault().post(new AtUserEvent(String.valueOf(baseUser.getUserId()), baseUser.nickname));
                return true;
            }
            return false;
        });
        // Fake bold is set on the row's paint once, at creation, for every row.
        viewHolder.msgTextView.getPaint().setFakeBoldText(true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ChatListAdapter.ViewHolder viewHolder, int i) {
        // The old RichText is detached before binding so a reused row no longer references it.
        releaseRichText(viewHolder);
        UqImMessage message = msgList.get(i);
        RichText richText;
        // The tag is set even when the message is null, so the click handlers see null and return
        // early.
        viewHolder.msgTextView.setTag(R.id.biz_live_key_holder_data, message);
        if (message != null) {
            // Precedence is link-mic invite first, then followed state, then the default
            // conversion; a null message gives no RichText and hides the row.
            if (linkStatusManager.isShowInvite(message)) {
                //展示的是连麦邀请
                richText = richTextManager.getLinkMicInviteAgreedHandler().toRichText(message);
            } else if (followStatusManager.isShowFollowed(message)) {
                richText = richTextManager.getFollowedHandler().toRichText(message);
            } else {
                richText = richTextManager.toRichText(message);
            }
        } else {
            richText = null;
        }
        if (richText != null) {
            // The RichText carries the message's hash code.
            richText.setHashCode(message.hashCode());
            viewHolder.msgTextView.setVisibility(View.VISIBLE);
            viewHolder.msgTextView.setRichText(richText);
            richText.bindTextView(viewHolder.msgTextView);
        } else {
            viewHolder.msgTextView.setVisibility(View.GONE);
        }
        // Layout and background are applied after binding, including when the row is hidden.
        fixLayout(message, viewHolder.msgTextView);

        setChatBg(viewHolder.msgTextView, message);


    }

    /**
     * Handles three cases, reusing the view's layout params or creating wrap-content ones.
     * Join-fans rows are 37 dp tall with 2 px top padding, aligned to the top. Claimable red
     * packets fill the width with 8 dp padding on three sides and 2 px at the bottom. Other rows
     * wrap content with 8 dp horizontal and 2 dp vertical padding. A null message or frame leaves
     * the view unchanged.
     */
    private void fixLayout(UqImMessage message, FastTextViewImpl msgTextView) {
        if (message == null || message.getFrameBody() == null || msgTextView == null) {
            return;
        }
        FrameBody frameBody = message.getFrameBody();
        String action = frameBody.getAction();
        ViewGroup.LayoutParams layoutParams = msgTextView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        if (MessageActions.ACTION_JOIN_FANS.equals(action)) {
            layoutParams.height = ScreenUtil.dip2px(37.0F);
            layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
            msgTextView.setPadding(0, 2, 0, 0);
            msgTextView.setGravity(Gravity.TOP);
        } else if (isRedPacketType(frameBody)) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int padding8 = ScreenUtil.dip2px(8.0F);
            msgTextView.setGravity(Gravity.CENTER_VERTICAL);
            msgTextView.setPadding(padding8, padding8, padding8, 2);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            msgTextView.setGravity(Gravity.CENTER_VERTICAL);
            msgTextView.setPadding(ScreenUtil.dip2px(8.0F), ScreenUtil.dip2px(2.0F), ScreenUtil.dip2px(8.0F), ScreenUtil.dip2px(2.0F));
        }
        msgTextView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // The count is the current size of msgList.
        return this.msgList.size();
    }

    /**
     * msgTextView is assigned in onCreateViewHolder right after construction and is the row's root
     * view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        FastTextViewImpl msgTextView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The follow manager and the rich-text manager receive the host id as well, and hostUserId and
     * roomId are stored for gift sends and reward requests.
     */
    void setRoomHostUserId(String hostUserId, String roomId) {
        followStatusManager.setRoomHostUserId(hostUserId, roomId);
        richTextManager.bindRoomHostUserId(hostUserId);
        this.hostUserId = hostUserId;
        this.roomId = roomId;
    }

    /**
     * The followed state is passed to the follow manager, which the bind path checks through
     * isShowFollowed.
     */
    public void setFollowed(boolean followed) {
        followStatusManager.setFollowed(followed);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives a row's message when the row or a non-nickname span is tapped and no red-packet
     * flow applies.
     */
    public interface OnItemClickListener {
        void onItemClick(UqImMessage message);
    }

    /**
     * 判断消息是否为可领取的红包
     */
    private boolean isRedPacketType(FrameBody frameBody) {
        // frameBody must be non-null because it is dereferenced here. The result is true only if
        // the action is ACTION_SENDGIFTSUMMARY_MESSAGE, the body is a RoomGiftMessage with a
        // reward packet, isEnabled is 1 and version is not 2.
        BaseMessage message = frameBody.getData();
        boolean result = TextUtils.equals(frameBody.getAction(), MessageActions.ACTION_SENDGIFTSUMMARY_MESSAGE)
                && message instanceof RoomGiftMessage
                && ((RoomGiftMessage) message).rewardPacket != null
                && ((RoomGiftMessage) message).rewardPacket.isEnabled == 1
                && ((RoomGiftMessage) message).rewardPacket.version != 2;

        return result;
    }

    /**
     * Resets the default background first, so a reused row does not keep the previous message's
     * background; custom backgrounds are then applied only to the body types listed below or to
     * claimable red packets.
     */
    private void setChatBg(View msgTextView, UqImMessage message) {
        if (msgTextView == null) {
            return;
        }
        setBgSmart(msgTextView, R.drawable.biz_live_shape_4d000000_24);
        if (message == null || message.getFrameBody() == null) {
            return;
        }
        FrameBody frameBody = message.getFrameBody();
        if (frameBody == null || frameBody.getData() == null) {
            return;
        }
        BaseMessage baseMessage = frameBody.getData();
        if (!((baseMessage instanceof RoomChartMessage)
                || (baseMessage instanceof DanMuMessage)
                || (baseMessage instanceof FansGroupInvitationMessage)
                || (baseMessage instanceof JoinFansMessage)
                || (baseMessage instanceof RoomGiftMessage)
                || (baseMessage instanceof FollowAnchorOpenLiveMessage)
                || (baseMessage instanceof AcceleratorCardContentMsg))
                && !isRedPacketType(frameBody)) {
            return;
        }

        if (baseMessage instanceof RoomChartMessage) {
            RoomChartMessage roomChartMessage = (RoomChartMessage) baseMessage;
            // Server colors are used only when special is 1 and bgColor is set; any other
            // RoomChartMessage keeps the default background.
            if (roomChartMessage.special == 1 && !TextUtils.isEmpty(roomChartMessage.bgColor)) {
                //设置背景色
                setColorByService(msgTextView, roomChartMessage);
                return;
            }

        } else if (baseMessage instanceof FollowAnchorOpenLiveMessage) {
            setBgSmart(msgTextView, R.drawable.biz_live_bg_msg_anchor_open_live);
            return;
        } else if ((baseMessage instanceof FansGroupInvitationMessage) || (baseMessage instanceof JoinFansMessage)) {
            //设置 入群 聊天背景色
            setBgSmart(msgTextView, R.drawable.biz_live_bg_fans_group_invitation_msg);
            return;
        } else if (baseMessage instanceof RoomGiftMessage) {
            // A claimable packet shows the disabled background once isRead is set by the row tap,
            // and the enabled one before that.
            if (isRedPacketType(frameBody)) {
                // 红包
                RoomGiftMessage roomGiftMessage = (RoomGiftMessage) baseMessage;
                if (roomGiftMessage.rewardPacket.isRead) {
                    setBgSmart(msgTextView, R.drawable.biz_live_bg_red_packet_disable);
                } else {
                    setBgSmart(msgTextView, R.drawable.biz_live_bg_red_packet_enable);
                }
                return;
            }
            // A non-packet gift gets the gift-box background only when GiftHelper knows the gift,
            // it is a gift box and giftBoxType is 0; otherwise the default stays.
            Gift gift = GiftHelper.getInstance().getGiftByGiftSn(
                    ((RoomGiftMessage) baseMessage).giftSn);
            if (gift != null) {
                if (gift.isGiftBox() && gift.giftBoxType == 0) {
                    setBgSmart(msgTextView, R.drawable.biz_live_bg_msg_giftbox);
                }
            }
            return;
        } else if (baseMessage instanceof AcceleratorCardContentMsg) {
            // This background is set from the resource directly and bypasses the drawable cache.
            msgTextView.setBackgroundResource(R.drawable.biz_live_bg_accelerator_card_msg);
            return;
        }


    }

    /**
     * Parses bgColor as one to three comma-separated colors into a left-to-right gradient with 12
     * dp corners. One color is repeated twice so the gradient is a solid fill, so "#FF0000"
     * becomes {red, red}. Parts are not trimmed, so a value with spaces makes Color.parseColor
     * throw IllegalArgumentException, which restores the default shape. Four or more parts leave
     * the background as the caller set it. The method returns false only when the gradient was
     * applied.
     */
    private boolean setColorByService(View msgTextView, RoomChartMessage roomChartMessage) {
        List<Integer> colors;
        String bgColor = roomChartMessage.bgColor;

        if (TextUtils.isEmpty(bgColor)) {
            setBgSmart(msgTextView, R.drawable.biz_live_shape_4d000000_24);
            return true;
        }

        String[] split = bgColor.split(",");
        colors = new ArrayList<>();

        try {

            if (split.length == 1) {
                //单一颜色
                colors.add(Color.parseColor(split[0]));
                colors.add(Color.parseColor(split[0]));

            } else if (split.length == 2) {
                //两种颜色渐变
                colors.add(Color.parseColor(split[0]));
                colors.add(Color.parseColor(split[1]));

            } else if (split.length == 3) {
                //三种颜色渐变
                colors.add(Color.parseColor(split[0]));
                colors.add(Color.parseColor(split[1]));
                colors.add(Color.parseColor(split[2]));
            } else {
                //颜色数量不支持
                return true;
            }

            int[] colorList = new int[colors.size()];
            for (int i = 0; i < colors.size(); i++) {
                colorList[i] = colors.get(i);
            }
            if (colorList.length <= 0) {
                return true;
            }

            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorList);
            // The 12 dp is converted to pixels before it is used as the corner radius.
            gradientDrawable.setCornerRadius(ScreenUtil.dip2px(12.0F));

            // View.setBackground exists from API 16, so older releases use the deprecated setter.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                msgTextView.setBackgroundDrawable(gradientDrawable);
            } else {
                msgTextView.setBackground(gradientDrawable);
            }
            return false;

        } catch (IllegalArgumentException e) {
            setBgSmart(msgTextView, R.drawable.biz_live_shape_4d000000_24);

            return true;
        }

    }

    /**
     * 再送一次点击上报
     */
    private void reportSendMoreClick() {
        // Reports the "send once more" click with the delayed reporter.
        ReportUtils.reportEventDelay("/page/live", "sendmore_click", "click");
    }

    /**
     * Recycling also releases the RichText, like detach and rebind do.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        releaseRichText(holder);
    }

    /**
     * Unbinds the row's current RichText and removes its gift bitmap listener; it is called on
     * bind, on detach and on recycle.
     */
    private void releaseRichText(ViewHolder holder) {
        if (holder != null && holder.msgTextView != null) {
            if (holder.msgTextView.getRichText() != null) {
                RichText richText = holder.msgTextView.getRichText();
                richText.unbindTextView();
                richTextManager.removeGiftBitmapLoadListener(richText);
            }
        }
    }

    /**
     * Cancels and drops the pending popup-dismiss timer.
     */
    public void clear() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    /**
     * Removes the span click listener installed in the constructor.
     */
    public void release() {
        if (richTextManager != null) {
            richTextManager.setRichTextClickListener(null);
        }
    }

    /**
     * Type 1 maps to the stay-scene event and type 2 to the follow-scene event; any other type
     * leaves the event empty and nothing is reported.
     */
    private void reportFansGuideMessageClick(int type) {
        String event = "";
        switch (type) {
            case 1:
                //停留弹幕
                event = "fans_stayscenemessage_click";
                break;
            case 2:
                //关注弹幕
                event = "fans_followscenemessage_click";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(event)) {
            ReportUtils.createBuild()
                    .page("/page/live")
                    .event(event)
                    .action("click")
                    .report();
        }
    }

    /**
     * A cached drawable is cloned through its ConstantState so each row gets its own Drawable
     * instance; on a miss, or with no constant state, the resource is loaded directly.
     */
    private void setBgSmart(View msgTextView, int resId) {
        Drawable drawable = getDrawableCache(resId);
        if (drawable == null || drawable.getConstantState() == null) {
            msgTextView.setBackgroundResource(resId);
        } else {
            msgTextView.setBackground(drawable.getConstantState().newDrawable());
        }
    }

    /**
     * Returns null on a cache miss and starts an async load at the same time, so the first use of
     * a resource loads it synchronously in setBgSmart and later uses hit the cache; the size check
     * skips the lookup while the cache is empty.
     */
    private Drawable getDrawableCache(int resId) {
        Drawable drawable = null;
        if (imageCacheMap != null && imageCacheMap.size() > 0) {
            drawable = imageCacheMap.get(resId);
        }
        if (drawable == null) {
            cacheImageByResId(resId);
        }
        return drawable;
    }

    /**
     * Loads the drawable on the io scheduler from the application context and stores it on the
     * main thread. Errors are swallowed. Misses that repeat before a load finishes start extra
     * loads for the same key, and each one overwrites the entry.
     */
    private void cacheImageByResId(int resId) {
        Observable.create((ObservableEmitter<Drawable> e) -> {
            Context context = ApplicationUtils.getApplication();
            Drawable drawable = null;
            if (context != null) {
                drawable = context.getResources().getDrawable(resId);
            }
            e.onNext(drawable);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawable -> {
                    Drawable oldDrawable = imageCacheMap.put(resId, drawable);
                }, throwable -> {

                });
    }


    /**
     * 获取  红包奖励
     */
    public void openRedReward(long packetId) {
        // Sends packetId and roomId to the reward status endpoint. A non-null result shows a
        // GiftRedPacketCenterPopup over a shadow, with no animation, that an outside touch does
        // not dismiss; a null result, or no context, shows nothing.
        RequestParams.RequestMapInfo requestMapInfo = new RequestParams.RequestMapInfo();
        requestMapInfo.put("packetId", packetId);
        requestMapInfo.put("roomId", roomId);
        RequestBody requestBody = RequestParams.getCanSendRequestParams(requestMapInfo);
        ApiService api = ApiManager.getInstance().getService(ApiService.class);
        api.rewardPacketStatus(requestBody)
                .compose(QuScheduler.composeThread()).subscribe(new HttpSubscriber<RewardPacketResult>() {

            @Override
            public void onNext(RewardPacketResult result) {
                if (result == null || mContext == null) {
                    return;
                }
                new UPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .dismissOnTouchOutside(false)
                        .asCustom(new GiftRedPacketCenterPopup(mContext, result, roomId, packetId))
                        .showPopup();
            }
        });
    }
}
