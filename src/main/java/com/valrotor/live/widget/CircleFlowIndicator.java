/*
 * Draws one circle per page of a ViewFlow in a horizontal row, with a separately styled circle
 * marking the current page. The ViewFlow is supplied through setViewFlow and gives the page count,
 * and onSwitched supplies the current position and fractional scroll; each of these calls triggers
 * a redraw. Radius, spacing and the two paints are fixed at construction, from styled attributes
 * or from white defaults when built in code. Measurement sizes the view to fit the row unless the
 * parent fixes its size.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valrotor.live.app.R;

/**
 * This class draws a simple indicator consisting of circles and is managed from
 * a ViewFlow.To use this indicator add it to your xml file under the top level
 * element with all parameters wrap_content. Then call setViewFlow with the
 * instance of ViewFlow.
 */
public class CircleFlowIndicator extends View {

    private ViewFlow mViewFlow;

    /**
     * Layout radius: circle positions and the view's height use it, while the two drawing radii
     * may be shrunk below it for stroked circles.
     */
    private float mRadius = 4.0f;
    private float mRadiusInactive = 4.0f;
    private float mRadiusActive = 4.0f;
    /**
     * Distance between the centres of neighbouring circles, in pixels.
     */
    private float spacing = 4.0f;

    private int fadeOutTime = 0;

    private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Fraction of a page scrolled beyond currentPosition; the edge check in onDraw treats negative
     * values as moving toward lower positions.
     */
    private float currentScroll = 0;
    private int currentPosition = 0;

    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;
    private boolean mCentered = false;

    public CircleFlowIndicator(Context context) {
        super(context);
        initColors(Color.WHITE, Color.WHITE, STYLE_FILL, STYLE_STROKE);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CircleFlowIndicator);

        final int defaultFlowColor = Color.WHITE;
        // The numbers passed to the TypedArray getters are indexes into the CircleFlowIndicator
        // attribute array, so they must follow that styleable's declared order.
        final int activeColor = a.getColor(0, defaultFlowColor);
        final int inactiveColor = a.getColor(7, 0x44FFFFFF);

        final int inactiveType = a.getInt(8, STYLE_STROKE);
        final int activeType = a.getInt(2, STYLE_FILL);
        // The default of 4 is used as a raw pixel value, since getDimension returns its default
        // unchanged.
        mRadius = a.getDimension(9, 4);
        mRadiusActive = mRadiusInactive = mRadius;
        spacing = a.getDimension(10, 12);
        // With the defaults the spacing becomes 12 + 2 × 4 = 20, leaving a 12 px gap between the
        // edges of neighbouring circles.
        spacing += mRadiusActive * 2; // Add diameter of active view to spacing
        fadeOutTime = a.getInt(6, 0);

        mCentered = a.getBoolean(3, false);

        initColors(activeColor, inactiveColor, activeType, inactiveType);
    }

    private void initColors(int activeColor, int inactiveColor, int activeType, int inactiveType) {
        if (inactiveType == STYLE_FILL) {
            mPaintInactive.setStyle(Paint.Style.FILL);
        } else {
            mPaintInactive.setStyle(Paint.Style.STROKE);
            // A stroke is drawn half outside the path, so the radius shrinks by half the stroke
            // width to keep the outer edge at mRadius. A width of 0 is replaced by 1/density; at
            // density 2 that is 0.5, so the radius drops by 0.25.
            float strokeWidth = mPaintInactive.getStrokeWidth();
            if (strokeWidth == 0) {
                strokeWidth = 1f / getResources().getDisplayMetrics().density;
            }
            mRadiusInactive -= (strokeWidth / 2.0f);
        }
        mPaintInactive.setColor(inactiveColor);

        // Unlike the inactive branch, any type other than STYLE_STROKE gives a filled active
        // circle.
        if (activeType != STYLE_STROKE) {
            mPaintActive.setStyle(Paint.Style.FILL);
        } else {
            mPaintActive.setStyle(Paint.Style.STROKE);
            float strokeWidth = mPaintInactive.getStrokeWidth();
            if (strokeWidth == 0) {
                strokeWidth = 1f / getResources().getDisplayMetrics().density;
            }
            mRadiusActive -= (strokeWidth / 2.0f);
        }
        mPaintActive.setColor(activeColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewsCount = mViewFlow != null ? mViewFlow.getViewsCount() : 0;
        // Fewer than two pages, including a missing ViewFlow, draws nothing; passing this check
        // also guarantees mViewFlow is non-null in the edge check below.
        if (viewsCount < 2) {
            return;
        }

        int paddingLeft = getPaddingLeft();
        for (int l = 0; l < viewsCount; l++) {

            // With no padding, radius 4 and spacing 20, circles are centred at x = 4, 24, 44 and
            // so on.
            final float DX = (paddingLeft + mRadius) + (l * spacing);
            final float DY = getPaddingTop() + mRadius;
            canvas.drawCircle(DX, DY, mRadiusInactive, mPaintInactive);
        }
        float cx = (currentPosition * spacing);

        // The active circle does not follow scrolling past the first or last item
        if (!(currentPosition == 0 && currentScroll < 0)
                && !(currentPosition == mViewFlow.getViewsCount() - 1 && currentScroll > 0)) {
            // For position 1 and scroll 0.5 with spacing 20, cx becomes 20 + 10 = 30, so the
            // active circle sits halfway between the second and third circles.
            cx += currentScroll * spacing;
        }
        canvas.drawCircle((paddingLeft + mRadius) + cx, (getPaddingTop() + mRadius), mRadiusActive, mPaintActive);
    }

    /**
     * Takes the page index and the fractional scroll; the redraw moves the active circle to match.
     */
    public void onSwitched(int position, float currentScroll) {
        this.currentPosition = position;
        this.currentScroll = currentScroll;
        invalidate();
    }

    public void setViewFlow(ViewFlow view) {
        mViewFlow = view;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);


    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the parent's size as is; otherwise the row's natural width is computed
        // and, under AT_MOST, capped by the parent's limit.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int count = 0;
            if (mViewFlow != null) {
                count = mViewFlow.getViewsCount();
            }

            if (count == 0) {
                result = getPaddingLeft() + getPaddingRight();
            } else if (count == 1) {
                result = (int) (getPaddingLeft() + getPaddingRight() + mRadius);
            } else {
                // For three pages, no padding, radius 4 and spacing 20, the width is 8 + 2 × 20 =
                // 48.
                result = (int) (getPaddingLeft() + getPaddingRight()
                        + (mRadius * 2) + (count - 1) * spacing);
            }

            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // measureSpec
                result = Math.min(result, specSize);

            }
        }
        return result;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // One pixel is added to diameter plus padding; with radius 4 and no padding the height
            // is 9.
            result = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Changes only the active circle's colour, whichever style it was given.
     */
    public void setFillColor(int color) {
        mPaintActive.setColor(color);
        invalidate();
    }

    /**
     * Changes only the inactive circles' colour.
     */
    public void setStrokeColor(int color) {
        mPaintInactive.setColor(color);
        invalidate();
    }

}
