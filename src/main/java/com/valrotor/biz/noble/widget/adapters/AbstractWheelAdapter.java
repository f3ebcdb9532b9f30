/*
 * Gives wheel adapters defaults for empty slots and observers. Subclasses add the rest of
 * WheelViewAdapter. Observers go into a list created on first registration, and the list only
 * grows or shrinks through the two register methods.
 */
package com.valrotor.biz.noble.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base wheel adapter: no empty-item view and a plain observer list. Subclasses supply the items.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {
    /**
     * Null until the first registerDataSetObserver call. The list does not check for duplicates,
     * so registering the same observer twice stores it twice.
     */
    private List<DataSetObserver> datasetObservers;

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Null means no view is supplied for empty slots.
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new ArrayList<>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            // Does nothing before any registration. List.remove drops only the first matching
            // entry.
            datasetObservers.remove(observer);
        }
    }
}
