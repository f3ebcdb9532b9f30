/*
 * Callback that is handed a footer Status value through its single change method, each time that
 * method is invoked.
 */
package com.aspsine.irecyclerview;

import com.aspsine.irecyclerview.widget.LoadMoreFooterView;

public interface LoadMoreListener {
    void change(LoadMoreFooterView.Status status);
}
