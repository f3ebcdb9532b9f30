/*
 * Draws two translucent white diagonal light bands that move along the view on each redraw while
 * animation is on. startAnimateDraw raises a flag and schedules a redraw. Each onDraw paints
 * strokes whose alpha rises and then falls, advances the shared x position, and schedules the next
 * frame 100 ms later until stopAnimateDraw clears the flag. The size comes from onSizeChanged, and
 * nothing is painted until both sides are positive. Static helpers scale bitmaps and convert dp
 * and sp to pixels.
 */
package com.valrotor.live.widget;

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
import android.widget.Scroller;

/**
 * 绘制循环平移的斜向渐变光带动画
 */
public class AnimateLightView extends View {
    private static final String TAG = "AnimateLightView";

    private DisplayMetrics mDisplayMetrics;
    private int mWidth;              //宽度
    private int mHeight;             //高度
    private Context mContext;
    private LayoutInflater mInflater;
    private Activity mActivity;
    private Scroller mScroller;

    private Path path1, path2;
    private RectF mRectF;      //矩形
    private Handler mActivityHandler;
    private Point mPoint;

    private Paint mPaint = null;

    private float mStrokeWidth;//画笔宽度
    private float mHalf = 15f;
    private float mStartX;
    private float mPointX;

    private boolean mAnimateDraw = false;

    private int mColor;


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
        // 15/159 px per stroke, so 159 side-by-side strokes fill exactly 15 px, which is one alpha
        // ramp.
        mStrokeWidth = mHalf / (40 + 119);
        mPaint.setStrokeWidth(mStrokeWidth);
        path1 = new Path();
        path2 = new Path();
        mRectF = new RectF();
        // The bands restart 70 dp from the left, converted with the system display metrics and
        // truncated to int.
        mStartX = dp2pxInt(70);
        mPointX = mStartX;

        // White with zero alpha; onDraw ORs a per-stroke alpha into the top byte.
        mColor = 0x00FFFFFF;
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
        // When the flag is off no redraw is posted, so the loop stops after the current frame.
        if(mAnimateDraw) {
            if(mWidth > 0 && mHeight > 0){
                // Alpha climbs 1→159 and then falls 159→1, which gives 318 strokes and 30 px per
                // band. Each line runs from the top to the bottom, leaning 40 px to the right.
                for (int index = 1; index <= 159; index++) {
                    mPaint.setColor(mColor | (index << 24));
                    canvas.drawLine(mPointX, 0, mPointX + 40, mHeight, mPaint);
                    mPointX += mStrokeWidth;
                }
                for (int index = 159; index > 0; index--) {
                    mPaint.setColor(mColor | (index << 24));
                    canvas.drawLine(mPointX, 0, mPointX + 40, mHeight, mPaint);
                    mPointX += mStrokeWidth;
                }
                // A 20 px gap between the two bands.
                mPointX += 20;//预留间距
                for (int index = 1; index <= 159; index++) {
                    mPaint.setColor(mColor | (index << 24));
                    canvas.drawLine(mPointX, 0, mPointX + 40, mHeight, mPaint);
                    mPointX += mStrokeWidth;
                }
                for (int index = 159; index > 0; index--) {
                    mPaint.setColor(mColor | (index << 24));
                    canvas.drawLine(mPointX, 0, mPointX + 40, mHeight, mPaint);
                    mPointX += mStrokeWidth;
                }
                // mPointX carries over between frames, so each frame starts 60 + 20 = 80 px
                // further right. At 3x density the frames begin at 210, 290, 370 and so on. The
                // reset is checked only after drawing, so the last frame can paint past the right
                // edge.
                if (mPointX >= mWidth) {
                    mPointX = mStartX;
                }
            }
            // Re-posts itself every 100 ms, about ten frames a second, while the flag stays on.
            postInvalidateDelayed(100);
        }
    }

    private void measurePoint(int w, int h) {
        this.mWidth = w;
        this.mHeight = h;
    }

    public void startAnimateDraw() {
        mAnimateDraw = true;
        this.postInvalidateDelayed(100);
    }

    public void stopAnimateDraw() {
        mAnimateDraw = false;
    }

    /**
     * Fits the bitmap inside width × height and keeps its aspect ratio: 400×200 into width 200 and
     * height 200 takes min(0.5, 1.0) = 0.5 and gives 200×100. Note that height comes before width.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int height, int width) {
        if(null == bitmap) {
            return null;
        }
        int origHeight = bitmap.getHeight();
        int origWidth = bitmap.getWidth();

        double scale = Math.min(((double) width) / origWidth, ((double) height) / origHeight);

        int scaledWidth = (int) Math.round(origWidth * scale);
        int scaledHeight = (int) Math.round(origHeight * scale);

        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    /**
     * Uses the system display metrics, not this view's context.
     */
    private static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem()
                        .getDisplayMetrics());
    }

    private static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Truncates toward zero: 70 dp at density 2.75 is 192.5, which becomes 192.
     */
    private static int dp2pxInt(float dp) {
        return (int) dp2px(dp);
    }
}
