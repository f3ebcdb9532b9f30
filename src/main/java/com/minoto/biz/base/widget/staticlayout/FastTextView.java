/*
 * Measures and draws text with a StaticLayout that onMeasure builds for the width the parent
 * allows. It reuses a layout from TextLayoutCache.STATIC_LAYOUT_CACHE when that layout's text,
 * width, alignment, text size and colour all match. setText and setGravity drop the current layout
 * and request a new measure, and onDraw places the layout by padding and vertical gravity. Touches
 * go first to a static span handler shared by all instances, then to the normal View handling.
 */
package com.minoto.biz.base.widget.staticlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Light text view that draws its text with a StaticLayout. Layouts are shared through
 * TextLayoutCache, keyed by the text, so rebinding the same text at the same width skips the
 * layout pass. Span clicks go to the handler set with setHandleClickableSpan.
 */
public class FastTextView extends View {

    /**
     * Handles a touch on the spans of a FastTextView's text; returns true when it consumed it.
     */
    public interface HandleClickableSpan {
        /**
         * Called for every touch event while the view has a layout and Spannable text; its result
         * is combined with the view's own handling by OR.
         */
        boolean handleClickableSpan(View view, Layout layout, Spannable spannable, MotionEvent event);
    }

    /**
     * Static, so setting it replaces the handler for every FastTextView at once, and it outlives
     * any single view.
     */
    private static HandleClickableSpan sHandleClickableSpan;

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setText maps null to an empty string, so measuring and drawing need no
     * null checks.
     */
    private CharSequence mText = "";
    /**
     * Built in onMeasure and null after a text or gravity change until the next measure; onDraw
     * draws nothing while it is null.
     */
    private Layout mLayout;
    private int mGravity = Gravity.START | Gravity.TOP;

    public FastTextView(Context context) {
        this(context, null);
    }

    public FastTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The defaults are 14 sp white text; callers change them through getPaint.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        mPaint.setColor(Color.WHITE);
    }

    /**
     * Shared by every FastTextView.
     */
    public static void setHandleClickableSpan(HandleClickableSpan handleClickableSpan) {
        sHandleClickableSpan = handleClickableSpan;
    }

    public void setText(CharSequence text) {
        mText = text == null ? "" : text;
        // Dropping the layout means onDraw skips drawing until the next measure, so stale text is
        // never drawn after the change.
        mLayout = null;
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return mText;
    }

    /**
     * Changes made to this paint do not clear mLayout; they appear only after the next measure
     * builds or matches a layout.
     */
    public TextPaint getPaint() {
        return mPaint;
    }

    /**
     * The layout of the last measure pass; null before the view is measured.
     */
    public Layout getTextLayout() {
        return mLayout;
    }

    public void setGravity(int gravity) {
        // Setting the same gravity again skips the relayout.
        if (mGravity != gravity) {
            mGravity = gravity;
            mLayout = null;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // Width of the text laid out on a single line, rounded up.
        int desired = (int) Math.ceil(Layout.getDesiredWidth(mText, mPaint));
        int textWidth;
        // EXACTLY uses the given width minus padding. AT_MOST takes the narrower of the
        // single-line width and the available width, so short text wraps to its content and long
        // text breaks into lines. UNSPECIFIED keeps the text on one line at full width. For
        // example, text 300 px wide under AT_MOST 200 with 20 px padding gives textWidth 180, and
        // the text wraps.
        if (widthMode == MeasureSpec.EXACTLY) {
            textWidth = widthSize - horizontalPadding;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            textWidth = Math.min(desired, widthSize - horizontalPadding);
        } else {
            textWidth = desired;
        }
        // Clamped so the layout width is never negative when the padding exceeds the spec.
        textWidth = Math.max(textWidth, 0);
        mLayout = obtainLayout(textWidth);
        // Outside EXACTLY the view hugs the text width plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : textWidth + horizontalPadding;
        // Height follows the laid-out lines plus padding, limited by the parent's height spec.
        int height = resolveSize(mLayout.getHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private Layout obtainLayout(int width) {
        Layout.Alignment alignment = alignment();
        // Entries are looked up by text, so views showing the same text share one slot; building
        // for a different width or style replaces the entry.
        StaticLayout cached = TextLayoutCache.STATIC_LAYOUT_CACHE.get(mText);
        // Compares every property that changes line breaks or rendering; a layout made for another
        // width, alignment, size or colour is rebuilt.
        if (cached != null && TextUtils.equals(cached.getText(), mText) && cached.getWidth() == width
                && cached.getAlignment() == alignment
                && cached.getPaint().getTextSize() == mPaint.getTextSize()
                && cached.getPaint().getColor() == mPaint.getColor()) {
            return cached;
        }
        // Line spacing multiplier 1, extra spacing 0 and includepad false, so lines carry no extra
        // font padding above or below.
        StaticLayout layout = new StaticLayout(mText, mPaint, width, alignment, 1f, 0f, false);
        TextLayoutCache.STATIC_LAYOUT_CACHE.put(mText, layout);
        return layout;
    }

    private Layout.Alignment alignment() {
        // getAbsoluteGravity turns START and END into LEFT and RIGHT for the current layout
        // direction before the horizontal bits are read.
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            return Layout.Alignment.ALIGN_CENTER;
        } else if (horizontal == Gravity.RIGHT) {
            return Layout.Alignment.ALIGN_OPPOSITE;
        }
        return Layout.Alignment.ALIGN_NORMAL;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLayout == null) {
            return;
        }
        // Free vertical space left inside the padding; vertical gravity decides how much of it
        // goes above the text.
        int space = getHeight() - getPaddingTop() - getPaddingBottom() - mLayout.getHeight();
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        // For example, a height of 60 with no padding and a 40 px layout gives a space of 20;
        // CENTER_VERTICAL shifts the text by 10, BOTTOM by 20, and anything else by 0.
        int offsetY = vertical == Gravity.CENTER_VERTICAL ? space / 2 : vertical == Gravity.BOTTOM ? space : 0;
        canvas.save();
        // A negative offset, when the text is taller than the view, is clamped to 0 so the first
        // line stays at the top padding.
        canvas.translate(getPaddingLeft(), getPaddingTop() + Math.max(offsetY, 0));
        mLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        // The handler is given the layout and the text, so it is only called when a layout exists
        // and the text is Spannable.
        if (sHandleClickableSpan != null && mLayout != null && mText instanceof Spannable) {
            handled = sHandleClickableSpan.handleClickableSpan(this, mLayout, (Spannable) mText, event);
        }
        // The view's own click handling still runs; subclasses can skip the click after a span hit.
        boolean viewHandled = super.onTouchEvent(event);
        return handled || viewHandled;
    }
}
