/*
 * Builds inline gift and image drawables for chat text, sized to one line of message text. A
 * lookup returns either a pooled BitmapDrawable or a new empty URLDrawable placeholder whose Glide
 * load ends in a callback class. That callback calls onPutGiftDrawable or onPutUrlDrawable, which
 * scale the bitmap, install it in the placeholder, redraw it and pass the finished id or URL to
 * every registered listener. Gift drawables are pooled by gift id across all instances; plain URL
 * images are not pooled.
 */
package com.valrotor.biz.im.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import com.bumptech.glide.Glide;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.richtext.GiftBitmapLoadListener;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.lib.base.logger.QuLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GiftIconBuilder {


    private Context context;

    /**
     * Shared by every builder; as a WeakHashMap it can drop an entry once its gift id string is
     * unreachable elsewhere, and the gift is then downloaded again.
     */
    private static final Map<String, BitmapDrawable> giftDrawablePool = new WeakHashMap<>();

    private float msgTextHeight = 0;

    private static final int MSG_TEXT_SIZE_SP = 14;

    private final List<GiftBitmapLoadListener> loadListenerList = new ArrayList<>();


    /**
     * Snapshot of gift id to image URL taken at construction, so gifts that GiftHelper lists later
     * are not found here.
     */
    private Map<String, String> giftUrlMap = new HashMap<>();

    public GiftIconBuilder(Context context) {

        this.context = context;
        List<Gift> giftList = GiftHelper.getInstance().getGiftList();
        if (!DataUtils.isEmpty(giftList)) {
            for (int i = 0; i < giftList.size(); i++) {
                Gift gift = giftList.get(i);
                giftUrlMap.put(gift.giftSn, gift.giftImgUrl);
            }
        }

    }


    /**
     * 获取礼物的DrawableSpan
     *
     * @param giftSn
     * @return
     */
    public Drawable getGiftDrawable(String giftSn) {

        // A pooled drawable is one instance shared by every caller, so its bounds are the ones set
        // when it loaded.
        BitmapDrawable d = giftDrawablePool.get(giftSn);
        if (d == null) {
            return createURLDrawable(giftSn);
        }
        return d;
    }



    /**
     * 获取url的DrawableSpan
     *
     * @param url
     * @return
     */
    public Drawable getImageDrawable(String url) {

        return createUrlDrawable(url);
    }

    /**
     * 创建URLDrawable
     *
     * @param giftSn 礼物ID
     * @return 返回URLDrawable对象
     */
    private URLDrawable createURLDrawable(String giftSn) {
        String giftUrl = giftUrlMap.get(giftSn);
        // An id with no URL in the map yields null instead of a placeholder, and no load is
        // started.
        if(TextUtils.isEmpty(giftUrl))return null;
        //创建URLDrawable，并设定初始大小
        URLDrawable urlDrawable = new URLDrawable();
        // Square bounds of one text line reserve space in the text until the real width is known.
        int size = (int) getMsgTextHeight();
        urlDrawable.setBounds(0, 0, size, size);
        //使用Glide加载礼物
        QuLogUtils.w("zzh", "gift: url:" + giftUrl);
        Glide.with(context)
                .asBitmap()
                .load(giftUrl)
                .into(new GiftBitmapCallback(giftSn,urlDrawable, this));
        return urlDrawable;
    }

    private URLDrawable createUrlDrawable(String url) {
        //创建URLDrawable，并设定初始大小
        URLDrawable urlDrawable = new URLDrawable();
        int size = (int) getMsgTextHeight();
        urlDrawable.setBounds(0, 0, size, size);
        //使用Glide加载网址

        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new UrlBitmapCallback(url,urlDrawable, this));
        return urlDrawable;

    }


    //回调，填充图片
    void onPutUrlDrawable(String imageUrl, Bitmap bitmap, URLDrawable urlDrawable) {

        float bitmapRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // URL images are drawn 10 px shorter than a text line and keep their aspect ratio: a
        // 200x100 bitmap with a 40 px line gives height 30 and width 60.
        float height = getMsgTextHeight() - 10;
        int width = (int) (bitmapRatio * height);
        drawable.setBounds(0, 0, width, (int) height);
        //设置图片显示的范围
        urlDrawable.setBounds(0, 0, width, (int) height);

        //真实的Drawable
        urlDrawable.drawable = drawable;
        //刷新
        urlDrawable.invalidateSelf();
        notifyGiftLoaded(imageUrl);
    }

    //回调，填充图片
    void onPutGiftDrawable(String giftSn, Bitmap bitmap, URLDrawable urlDrawable) {
        //真正显示的Drawable
        //按宽度高度比例缩放
        float bitmapRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Gifts use the full line height, so the same 200x100 bitmap with a 40 px line becomes
        // 80x40.
        float height = getMsgTextHeight();
        int width = (int) (bitmapRatio * height);
        //缩放后的图片需要显示的宽度
        drawable.setBounds(0, 0, width, (int) height);
        //缓存图像
        giftDrawablePool.put(giftSn, drawable);
        //设置图片显示的范围
        urlDrawable.setBounds(0, 0, width, (int) height);

        //真实的Drawable
        urlDrawable.drawable = drawable;
        //刷新
        urlDrawable.invalidateSelf();
        notifyGiftLoaded(giftSn);
    }


    private void notifyGiftLoaded(String id) {
        QuLogUtils.w("zzh", "gift: notifyGiftLoaded");
        // Listeners run in registration order, on whatever thread delivered the bitmap.
        for (GiftBitmapLoadListener listener : loadListenerList) {
            listener.update(id);
        }
    }


    public void addGiftBitmapLoadListener(GiftBitmapLoadListener listener) {
        // contains compares with equals, so a listener that is already registered is not added
        // twice.
        if (loadListenerList.contains(listener)) {
            return;
        }
        loadListenerList.add(listener);
    }

    public void removeGiftBitmapLoadListener(GiftBitmapLoadListener listener) {
        loadListenerList.remove(listener);
    }

    private float getMsgTextHeight() {
        //只计算一次
        if (msgTextHeight > 0) {
            return msgTextHeight;
        }
        // 14 sp is converted to pixels with the current display metrics, so the result follows the
        // user's font scale.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MSG_TEXT_SIZE_SP, context.getResources().getDisplayMetrics());
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Line height is descent minus ascent, rounded up; for example, ascent -26 and descent 7
        // give 33.
        msgTextHeight = (int) Math.ceil(fm.descent - fm.ascent);
        return msgTextHeight;
    }


    /**
     * Replaces the cached line height and treats textViewSize as dp rather than sp; only drawables
     * created or loaded after this call use the new height.
     */
    public void setGiftIconSize(int textViewSize) {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textViewSize, context.getResources().getDisplayMetrics());
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        msgTextHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }
}
