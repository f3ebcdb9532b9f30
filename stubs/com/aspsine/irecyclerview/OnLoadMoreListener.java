// Stand-in for IRecyclerView: called when the list is scrolled to its end; loadMoreView is the footer.
package com.aspsine.irecyclerview;

import android.view.View;

public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
