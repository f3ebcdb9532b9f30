/*
 * Provides gift icons for chat messages, keyed by gift serial number and sized to the height of 14
 * sp text. A lookup first checks a static pool; on a miss it returns an empty URLDrawable
 * placeholder and starts a Glide load of the gift's URL. When the bitmap arrives,
 * onPutGiftDrawable scales it, pools it, fills the placeholder and notifies every registered
 * listener so the owner can redraw.
 */
package com.valrotor.live.im.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.TypedValue;

import com.bumptech.glide.Glide;
import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.common_define.beans.GiftVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GiftIconBuilder {

    private static final int MSG_TEXT_SIZE_SP = 14;

    private Context context;
    private float msgTextHeight;

    /**
     * Static and shared across instances, with weakly held keys, so an entry can drop out once its
     * key string is unreferenced elsewhere; the next lookup then loads the image again.
     */
    private static final Map<String, BitmapDrawable> giftDrawablePool = new WeakHashMap<>();

    private final List<GiftBitmapLoadListener> loadListenerList = new ArrayList<>();
    /**
     * Maps serial number to image URL and is filled only in the constructor, from the settings
     * gift list.
     */
    private Map<String, String> giftUrlMap = new HashMap<>();

    public GiftIconBuilder(Context context) {
        this.context = context;
        ArrayList<GiftVo.Gift> giftList = SettingManager.getInstance().getGiftList(1);
        if(!DataUtils.isEmpty(giftList)){
            for (int i = 0; i < giftList.size(); i++) {
                GiftVo.Gift gift = giftList.get(i);
                giftUrlMap.put(gift.giftSn,gift.giftImgUrl);
            }
        }
    }

    public Drawable getGiftDrawable(@NonNull String sn) {
        BitmapDrawable drawable = giftDrawablePool.get(sn);
        if (drawable == null) {
            return createURLDrawable(sn);
        }

        return drawable;
    }

    private URLDrawable createURLDrawable(@NonNull String giftSn) {
        URLDrawable urlDrawable = new URLDrawable();
        int intHeight = (int) getMsgTextHeight();
        // Until the image arrives, the placeholder is a square as wide and tall as one text line.
        urlDrawable.setBounds(0, 0, intHeight, intHeight);
        String url = giftUrlMap.get(giftSn);
        Log.w("zzh","gift: url:"+url);
        Glide.with(context).asBitmap().load(url).into(new GiftBitmapCallback(giftSn, urlDrawable, this));
        return urlDrawable;
    }

    void onPutGiftDrawable(@NonNull String giftSn, Bitmap bitmap, URLDrawable drawable) {
        // Width over height keeps the aspect ratio at a fixed height; a 120 by 60 bitmap gives
        // ratio 2, so a 38 px line yields bounds of 76 by 38.
        final float ratio = bitmap.getWidth() * 1f / bitmap.getHeight();
        final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);

        final float msgTextHeight1 = getMsgTextHeight();
        final float widthF = msgTextHeight1 * ratio;
        int width = (int) widthF;
        int height = (int) msgTextHeight1;

        bitmapDrawable.setBounds(0, 0, width, height);
        giftDrawablePool.put(giftSn, bitmapDrawable);

        // The placeholder takes the same size and draws the new bitmap, and invalidateSelf asks
        // its host to redraw.
        drawable.setBounds(0, 0, width, height);
        drawable.drawable = bitmapDrawable;
        drawable.invalidateSelf();
        notifyGiftLoaded(giftSn);
    }

    private void notifyGiftLoaded(@NonNull String giftSn) {
        Log.w("zzh","gift: notifyGiftLoaded");
        for (GiftBitmapLoadListener listener : loadListenerList) {
            listener.update(giftSn);
        }
    }

    public void addGiftBitmapLoadListener(GiftBitmapLoadListener listener) {
        // Duplicates, judged by equals, are ignored, so a listener is notified once per load.
        if (loadListenerList.contains(listener)) {
            return;
        }

        loadListenerList.add(listener);
    }

    private float getMsgTextHeight() {
        if (msgTextHeight > 0f) {
            return msgTextHeight;
        }
        //sp 转换成 px
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                MSG_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());

        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Descent minus ascent, with ascent negative, is the full line height, and the result is
        // cached per builder.
        msgTextHeight = (int) Math.ceil(fontMetricsInt.descent - fontMetricsInt.ascent);
        return msgTextHeight;
    }


}
