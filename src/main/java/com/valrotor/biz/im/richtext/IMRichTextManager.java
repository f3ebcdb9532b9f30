/*
 * Turns IM messages into RichText by looking up a handler for the frame's action and letting it
 * build the text. Handlers call back into this manager for colors, image spans, icon drawables,
 * the host user ID and the anchor flag. Grade, fans, lucky, gift and expression spans are pooled
 * in static weak maps shared by every instance. Icon drawables come from builders created once in
 * the constructor. Span clicks that reach the manager are forwarded to the caller's listener, and
 * gift-bitmap load listeners are attached to and detached from three builders together.
 */
package com.valrotor.biz.im.richtext;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;
import android.view.View;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.richtext.GiftBitmapLoadListener;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.biz.base.richtext.RichTextClickListener;
import com.minoto.biz.base.span.CenterAlignImageSpan;
import com.minoto.biz.base.span.ClickableDefaultImageSpan;
import com.minoto.biz.base.span.ClickableTextSpan;
import com.minoto.biz.base.utils.ScreenUtils;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.icon.AudioIconBuilder;
import com.valrotor.biz.im.icon.BtnDrawable;
import com.valrotor.biz.im.icon.BtnIconBuilder;
import com.valrotor.biz.im.icon.ExpressionIconBuilder;
import com.valrotor.biz.im.icon.GiftIconBuilder;
import com.valrotor.biz.im.icon.HasChargedIconBuilder;
import com.valrotor.biz.im.icon.HasFollowedIconBuilder;
import com.valrotor.biz.im.icon.LoveIconBuilder;
import com.valrotor.biz.im.icon.SuperIconBuilder;
import com.valrotor.biz.im.icon.TaskPacketBuilder;
import com.valrotor.biz.im.icon.WebIconBuilder;
import com.valrotor.biz.im.icon.WhisperCopyIconBuilder;
import com.valrotor.biz.im.icon.WhisperIconBuilder;
import com.valrotor.biz.im.span.FansLevelImageSpan;
import com.valrotor.biz.im.span.GradeLevelImageSpan;
import com.valrotor.biz.im.span.LuckyImageSpan;
import com.valrotor.biz.im.span.WebImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * IM相关的富文本管理器
 * 功能：1.消息转换为富文本，2处理富文本的点击事件；3，绑定主播ID；4设置礼物图片大小，5监听礼物图片加载成功
 *
 */
public class IMRichTextManager implements IIMRichTextManager, RichTextClickListener {
    public static final String LEVEL_0 = "0";
    /**
     * String tags for spans and click data; within this class only EXPRESSION_IMG_TAG is used, as
     * the tag of every expression span built here.
     */
    public static final String NICK_NAME = "nickname";
    public static final String CONTENT = "content";
    public static final String COPY_CONTENT = "copy_content";
    public static final String EXPRESSION_IMG_TAG = "expression_img_tag";
    public static final String EXPRESSION_METOO_TAG = "expression_metoo_tag";
    public static final String FOLLOW_TAG = "follow";
    public static final String ANCHOR_PIP = "anchor_pip";
    public static final String DANMU_WHISPER_COPY = "danmu_whisper_copy";
    public static final String LINK_MIC_INVITE_TAG = "link_mic_invite";
    public static final String TASK_LOCAL = "task_local";
    public static final String COUPON_SEND = "coupon_send";
    public static final String SEND_GIFT_ONCE_MORE = "send_gift_once_more";
    public static final String MINE_WHISPER_COPY = "mine_whisper_copy";
    public static final String FANS_GROUP_INVITATION = "fans_group_invitation";
    /**
     * Also serves as the handlerMap key for chat-scene messages, so the tag and the action name
     * must stay equal.
     */
    public static final String CHAT_SCENE_MSG = "ChatSceneMsg";

    public static final int NICKNAME_ADD_SPEAK = 100001;
    public static final int NICKNAME_ADD_SPACK = 200002;
    public static final int NICKNAME_NOTHING = 300003;


    /**
     * Maps a frame's action string to its handler. It is filled only in initHandlerMap and only
     * read by toRichText, so an action missing here makes toRichText return null.
     */
    private final Map<String, IRichTextHandler> handlerMap = new HashMap<>();

    /**
     * These pools are static, so all manager instances share them. WeakHashMap may drop an entry
     * once its String key is no longer strongly reachable, so a lookup can miss and callers then
     * get a freshly built span.
     */
    private static final Map<String, GradeLevelImageSpan> gradeLevelImageSpanPool = new WeakHashMap<>();
    private static final Map<String, FansLevelImageSpan> fansLevelImageSpanPool = new WeakHashMap<>();

    private static final Map<String, ImageSpan> giftImageSpanPool = new WeakHashMap<>();
    private static final Map<String, WebImageSpan> webIconSpanPool = new WeakHashMap<>();

    private static final Map<String, ImageSpan> expressionImageSpanPool = new WeakHashMap<>();

    private static final Map<String, LuckyImageSpan> luckyImageSpanPool = new WeakHashMap<>();

    /**
     * Both handlers are created lazily by their getters and receive this manager in their
     * constructor.
     */
    private LinkMicInviteAgreedRichTextHandler agreedRichTextHandler;
    private FollowedMsgRichTextHandler followedMsgRichTextHandler;

    private RichTextClickListener richTextClickListener;
    private String roomHostUserId;
    /**
     * Maps a color resource id to its resolved color, filled on demand by getColor.
     */
    private SparseIntArray mColorsCache;

    private GiftIconBuilder giftIconBuilder;
    private ExpressionIconBuilder expressionIconBuilder;
    private SuperIconBuilder superIconBuilder;
    private TaskPacketBuilder taskPacketBuilder;
    private HasFollowedIconBuilder followedIconBuilder;
    private HasChargedIconBuilder chargedIconBuilder;
    private AudioIconBuilder audioIconBuilder;
    private BtnIconBuilder btnIconBuilder;
    private LoveIconBuilder loveIconBuilder;
    private WhisperIconBuilder mWhisperIconBuilder;
    private WhisperCopyIconBuilder mWhisperCopyIconBuilder;
    private WebIconBuilder mWebIconBuilder;
    private Context context;

    /**
     * The color cache is created before the handler map and the icon builders, and both init steps
     * receive the application context, not the caller's context.
     */
    public IMRichTextManager(Context context) {
        mColorsCache = new SparseIntArray();
        // The application context is kept because spans built from it can outlive a single screen
        // in the static pools.
        this.context = context.getApplicationContext();
        initHandlerMap(this.context);
        initIconBuilder(this.context);
    }

    /**
     * 主播的身份
     */
    private boolean isAnchorMode;

    /**
     * Package-private so handlers can read the flag; it is false until setAnchorMode is called.
     */
    boolean isAnchorMode() {
        return isAnchorMode;
    }

    @Override
    public void setAnchorMode(boolean anchorMode) {
        isAnchorMode = anchorMode;
    }

    private void initHandlerMap(Context context) {
        // Several actions share a handler class, but each key gets its own instance. Keys given as
        // literals must match the frame's action string exactly.
        handlerMap.put(MessageActions.ACTION_PUBLIC_CHART_MESSAGE, new PublicChatMsgRichTextHandler());

        handlerMap.put("SendMsgQuickChat", new PublicChatMsgRichTextHandler());

        handlerMap.put(MessageActions.ACTION_SENDGIFTSUMMARY_MESSAGE, new SendGiftSummaryMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_SENDGIFT_MESSAGE, new SendGiftMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_FREESENDGIFT_MESSAGE, new SendGiftMsgRichTextHandler());

        handlerMap.put(MessageActions.ACTION_ENTER_ROOM_LIST, new EnterRoomMsgRichTextHandler());

        handlerMap.put(MessageActions.ACTION_DANMU_MESSAGE, new DanMuMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_JOIN_FANS, new JoinFansMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_FOLLOW_MESSAGE, new FollowMsgRichTextHandler());

        handlerMap.put(MessageActions.ACTION_LIGHT, new LightRichTextHandler());

        handlerMap.put(MessageActions.ACTION_WHISPER_ROOM, new WhisperChatMsgRichTextHandler());

        handlerMap.put(MessageActions.ACTION_RMMINADD_MESSAGE, new RoomAdminRemoveMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_ADMINADD_MESSAGE, new RoomAdminCreateMsgRichTextHandler());

        handlerMap.put(MessageActions.ACTION_SHUTUP_MESSAGE, new ShutUpMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_KICKOUT_MESSAGE, new KickOutMsgRichTextHandler());

        handlerMap.put(MessageActions.ACTION_SUPER_BANNER_ENTER_ROOM, new SuperEnterMsgRichTextHandler());
        handlerMap.put(MessageActions.ACTION_SUPER_BANNER_ACCOUNT_ROOM, new SuperAccountRichTextHandler());
        handlerMap.put(MessageActions.ACTION_SUPER_ALARM_ROOM, new SuperAlarmRichTextHandler());
        handlerMap.put(MessageActions.ACTION_SUPER_UNALARM_ROOM, new SuperUnAlarmRichTextHandler());

        handlerMap.put(MessageActions.ACTION_ANCHOR_LEVEL_UPDATE, new AnchorLevelUpgradeRichTextHandler());
        handlerMap.put(MessageActions.ACTION_CONSUMER_LEVEL_UPDATE, new UserLevelUpgradeRichTextHandler());

        handlerMap.put("linkMicInvite", new LinkMicInviteRichTextHandler());
        handlerMap.put("linkMicAccept", new LinkMicAcceptRichTextHandler());
        handlerMap.put("linkMicSuccess", new LinkMicSuccessRichTextHandler());
        handlerMap.put("linkMicExit", new LinkMicExitRichTextHandler());

        //系统通知
        handlerMap.put("MemberNotifyOpen", new SystemNotifyRichTextHandler());

        handlerMap.put(MessageActions.ACTION_PACKET_TASK, new TaskRedPacketRichTextHandler());


        handlerMap.put("RewardPacketGuide", new RewardPacketGuideMsgRichTextHandler());
        handlerMap.put("FansGroupGuideInvitation", new FansGroupInvitationRichTextHandler());
        handlerMap.put(CHAT_SCENE_MSG, new ChatSenceMsgRichTextHandler());

        //关注主播
        handlerMap.put("OpenLiveFollow", new FollowAnchorOpenLiveRichTextHandler());
        handlerMap.put(MessageActions.ACTION_LIVE_TIME_TIP, new LiveTimeRichTextHandler());
        handlerMap.put("FlowAnchorChat", new AcceleratorCardMsgRichTextHandler());
        handlerMap.put("FirstPaymentPaiPai", new PipMsgRichTextHandler());

        handlerMap.put("PacketGiven", new PacketGivenRichTextHandler());
        handlerMap.put("AngelCallStart", new AngelStartRichTextHandler());

        handlerMap.put("TurntableCouponSend", new CouponSendRichTextHandler());
        //广播
        handlerMap.put("Broadcast", new BroadcastMsgTextHandler());
    }

    private void initIconBuilder(Context context) {
        // Every getter below calls into these builders without a null check, so they must exist
        // before any handler asks for a drawable, which is why the constructor creates them.
        giftIconBuilder = new GiftIconBuilder(context);

        expressionIconBuilder = new ExpressionIconBuilder(context);

        superIconBuilder = new SuperIconBuilder(context);

        taskPacketBuilder = new TaskPacketBuilder(context);

        audioIconBuilder = new AudioIconBuilder(context);

        btnIconBuilder = new BtnIconBuilder(context);

        loveIconBuilder = new LoveIconBuilder(context);

        mWhisperIconBuilder = new WhisperIconBuilder(context);

        mWhisperCopyIconBuilder = new WhisperCopyIconBuilder(context);

        mWebIconBuilder = new WebIconBuilder(context);

        followedIconBuilder = new HasFollowedIconBuilder(context);

        chargedIconBuilder = new HasChargedIconBuilder(context);
    }

    /**
     * The handler is built on first use with this manager and is returned on every later call.
     */
    public FollowedMsgRichTextHandler getFollowedHandler() {
        if (followedMsgRichTextHandler == null) {
            followedMsgRichTextHandler = new FollowedMsgRichTextHandler(this);
        }
        return followedMsgRichTextHandler;
    }

    /**
     * This works like getFollowedHandler: one instance is created on first use and then reused.
     */
    public LinkMicInviteAgreedRichTextHandler getLinkMicInviteAgreedHandler() {
        if (agreedRichTextHandler == null) {
            agreedRichTextHandler = new LinkMicInviteAgreedRichTextHandler(this);
        }
        return agreedRichTextHandler;
    }

    /**
     * 将消息转换为富文本
     */
    @Override
    public RichText toRichText(UqImMessage uqImMessage) {
        // This is the same as the two-argument form with isDan set to false.
        return toRichText(uqImMessage, false);
    }

    /**
     * 将消息转换为富文本
     */
    @Override
    public RichText toRichText(UqImMessage uqImMessage, boolean isDan) {
        RichText richText = null;
        // A null uqImMessage throws here. A missing frame body, action or data gives null instead
        // of an exception.
        FrameBody frameBody = uqImMessage.getFrameBody();
        if (frameBody == null) {
            return null;
        }
        String action = frameBody.getAction();
        BaseMessage data = frameBody.getData();
        if (action == null || data == null) {
            return richText;
        }
        // An unregistered action leaves richText null. For example, the action "linkMicExit" with
        // non-null data reaches LinkMicExitRichTextHandler, which is handed this manager so it can
        // use the helpers below.
        IRichTextHandler richTextHandler = handlerMap.get(action);
        if (richTextHandler != null) {
            // A handler that does not override the three-argument form in IRichTextHandler ignores
            // isDan.
            richText = richTextHandler.toRichText(this, data, isDan);
        }
        return richText;
    }

    /**
     * 获取颜色
     */
    int getColor(int id) {
        // Zero also means "not cached", so a color that resolves to 0 is read from resources on
        // every call. Any other color is read once per id.
        int color = mColorsCache.get(id, 0);
        if (color == 0) {
            color = context.getResources().getColor(id);
            mColorsCache.put(id, color);
        }
        return color;
    }

    /**
     * The pool is keyed by level alone, and width is used only when the span is built. A later
     * call with the same level but a different width gets the earlier span while the pool still
     * holds it.
     */
    GradeLevelImageSpan getGradeLevelImageSpan(String level, int width) {
        GradeLevelImageSpan gradeLevelImageSpan = gradeLevelImageSpanPool.get(level);
        if (gradeLevelImageSpan != null) {
            return gradeLevelImageSpan;
        }
        gradeLevelImageSpan = new GradeLevelImageSpan(context, level, width);
        gradeLevelImageSpanPool.put(level, gradeLevelImageSpan);
        return gradeLevelImageSpan;
    }

    /**
     * The key comes from all five arguments through getFansKey, so a change in any of them gives a
     * separate span.
     */
    FansLevelImageSpan getFansLevelImageSpan(int type, int level, String nickName, boolean isAnchorFan, boolean hasFan) {
        FansLevelImageSpan fansLevelImageSpan = fansLevelImageSpanPool.get(getFansKey(type, level, nickName, isAnchorFan, hasFan));
        if (fansLevelImageSpan != null) {
            return fansLevelImageSpan;
        }
        fansLevelImageSpan = new FansLevelImageSpan(context, nickName, type, level, isAnchorFan, hasFan);
        fansLevelImageSpanPool.put(getFansKey(type, level, nickName, isAnchorFan, hasFan), fansLevelImageSpan);

        return fansLevelImageSpan;
    }

    /**
     * The pool is keyed by level, like grade spans, and a new span is built only on a miss.
     */
    LuckyImageSpan getLuckyImageSpan(String level) {
        LuckyImageSpan LuckyImageSpan = luckyImageSpanPool.get(level);
        if (LuckyImageSpan != null) {
            return LuckyImageSpan;
        }
        LuckyImageSpan = new LuckyImageSpan(context, level);
        luckyImageSpanPool.put(level, LuckyImageSpan);
        return LuckyImageSpan;
    }

    /**
     * The fields are joined in the order nickName, type, isAnchorFan, hasFan, level. For example,
     * "Ann", type 2, level 5, isAnchorFan true, hasFan false gives "Ann2truefalse5".
     */
    private String getFansKey(int type, int level, String nickName, boolean isAnchorFan, boolean hasFan) {
        return nickName + type + isAnchorFan + hasFan + level;
    }

    /**
     * With cacheSpan true, a pooled span is returned as is. With cacheSpan false, a new span is
     * always built and replaces the pooled one. The content tag is added only when a span is
     * built. If giftIconBuilder returns no drawable, the method returns null and leaves the pool
     * unchanged.
     */
    ImageSpan getGiftImageSpan(RichTextBuilder richTextBuilder, String element, boolean cacheSpan) {
        ImageSpan imageSpan = giftImageSpanPool.get(element);
        if (imageSpan != null && cacheSpan) {
            return imageSpan;
        }
        imageSpan = createGiftImageSpan(element);
        if (imageSpan != null) {
            richTextBuilder.addContentTag(element);
            giftImageSpanPool.put(element, imageSpan);
        }
        return imageSpan;
    }

    /**
     * The click listener is bound only when the span is built. While the span stays pooled, later
     * callers get it with the first caller's listener. Unlike gift spans, the result is pooled and
     * tagged without a null-drawable check.
     */
    ImageSpan getExpressionImageSpan(RichTextClickListener richTextClickListener, RichTextBuilder richTextBuilder, String element) {
        ImageSpan imageSpan = expressionImageSpanPool.get(element);
        if (imageSpan != null) {
            return imageSpan;
        }
        imageSpan = createExpressionImageSpan(richTextClickListener, element);
        richTextBuilder.addContentTag(element);
        expressionImageSpanPool.put(element, imageSpan);
        return imageSpan;
    }

    /**
     * This is not pooled: each call builds a new baseline-aligned span and records the element as
     * a content tag.
     */
    ImageSpan getUrlImageSpan(RichTextBuilder richTextBuilder, String element) {
        ImageSpan imageSpan = createUrlImageSpan(element);
        richTextBuilder.addContentTag(element);
        return imageSpan;
    }

    /**
     * The drawable comes from the same source as in getUrlImageSpan, but the span is centred with
     * CenterAlignImageSpan. It is also built fresh on every call.
     */
    ImageSpan getUrlCenterImageSpan(RichTextBuilder richTextBuilder, String element) {
        Drawable drawable = giftIconBuilder.getImageDrawable(element);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        richTextBuilder.addContentTag(element);
        return imageSpan;
    }

    /**
     * The size is passed to giftIconBuilder, the builder that also supplies the drawables for the
     * URL spans above.
     */
    public void setGiftImageSpanSize(int sendGiftSmallSize) {
        giftIconBuilder.setGiftIconSize(sendGiftSmallSize);
    }

    private ImageSpan createExpressionImageSpan(RichTextClickListener richTextClickListener, String element) {
        Drawable drawable = expressionIconBuilder.getExpressionDrawable(element);
        // The span carries EXPRESSION_IMG_TAG, so the listener can tell expression clicks apart by
        // that data string.
        return new ClickableDefaultImageSpan(richTextClickListener, EXPRESSION_IMG_TAG, drawable);
    }

    private ImageSpan createGiftImageSpan(String element) {
        Drawable drawable = giftIconBuilder.getGiftDrawable(element);
        if (drawable == null) {
            return null;
        }
        ImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        return imageSpan;
    }

    private ImageSpan createUrlImageSpan(String element) {
        Drawable drawable = giftIconBuilder.getImageDrawable(element);
        // ALIGN_BASELINE puts the image bottom on the text baseline, not centred on the line as
        // CenterAlignImageSpan does.
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        return imageSpan;
    }

    public WebImageSpan getWebCenterImageSpan(RichTextBuilder builder, String url, String name, int size) {
        // The lookup key is url + name, so a null name adds the text "null". On a miss, only the
        // icon height, converted by ScreenUtils.dip2px, is set on the shared mWebIconBuilder
        // before the drawable is requested.
        WebImageSpan WebImageSpan = webIconSpanPool.get(url + name);
        if (WebImageSpan != null) {
            return WebImageSpan;
        }
        mWebIconBuilder.setIconHeight(ScreenUtils.dip2px(size));
        BitmapDrawable drawable = mWebIconBuilder.getIconDrawable(url);
        WebImageSpan = new WebImageSpan(context, name, drawable);
        builder.addContentTag(url);
        return WebImageSpan;
    }

    public WebImageSpan getWebCenterImageSpan(RichTextBuilder builder, String url, int width, int height) {
        // The key is the url alone; appending "" turns a null url into "null". This overload
        // passes an empty name to WebImageSpan.
        WebImageSpan WebImageSpan = webIconSpanPool.get(url + "");
        if (WebImageSpan != null) {
            return WebImageSpan;
        }
        // Height and width are set on the shared web builder before the request, and they stay set
        // on that builder for later calls.
        mWebIconBuilder.setIconHeight(ScreenUtils.dip2px(height));
        mWebIconBuilder.setIconWidth(ScreenUtils.dip2px(width));
        BitmapDrawable drawable = mWebIconBuilder.getIconDrawable(url);
        WebImageSpan = new WebImageSpan(context, "", drawable);
        // setImageW gets the raw width, while the level-image width and height get the values
        // converted by dip2px.
        WebImageSpan.setImageW(width);
        WebImageSpan.setLevelImageW(ScreenUtils.dip2px(width));
        WebImageSpan.setLevelImageH(ScreenUtils.dip2px(height));
        builder.addContentTag(url);
        return WebImageSpan;
    }

    public WebImageSpan getWebCenterImageSpan(RichTextBuilder builder, String url, String name, int width, int height, int paddingLeft) {
        // The lookup uses only the url, so name and paddingLeft play no part in it. Otherwise this
        // overload builds the span like the width/height form and adds the left text padding.
        WebImageSpan WebImageSpan = webIconSpanPool.get("" + url);
        if (WebImageSpan != null) {
            return WebImageSpan;
        }
        mWebIconBuilder.setIconHeight(ScreenUtils.dip2px(height));
        mWebIconBuilder.setIconWidth(ScreenUtils.dip2px(width));
        BitmapDrawable drawable = mWebIconBuilder.getIconDrawable(url);
        WebImageSpan = new WebImageSpan(context, name, drawable);
        WebImageSpan.setImageW(width);
        WebImageSpan.setTextPaddingLeft(paddingLeft);
        WebImageSpan.setLevelImageW(ScreenUtils.dip2px(width));
        WebImageSpan.setLevelImageH(ScreenUtils.dip2px(height));
        builder.addContentTag(url);
        return WebImageSpan;
    }

    /**
     * Handlers read this value; it is null until bindRoomHostUserId is called.
     */
    String getRoomHostUserId() {
        return roomHostUserId;
    }

    @Override
    public void bindRoomHostUserId(String roomHostUserId) {
        this.roomHostUserId = roomHostUserId;
    }

    /**
     * One listener is registered on the gift, web and expression builders, so it hears loads from
     * any of them. removeGiftBitmapLoadListener detaches it from the same three builders.
     */
    void addGiftBitmapLoadListener(GiftBitmapLoadListener giftBitmapLoadListener) {
        giftIconBuilder.addGiftBitmapLoadListener(giftBitmapLoadListener);
        mWebIconBuilder.addWebBitmapLoadListener(giftBitmapLoadListener);
        expressionIconBuilder.addGiftBitmapLoadListener(giftBitmapLoadListener);

    }

    @Override
    public void removeGiftBitmapLoadListener(GiftBitmapLoadListener stateListener) {
        // Each builder is checked on its own, so removal from the others still runs if one is
        // null.
        if (giftIconBuilder != null) {
            giftIconBuilder.removeGiftBitmapLoadListener(stateListener);
        }
        if (mWebIconBuilder != null) {
            mWebIconBuilder.removeWebBitmapLoadListener(stateListener);
        }
        if (expressionIconBuilder != null) {
            expressionIconBuilder.removeGiftBitmapLoadListener(stateListener);
        }
    }

    /**
     * The accessors below let handlers reach icon drawables while the builders stay private to
     * this manager.
     */
    BitmapDrawable getSuperTagDrawable() {
        return superIconBuilder.getSuperTagDrawable();
    }

    BitmapDrawable getTaskPacketDrawable() {
        return taskPacketBuilder.getTaskPacketDrawable();
    }

    BitmapDrawable getFollowedDrawable() {
        return followedIconBuilder.getFollowedDrawable();
    }
    BitmapDrawable getChargedDrawable() {
        return chargedIconBuilder.getChargedDrawable();
    }

    /**
     * isDan is passed through unchanged, so the builder picks the danmu or normal variant.
     */
    BitmapDrawable getRedRewardPacketDrawable(boolean isDan) {
        return taskPacketBuilder.getRedRewardPacketDrawable(isDan);
    }

    Drawable getLineDrawable() {
        return taskPacketBuilder.getLineDrawable();
    }

    Drawable getAudioTagDrawable() {
        return audioIconBuilder.getAudioTagDrawable();
    }

    /**
     * The short form passes only text and length. The public overload below passes every style
     * value to the same builder.
     */
    BtnDrawable getBtnDrawable(String text, int length) {
        return btnIconBuilder.getBtnDrawable(text, length);
    }

    public BtnDrawable getBtnDrawable(String text, int lineSecondColor, int lineColor,
                                      int leftButtonSize, int rightBackgroundColor, int textSize,
                                      int textColor, int paddingRight, boolean mIsBold) {
        return btnIconBuilder.getBtnDrawable(text, lineSecondColor, lineColor,
                leftButtonSize, rightBackgroundColor, textSize, textColor, paddingRight, mIsBold);

    }

    /**
     * This is public, unlike the other drawable accessors, and it forwards the username to the
     * whisper-copy builder.
     */
    public Drawable getWhisperCopyDrawable(String username) {
        return mWhisperCopyIconBuilder.getWhisperCopyDrawable(username);
    }

    Drawable getWhisperDrawable() {
        return mWhisperIconBuilder.getWhisperTagDrawable();
    }

    Drawable getLoveDrawable() {
        return loveIconBuilder.getLoveDrawable();
    }

    @Override
    public void setRichTextClickListener(RichTextClickListener richTextClickListener) {
        // The forwarding methods below read this field at click time, so it may be set or replaced
        // after spans that hold the manager were built.
        this.richTextClickListener = richTextClickListener;
    }

    @Override
    public void onImgSpanClick(String data, ImageSpan imageSpan, View view) {
        // When no listener is set, the click is dropped.
        if (richTextClickListener != null) {
            richTextClickListener.onImgSpanClick(data, imageSpan, view);
        }
    }

    @Override
    public void onTextSpanClick(String data, ClickableTextSpan clickableTextSpan, View view) {
        // Text clicks follow the same rule: they are forwarded only while a listener is set.
        if (richTextClickListener != null) {
            richTextClickListener.onTextSpanClick(data, clickableTextSpan, view);
        }
    }

    @Override
    public void onTextLongSpanClick(String data, ClickableTextSpan clickableTextSpan, View view) {
        // Long presses are forwarded the same way and are also dropped while no listener is set.
        if (richTextClickListener != null) {
            richTextClickListener.onTextLongSpanClick(data, clickableTextSpan, view);
        }
    }


}
