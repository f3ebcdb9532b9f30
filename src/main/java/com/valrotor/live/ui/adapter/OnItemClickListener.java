/*
 * Callback for item taps, receiving position, item and clicked view.
 */
package com.valrotor.live.ui.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T bean, View view);
}
