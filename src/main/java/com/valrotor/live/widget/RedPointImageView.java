/*
 * Image view that paints a filled red dot over its image near the top-right. The dot is switched
 * by setHasRedPoint and sized by setRadius, and each change triggers a redraw.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.valrotor.live.R;

public class RedPointImageView extends AppCompatImageView {

    Paint mPaint;
    int mRadius;

    public RedPointImageView(Context context) {
        super(context);
        init(context);
    }

    public RedPointImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public RedPointImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        // Default radius comes from dip3; setRadius takes pixels.
        mRadius = getResources().getDimensionPixelOffset(R.dimen.dip3);
    }

    int color;
    boolean isHasRedPoint = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isHasRedPoint) {
            mPaint.setStyle(Paint.Style.FILL);//充满
            mPaint.setColor(getResources().getColor(R.color.red));
            // The centre lies 45° up-right on the circle inscribed in the view, since 1.414/2 ≈
            // cos 45°. For a 100×100 view: x = 50 + (int)35.35 = 85 and y = 50 − 35 = 15, giving
            // (85, 15).
            canvas.drawCircle(this.getWidth() / 2.0F +  (int) (((double) this.getWidth() / 2 * 1.414) / 2), this.getHeight() / 2.0F -  (int) (((double) this.getHeight() / 2 * 1.414) / 2), mRadius, mPaint);
        }


    }

    public void setHasRedPoint(boolean showType) {
        isHasRedPoint = showType;
        postInvalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        postInvalidate();
    }

}
