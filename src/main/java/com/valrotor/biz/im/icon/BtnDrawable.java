/*
 * Draws a rounded, filled label chip with centered text and optional side images: a left icon, a
 * right arrow or a right welcome badge. A Builder converts dp and sp inputs to pixels and passes
 * them to the constructor. The constructor measures the label once and decodes the needed bitmaps
 * through a static cache shared by every instance, and the setters can change size, colors and
 * flags afterwards. draw works from the current bounds and lays out the background, left icon,
 * text and right image in that order. It scales each color's alpha by the value given to setAlpha.
 */
package com.valrotor.biz.im.icon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.valrotor.live.R;

public class BtnDrawable extends Drawable {

    //center label text
    private String labelText;
    //center label text color
    private int textColor;
    //center label text size
    private float textSize;
    //bg color
    private int bgColor;

    //require width
    private int reqWidth;
    //require height
    private int reqHeight;
    //top margin
    private int topMargin;
    //bottom margin
    private int bottomMargin;
    //left padding
    private int leftPadding;
    //right padding
    private int rightPadding;
    //round
    private float round;

    private boolean useBoldTypeface = true;

    private boolean showArrow;

    private boolean showWelcome;

    private boolean isWhiteArrow;

    private int leftIconResId;

    private int leftIconWidth;

    private int leftIconHeight;

    private Paint paint;
    private float labelWidth;
    private float labelHeight;
    private float strokeWidth;
    private int drawAlpha = 255;

    /**
     * Pixel sizes are fixed when the object is created. dp4 is the gap between the text and the
     * right image, dp6 by dp10 is the arrow size, and dp14 is the welcome badge square. dp10 is
     * also the right-image allowance used when centering.
     */
    private int dp4 = ScreenUtils.dip2px(4);

    private int dp6 = ScreenUtils.dip2px(6);
    private int dp10 = ScreenUtils.dip2px(10);
    private int dp14 = ScreenUtils.dip2px(14);
    private int dp20 = ScreenUtils.dip2px(20);
    private Bitmap arrowBitmap;
    private Bitmap welcomeBitmap;
    private Bitmap leftBitmap;

    /**
     * These rects are allocated once and reset on each draw. rightRectF is set for the arrow and
     * then set again for the welcome badge when both are shown.
     */
    private RectF backgroundRectF;

    private RectF leftRectF;

    private RectF rightRectF;

    /**
     * Decoded bitmaps are keyed by resource id and are static, so every instance shares them.
     * Entries stay until clearCache runs.
     */
    private static SparseArray<Bitmap> mCachedBmp = new SparseArray<>();

    /**
     * The label must be set before build because it is measured here. The arrow resource is chosen
     * from isWhiteArrow only at this point, so later setters cannot change which arrow bitmap is
     * used.
     */
    BtnDrawable(Builder builder) {
        labelText = builder.text;
        textColor = builder.textColor;
        bgColor = builder.bgColor;
        textSize = builder.textSize;
        reqWidth = builder.reqWidth;
        reqHeight = builder.reqHeight;
        topMargin = builder.topMargin;
        bottomMargin = builder.bottomMargin;
        leftPadding = builder.leftPadding;
        rightPadding = builder.rightPadding;
        round = builder.cornerRadius;
        useBoldTypeface = builder.useBoldTypeface;
        showArrow = builder.showArrow;
        showWelcome = builder.showWelcome;
        isWhiteArrow = builder.isWhiteArrow;
        leftIconResId = builder.leftIconResId;
        leftIconWidth = builder.leftIconWidth;
        leftIconHeight = builder.leftIconHeight;
        paint = new Paint();
        paint.setColor(0xFFFF6F00);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        // The label size is measured once with the Paint's state at this point and reused by
        // layout and by the intrinsic size methods.
        labelWidth = paint.measureText(labelText);
        labelHeight = paint.descent() - paint.ascent();
        strokeWidth = paint.getStrokeWidth();
        arrowBitmap = loadBitmapByResId(isWhiteArrow ? R.drawable.biz_live_ic_live_to : R.drawable.biz_live_ic_arrow_right);
        welcomeBitmap = loadBitmapByResId(R.drawable.biz_live_ic_gold_welcome);
        if (leftIconResId > 0) {
            leftBitmap = loadBitmapByResId(leftIconResId);
        }
        leftRectF = new RectF();
        rightRectF = new RectF();
        backgroundRectF = new RectF();
    }

    /**
     * isWhiteArrow and leftIconResId still hold their defaults here. So the dark arrow is always
     * loaded, no left bitmap is loaded, and no welcome bitmap is loaded at all.
     */
    BtnDrawable(String labelText, float textSize) {
        this.labelText = labelText;
        this.textSize = textSize;
        paint = new Paint();
        paint.setColor(0xFFFF6F00);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        labelWidth = paint.measureText(labelText);
        labelHeight = paint.descent() - paint.ascent();
        strokeWidth = paint.getStrokeWidth();
        arrowBitmap = loadBitmapByResId(isWhiteArrow ? R.drawable.biz_live_ic_live_to : R.drawable.biz_live_ic_arrow_right);
        if (leftIconResId > 0) {
            leftBitmap = loadBitmapByResId(leftIconResId);
        }
        leftRectF = new RectF();
        rightRectF = new RectF();
        backgroundRectF = new RectF();
    }

    /**
     * Returns the cached bitmap for the id, or decodes it and stores it. A failed decode stores
     * null, which reads as a miss, so the next call decodes again.
     */
    private Bitmap loadBitmapByResId(int bitmapId) {
        if (null != mCachedBmp.get(bitmapId)) {
            return mCachedBmp.get(bitmapId);
        }
        Bitmap src = BitmapFactory.decodeResource(ApplicationUtils.getResources(), bitmapId);
        mCachedBmp.put(bitmapId, src);
        return src;
    }

    /**
     * Empties the cache shared by all instances. Drawables already built keep their bitmap
     * references, and later builds decode again.
     */
    public static void clearCache() {
        if (null != mCachedBmp) {
            mCachedBmp.clear();
        }
    }

    public void setReqWidth(int reqWidth) {
        this.reqWidth = reqWidth;
    }

    public void setReqHeight(int reqHeight) {
        this.reqHeight = reqHeight;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setRound(float round) {
        this.round = round;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setShowWelcome(boolean showWelcome) {
        this.showWelcome = showWelcome;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    /**
     * Within this class the paddings feed only getIntrinsicWidth. draw centers the label inside
     * the bounds regardless of them.
     */
    public void setPadding(int left, int right) {
        this.leftPadding = left;
        this.rightPadding = right;
    }

    public void setTypeFaceBold(boolean useBoldTypeface) {
        this.useBoldTypeface = useBoldTypeface;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        //绘制背景
        paint.setStyle(Paint.Style.FILL);
        // setColor comes before setAlpha because setColor also replaces the alpha. The color's own
        // alpha is scaled by drawAlpha, e.g. a 0x80 background with drawAlpha 128 gives
        // 128*128/255 = 64.
        paint.setColor(bgColor);
        paint.setAlpha((bgColor >>> 24) * drawAlpha / 255);
        backgroundRectF.left = bounds.left;
        backgroundRectF.top = bounds.top + topMargin;
        // With showWelcome the background extends dp10 past the right edge of the bounds.
        backgroundRectF.right = showWelcome ? bounds.right + dp10 : bounds.right;
        backgroundRectF.bottom = bounds.bottom - bottomMargin;
        canvas.drawRoundRect(backgroundRectF, round, round, paint);

        float textStartX = bounds.left;
        //绘制文字内容
        if (bounds.width() > labelWidth) {
            int iconMargin = showArrow ? dp10 : (showWelcome ? dp10 : 0);
            textStartX = textStartX + (bounds.width() - labelWidth - (leftIconResId > 0 ? leftIconWidth : 0) - iconMargin) / 2;
        }
        //绘制左侧图片
        if (leftIconResId > 0) {
            // Centers the icon vertically in the band between the top and bottom margins.
            float top = bounds.top + topMargin + (bounds.bottom - bottomMargin - topMargin - leftIconHeight) / 2F;
            leftRectF.set(textStartX, top, textStartX + leftIconWidth, top + leftIconHeight);
            if (null != leftBitmap) {
                paint.setAlpha(drawAlpha);
                canvas.drawBitmap(leftBitmap, null, leftRectF, paint);
            }
        }

        float textY = bounds.top;
        float fontOffset = Math.abs(fontMetrics.ascent);
        // When the bounds are taller than the label, the baseline is the centered text top plus
        // the ascent, and then topMargin is added. E.g. height 60, no margins, label 40 and ascent
        // -30 give a baseline of 10 + 30 = 40. Otherwise the baseline sits one ascent below the
        // top, so the glyphs start at the top edge.
        if (bounds.height() > labelHeight) {
            textY = textY + (bounds.height() - topMargin - bottomMargin - labelHeight) / 2 + Math.abs(fontMetrics.ascent);
            fontOffset = topMargin;
        }
        textY += fontOffset;
        // Text begins right after the left icon, with no gap between them.
        textStartX += (leftIconResId > 0 ? leftIconWidth : 0);
        // The Paint was reused for the fills above, so text size, style, color and stroke width
        // are set again before drawing.
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setAlpha((textColor >>> 24) * drawAlpha / 255);
        paint.setStrokeWidth(strokeWidth);
        paint.setTypeface(useBoldTypeface ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        canvas.drawText(labelText, textStartX, textY, paint);

        //绘制箭头
        if (showArrow) {
            // The arrow is dp6 by dp10, placed dp4 to the right of the label's end and centered in
            // the band between the margins.
            float rightArrowLeft = textStartX + labelWidth + dp4;
            float rightArrowTop = bounds.top + topMargin + (bounds.bottom - bottomMargin - topMargin - dp10) / 2F;
            rightRectF.set(rightArrowLeft, rightArrowTop, rightArrowLeft + dp6, rightArrowTop + dp10);
            if (null != arrowBitmap) {
                paint.setAlpha(drawAlpha);
                canvas.drawBitmap(arrowBitmap, null, rightRectF, paint);
            }
        }

        //绘制欢迎图标
        if (showWelcome) {
            // The welcome badge uses the same slot as the arrow, as a dp14 square. It is drawn
            // only when the bitmap was loaded, which happens in the Builder constructor.
            float rightArrowLeft = textStartX + labelWidth + dp4;
            float rightArrowTop = bounds.top + topMargin + (bounds.bottom - bottomMargin - topMargin - dp14) / 2F;
            rightRectF.set(rightArrowLeft, rightArrowTop, rightArrowLeft + dp14, rightArrowTop + dp14);
            if (null != welcomeBitmap) {
                paint.setAlpha(drawAlpha);
                canvas.drawBitmap(welcomeBitmap, null, rightRectF, paint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored for draw, which scales each color's alpha by it.
        drawAlpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        // Height is reqHeight, or the measured label height, plus both margins, so the margins
        // fall inside the bounds that draw lays out.
        return reqHeight > 0 ? reqHeight + topMargin + bottomMargin : (int) labelHeight + topMargin + bottomMargin;
    }

    @Override
    public int getIntrinsicWidth() {
        // Width is reqWidth alone when it is set. Otherwise it is the label width plus both
        // paddings, the left icon width and a fixed 10 dp.
        return reqWidth > 0 ? reqWidth : (int) labelWidth + leftPadding + rightPadding + leftIconWidth + ScreenUtils.dip2px(10);
    }

    /**
     * Collects options for build. Sizes given in dp (text size in sp) are converted to pixels in
     * each setter, so stored values are already in pixels. Text, colors, flags and the resource id
     * are kept as given.
     */
    public static class Builder {

        String text;
        int textColor;
        int bgColor;
        int textSize;
        int reqWidth;
        int reqHeight;
        int topMargin;
        int bottomMargin;
        int leftPadding;
        int rightPadding;
        int cornerRadius;

        boolean useBoldTypeface = true;

        boolean showArrow;

        boolean showWelcome;

        boolean isWhiteArrow;

        int leftIconResId;

        int leftIconWidth;

        int leftIconHeight;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder bgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = ScreenUtils.sp2px(textSize);
            return this;
        }

        public Builder reqWidth(int reqWidth) {
            this.reqWidth = ScreenUtils.dip2px(reqWidth);
            return this;
        }

        public Builder reqHeight(int reqHeight) {
            this.reqHeight = ScreenUtils.dip2px(reqHeight);
            return this;
        }

        public Builder topMargin(int margin) {
            this.topMargin = ScreenUtils.dip2px(margin);
            return this;
        }

        public Builder bottomMargin(int margin) {
            this.bottomMargin = ScreenUtils.dip2px(margin);
            return this;
        }

        public Builder leftPadding(int padding) {
            this.leftPadding = ScreenUtils.dip2px(padding);
            return this;
        }

        public Builder rightPadding(int padding) {
            this.rightPadding = ScreenUtils.dip2px(padding);
            return this;
        }

        public Builder cornerRadius(int radius) {
            this.cornerRadius = ScreenUtils.dip2px(radius);
            return this;
        }


        public Builder useBoldTypeface(boolean useBoldTypeface) {
            this.useBoldTypeface = useBoldTypeface;
            return this;
        }


        public Builder showWelcome(boolean showWelcome) {
            this.showWelcome = showWelcome;
            return this;
        }

        public Builder showArrow(boolean show) {
            this.showArrow = show;
            return this;
        }

        public Builder isWhiteArrow(boolean whiteArrow) {
            this.isWhiteArrow = whiteArrow;
            return this;
        }

        /**
         * An id of 0 or below means no left icon, but leftIconWidth still counts in
         * getIntrinsicWidth.
         */
        public Builder leftIconResId(int leftIconResId) {
            this.leftIconResId = leftIconResId;
            return this;
        }

        public Builder leftIconWidth(int w) {
            this.leftIconWidth = ScreenUtils.dip2px(w);
            return this;
        }

        public Builder leftIconHeight(int h) {
            this.leftIconHeight = ScreenUtils.dip2px(h);
            return this;
        }


        public BtnDrawable build() {
            return new BtnDrawable(this);
        }

    }
}
