/*
 * Draws a fans badge inline in text: an image resource chosen from fans level and rank, grey or
 * normal, with the fans group name painted over it in white bold text. The constructor turns 9 sp
 * into pixels and measures the name with the span's own Paint, and getDrawable sizes the image to
 * 54 by 16 dp. getSize and draw both fetch the image through getCachedDrawable, so measuring and
 * drawing use the same bounds. getSize reserves the image width plus 5 px, and draw centres the
 * image on the text before painting the name over it.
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
import com.valrotor.biz.fansgroup.FansUtils;

import java.lang.ref.WeakReference;

/**
 * 粉丝排名+粉丝等级标签
 *
 */
public class FansLevelImageSpan extends DynamicDrawableSpan {
    /**
     * Held weakly so the image can be reclaimed; getCachedDrawable reloads it through getDrawable
     * when the reference has been cleared, and getDrawable sets the bounds again each time.
     */
    private WeakReference<Drawable> mDrawableRef;
    private float LEVEL_IMAGE_W_DP = 54;  //图片宽度
    private float LEVEL_IMAGE_H_DP = 16;   //图片高度
    private float levelWidth;  //等级文字的宽度
    private float levelHeight;  //等级文字的高度
    private float textFontAscent;  //等级文字的ascent
    private float levelImageW;  //最终用于渲染的图片的宽度
    private float levelImageH;   //最终用于渲染的图片的高度
    private int LEVEL_TEXT_SIZE_SP = 9;  //文字尺寸
    private float levelTextSize;  //最终用于渲染的文字的尺寸
    /**
     * Separate from the Paint passed to getSize and draw, so the label's size, colour and bold
     * flag never change the surrounding text's paint.
     */
    private Paint paint;  //用于画笔

    private int fansLevel;   //粉丝等级
    private int rank;   //粉丝排名
    private Context context;

    private String fansName;
    private boolean isGrey;
    private boolean isBig;

    /**
     * @param context
     * @param fansName  粉丝团名称
     * @param fansLevel 粉丝等级
     * @param rank      粉丝排名
     * @param isGrey    是否灰色粉丝等级框
     * @param isBig     是否大粉丝等级框
     */
    public FansLevelImageSpan(Context context, String fansName, int fansLevel, int rank, boolean isGrey, boolean isBig) {
        super(ALIGN_BASELINE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.isGrey = isGrey;
        this.isBig = isBig;
        this.context = context;
        this.fansName = fansName;
        this.fansLevel = fansLevel;
        this.rank = rank;
        // For example, 9 sp at a scaled density of 3 gives 27 px; init needs this value before it
        // measures the name.
        levelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LEVEL_TEXT_SIZE_SP, dm);  //文字尺寸
        init(fansName);
    }

    //初始化画笔
    private void init(String levelStr) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(true);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTextSize(levelTextSize);
        levelWidth = paint.measureText(levelStr);  //文字宽度
        levelHeight = paint.descent() - paint.ascent(); //文字高度
        textFontAscent = Math.abs(paint.getFontMetrics().ascent); //计算行表以上的距离用于定制化下移效果
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = null;
        if (levelImageW <= 0 || levelHeight <= 0) {  //如果尚未计算过图片尺寸，则计算
            levelImageW = ScreenUtils.dip2px(LEVEL_IMAGE_W_DP);
            levelImageH = ScreenUtils.dip2px(LEVEL_IMAGE_H_DP);
        }
        Rect rect = new Rect(0, 0, (int) levelImageW, (int) levelImageH);
        // -1 means there is no resource; the method then returns null, getSize reserves zero width
        // and draw paints nothing.
        int drawRes = -1;
        if (this.isGrey) {
            drawRes = FansUtils.getFansLevelGreyImg(fansLevel, rank);
        } else {
            drawRes = FansUtils.getFansLevelImg(fansLevel, rank);
        }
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
        if (d == null) return 0;
        Rect rect = d.getBounds();
        float fontHeight = rect.height(); //图片高度
        Paint.FontMetrics metrics = paint.getFontMetrics();
        if (fm != null) {    //计算垂直方向
            // Centres the image on the text's middle line: with ascent -30, descent 8 and a 48 px
            // image, the middle is -11, so ascent becomes -35 and descent 13.
            fm.ascent = fm.top = (int) ((metrics.descent + metrics.ascent) / 2f - fontHeight / 2f);
            fm.descent = fm.bottom = (int) (fm.ascent + fontHeight);
        }
        return rect.right + 5;   //图片右端+5像素防止文字太贴边了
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
            // Text middle minus half the image: baseline 40, ascent -30 and descent 8 give (48 +
            // 10) / 2 = 29, so the image top lands at 29 - 24 = 5. When bottom is not taller than
            // the image, the image stays at y 0.
            transY = ((y + fm.descent + y + fm.ascent) / 2 - rect.bottom / 2);
        }
        canvas.save();
        canvas.translate(x, transY); //位移
        b.setBounds(rect);
        b.draw(canvas);   //渲染图片
        //等级文字定制化移动至图片右端1/3处
        float offsetX = ((rect.width() / 3f * 2) - (levelWidth / 2f) - 5);
        float leftOffsetX = rect.left + offsetX;
        // Baseline that centres the text's ascent-to-descent box inside the image: half the spare
        // height plus the ascent magnitude.
        float topOffsetY = rect.top + (rect.height() - levelHeight) / 2f + textFontAscent;
        this.paint.setTextSize(levelTextSize);
        canvas.drawText(fansName, leftOffsetX, topOffsetY, this.paint);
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
            // A null result is stored too, so the next call tries getDrawable again.
            mDrawableRef = new WeakReference<Drawable>(d);
        }
        return d;
    }
}
