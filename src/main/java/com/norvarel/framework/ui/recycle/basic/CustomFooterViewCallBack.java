/*
 * Hooks that a custom footer view receives for loading, completion and no-more states.
 */
package com.norvarel.framework.ui.recycle.basic;

import android.view.View;

public interface CustomFooterViewCallBack {
    void onLoadingMore(View yourFooterView);
    void onLoadMoreComplete(View yourFooterView);
    void onSetNoMore(View yourFooterView, boolean noMore);
}
