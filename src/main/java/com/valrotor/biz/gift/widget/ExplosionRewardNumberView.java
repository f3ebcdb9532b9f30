/*
 * Draws a positive whole number as a row of digit bitmaps led by a plus-sign bitmap. setNumber
 * turns the number into indices into the drawable table and asks for a new layout and redraw.
 * onMeasure then sizes the view from the summed widths and tallest height of those bitmaps, and
 * onDraw lays them out left to right, each centred vertically in the content area. Bitmaps are
 * decoded on first use and cached in a static pool keyed by resource id, so all instances share
 * them. release recycles that pool and empties it for every instance at once.
 */
package com.valrotor.biz.gift.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 爆奖数字view
 */
public class ExplosionRewardNumberView extends View {
    //资源id池
    private static final SparseArray<Bitmap> bitmapPool = new SparseArray<>();
    /**
     * Indexed by digit value 0 to 9; the plus sign must stay the last entry because setNumber
     * picks it as length minus one.
     */
    private int[] coinIds;
    /**
     * Indices into coinIds in drawing order, plus sign first; rebuilt by each setNumber call and
     * walked by both onMeasure and onDraw.
     */
    private List<Integer> coinList;
    private Paint paint;
    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    public ExplosionRewardNumberView(Context context) {
        this(context, null);
    }

    public ExplosionRewardNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExplosionRewardNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        coinIds = new int[]{
                R.drawable.biz_live_explosion_zero,
                R.drawable.biz_live_explosion_one,
                R.drawable.biz_live_explosion_two,
                R.drawable.biz_live_explosion_three,
                R.drawable.biz_live_explosion_four,
                R.drawable.biz_live_explosion_five,
                R.drawable.biz_live_explosion_six,
                R.drawable.biz_live_explosion_seven,
                R.drawable.biz_live_explosion_eight,
                R.drawable.biz_live_explosion_nine,
                R.drawable.biz_live_explosion_add
        };
        coinList = new ArrayList<Integer>();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Set on the canvas in onDraw, this filter switches on bitmap filtering for draws on that
        // canvas and clears no flags, since the first argument is 0.
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * 设置金币数
     *
     * @param number 金币数
     */
    public void setNumber(int number) {
        // Clearing first means a zero or negative number leaves the list empty, and the method
        // returns before any layout or redraw is requested.
        coinList.clear();
        //每一位获取资源
        while (number > 0) {
            int coinNumber = number % 10;
            coinList.add(coinNumber);
            number = number / 10;
        }
        if (coinList.isEmpty()) {
            return;
        }
        //添加+号
        coinList.add(coinIds.length - 1);
        // After the plus index 10 is appended, [5, 0, 3, 10] reverses to [10, 3, 0, 5], which
        // draws as plus, 3, 0, 5.
        Collections.reverse(coinList);
        // The size follows the digits, so the view is measured again before it is redrawn.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(paintFlagsDrawFilter);
        // Centre line of the area between the paddings; with paddingTop 4, height 40 and
        // paddingBottom 4 it is (4 + 40 - 4) / 2 = 20, so a 24 pixel tall bitmap is drawn from y
        // 8.
        int top = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
        int left = getPaddingLeft();
        for (Integer integer : coinList) {
            Bitmap bitmap = getBitmap(integer);
            // Null entries are skipped here and in getCoinWidth, so the drawn width agrees with
            // the measured width.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, left, top - bitmap.getHeight() / 2, paint);
                left += bitmap.getWidth();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        int coinWidth = getCoinWidth();
        int coinHeight = getCoinHeight();

        int desiredWidth = coinWidth + getPaddingStart() + getPaddingEnd();
        int desiredHeight = coinHeight + getPaddingTop() + getPaddingBottom();
        // Under AT_MOST and UNSPECIFIED the plain bitmap size is used without padding; only the
        // default branch uses the padded desired size.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                width = Math.min(coinWidth, widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                width = coinWidth;
                break;
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            default:
                width = desiredWidth;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = Math.min(coinHeight, heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = coinHeight;
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                height = desiredHeight;
                break;
        }
        setMeasuredDimension(width, height);
    }

    private int getCoinWidth() {
        int width = 0;
        for (Integer integer : coinList) {
            Bitmap bitmap = getBitmap(integer);
            if (bitmap != null) {
                width += bitmap.getWidth();
            }
        }
        return width;
    }

    private int getCoinHeight() {
        int height = 0;
        for (Integer integer : coinList) {
            Bitmap bitmap = getBitmap(integer);
            if (bitmap != null) {
                // Height is the tallest bitmap rather than a sum, because the bitmaps sit side by
                // side.
                height = Math.max(height, bitmap.getHeight());
            }
        }
        return height;
    }

    /**
     * 获取资源
     */
    private Bitmap getBitmap(int coinNumber) {
        // Out-of-range indices give null, which every caller skips.
        if (coinNumber < 0 || coinNumber >= coinIds.length) {
            return null;
        }
        int coinId = coinIds[coinNumber];
        Bitmap bitmap = bitmapPool.get(coinId);
        // A missing or recycled entry is decoded again from resources and stored under the same
        // id, so views keep drawing after release.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(getResources(), coinId);
            bitmapPool.put(coinId, bitmap);
        }
        return bitmap;
    }

    /**
     * 销毁
     */
    public static void release() {
        // Recycles every cached bitmap and then empties the pool; later getBitmap calls decode
        // afresh.
        for (int i = 0; i < bitmapPool.size(); i++) {
            Bitmap bitmap = bitmapPool.valueAt(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmapPool.clear();
    }

}
