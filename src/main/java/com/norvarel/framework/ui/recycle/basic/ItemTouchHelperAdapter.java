/*
 * Callbacks for dragging an item between positions and dismissing one.
 */
package com.norvarel.framework.ui.recycle.basic;

/**  拖拽 */

public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
