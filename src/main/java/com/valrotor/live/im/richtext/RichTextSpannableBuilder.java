/*
 * Builds a chat line piece by piece from plain text, colored text, and placeholder words such as
 * "gift" or "fans" that image spans cover, so an icon is drawn in their place. Colors, drawables
 * and some spans come from the shared IMRichTextManager. Every piece passes through one
 * RichTextBuilder, so pieces appear in the order the append calls are made. build hands back the
 * RichText that has been filled so far.
 */
package com.valrotor.live.im.richtext;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;

import com.valrotor.live.im.icon.BtnDrawable;
import com.valrotor.live.im.span.CenterAlignImageSpan;
import com.valrotor.live.im.span.ClickableImageSpan;
import com.valrotor.live.im.span.GradeLevelImageSpan;

public class RichTextSpannableBuilder {
    @NonNull
    private final IMRichTextManager manager;
    @NonNull
    private final RichTextBuilder builder;

    public RichTextSpannableBuilder(@NonNull IMRichTextManager manager) {
        this.manager = manager;
        // The builder's RichText is registered with the manager here, before any text is added.
        builder = new RichTextBuilder(manager);
    }

    public boolean append(@Nullable String text) {
        return builder.append(text);
    }

    boolean appendWithColor(@Nullable String text, @ColorInt int colorInt) {
        // Emptiness is checked first so that no span is created for text that would not be
        // appended.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(colorInt);
        return builder.append(text, span);
    }

    public boolean appendWithColorResId(@Nullable String text, int colorResId) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // The resource id is turned into a color int by the manager.
        int colorInt = manager.getColor(colorResId);
        ForegroundColorSpan span = new ForegroundColorSpan(colorInt);
        return builder.append(text, span);
    }

    public boolean appendGradeLevel(@Nullable String gradeLevel) {
        if (gradeLevel == null) {
            return false;
        }

        // A value that does not parse is only logged and leaves level at 0, so the method returns
        // false instead of throwing.
        int level = 0;
        try {
            level = Integer.valueOf(gradeLevel);
        } catch (Exception e) {
            Log.e("zzh", "appendGradeLevel error level:" + gradeLevel);
        }
        if (level <= 0) {
            return false;
        }

        if ("0".equals(gradeLevel)) {
            return false;
        }
        // Example: "12" gives level 12 and the seven-character placeholder "grade12", which the
        // grade level image span then covers.
        String text = "grade" + gradeLevel;
        GradeLevelImageSpan span = manager.getGradeLevelImageSpan(gradeLevel, level);
        return builder.append(text, span);
    }

    boolean appendGift(@Nullable String giftSn) {
        if (TextUtils.isEmpty(giftSn)) {
            return false;
        }
        // The builder itself is passed to the manager along with the gift serial.
        @Nullable ImageSpan span = manager.getGiftImageSpan(builder, giftSn);
        String text = "gift";
        return builder.append(text, span);
    }

    /**
     * Only the final append's result is returned. Its placeholder is a non-empty literal, so the
     * method returns true whenever it completes.
     */
    boolean appendSuper() {
        BitmapDrawable drawable = manager.getSuperTagDrawable();
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        String text = "super";
        return builder.append(text, span);
    }

    boolean appendAudio() {
        Drawable drawable = manager.getAudioTagDrawable();
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        // The leading space is appended without a span, which keeps the icon apart from the text
        // before it.
        String text = " ";
        builder.append(text);
        text = "audio";
        return builder.append(text, span);
    }

    /**
     * Adds a button image whose ClickableImageSpan carries actionText as its content tag. Two
     * unspanned spaces go before the placeholder and one after, and the method always returns
     * true.
     */
    boolean appendClickableBtn(@NonNull String actionText, @NonNull String btnText, @ColorInt int colorInt) {
        BtnDrawable drawable = manager.getBtnDrawable(btnText, colorInt);

        String contentTag = actionText;
        ClickableImageSpan span = new ClickableImageSpan(manager, contentTag, drawable);

        String text = "  ";
        builder.append(text);
        text = "follow";
        builder.append(text, span);

        text = " ";
        builder.append(text);
        return true;
    }

    /**
     * Same spacing as appendClickableBtn, but it uses a centered image span that carries no
     * content tag.
     */
    boolean appendUnClickableBtn(@NonNull String btnText, @ColorInt int colorInt) {
        BtnDrawable drawable = manager.getBtnDrawable(btnText, colorInt);
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        String text = "  ";
        builder.append(text);
        text = "autoHiddenFollow";
        builder.append(text, span);

        text = " ";
        builder.append(text);
        return true;
    }

    public boolean appendFansLevel(int withLevel) {
        BitmapDrawable drawable = manager.getFansLevelDrawable(withLevel);
        // Bounds are set to the drawable's intrinsic size before it is wrapped. The manager must
        // return a non-null drawable, because setBounds is called on it directly.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        String text = "fans";
        builder.append(text, span);

        text = " ";
        // The trailing space is added here, so callers need not add one after the fans badge; the
        // result reflects only this space.
        return builder.append(text);
    }

    boolean appendLove() {
        Drawable drawable = manager.getLoveDrawable();
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        // Same layout as appendAudio: an unspanned space, then the placeholder under the icon
        // span.
        String text = " ";
        builder.append(text);
        text = "love";
        return builder.append(text, span);
    }

    public RichText build() {
        return builder.build();
    }
}
