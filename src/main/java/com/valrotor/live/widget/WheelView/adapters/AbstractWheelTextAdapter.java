/*
 * Turns item indexes into single-line centred TextViews for a wheel. getItem and getEmptyItem both
 * go through getTextView, which reuses a cached TextView or builds a new styled one, then set the
 * text from getItemText or an empty string. Subclasses supply getItemsCount and getItemText, and
 * registered observers are kept in a list.
 */
package com.valrotor.live.widget.WheelView.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are centred TextViews showing getItemText(index).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    private static final int TEXT_SIZE_SP = 18;
    private static final int PADDING_DP = 8;

    protected Context context;
    /**
     * Duplicates are added again, and unregister removes only one occurrence, as List.add and
     * List.remove do.
     */
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /** Text of the item at index, or null when there is none. */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Indexes outside 0..getItemsCount()-1 give null instead of a view, so getItemText is only
        // asked for valid indexes.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = getTextView(cachedView);
        CharSequence text = getItemText(index);
        // A null item text is shown as an empty string, so a reused view never keeps the previous
        // item's text.
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        TextView view = getTextView(cachedView);
        view.setText("");
        return view;
    }

    private TextView getTextView(View cachedView) {
        // A cached view that is not a TextView is ignored and a fresh view is built instead.
        if (cachedView instanceof TextView) {
            return (TextView) cachedView;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        view.setLines(1);
        // Padding is given in dp and converted to pixels with the screen density, e.g. 8 dp at
        // density 2.0 gives 16 px above and below.
        int padding = (int) (PADDING_DP * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
