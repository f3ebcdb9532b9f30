/*
 * Turns IM custom-content messages into styled RichText for the live-room chat list. The
 * constructor keeps the application context, registers one shared handler per action string and
 * creates the icon builders. toRichText reads the frame body's action and data, picks the handler
 * by action and lets it build the text, and handlers call back into the package-private getters
 * for colors, spans, drawables and the bound room host id. Grade and gift spans sit in static
 * pools shared by every manager instance, and span clicks go to the listener set through
 * setRichTextClickListener.
 */
package com.valrotor.live.im.richtext;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ImageSpan;

import com.valrotor.biz_basemodule.im.msg.MessageActions;
import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.common_define.beans.BaseMessage;
import com.valrotor.live.im.icon.AudioIconBuilder;
import com.valrotor.live.im.icon.BtnDrawable;
import com.valrotor.live.im.icon.BtnIconBuilder;
import com.valrotor.live.im.icon.GiftBitmapLoadListener;
import com.valrotor.live.im.icon.GiftIconBuilder;
import com.valrotor.live.im.icon.LoveIconBuilder;
import com.valrotor.live.im.icon.SuperIconBuilder;
import com.valrotor.live.im.span.ClickableImageSpan;
import com.valrotor.live.im.span.GradeLevelImageSpan;
import com.valrotor.live.im.span.SpanClickListener;
import com.valrotor.live.im.view.RichTextView;
import com.valrotor.live.util.FansUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Acts both as the entry point for conversion and as the SpanClickListener that clickable spans
 * report to.
 */
public class IMRichTextManager implements IIMRichTextManager, SpanClickListener {
    /**
     * Tag given to the agree button of a link-mic invite, so a click listener can tell that button
     * apart by the tag it receives.
     */
    public static final String LINK_MIC_INVITE_TAG = "link_mic_invite";
    public static final String FOLLOW_TAG = "follow";
    public static final String LEVEL_0 = "0";

    /**
     * Keyed by level string and shared across instances; a hit returns the span built by the first
     * request, even when a later call passes a different iconHeight. Weak keys let an entry be
     * dropped once nothing else holds its key, after which the span is simply rebuilt.
     */
    private static final Map<String, GradeLevelImageSpan> gradeLevelImageSpanPool = new WeakHashMap<>();
    /**
     * Keyed by gift key, with the same sharing and weak-key behaviour as the grade pool.
     */
    private static final Map<String, ImageSpan> giftImageSpanPool = new WeakHashMap<>();
    /**
     * 注意，缓存相应的handler
     */
    @NonNull
    private final Map<String, IRichTextHandler> handlerMap = new HashMap<>();

    private boolean isAnchorMode;
    /**
     * Holds the application context rather than the caller's, so spans built with it and kept in
     * the static pools do not reference a short-lived context.
     */
    @NonNull
    private Context context;
    /**
     * Null until bindRoomHostUserId runs; while null, comparisons against a sender's id never
     * match.
     */
    private String roomHostUserId;


    /**
     * Created once in the constructor and reused for every message.
     */
    private GiftIconBuilder giftIconBuilder;
    private SuperIconBuilder superIconBuilder;
    private AudioIconBuilder audioIconBuilder;
    private BtnIconBuilder btnIconBuilder;
    private LoveIconBuilder loveIconBuilder;
    /**
     * Created lazily by their getters and not registered in handlerMap, so toRichText never
     * reaches them.
     */
    private FollowedMsgRichTextHandler followedMsgRichTextHandler;
    private LinkMicInviteAgreedRichTextHandler agreedRichTextHandler;

    /**
     * When null, span clicks are ignored.
     */
    private RichTextClickListener richTextClickListener;

    public IMRichTextManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
        initHandlerMap(this.context);
        initIconBuilder(this.context);
    }

    @Override
    public void setAnchorMode(boolean isAnchorMode) {
        this.isAnchorMode = isAnchorMode;
    }

    boolean isAnchorMode() {
        return isAnchorMode;
    }

    /**
     * Each action maps to one stateless handler instance reused for all messages of that action,
     * and a repeated key would replace the earlier entry. The link-mic invite entry here keeps
     * inviteAgreed false, so it can show a clickable button.
     */
    private void initHandlerMap(@NonNull Context context) {
        handlerMap.put(MessageActions.ACTION_PUBLIC_CHART_MESSAGE, new PublicChatMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_SENDGIFTSUMMARY_MESSAGE, new SendGiftSummaryMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_SENDGIFT_MESSAGE, new SendGiftMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_ENTER_ROOM_LIST, new EnterRoomMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_DANMU_MESSAGE, new DanMuMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_JOIN_FANS, new JoinFansMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_FOLLOW_MESSAGE, new FollowMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_LIGHT, new LightRichTextHandler());
        handlerMap.put(MessageActions.ACTION_RMMINADD_MESSAGE, new RoomAdminRemoveMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_ADMINADD_MESSAGE, new RoomAdminCreateMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_SHUTUP_MESSAGE, new ShutUpMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_KICKOUT_MESSAGE, new KickOutMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_SUPER_BANNER_ENTER_ROOM, new SuperEnterMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_SUPER_BANNER_ACCOUNT_ROOM, new SuperAccountRichTextHandler());
        handlerMap.put(MessageActions.ACTION_SUPER_ALARM_ROOM, new SuperAlarmRichTextHandler());
        handlerMap.put(MessageActions.ACTION_SUPER_UNALARM_ROOM, new SuperUnAlarmRichTextHandler());
        handlerMap.put(MessageActions.ACTION_STRING_SYS_MSG, new SysMsgRichTextHandler());

        // These keys are literal strings rather than MessageActions constants, so the action in
        // the incoming frame must match them exactly.
        handlerMap.put("linkMicInvite", new LinkMicInviteRichTextHandler());
        handlerMap.put("linkMicAccept", new LinkMicAcceptRichTextHandler());
        handlerMap.put("linkMicSuccess", new LinkMicSuccessRichTextHandler());
        handlerMap.put("linkMicExit", new LinkMicExitRichTextHandler());
    }

    private void initIconBuilder(@NonNull Context context) {
        giftIconBuilder = new GiftIconBuilder(context);
        superIconBuilder = new SuperIconBuilder(context);
        audioIconBuilder = new AudioIconBuilder(context);
        btnIconBuilder = new BtnIconBuilder(context);
        loveIconBuilder = new LoveIconBuilder(context);
    }

    /**
     * Returns the same instance for the life of this manager, built with this manager so it can
     * call back into it.
     */
    @Override
    @NonNull
    public FollowedMsgRichTextHandler getFollowedHandler() {
        if (followedMsgRichTextHandler == null) {
            followedMsgRichTextHandler = new FollowedMsgRichTextHandler(this);
        }
        return followedMsgRichTextHandler;
    }

    /**
     * Same lazy single instance; this variant renders the invite's agree button as not clickable.
     */
    @Override
    @NonNull
    public LinkMicInviteAgreedRichTextHandler getLinkMicInviteAgreedHandler() {
        if (agreedRichTextHandler == null) {
            agreedRichTextHandler = new LinkMicInviteAgreedRichTextHandler(this);
        }
        return agreedRichTextHandler;
    }

    /**
     * Returns null when the frame body, its action or its data is missing, when no handler is
     * registered for the action, or when the handler rejects the message. For example, a frame
     * with action ACTION_JOIN_FANS and a JoinFansMessage goes to JoinFansMsgRichTextHandler.
     */
    @Nullable
    @Override
    public RichText toRichText(@NonNull MessageCustomContent customContent) {
        MessageCustomContent.FrameBody frameBody = customContent.getFrameBody();
        if (frameBody == null) {
            return null;
        }
        String action = frameBody.getAction();
        BaseMessage baseMessage = frameBody.getData();
        if (action == null || baseMessage == null) {
            return null;
        }
        IRichTextHandler handler = handlerMap.get(action);
        return handler != null ? handler.toRichText(this, baseMessage) : null;
    }


    int getColor(int colorResId) {
        return context.getResources().getColor(colorResId);
    }

    /**
     * Looks up the pool first and only constructs a new span on a miss, storing it under levelStr
     * for later calls.
     */
    GradeLevelImageSpan getGradeLevelImageSpan(@NonNull String levelStr, @IntRange(from = 1) int iconHeight) {
        GradeLevelImageSpan gradeLevelImageSpan = gradeLevelImageSpanPool.get(levelStr);
        if (gradeLevelImageSpan != null) {
            return gradeLevelImageSpan;
        }
        gradeLevelImageSpan = new GradeLevelImageSpan(context, levelStr, iconHeight);
        gradeLevelImageSpanPool.put(levelStr, gradeLevelImageSpan);
        return gradeLevelImageSpan;
    }

    /**
     * On a miss the key is added to the builder as a content tag before the new span is pooled; on
     * a hit no tag is added, so only the builder that created the span records the key.
     */
    ImageSpan getGiftImageSpan(@NonNull RichTextBuilder giftRichTextBuilder, @NonNull String key) {
        ImageSpan giftImageSpan = giftImageSpanPool.get(key);
        if (giftImageSpan != null) {
            return giftImageSpan;
        } else {
            ImageSpan imageSpan = createGiftImageSpan(key);
            giftRichTextBuilder.addContentTag(key);
            giftImageSpanPool.put(key, imageSpan);
            return imageSpan;
        }
    }

    private ImageSpan createGiftImageSpan(@NonNull String key) {
        Drawable giftDrawable = giftIconBuilder.getGiftDrawable(key);
        return new ImageSpan(giftDrawable, ImageSpan.ALIGN_BASELINE);
    }

    String getRoomHostUserId() {
        return roomHostUserId;
    }

    @Override
    public void bindRoomHostUserId(String roomHostUserId) {
        this.roomHostUserId = roomHostUserId;
    }

    void addGiftBitmapLoadListener(GiftBitmapLoadListener giftBitmapLoadListener) {
        giftIconBuilder.addGiftBitmapLoadListener(giftBitmapLoadListener);
    }


    /**
     * FansUtils maps the level to a drawable resource id, and that resource must be a bitmap
     * because the result is cast to BitmapDrawable.
     */
    BitmapDrawable getFansLevelDrawable(int level) {
        int fansLevelIcon = FansUtils.getFansLevelImg(level);
        return (BitmapDrawable) context.getResources().getDrawable(fansLevelIcon);
    }

    BitmapDrawable getSuperTagDrawable() {
        return superIconBuilder.getSuperTagDrawable();
    }

    Drawable getAudioTagDrawable() {
        return audioIconBuilder.getAudioTagDrawable();
    }

    BtnDrawable getBtnDrawable(@NonNull String text, @ColorInt int textColor) {
        return btnIconBuilder.getBtnDrawable(text, textColor);
    }

    Drawable getLoveDrawable() {
        return loveIconBuilder.getLoveDrawable();
    }

    @Override
    public void setRichTextClickListener(RichTextClickListener richTextClickListener) {
        this.richTextClickListener = richTextClickListener;
    }

    /**
     * Forwards the tag, span and view unchanged; with no listener set the click is dropped.
     */
    @Override
    public void onSpanClick(@NonNull String tag, @NonNull ClickableImageSpan span, @NonNull RichTextView richTextView) {
        if (richTextClickListener != null) {
            richTextClickListener.onClick(tag, span, richTextView);
        }
    }
}
