/*
 * Draws a grade badge inline in text: the image resource GradeUtil gives for the level, 39 by 16
 * dp, with the level text painted over it in bold using a colour resource. The text size is
 * converted from 10 sp once and kept in a static field, then the constructor measures the text
 * with the span's own Paint. getSize and draw share the image through getCachedDrawable, which
 * keeps it weakly. getSize reserves the image width plus 5 px and centres the line on the text;
 * draw centres the image vertically, then paints the text around two thirds of its width.
 */
package com.valrotor.biz.im.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.minoto.biz.base.utils.GradeUtil;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;

public class GradeLevelImageSpan extends DynamicDrawableSpan {
    private WeakReference<Drawable> mDrawableRef;
    private static final float LEVEL_IMAGE_W_DP = 39;  //图片宽度
    private static final float LEVEL_IMAGE_H_DP = 16;   //图片高度
    private float levelWidth;  //等级文字的宽度
    private float levelHeight;  //等级文字的高度
    private float textFontAscent;  //等级文字的ascent
    private float levelImageW;  //最终用于渲染的图片的宽度
    private float levelImageH;   //最终用于渲染的图片的高度
    private static final int LEVEL_TEXT_SIZE_SP = 10;  //文字尺寸
    /**
     * Static, so every instance in the process reuses the pixel size worked out from the first
     * context's display metrics; a later change of font scale is not picked up.
     */
    private static float levelTextSize;  //最终用于渲染的文字的尺寸
    private Paint paint;  //用于画笔

    private int level;

    private Context context;

    private String levelText;

    /**
     *
     * @param context
     * @param levelText 等级文案
     * @param level     等级 用于加载不同的图片
     */
    public GradeLevelImageSpan(Context context, String levelText, int level) {
        super(ALIGN_BASELINE);
        this.context = context;
        this.level = level;
        this.levelText = levelText;
        int textColor = context.getResources().getColor(R.color.biz_live_white);
        // getLevelTextSize must run before init, because init sets the Paint's size and measures
        // the text with it.
        init(levelText, getLevelTextSize(context), textColor);
    }

    private static float getLevelTextSize(Context context) {
        // Zero means the size has not been computed yet.
        if(levelTextSize > 0) return levelTextSize;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        levelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LEVEL_TEXT_SIZE_SP, dm);  //文字尺寸
        return levelTextSize;
    }

    //初始化画笔
    private void init(String levelStr, float levelTextSize, int color) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(true);
        paint.setColor(color);
        paint.setTextSize(levelTextSize);
        levelWidth = paint.measureText(levelStr);  //文字宽度
        levelHeight = paint.descent() - paint.ascent(); //文字高度
        textFontAscent = Math.abs(paint.getFontMetrics().ascent); //计算行表以上的距离用于定制化下移效果
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = null;
        if (levelImageW <= 0 || levelHeight <= 0) {  //如果尚未计算过图片尺寸，则计算
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The cast truncates: 39 dp at density 2.75 is 107.25, stored as 107.
            levelImageW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LEVEL_IMAGE_W_DP, dm);
            levelImageH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LEVEL_IMAGE_H_DP, dm);
        }
        Rect rect = new Rect(0, 0, (int) levelImageW, (int) levelImageH);
        // -1 means the level has no image; the null result then makes getSize return 0 and draw
        // return early.
        int drawRes = GradeUtil.getLevelDrawable(level);
        if (drawRes != -1) {
            drawable = context.getResources().getDrawable(drawRes);
        }
        if (drawable != null) {
            drawable.setBounds(rect);  //设置图片大小规格
        }
        return drawable;
    }

    //设置整个Span大小
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();  //获取渲染图片
        // Centres the image on the text's middle line and adds a 5 px gap. Without an image,
        // the span takes no width.
        if (d != null) {
            Rect rect = d.getBounds();
            float fontHeight = rect.height(); //图片高度
            Paint.FontMetrics metrics = paint.getFontMetrics();
            if (fm != null) {    //计算垂直方向
                fm.ascent = fm.top = (int) ((metrics.descent + metrics.ascent) / 2f - fontHeight / 2f);
                fm.descent = fm.bottom = (int) (fm.ascent + fontHeight);
            }
            return rect.right + 5;   //图片右端+5像素防止文字太贴边了
        } else {
            return 0;
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();  //获取渲染图片
        if (b == null) return;
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        Rect rect = b.getBounds();
        int transY = 0;
        if (bottom > rect.height()) {   //bottom上下居中
            // Places the image's midpoint on the text's middle line, taken halfway between
            // baseline plus ascent and baseline plus descent; when bottom is not taller than the
            // image, the image stays at y 0.
            transY = ((y + fm.descent + y + fm.ascent) / 2 - rect.bottom / 2);
        }
        canvas.save();
        canvas.translate(x, transY); //位移
        b.setBounds(rect);
        b.draw(canvas);   //渲染图片
        //等级文字定制化移动至图片左端2/3处
        float offsetX = (rect.width() - (levelWidth / 2f + rect.width() / 3f));
        float leftOffsetX = rect.left + offsetX;
        // Baseline that centres the text's ascent-to-descent box in the image: half the spare
        // height plus the ascent magnitude.
        float topOffsetY = rect.top + (rect.height() - levelHeight) / 2f + textFontAscent;
        // The Paint keeps the size and colour set in init, so neither is set again before drawing.
        canvas.drawText(levelText, leftOffsetX, topOffsetY, this.paint);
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
            // Null is stored too when the level has no image, so each later call retries the
            // lookup.
            mDrawableRef = new WeakReference<Drawable>(d);
        }
        return d;
    }
}
