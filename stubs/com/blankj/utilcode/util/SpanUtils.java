// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): builds styled text segment by segment; setters style the last appended segment.
package com.blankj.utilcode.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * Holds one pending segment (text, an image or a blank space) together with the color and vertical
 * alignment set since it was appended; the next append or create() writes it into the builder with
 * its span and clears those settings. Images and spaces are ReplacementSpans that copy the
 * surrounding font metrics so the line keeps its height. An image taller than the text grows the
 * line evenly: a 60 px image on 40 px text adds 10 px above and 10 px below. Text with a vertical
 * alignment is drawn by its own span, which also applies its color.
 */
public final class SpanUtils {

    /**
     * These alignment values are private here, whereas utilcode exposes them as public constants,
     * so callers pass the raw numbers 0 to 3.
     */
    private static final int ALIGN_BOTTOM = 0;
    private static final int ALIGN_BASELINE = 1;
    private static final int ALIGN_CENTER = 2;
    private static final int ALIGN_TOP = 3;

    private static final int NONE = 0;
    private static final int TEXT = 1;
    private static final int IMAGE = 2;
    private static final int SPACE = 3;

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private TextView textView;

    // The segment being built; it is written to the builder by the next append or create().
    private int type = NONE;
    private CharSequence text;
    private int imageRes;
    private int spaceSize;
    private int align;
    private boolean hasForegroundColor;
    private int foregroundColor;
    private boolean hasVerticalAlign;
    private int verticalAlign;

    public SpanUtils() {
    }

    /** create() also sets the text on textView. */
    public static SpanUtils with(TextView textView) {
        SpanUtils utils = new SpanUtils();
        utils.textView = textView;
        return utils;
    }

    public SpanUtils append(CharSequence text) {
        flush();
        type = TEXT;
        this.text = text;
        return this;
    }

    public SpanUtils appendLine() {
        return append("\n");
    }

    /** align: 0 bottom, 1 baseline, 2 center, 3 top. */
    public SpanUtils appendImage(int resourceId, int align) {
        flush();
        type = IMAGE;
        imageRes = resourceId;
        this.align = align;
        return this;
    }

    /** A blank of size px. */
    public SpanUtils appendSpace(int size) {
        flush();
        type = SPACE;
        spaceSize = size;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        hasForegroundColor = true;
        foregroundColor = color;
        return this;
    }

    /** align: 0 bottom, 1 baseline, 2 center, 3 top of the line. */
    public SpanUtils setVerticalAlign(int align) {
        hasVerticalAlign = true;
        verticalAlign = align;
        return this;
    }

    public SpannableStringBuilder create() {
        flush();
        if (textView != null) textView.setText(builder);
        return builder;
    }

    private void flush() {
        int start = builder.length();
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (type == TEXT && text != null && text.length() > 0) {
            builder.append(text);
            int end = builder.length();
            if (hasVerticalAlign) {
                builder.setSpan(new VerticalAlignSpan(verticalAlign, hasForegroundColor, foregroundColor), start, end, flag);
            } else if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
        } else if (type == IMAGE) {
            Drawable d = ContextCompat.getDrawable(Utils.getApp(), imageRes);
            if (d != null) {
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                builder.append("\uFFFC");
                builder.setSpan(new ImageSpan(d, align), start, builder.length(), flag);
            }
        } else if (type == SPACE) {
            builder.append(" ");
            builder.setSpan(new SpaceSpan(spaceSize), start, builder.length(), flag);
        }
        type = NONE;
        text = null;
        hasForegroundColor = false;
        hasVerticalAlign = false;
    }

    /** A replacement keeps the line height of the surrounding text. */
    private static void textMetrics(Paint paint, Paint.FontMetricsInt fm) {
        if (fm == null) return;
        Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
        fm.ascent = pfm.ascent;
        fm.descent = pfm.descent;
        fm.top = pfm.top;
        fm.bottom = pfm.bottom;
    }

    private static final class ImageSpan extends ReplacementSpan {
        private final Drawable drawable;
        private final int align;

        ImageSpan(Drawable drawable, int align) {
            this.drawable = drawable;
            this.align = align;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            int h = drawable.getBounds().height();
            if (fm != null) {
                textMetrics(paint, fm);
                int textHeight = fm.descent - fm.ascent;
                if (h > textHeight) {
                    // Grow the line evenly so the image fits.
                    int extra = h - textHeight;
                    fm.ascent -= extra / 2;
                    fm.descent += extra - extra / 2;
                    fm.top = Math.min(fm.top, fm.ascent);
                    fm.bottom = Math.max(fm.bottom, fm.descent);
                }
            }
            return drawable.getBounds().right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            int h = drawable.getBounds().height();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            float transY;
            switch (align) {
                case ALIGN_TOP:
                    transY = y + fm.ascent;
                    break;
                case ALIGN_CENTER:
                    transY = y + (fm.ascent + fm.descent) / 2f - h / 2f;
                    break;
                case ALIGN_BASELINE:
                    transY = y - h;
                    break;
                default:
                    transY = y + fm.descent - h;
            }
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    private static final class VerticalAlignSpan extends ReplacementSpan {
        private final int align;
        private final boolean hasColor;
        private final int color;

        VerticalAlignSpan(int align, boolean hasColor, int color) {
            this.align = align;
            this.hasColor = hasColor;
            this.color = color;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            textMetrics(paint, fm);
            return Math.round(paint.measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            float baseline;
            switch (align) {
                case ALIGN_TOP:
                    baseline = top - fm.ascent;
                    break;
                case ALIGN_CENTER:
                    baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
                    break;
                case ALIGN_BOTTOM:
                    baseline = bottom - fm.descent;
                    break;
                default:
                    baseline = y;
            }
            int oldColor = paint.getColor();
            if (hasColor) paint.setColor(color);
            canvas.drawText(text, start, end, x, baseline, paint);
            paint.setColor(oldColor);
        }
    }

    private static final class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            textMetrics(paint, fm);
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
        }
    }
}
