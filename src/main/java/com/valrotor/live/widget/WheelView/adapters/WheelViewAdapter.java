/*
 * Contract for a view-based wheel data source. It builds or reuses item views, supplies a filler
 * view for empty slots, registers data-change observers, and holds a current index.
 */
package com.valrotor.live.widget.WheelView.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    View getItem(int index, View cachedView, ViewGroup parent);

    int getItemsCount();

    View getEmptyItem(View cachedView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    public int getCurrentIndex();

    public void setCurrentIndex(int index);
}
