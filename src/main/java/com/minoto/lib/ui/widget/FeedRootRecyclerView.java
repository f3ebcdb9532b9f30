/*
 * Plain RecyclerView subclass with only the layout-inflation constructor and no behaviour of its
 * own.
 */
package com.minoto.lib.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FeedRootRecyclerView extends RecyclerView {
    public FeedRootRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
