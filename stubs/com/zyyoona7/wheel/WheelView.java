// Stand-in for zyyoona7 WheelView: a wheel picker over a data list, built on the platform NumberPicker.
package com.zyyoona7.wheel;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends NumberPicker {
    private List<T> data = new ArrayList<>();
    private OnItemSelectedListener<T> listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null && newVal < data.size()) listener.onItemSelected(this, data.get(newVal), newVal);
        });
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        String[] labels = new String[Math.max(1, this.data.size())];
        labels[0] = "";
        for (int i = 0; i < this.data.size(); i++) labels[i] = String.valueOf(this.data.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setWrapSelectorWheel(false);
    }

    public List<T> getData() {
        return data;
    }

    public T getItemData(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getSelectedItemPosition() {
        return getValue();
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    /** The platform picker always shows three rows. */
    public void setVisibleItems(int visibleItems) {
    }

    /** The platform picker draws its own dividers around the selected row. */
    public void setDividerType(int dividerType) {
    }

    public void setTextSize(float textSize, boolean isSp) {
        // Below Android 10 the size is ignored, because NumberPicker.setTextSize exists only from
        // API 29; the library's wheel applies it on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
        setTextSize(isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()) : textSize);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
