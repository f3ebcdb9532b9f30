/*
 * Resolves expression text to a drawable for chat rendering. A pooled bitmap drawable is returned
 * when one exists; otherwise it is a 40 dp URLDrawable placeholder that Glide fills in later
 * through ExpressionBitmapCallback. Each time content arrives, the registered listeners receive
 * the text.
 */
package com.valrotor.biz.im.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minoto.biz.base.richtext.GiftBitmapLoadListener;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.chat.chat_expression.ExpressionConfigManager;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ExpressionIconBuilder {

    private Context context;

    public ExpressionIconBuilder(Context context) {
        this.context = context;
    }

    /**
     * Static and shared by all builders. WeakHashMap holds keys weakly, so an entry can vanish
     * once no other strong reference to its text remains, and a miss simply starts a new load.
     * Only successful loads are stored.
     */
    private static final Map<String, Drawable> expressionDrawablePool = new WeakHashMap<>();

    /**
     * Per instance. addGiftBitmapLoadListener skips duplicates by equals.
     */
    private final List<GiftBitmapLoadListener> loadListenerList = new ArrayList<>();

    public Drawable getExpressionDrawable(String text) {
        Drawable drawable = expressionDrawablePool.get(text);
        if (drawable == null) {
            drawable = createURLDrawable(text);
        }
        return drawable;
    }

    private URLDrawable createURLDrawable(String text) {
        URLDrawable placeholder = new URLDrawable();
        int gc = ScreenUtils.dip2px(40);
        placeholder.setBounds(0, 0, gc, gc);
        String url = ExpressionConfigManager.getInstance().getImgUrlByText(text);
        QuLogUtils.w("zzh", "gift: url:" + url);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.biz_live_ic_expression_default);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new ExpressionBitmapCallback(text, placeholder, this));

        return placeholder;
    }

    void onPutEmojiDrawable(String giftId, Drawable bitmap, URLDrawable giftDrawable) {
        int gc = ScreenUtils.dip2px(40);
        // Used for the placeholder and error drawables, which are forced into a 40 dp square along
        // with the wrapper.
        bitmap.setBounds(0, 0, gc, gc);
        giftDrawable.setBounds(0, 0, gc, gc);
        giftDrawable.drawable = bitmap;
        giftDrawable.invalidateSelf();
        notifyGiftLoaded(giftId);
    }

    void onPutGiftDrawable(String giftId, Bitmap bitmap, URLDrawable giftDrawable) {
        // Keeps the aspect ratio at a 40 dp height. A 200 by 100 bitmap at density 3 becomes 240
        // by 120 px.
        float aspectRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();

        // copy needs a config and getConfig can return null, so ARGB_8888 is used in that case.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap.copy(config, false));
        float maxHeight = ScreenUtils.dip2px(40);
        float maxWidth = maxHeight * aspectRatio;

        drawable.setBounds(0, 0, (int) maxWidth, (int) maxHeight);

        // The pool stores the inner BitmapDrawable, so later hits return it with these bounds
        // rather than a wrapper.
        expressionDrawablePool.put(giftId, drawable);
        giftDrawable.setBounds(0, 0, (int) maxWidth, (int) maxHeight);
        giftDrawable.drawable = drawable;
        giftDrawable.invalidateSelf();
        notifyGiftLoaded(giftId);
    }

    public void notifyGiftLoaded(String giftId) {
        for (GiftBitmapLoadListener loadListener : loadListenerList) {
            loadListener.update(giftId);
        }
    }

    public void addGiftBitmapLoadListener(GiftBitmapLoadListener listener) {
        if (loadListenerList.contains(listener)) {
            return;
        }
        loadListenerList.add(listener);
    }

    public void removeGiftBitmapLoadListener(GiftBitmapLoadListener listener) {
        loadListenerList.remove(listener);
    }
}
