/*
 * XRecyclerView subclass that remembers whether the current load came from a refresh or a
 * load-more. This lets a single loadFinish call close the matching indicator. refresh and the
 * wrapped loading listener record the state before the work starts, and loadFinish reads it.
 */
package com.norvarel.framework.ui.recycle;

import android.content.Context;
import android.util.AttributeSet;

import com.norvarel.framework.ui.recycle.basic.XRecyclerView;

public class BaseRecycleView extends XRecyclerView {

    private State state = State.Default;

    public enum State {
        Default,
        Refresh,
        LoadMore
    }

    public BaseRecycleView(Context context) {
        super(context);
    }

    public BaseRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void refresh() {
        setState(State.Refresh);
        super.refresh();
    }

    @Override
    public void setLoadingListener(final LoadingListener listener) {
        // The caller's listener is wrapped so the state is recorded before its callback runs; a
        // null listener throws once a callback fires.
        super.setLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                BaseRecycleView.this.setState(State.Refresh);
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                BaseRecycleView.this.setState(State.LoadMore);
                listener.onLoadMore();
            }
        });
    }

    /**
     * Example: after a load-more with hasMore false, loadMoreComplete runs and setNoMore(true) is
     * applied. The state stays LoadMore until the next refresh, whereas the refresh branch resets
     * it to Default.
     */
    public void loadFinish(boolean hasMore) {
        switch (state) {
            case Default:
            case Refresh:
                refreshComplete();
                setState(State.Default);
                setNoMore(!hasMore);
                break;
            case LoadMore:
                loadMoreComplete();
                setNoMore(!hasMore);
                break;
        }
    }


    private void setState(State state) {
        this.state = state;
    }

}
