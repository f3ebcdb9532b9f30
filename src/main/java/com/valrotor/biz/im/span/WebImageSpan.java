/*
 * Draws an inline badge image in text with a caption string painted over it, vertically centred on
 * the surrounding line. The constructor builds and measures the caption Paint at 10sp. getDrawable
 * sizes the given drawable (64x18 dp by default), getCachedDrawable keeps it behind a weak
 * reference, getSize reserves the span width and adjusts line metrics, and draw paints the image
 * and then the caption. setLevelImageW/H only matter before the first getDrawable call, because
 * later calls reuse the cached drawable with its bounds already set.
 */
package com.valrotor.biz.im.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.minoto.biz.base.utils.ScreenUtils;

import java.lang.ref.WeakReference;

public class WebImageSpan extends DynamicDrawableSpan {

    /**
     * Weak cache of what getDrawable returns; because the drawable field still holds it, it is
     * fetched again only when drawable is null.
     */
    private WeakReference<Drawable> mDrawableRef;
    private Paint paint;
    //等级徽章默认大小dp
    private float LEVEL_IMAGE_W_DP = 64;
    private float LEVEL_IMAGE_H_DP = 18;
    private int LEVEL_TEXT_SIZE_SP = 10;
    //等级徽章实际宽高px
    private float levelImageW;
    private float levelImageH;
    private Context context;

    //画等级徽章文字
    private float levelWidth;
    private float levelTextSize;
    private float levelHeight;
    private String fansName;
    private float textFontAscent;
    private float imageW = 35;
    private float textPaddingLeft = 0;
    private Drawable drawable;

    /**
     * @param fansName      画在图片上的文字
     * @param drawable      图片
     */
    public WebImageSpan(Context context, String fansName, Drawable drawable) {
        this.context = context;
        this.fansName = fansName;
        this.drawable = drawable;
        init(fansName, getLevelTextSize(context));
    }

    /**
     * Converts 10sp to pixels once and stores it in levelTextSize; later calls return the stored
     * value without consulting the context.
     */
    private float getLevelTextSize(Context context) {
        if (levelTextSize > 0) {
            return levelTextSize;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            levelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LEVEL_TEXT_SIZE_SP, dm);
            return levelTextSize;
        }
    }

    /**
     * The caption paint is fixed here: anti-aliased, fake bold, a constant light colour and the
     * given size. levelHeight and textFontAscent are taken from it so draw can centre the caption
     * without measuring the font again.
     */
    private void init(String fansLevelNum, float textSize) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(true);
        paint.setColor(Color.parseColor("#FFF4C4"));
        paint.setTextSize(textSize);
        levelWidth = paint.measureText(fansLevelNum);
        levelHeight = paint.descent() - paint.ascent();
        textFontAscent = Math.abs(paint.getFontMetrics().ascent);
    }

    /** 头像宽占用距离  */
    public void setImageW(float imageW) {
        this.imageW = imageW;
    }

    /** 文字左偏移距离 */
    public void setTextPaddingLeft(float textPaddingLeft) {
        this.textPaddingLeft = textPaddingLeft;
    }

    @Override
    public Drawable getDrawable() {
        // Defaults apply only while levelImageW (or levelHeight, already set by init) is not
        // positive. Both width and height are then replaced by 64x18 dp, truncated to whole
        // pixels, which overrides an earlier setLevelImageH.
        if (this.levelImageW <= 0 || levelHeight <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            levelImageW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LEVEL_IMAGE_W_DP, dm);
            levelImageH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LEVEL_IMAGE_H_DP, dm);
        }
        Rect rect = new Rect(0, 0, (int) this.levelImageW, (int) this.levelImageH);
        if (drawable != null) {
            drawable.setBounds(rect);
        }
        return this.drawable;
    }

    public void setLevelImageW(float levelImageW) {
        this.levelImageW = levelImageW;
    }

    public void setLevelImageH(float levelImageH) {
        this.levelImageH = levelImageH;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getCachedDrawable();
        //获取图片高度,用于垂直居中对齐
        float drawableHeight = drawable != null ? drawable.getBounds().height() : levelImageH;
        Paint.FontMetrics fmPaint = paint.getFontMetrics();
        if (fm != null) {
            // Centres the image on the text's middle, since (descent + ascent) / 2 is the text
            // centre relative to the baseline. Example: ascent -28, descent 8 and a 54 px image
            // give a centre of -10, so ascent = top = -37 and descent = bottom = 17.
            fm.ascent = fm.top = (int) ((fmPaint.descent + fmPaint.ascent) / 2 - drawableHeight / 2);
            fm.descent = fm.bottom = (int) (drawableHeight + fm.ascent);
        }
        // The reserved width follows imageW only and ignores the drawable's own bounds.
        return ScreenUtils.dip2px(imageW);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // getBounds may return the drawable's own Rect, so the set below can resize that object
        // too; the height is kept and the width becomes the reserved span width.
        Rect rect = drawable != null ? drawable.getBounds() : new Rect(0, 0, 0, (int) levelImageH);
        rect.set(0, 0, ScreenUtils.dip2px(imageW), rect.height());
        int transY = 0;
        // Centring applies only when the line is taller than the image. y is the baseline, so (2y
        // + descent + ascent) / 2 is the text's vertical middle, and half the image height is
        // taken off to get its top.
        if (bottom > rect.height()) {
            transY = ((y + y + fmPaint.descent + fmPaint.ascent) / 2) - rect.bottom / 2;
        }
        canvas.save();
        canvas.translate(x, transY);
        if (drawable != null) {
            drawable.setBounds(rect);
            drawable.draw(canvas);
        }
        // Centres the caption on a point at three eighths of the image width plus
        // dip2px(textPaddingLeft / 2 + 20). For an 80 px image that point starts at 30 px before
        // the padding, and half the measured caption width is subtracted.
        float offset = rect.width() * 3 / 8f + ScreenUtils.dip2px(textPaddingLeft / 2f + 20) - this.paint.measureText(fansName) / 2f;
        float textX = rect.left + offset;
        // Centres the caption's ascent-to-descent box in the image: with a 54 px image and a 30 px
        // box, the box starts 12 px down and the baseline sits textFontAscent below that.
        float textY = rect.top + (rect.height() - levelHeight) / 2f + textFontAscent;
        canvas.drawText(fansName, textX, textY, this.paint);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;

        Drawable drawable = null;
        if (wr != null) {
            drawable = wr.get();
        }

        if (drawable == null) {
            drawable = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(drawable);
        }

        return drawable;
    }
}
