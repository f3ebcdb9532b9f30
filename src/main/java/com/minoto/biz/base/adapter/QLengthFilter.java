package com.minoto.biz.base.adapter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Length filter that calls onLengthOverflow whenever input is cut to fit the limit.
 */
public class QLengthFilter extends InputFilter.LengthFilter {

    public QLengthFilter(int max) {
        super(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        // null means the input is kept whole; anything else means it was cut.
        if (result != null) {
            onLengthOverflow();
        }
        return result;
    }

    protected void onLengthOverflow() {
    }
}
