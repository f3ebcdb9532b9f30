/*
 * Loads the number typeface from the app's assets once, in a synchronized lazy singleton, and
 * hands out spans that set it on text paint. The asset is read through the application context, so
 * the singleton keeps no Activity. Each span sets the typeface for both measuring and drawing, so
 * the measured width matches what is painted.
 */
package com.norvarel.qukan.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Gives spans drawn with the app's number font (assets/fonts/qtt_num_typeface.ttf).
 */
public class FontsUtil {

    private static FontsUtil instance;
    private final Typeface numTypeface;

    private FontsUtil(Context context) {
        numTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/qtt_num_typeface.ttf");
    }

    /**
     * Synchronized so two first callers cannot both create a typeface; only the first caller's
     * context is ever used.
     */
    public static synchronized FontsUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FontsUtil(context);
        }
        return instance;
    }

    /** A new span each call, since one span object can cover only one range. */
    public MetricAffectingSpan getCharTypefaceSpan() {
        return new TypefaceSpan(numTypeface);
    }

    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            apply(tp);
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            apply(tp);
        }

        private void apply(Paint paint) {
            paint.setTypeface(typeface);
        }
    }
}
