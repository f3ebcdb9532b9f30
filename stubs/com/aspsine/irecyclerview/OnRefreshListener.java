// Stand-in for IRecyclerView: called when the user pulls the list down far enough and releases.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
