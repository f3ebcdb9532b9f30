/*
 * Assembles one chat message's rich text by appending plain text, colored text, image badges and
 * clickable buttons, in call order, to a single RichTextBuilder; build() then returns the finished
 * RichText. Colors, drawables and most image spans come from the IMRichTextManager, while a few
 * buttons are drawn locally with BtnDrawable.Builder and some icons are loaded straight from
 * resources. Most methods add their own spacing, so callers chain appends in display order and
 * call build() last. The grade description is filtered by a fold threshold that is read once, at
 * construction, from the app's start manager.
 */
package com.valrotor.biz.im.richtext;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.IQuApp;
import com.minoto.biz.base.manager.IQuBaseManager;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.richtext.RichText;
import com.minoto.biz.base.span.CenterAlignImageSpan;
import com.minoto.biz.base.span.ClickableDefaultImageSpan;
import com.minoto.biz.base.span.ClickableImageSpan;
import com.minoto.biz.base.span.ClickableTextSpan;
import com.minoto.biz.base.utils.GradeUtil;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.im.icon.BtnDrawable;
import com.valrotor.biz.im.span.FansLevelImageSpan;
import com.valrotor.biz.im.span.GradeLevelImageSpan;
import com.valrotor.biz.im.span.LuckyImageSpan;
import com.valrotor.biz.im.span.WebImageSpan;
import com.valrotor.live.R;

public class RichTextSpannableBuilder {
    /**
     * Supplies colors, drawables and image spans, and is also passed to the builder and to every
     * clickable span, so all of them work from the same manager.
     */
    private final IMRichTextManager manager;
    /**
     * Receives every append in call order; build() returns its result, so all appends must come
     * before build().
     */
    private final RichTextBuilder builder;
    /**
     * Fold threshold used by appendEnterGradeDesc; it stays at -1 when no app or no
     * IAppStartManager is available, and then any grade of 0 or more passes.
     */
    private int lowLevel = -1;

    public RichTextSpannableBuilder(IMRichTextManager manager) {
        this.manager = manager;
        this.builder = new RichTextBuilder(manager);
        // Runs after builder is assigned; the threshold is read only here, so a start config that
        // changes later affects only builders created afterwards.
        readConfig();
    }

    private void readConfig() {
        IQuApp app = ApplicationUtils.getApp();
        if (app == null) {
            return;
        }
        IQuBaseManager manager = app.getManager(ManagerType.kStartManager);
        // instanceof is also false for null, so a missing start manager just keeps the default
        // threshold.
        if (!(manager instanceof IAppStartManager)) {
            return;
        }
        IAppStartManager startManager = (IAppStartManager) manager;
        lowLevel = startManager.getUserLevelFoldMessage();
    }

    //---------------文字--------------------------------------------------------------------

    public boolean append(String data) {
        // Plain text with no span; the result is whatever the builder reports.
        return builder.append(data);
    }

    public void backDel(int count) {
        // Deletion is handled entirely by the builder; this class keeps no length or position of
        // its own to adjust.
        builder.backDel(count);
    }

    //---------------文字--------------------------------------------------------------------

    boolean appendWithColor(String content, int color) {
        // Null or empty content returns false without touching the builder, so no empty colored
        // span is added.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        return builder.append(content, span);
    }

    public boolean appendWithColorResId(String content, int colorRes) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // colorRes is a resource id that the manager resolves, unlike appendWithColor, which takes
        // a ready color value.
        int color = manager.getColor(colorRes);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        return builder.append(content, span);
    }
//---------------文字--------------------------------------------------------------------



//---------------标签、按钮、图片、或者其他--------------------------------------------------------------------

//    用户等级标志及文字
    public boolean appendGradeLevel(String level){
        if(level==null){
            return false;
        }
        int l = 0;
        try{
            // A non-numeric level is logged and leaves l at 0, which the next check rejects: "abc"
            // and "0" both return false, while "12" appends the badge with tag "grade12".
            l=Integer.valueOf(level);
        }catch (Exception e){
            QuLogUtils.e("zzh","appendGradeLevel error level:"+level);
        }
        if(l<=0){
            return false;
        }
        String iconTag ="grade"+level;
        // The span receives both the original string and the parsed number.
        GradeLevelImageSpan cImage = manager.getGradeLevelImageSpan(level,l);
        return  this.builder.append(iconTag, cImage);
    }

    public boolean appendEnterGradeDesc(String grade){
        if(grade==null){
            return false;
        }
        int g = 0;
        try{
            g=Integer.valueOf(grade);
        }catch (Exception e){
            QuLogUtils.e("zzh","appendGradeLevel error level:"+grade);
        }
        // Only grades strictly above the fold threshold get a description: with a threshold of 10,
        // "12" appends and "10" or "7" return false. A grade that fails to parse counts as 0.
        if(g<=lowLevel){
            return false;
        }
        // The separating space is appended first and stays even if the colored description turns
        // out empty.
        builder.append(" ");
        return appendWithColorResId(GradeUtil.getLevelDesc(g), R.color.biz_live_chat_msg_enter);
    }


    public boolean appendFansLevel(int level, int packLevel, String groupName ,boolean guardian, boolean ifOpen){
       // An empty group name falls back to a fixed default label, so the badge is never built with
       // empty text.
       if(TextUtils.isEmpty(groupName)){
           groupName="粉丝团";
       }
        FansLevelImageSpan cImage = manager.getFansLevelImageSpan(level,packLevel,groupName,guardian,ifOpen);
        builder.append("fans",cImage);
        // The return value reflects only the trailing space, not the badge append.
        return builder.append(" ");
    }
    public boolean appendLuckyTag(String result){
        if(TextUtils.isEmpty(result)){
            // An empty result falls back to a fixed default label before the span is requested.
            result="幸运";
        }
        LuckyImageSpan cImage = manager.getLuckyImageSpan(result);
        builder.append("lucky",cImage);
        return builder.append(" ");
    }


    public boolean appendGift(String url) {
        // Defaults autoRes to true.
        return appendGift(url, true);
    }

    public boolean appendGift(String url, boolean autoRes) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        final ImageSpan image = manager.getGiftImageSpan(this.builder, url, autoRes);
        // If the manager returns no span, nothing is appended and the method returns false.
        return image == null ? false : this.builder.append("gift", image);
    }

    public boolean appendExpression(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        final ImageSpan image = manager.getExpressionImageSpan(manager, this.builder, url);
        // The URL is registered as a content tag before the span is appended, and this happens
        // whether or not the manager returned a span.
        builder.addContentTag(url);
        return this.builder.append("expression", image);
    }

    public boolean appendGiftWithSize(String url, int size){
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The size is set on the manager before the span is requested, because
        // getUrlCenterImageSpan takes no size argument; the size is manager state, not local to
        // this call.
        manager.setGiftImageSpanSize(size);
        final ImageSpan image = manager.getUrlCenterImageSpan(this.builder, url);
        return this.builder.append("gift", image);
    }

    public boolean appendWebIconWithSize(String url,String tag, int size){
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The three web-icon overloads differ only in the manager variant they call (tag and
        // square size, explicit width and height, or drawn text with a text size); all of them
        // append under "icon".
        final WebImageSpan image = manager.getWebCenterImageSpan(this.builder, url, tag, size);
        return this.builder.append("icon", image);
    }

    public boolean appendWebIconWithSize(String url, int width,int height){
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        final WebImageSpan image = manager.getWebCenterImageSpan(this.builder, url, width, height);
        return this.builder.append("icon", image);
    }

    public boolean appendWebIconWithContent(String url,String content, int width,int height,int textSize){
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        final WebImageSpan image = manager.getWebCenterImageSpan(this.builder, url, content, width, height, textSize);
        return this.builder.append("icon", image);
    }
    public boolean appendSuper() {
        // Each fixed badge below wraps a manager drawable in a CenterAlignImageSpan and appends it
        // under its own tag, with no spacing around it.
        BitmapDrawable superTagDrawable = manager.getSuperTagDrawable();
        CenterAlignImageSpan span = new CenterAlignImageSpan(superTagDrawable);
        return builder.append("super", span);
    }

    boolean appendTaskPacket() {
        BitmapDrawable packetDrawable = manager.getTaskPacketDrawable();
        CenterAlignImageSpan image = new CenterAlignImageSpan(packetDrawable);
        return builder.append("task", image);
    }

    boolean appendHasFollowed() {
        BitmapDrawable followedDrawable = manager.getFollowedDrawable();
        CenterAlignImageSpan image = new CenterAlignImageSpan(followedDrawable);
        return builder.append("followed", image);
    }

    boolean appendHasCharged() {
        BitmapDrawable chargeDrawable = manager.getChargedDrawable();
        CenterAlignImageSpan image = new CenterAlignImageSpan(chargeDrawable);
        return builder.append("charged", image);
    }
    boolean appendRedRewardPacket(boolean lowendTaskPacket){
        // The flag only picks which red-reward drawable the manager returns.
        BitmapDrawable packetDrawable = manager.getRedRewardPacketDrawable(lowendTaskPacket);
        CenterAlignImageSpan image = new CenterAlignImageSpan(packetDrawable);
        return builder.append("redreward", image);
    }
    boolean appendWhiteLine(){
        Drawable lineDrawable = manager.getLineDrawable();
        CenterAlignImageSpan image = new CenterAlignImageSpan(lineDrawable);
        return builder.append("line", image);
    }

    // 添加语音标签
    boolean appendAudio() {
        Drawable audioTagDrawable = manager.getAudioTagDrawable();
        CenterAlignImageSpan span = new CenterAlignImageSpan(audioTagDrawable);
        // A leading space separates the audio badge from the text before it.
        builder.append(" ");
        return builder.append("audio", span);
    }

    /**
     * 添加关注按钮(可点击)
     */
    boolean appendClickableBtn(String text, String content, int color) {
        // text identifies the button to the clickable span, and content is the label drawn on it.
        // Two spaces before and one after set it apart, and the method returns true whatever the
        // builder reports.
        BtnDrawable btnDrawable = manager.getBtnDrawable(content, color);
        ClickableImageSpan span = new ClickableImageSpan(manager, text, btnDrawable);
        builder.append("  ");
        builder.append("follow", span);
        builder.append(" ");
        return true;
    }

    //添加自定义属性的关注按钮
    public boolean appendClickableBtn(String text, String content, int radius, int textColor, int leftColor,int textSize, int contentLeftPadding, int topBottomPadding, int leftMargin, boolean fakeBold ) {
        BtnDrawable btnDrawable = manager.getBtnDrawable(content, radius, textColor, leftColor, textSize,contentLeftPadding,topBottomPadding,leftMargin,fakeBold);
        // Unlike the two-argument-color variant, this one uses ClickableDefaultImageSpan and adds
        // only a trailing space.
        ClickableDefaultImageSpan span = new ClickableDefaultImageSpan(manager, text, btnDrawable);
        builder.append("follow", span);
        builder.append(" ");
        return true;
    }

    //粉丝团跳转
    boolean appendClickableBtn(String url,Drawable drawable) {
        // The drawable comes from the caller, so its bounds are set to its intrinsic size here,
        // before the span measures it; url is the span's click identifier.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        ClickableDefaultImageSpan span = new ClickableDefaultImageSpan(manager, url, drawable);
        builder.append("");
        builder.append("fans_group", span);
        return true;
    }

    /**
     * 复制user_Id按钮(可点击)
     */
    public boolean appendWhisperCopyClickable(String text, String content) {
        Drawable copyDrawable = manager.getWhisperCopyDrawable(content);
        // Same spacing as the follow button: two spaces before the copy badge and one after.
        ClickableImageSpan span = new ClickableImageSpan(manager, text, copyDrawable);
        builder.append("  ");
        builder.append("whisper_copy", span);
        builder.append(" ");
        return true;
    }

    /**
     * nickname (可点击)
     */
    public boolean appendNickNameClickableText(String text, String content, String user_id, int colorRes, int type) {
        // The type only picks the suffix: 100001 appends content + ": ", 200002 appends content +
        // " ", and any other value appends content alone. The span keeps the user id for clicks.
        int color = manager.getColor(colorRes);
        ClickableTextSpan span = new ClickableTextSpan(manager, text, content, user_id, color);
        if (type == 100001) {
            builder.append(content + ": ", span);
        }else if(type == 200002){
            builder.append(content + " ", span);
        } else {
            builder.append(content, span);
        }
        return true;
    }

    public boolean appendNickNameClickableText(String text, String content, String user_id, int colorRes, int type, int maxLenth) {
        int color = manager.getColor(colorRes);
        ClickableTextSpan span = new ClickableTextSpan(manager, text, content, user_id, color);
        // Truncation happens after the span is created, so the span keeps the full name while the
        // shown text is shortened. For example, maxLenth 5, "abcdefgh" and type 100001 give
        // "abcde...: ". A null content skips truncation.
        if (content != null && content.length() > maxLenth) {
            content = content.substring(0, maxLenth) + "...";
        }
        if (type == 100001) {
            builder.append(content + ": ", span);
        }else if(type == 200002){
            builder.append(content + " ", span);
        } else {
            builder.append(content, span);
        }
        return true;
    }

    /**
     * metoo
     */
    boolean appendClickableExpressionBtn(String content) {
        // The styling is fixed here rather than taken from the manager. The bounds follow the
        // drawable's intrinsic size, and the click identifier is the same string as the appended
        // tag.
        BtnDrawable btnDrawable = new BtnDrawable.Builder()
                .text(content)
                .textColor(0xFFFFFFFF)
                .textSize(8)
                .reqHeight(14)
                .reqWidth(-1)
                .leftPadding(5)
                .rightPadding(5)
                .bgColor(0x4DFFFFFF)
                .cornerRadius(8)
                .useBoldTypeface(false)
                .build();
        btnDrawable.setBounds(0,0,btnDrawable.getIntrinsicWidth(),btnDrawable.getIntrinsicHeight());
        ClickableDefaultImageSpan span = new ClickableDefaultImageSpan(manager, "expression_metoo_tag", btnDrawable);
        builder.append("  ");
        builder.append("expression_metoo_tag", span);
        return true;
    }
    /**
     * 打招呼按钮(可点击)
     */
    boolean appendClickablePipBtn(boolean alreadyEmission) {
        // alreadyEmission only switches the label; the size and colors are the same either way.
        BtnDrawable btnDrawable = new BtnDrawable.Builder()
                .text(alreadyEmission ? "已打招呼" : " 打招呼")
                .textColor(0xFF000000)
                .textSize(12)
                .reqHeight(20)
                .reqWidth(-1)
                .leftPadding(5)
                .rightPadding(5)
                .bgColor(0xFFFFFFFF)
                .cornerRadius(12)
                .useBoldTypeface(false)
                .build();
        btnDrawable.setBounds(0,0,btnDrawable.getIntrinsicWidth(),btnDrawable.getIntrinsicHeight());
        ClickableDefaultImageSpan span = new ClickableDefaultImageSpan(manager, "anchor_pip", btnDrawable);
        builder.append("  ");
        builder.append("anchor_pip", span);
        return true;
    }

    /**
     * 添加关注按钮(不可点击)
     */
    boolean appendUnClickableBtn(String content, int color) {
        // Same drawable as the clickable follow button, but wrapped in a non-clickable center
        // span.
        BtnDrawable btnDrawable = manager.getBtnDrawable(content, color);
        CenterAlignImageSpan span = new CenterAlignImageSpan(btnDrawable);
        builder.append("  ");
        builder.append("autoHiddenFollow", span);
        builder.append(" ");
        return true;
    }

    /**
     * 已关注(不可点击)
     */
    boolean appendUnclickableBtn(String content) {
        // Same look as the expression button, but not clickable and with no trailing space.
        BtnDrawable btnDrawable = new BtnDrawable.Builder()
                .text(content)
                .textColor(0xFFFFFFFF)
                .textSize(8)
                .reqHeight(14)
                .reqWidth(-1)
                .leftPadding(5)
                .rightPadding(5)
                .bgColor(0x4DFFFFFF)
                .cornerRadius(8)
                .useBoldTypeface(false)
                .build();
        btnDrawable.setBounds(0,0,btnDrawable.getIntrinsicWidth(),btnDrawable.getIntrinsicHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(btnDrawable);
        builder.append("  ");
        builder.append("autoHiddenFollow", span);
        return true;
    }
    /**
     * 爱心
     */
    boolean appendLove() {
        Drawable loveDrawable = manager.getLoveDrawable();
        CenterAlignImageSpan span = new CenterAlignImageSpan(loveDrawable);
        builder.append(" ");
        return builder.append("love", span);
    }

    /**
     * 私聊锁
     */
    public boolean appendWhisper() {
        Drawable whisperDrawable = manager.getWhisperDrawable();
        CenterAlignImageSpan span = new CenterAlignImageSpan(whisperDrawable);
        builder.append(" ");
        return builder.append("whisper", span);
    }
//---------------标签、按钮-----------------------------------------------------------------------------------------------------------

    public RichText build() {
        // Delegates to the builder; call it after the last append.
        return builder.build();
    }

    public boolean appendContentClickableText(String text, String content, int colorRes) {
        int colorRes2 = manager.getColor(colorRes);
        // colorRes2 holds a resolved color, not a resource id. Unlike the nickname variant, this
        // span gets no user id.
        ClickableTextSpan span = new ClickableTextSpan(manager, text, content, colorRes2);
        builder.append(content, span);
        return true;
    }

    public boolean appendTailLight(String url) {
        // There is no empty-URL check here, unlike appendGift; whatever span the manager returns
        // is appended under "tailLight".
        final ImageSpan image = manager.getUrlImageSpan(this.builder, url);
        return this.builder.append("tailLight", image);
    }

    public boolean appendAngle(String angle) {
        // angle is a URL, shown as a web icon under the tag "angle".
        return appendWebIcon("angle",angle);
    }
    /**
     * 贵族
     */
    public void appendNobleIcon(int level) {
        // Level 0 means no badge. Levels other than -1 or 1 to 5 leave resId at 0 and also add no
        // badge.
        if (level == 0) {
            return;
        }
        int resId = 0;
        if(level == -1){
            resId = R.drawable.biz_live_ic_noble_tag_qishi;
        }else if(level == 1){
            resId = R.drawable.biz_live_ic_noble_tag_earl;
        }else if(level == 2){
            resId = R.drawable.biz_live_ic_noble_tag_marquis;
        }else if(level == 3){
            resId = R.drawable.biz_live_ic_noble_tag_duke;
        }else if(level == 4){
            resId = R.drawable.biz_live_ic_noble_tag_wang;
        }else if(level == 5){
            resId = R.drawable.biz_live_ic_noble_tag_huang;
        }
        if (resId == 0) {
            return;
        }
        // The cast expects every noble resource to be a BitmapDrawable. The bounds are a fixed
        // 16dp square whatever the bitmap's own size, and a trailing space follows the badge.
        BitmapDrawable drawable = (BitmapDrawable) ApplicationUtils.getResources().getDrawable(resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, ScreenUtils.dip2px(16f), ScreenUtils.dip2px(16f));
            final CenterAlignImageSpan image = new CenterAlignImageSpan(drawable);
            this.builder.append("noble", image);
            this.builder.append(" ");
        }
    }

    public void appendIcon(int resId, int wh) {
        // Square icon: wh is used as both the width and the height.
        appendIcon(resId,wh,wh);
    }

    public boolean appendWebIcon(String tag, String resId) {
        // resId here is a URL string passed to the manager, not a resource id.
        final ImageSpan image = manager.getUrlImageSpan(this.builder, resId);
        return this.builder.append(tag, image);
    }

    public void appendIcon(int resId, int w, int h) {
        // A zero resource or a non-positive size returns silently without appending anything.
        if (resId == 0 || w <= 0 || h <= 0) {
            return;
        }
        // The resource must be a BitmapDrawable for this cast; the icon is center-aligned and
        // followed by a space.
        BitmapDrawable drawable = (BitmapDrawable) ApplicationUtils.getResources().getDrawable(resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, w, h);
            final CenterAlignImageSpan image = new CenterAlignImageSpan(drawable);
            this.builder.append("icon", image);
            this.builder.append(" ");
        }
    }

    public void appendLine(int resId, int w, int h) {
        if (resId == 0 || w <= 0 || h <= 0) {
            return;
        }
        // Unlike appendIcon, this accepts any Drawable, uses a plain ImageSpan and ends with a
        // newline, so later content starts on a new line.
        Drawable drawable = ApplicationUtils.getResources().getDrawable(resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, w, h);
            final ImageSpan image = new ImageSpan(drawable);
            this.builder.append("line", image);
            this.builder.append("\n");
        }
    }
}
