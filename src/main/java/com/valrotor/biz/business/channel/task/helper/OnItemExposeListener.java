/*
 * Callback contract that reports whether the item at a position is visible.
 */
package com.valrotor.biz.business.channel.task.helper;

public interface OnItemExposeListener {
    void onItemViewVisible(boolean isVisible, int position);
}
