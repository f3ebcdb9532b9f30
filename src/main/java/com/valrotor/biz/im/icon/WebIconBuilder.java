/*
 * Builds inline web icons for text at a fixed pixel size. getIconDrawable returns a pooled
 * BitmapDrawable or a new URLDrawable placeholder whose Glide load ends in WebBitmapCallback.
 * onPutUrlDrawable then copies the bitmap, pools it by URL, sizes it, installs it in the
 * placeholder and passes the URL to the listeners. The pool is static and shared by all instances,
 * while the icon size belongs to each instance.
 */
package com.valrotor.biz.im.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Glide;
import com.minoto.biz.base.richtext.GiftBitmapLoadListener;
import com.minoto.biz.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class WebIconBuilder {

    private Context context;

    /**
     * Keyed by URL; as a WeakHashMap it can lose an entry once the URL string is unreachable
     * elsewhere, and a later lookup then downloads the icon again.
     */
    private static Map<String, BitmapDrawable> webDrawablePool = new WeakHashMap<String, BitmapDrawable>();

    /**
     * Pixel sizes; zero or less means the default is computed on the next read.
     */
    private float iconWidth = 0;
    private float iconHeight = 0;

    private static final int DEFAULT_ICON_HEIGHT =14;//外部没有指定的时候，默认icon高度


    private final List<GiftBitmapLoadListener> loadListenerList = new ArrayList<GiftBitmapLoadListener>();


    public WebIconBuilder(Context context) {

        this.context = context;

    }

    /**
     * 获取图标的Drawable
     *
     * @param url
     * @return
     */
    public BitmapDrawable getIconDrawable(String url) {

        // A pooled drawable is one shared instance whose bounds were last set by whichever builder
        // loaded it, not by this builder's size.
        BitmapDrawable bitmapDrawable =  webDrawablePool.get(url);
        if(bitmapDrawable == null){
            bitmapDrawable = createUrlDrawable(url);
        }

        return bitmapDrawable;
    }

    /**
     * @param iconUrl
     * @return
     */
    private URLDrawable createUrlDrawable(String iconUrl) {
        //创建URLDrawable，并设定初始大小
        URLDrawable urlDrawable = new URLDrawable();
        int heigth = (int) getIconHeight();
        // The placeholder is a square of the icon height until the real width is applied.
        urlDrawable.setBounds(0, 0, heigth, heigth);
        //使用Glide加载网址

        Glide.with(context)
                .asBitmap()
                .load(iconUrl)
                .into(new WebBitmapCallback(iconUrl, urlDrawable, this));
        return urlDrawable;

    }


    //回调，填充图片
    void onPutUrlDrawable(String iconUrl, Bitmap bitmap, URLDrawable urlDrawable) {
        // Unlike gifts, the bitmap is stretched to a fixed width and height, ignoring its aspect
        // ratio. The default is 64x14 dp.
        // The shared pool keeps its own copy, since Glide may recycle or reuse the bitmap it delivered.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap ownBitmap = bitmap.copy(config, false);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), ownBitmap != null ? ownBitmap : bitmap);

        // The same instance is pooled and installed, so both carry the bounds set below.
        webDrawablePool.put(iconUrl, drawable);

        float height = getIconHeight();
        int width = (int) getIconWidth();
        //图片需要显示的范围
        drawable.setBounds(0, 0, width, (int) height);
        //设置图片显示的范围
        urlDrawable.setBounds(0, 0, width, (int) height);

        //真实的Drawable
        urlDrawable.drawable = drawable;
        //刷新
        urlDrawable.invalidateSelf();
        notifyIconLoaded(iconUrl);
    }


    private void notifyIconLoaded(String url) {
        for (GiftBitmapLoadListener listener : loadListenerList) {
            listener.update(url);
        }
    }


    public void addWebBitmapLoadListener(GiftBitmapLoadListener listener) {
        if (loadListenerList.contains(listener)) {
            return;
        }
        loadListenerList.add(listener);
    }

    public void removeWebBitmapLoadListener(GiftBitmapLoadListener listener) {
        loadListenerList.remove(listener);
    }

    /**
     * @return
     * 若未指定IconHeight，则使用默认配置
     */
    private float getIconHeight() {
        //只计算一次
        if (iconHeight > 0) {
            return iconHeight;
        }
        // The default height goes through ScreenUtils.dip2px and is kept for this instance.
        iconHeight = ScreenUtils.dip2px( DEFAULT_ICON_HEIGHT);
        return iconHeight;
    }

    /**
     * @return
     * 若未指定IconWidth，则使用默认配置
     */
    private float getIconWidth() {
        //只计算一次
        if (iconWidth > 0) {
            return iconWidth;
        }
        iconWidth = ScreenUtils.dip2px(64);
        return iconWidth;
    }


    /**
     * Takes pixels, not dp; set it before loading, because drawables that are already loaded keep
     * their bounds.
     */
    public void setIconWidth(float iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setIconHeight(float iconHeight) {
        this.iconHeight = iconHeight;
    }
}
