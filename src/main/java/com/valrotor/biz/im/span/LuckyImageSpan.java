/*
 * Draws a rounded pill with a two-colour left-to-right gradient, 40 by 18 dp, and centres the
 * given content on it in white bold 11 sp text. The constructor converts the text size and
 * measures the content with the span's own Paint. getDrawable builds a new GradientDrawable on
 * each call and never returns null; draw fetches it through getCachedDrawable, which keeps it
 * weakly and rebuilds it once collected. getSize is not overridden, so the width comes from
 * DynamicDrawableSpan using the drawable's bounds, with no extra gap.
 */
package com.valrotor.biz.im.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.style.DynamicDrawableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.minoto.biz.base.utils.ScreenUtils;

import java.lang.ref.WeakReference;

public class LuckyImageSpan extends DynamicDrawableSpan {
    private WeakReference<Drawable> mDrawableRef;
    /**
     * Instance fields; getDrawable converts them to pixels only while levelImageW or levelImageH
     * is still zero.
     */
    private float LEVEL_IMAGE_W_DP = 40;  //图片宽度
    private float LEVEL_IMAGE_H_DP = 18;   //图片高度
    private float levelWidth;  //等级文字的宽度
    private float levelHeight;  //等级文字的高度
    private float textFontAscent;  //等级文字的ascent
    private float levelImageW;  //最终用于渲染的图片的宽度
    private float levelImageH;   //最终用于渲染的图片的高度
    private int LEVEL_TEXT_SIZE_SP = 11;  //文字尺寸
    private float textSize;  //最终用于渲染的文字的尺寸
    private Paint paint;  //用于画笔
    private String content;
    private Context context;
    /**
     * Start and end colours of the gradient as ARGB ints, applied left to right.
     */
    private int[] colors = {0xFF7A60EF, 0xFFC56AD8};

    /**
     * @param context
     * @param content 显示的文字
     */
    public LuckyImageSpan(Context context, String content) {
        super(ALIGN_BASELINE);
        this.context = context;
        this.content = content;
        init(content, getLevelTextSize(context));
    }

    private float getLevelTextSize(Context context) {
        // Zero means the size has not been computed yet; the value is cached per instance.
        if (this.textSize > 0) return textSize;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LEVEL_TEXT_SIZE_SP, dm);  //文字尺寸
        return this.textSize;
    }

    //初始化画笔
    private void init(String levelStr, float levelTextSize) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(levelTextSize);
        levelWidth = paint.measureText(levelStr);  //文字宽度
        levelHeight = paint.descent() - paint.ascent(); //文字高度
        textFontAscent = Math.abs(paint.getFontMetrics().ascent); //计算行表以上的距离用于定制化下移效果
    }

    @Override
    public Drawable getDrawable() {
        if (levelImageW <= 0 || levelImageH <= 0) {  //如果尚未计算过图片尺寸，则计算
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Truncated to whole pixels: 40 dp at density 3 gives 120.
            levelImageW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LEVEL_IMAGE_W_DP, dm);
            levelImageH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LEVEL_IMAGE_H_DP, dm);
        }
        Rect rect = new Rect(0, 0, (int) levelImageW, (int) levelImageH);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);//默认为RECTANGLE
        // A 9 dp radius on an 18 dp tall pill turns both ends into semicircles.
        gradientDrawable.setCornerRadius(ScreenUtils.dip2px(LEVEL_IMAGE_H_DP / 2));
        gradientDrawable.setColors(colors);//分别为开始颜色，结束颜色
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setBounds(rect);
        return gradientDrawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // No null check is needed, because getDrawable always returns a GradientDrawable.
        Drawable b = getCachedDrawable();  //获取渲染图片
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        Rect rect = b.getBounds();
        int transY = 0;
        if (bottom > rect.height()) {   //bottom上下居中
            transY = ((y + fm.descent + y + fm.ascent) / 2 - rect.bottom / 2);
        }
        canvas.save();
        canvas.translate(x, transY); //位移
        b.setBounds(rect);
        b.draw(canvas);   //渲染图片
        //文字在图片内水平居中
        float offsetX = (rect.width() / 2f - (levelWidth / 2f));
        float leftOffsetX = rect.left + offsetX;
        float toOffsetY = 0;
        Paint.FontMetrics result = this.paint.getFontMetrics();
        if (result != null) {
            // Baseline that centres the text's ascent-to-descent box: height 54, ascent -33 and
            // descent 9 give (54 - 9 + 33) / 2 = 39.
            toOffsetY = rect.top + (rect.height() - result.descent - result.ascent) / 2;
        }
        canvas.drawText(content, leftOffsetX, toOffsetY, this.paint);
        canvas.restore();
    }

    //获取渲染图片
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if (wr != null) {
            d = wr.get();
        }
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }
        return d;
    }
}
