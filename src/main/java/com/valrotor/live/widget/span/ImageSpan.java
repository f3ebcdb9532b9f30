/*
 * Reserves a fixed width in a line of text and draws a remotely loaded image there, sized and
 * aligned by the caller. The constructor stores the size and alignment, holds the TextView weakly
 * and starts an asynchronous bitmap load. On success the loader callback stores a mutable copy and
 * invalidates the view so that draw runs again. draw scales the stored bitmap to the final size,
 * replaces it with the scaled one, then picks a vertical offset from the alignment.
 */
package com.valrotor.live.widget.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.lib.imageloader.ImageLoaderCallback;

import java.lang.ref.WeakReference;

public class ImageSpan extends ReplacementSpan {

    /**
     * Height used when the caller passes 0; width has no such fallback, so a width of 0 or less
     * makes draw return without drawing.
     */
    private static final int DEFAULT_FINAL_HEIGHT = SizeUtils.dp2px(19);

    public static final int ALIGN_BOTTOM = 0x00;
    public static final int ALIGN_BASELINE = 0x01;

    public static final int ALIGN_TOP = 0x02;
    public static final int ALIGN_CENTER = 0X03;

    private boolean isInit = true;
    private int mFinalWidth;
    private int mFinalHeight;

    private int mVerticalAlignment;
    private Context mContext;
    private Bitmap mBitmap;

    /**
     * Held weakly so the pending loader callback does not keep the TextView alive; each invalidate
     * first checks that the view is still reachable.
     */
    private WeakReference<TextView> mTextView;

    public ImageSpan(final Context context, String resourceIcon,final TextView textView, int with, int height, int alignment) {
        init(context, resourceIcon, textView, with, height, alignment);
    }

    private void init(final Context context, String resourceIcon,final TextView textView, int with, int height, int alignment) {
        this.mContext = context;
        this.mFinalWidth = with;
        this.mFinalHeight = height;
        if (this.mFinalHeight == 0) {
            this.mFinalHeight = DEFAULT_FINAL_HEIGHT;
        }
        this.mVerticalAlignment = alignment;
        mTextView = new WeakReference<>(textView);
        // The load starts at construction, so draw returns early until success has set mBitmap.
        fetchFanMedalRemote(resourceIcon);
    }

    /**
     * Queues the redraw on the looper of the thread that calls this, instead of invalidating
     * immediately.
     */
    private void fetchFansMedalLocal(final int resourceId){
        Handler handler = new Handler();
        handler.post(() -> {
            if (mTextView != null && mTextView.get() != null) {
                mTextView.get().invalidate();
            }
        });
    }

    private void fetchFanMedalRemote(String url){
        ImageLoader.loadToBitmap(this.mContext, url, new ImageLoaderCallback<Bitmap>() {
            @Override
            public void success(Bitmap bitmap) {
                try{
                    Bitmap mBmCopy = null;
                    if(bitmap != null){
                        // The mutable copy gives the span its own bitmap, separate from the one
                        // the loader delivered, because draw later recycles the stored bitmap.
                        mBmCopy = bitmap.copy(bitmap.getConfig(), true);
                    }
                    mBitmap = mBmCopy;
                    // Invalidating makes the TextView run draw again now that a bitmap is
                    // available.
                    if (mTextView != null && mTextView.get() != null) {
                        mTextView.get().invalidate();
                    }
                } catch (Exception ex){
                }
            }

            @Override
            public void failed() {
            }
        });
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int i, int i1, Paint.FontMetricsInt metricsInt) {
        if (isInit) {
            isInit = false;
        }
        return mFinalWidth;
    }

    private float sp2px(float sp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 14 at density 2.0 gives
        // 28.5, which becomes 28.
        return (int) (sp * scale + 0.5f);
    }

    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int left, int right, float x, int paintTop, int top, int bottom, Paint paint) {
        float transitionY = 0;
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        paint.getAlpha();
        // Nothing is drawn before the load succeeds or once the bitmap has been recycled.
        if (mBitmap == null || mBitmap.isRecycled() || mFinalWidth <= 0) {
            return;
        }

        // extractThumbnail scales and center-crops to exactly width by height; when it returns a
        // different bitmap the old one is recycled and replaced.
        Bitmap thumb = ThumbnailUtils.extractThumbnail(mBitmap, mFinalWidth, mFinalHeight);
        if (thumb != null && mBitmap != thumb) {
            mBitmap.recycle();
            mBitmap = thumb;
        }

        switch (mVerticalAlignment) {
            case ALIGN_BASELINE:
                transitionY = top - mFinalHeight;
                break;
            case ALIGN_CENTER:
                // Centers the image on the midpoint of ascent and descent measured from top, e.g.
                // top 100, ascent -20, descent 5: 185/2 = 92 in integer division, minus 38/2 = 19,
                // gives 73.
                transitionY = ((top + fontMetricsInt.descent + top + fontMetricsInt.ascent) / 2) - mFinalHeight / 2;
                break;
            case ALIGN_TOP:
                transitionY = paintTop;
                break;
            case ALIGN_BOTTOM:
            default:
                // The image's bottom sits on the line bottom, e.g. bottom 120 and height 38 give y
                // = 82.
                transitionY = bottom - mFinalHeight;
                break;
        }
        // Full opacity keeps the image from taking the text paint's alpha; the change stays on the
        // paint that was passed in.
        paint.setAlpha(255);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, x, transitionY, paint);
        }
    }
}
