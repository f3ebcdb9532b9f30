// Stand-in for IRecyclerView: the load-more footer states.
package com.aspsine.irecyclerview.widget;

public class LoadMoreFooterView {
    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }
}
