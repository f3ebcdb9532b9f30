/*
 * Draws thin divider lines for a RecyclerView in one orientation, using a colour and thickness
 * read from resources. getItemOffsets reserves dividerSize pixels below each item (vertical) or to
 * its right (horizontal). onDraw then paints a rectangle into that reserved strip for the attached
 * children, adding each child's translation so the lines move with animated items.
 */
package com.minoto.biz.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.minoto.biz.base.R;

public class QuDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "QuDividerItemDecoration";

    /**
     * Reused for every child on every draw, so no Rect is allocated per frame.
     */
    private final Rect mBounds = new Rect();
    private int mOrientation;
    private Paint paint;
    private int dividerSize;

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public QuDividerItemDecoration(Context context, int orientation) {
        setOrientation(orientation);
        paint = new Paint();

        paint.setColor(
                ContextCompat.getColor(
                        context, R.color.qlove_base_divider_line
                )
        );
        dividerSize = context.getResources().getDimensionPixelOffset(R.dimen.qlove_base_divider_line_height);
    }

    public QuDividerItemDecoration(Context context) {
        this(context, VERTICAL);
    }

    public void setOrientation(int orientation) {
        // Only LinearLayout's HORIZONTAL and VERTICAL are accepted; any other value throws,
        // including when passed to the constructor.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (parent.getLayoutManager() == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // Stops before the last attached child, so no line is drawn below the last visible row,
        // although getItemOffsets still reserves its gap.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // The decorated bounds include the reserved offset, so the line fills the bottom
            // dividerSize pixels; e.g. a bounds bottom of 300, translationY of 10.4 and
            // dividerSize of 2 give a rectangle from 308 to 310.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());

            canvas.drawRect(left, bottom - dividerSize, right, bottom, paint);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        // Unlike the vertical case, this loop includes the last child, so every column gets a line
        // on its right.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            final int right = mBounds.right + Math.round(child.getTranslationX());

            canvas.drawRect(right - dividerSize, top, right, bottom, paint);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            // Applied to every item, including the last one.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
