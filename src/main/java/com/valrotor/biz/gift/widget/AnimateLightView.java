/*
 * Draws a moving light sheen. While animating, each onDraw paints two slanted white bands whose
 * alpha ramps up and back down, moves the start further right, and posts another invalidate 100 ms
 * later. The x position stays in mPointX across frames, so the sheen steps right every frame. It
 * wraps back to a start 70dp in once it passes the width recorded by onSizeChanged.
 * startAnimateDraw and stopAnimateDraw only flip the flag that onDraw checks, and static helpers
 * scale a bitmap and convert dp and sp.
 */
package com.valrotor.biz.gift.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.minoto.lib.ui.scroller.V27Scroller;

/**
 * 说明：  放光动画
 */
public class AnimateLightView extends View {
    private static final String TAG = "AnimateLightView";
    private Context mContext;
    private LayoutInflater mInflater;
    private Activity mActivity;
    private DisplayMetrics mDisplayMetrics;
    private Handler mActivityHandler;
    private Paint mPaint = null;
    /**
     * Half the width of one band in px: a band is 2 × 159 strokes of mHalf / 159 px each, so 30 px
     * wide.
     */
    private float mHalf = 15;
    private Path path1, path2;
    private int mWidth, mHeight;
    private RectF mRectF;
    private boolean mAnimateDraw = false;
    private float mStrokeWidth;
    /**
     * mPointX is the x of the next stroke and persists between frames; mStartX is where it
     * restarts.
     */
    private float mStartX, mPointX ;
    /**
     * RGB only; onDraw puts each stroke's alpha into the top byte.
     */
    private int mColor;
    private V27Scroller mScroller;
    private Point mPoint;



    public AnimateLightView(Context context) {
        this(context, null);
    }

    public AnimateLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        // 15 / 159 ≈ 0.094 px per stroke, so 159 strokes advance x by exactly mHalf.
        mStrokeWidth = mHalf / 159;
        mPaint.setStrokeWidth(mStrokeWidth);
        path1 = new Path();
        path2 = new Path();
        mRectF = new RectF();
        // 70dp, truncated to whole pixels.
        mStartX = dp2pxInt(70);
        mPointX = mStartX;
        mColor = 0xffffff;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measurePoint(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Frames continue only while the flag is set; after a stop, the invalidate already posted
        // draws nothing and posts no more.
        if (mAnimateDraw) {
            // Until the view has a size, nothing is drawn, but the 100 ms polling continues.
            if (mWidth > 0 && mHeight > 0){

                // Rising half of the first band: alpha climbs from 1 to 0x9f, one faint line per
                // step, each from x at the top to x + 40 px at the bottom, which gives the slant.
                for (int i = 1; i <= 0x9f; i ++){
                    // mColor | (i << 24) puts alpha i over white; e.g. i = 1 gives 0x01ffffff.
                    mPaint.setColor(mColor | (i << 24));
                    canvas.drawLine(mPointX, 0, mPointX + 40, mHeight, mPaint);
                    mPointX += mStrokeWidth;
                }
                for (int i = 0x9f; i > 0; i --){
                    mPaint.setColor(mColor | (i << 24));
                    canvas.drawLine(mPointX, 0, mPointX + 40, mHeight, mPaint);
                    mPointX += mStrokeWidth;
                }
                // A 20 px gap separates the two bands.
                mPointX += 20;
                for (int i = 1; i <= 0x9f; i ++){
                    mPaint.setColor(mColor | (i << 24));
                    canvas.drawLine(mPointX, 0, mPointX + 40, mHeight, mPaint);
                    mPointX += mStrokeWidth;
                }
                for (int i = 0x9f; i > 0; i --){
                    mPaint.setColor(mColor | (i << 24));
                    canvas.drawLine(mPointX, 0, mPointX + 40, mHeight, mPaint);
                    mPointX += mStrokeWidth;
                }

                // Each frame x advances 30 + 20 + 30 = 80 px; e.g. from 210 it reaches 290, and
                // once it reaches the width it restarts at mStartX.
                if (mPointX >= mWidth){
                    mPointX = mStartX;
                }
            }
            postInvalidateDelayed(100);
        }

    }

    private void measurePoint(int w, int h) {
        mWidth = w;
        mHeight = h;
    }

    public void startAnimateDraw() {
        mAnimateDraw = true;
        // Sets the flag, then posts the first frame; onDraw posts each later one.
        postInvalidateDelayed(100);
    }

    public void stopAnimateDraw() {
        // Only clears the flag; the next scheduled onDraw ends the loop.
        mAnimateDraw = false;
    }



    /**
     * Scales to the largest size that fits maxWidth × maxHeight with the aspect ratio kept,
     * enlarging as well as shrinking; e.g. 200×100 into 100×100 uses min(0.5, 1.0) = 0.5 and gives
     * 100×50. A null origin returns null.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int maxHeight, int maxWidth) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        double widthScale = 1.0d * maxWidth / width;
        double heightScale = 1.0d * maxHeight / height;
        double scale = Math.min(widthScale, heightScale);
        int newWidth = (int) Math.round(width * scale);
        int newHeight = (int) Math.round(height * scale);
        Bitmap newBM = Bitmap.createScaledBitmap(origin, newWidth, newHeight, true);
        return newBM;
    }

    /**
     * Uses the system display metrics, not the view's own resources.
     */
    private static float dp2px(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, Resources.getSystem().getDisplayMetrics());
    }

    private static float sp2px(float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Truncates toward zero; e.g. 70dp at density 2.625 is 183.75 and gives 183 px.
     */
    private static int dp2pxInt(float dpValue) {
        return (int) dp2px(dpValue);
    }
}
