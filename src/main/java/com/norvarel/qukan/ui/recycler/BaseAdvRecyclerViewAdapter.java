package com.norvarel.qukan.ui.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for AdvancedRecyclerView: subclasses bind the data rows; a footer row says "no more"
 * once loadEnd() is called.
 */
public abstract class BaseAdvRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of the footer row. */
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    protected Context context;
    protected List<T> datas;
    private boolean noMore;
    private int prePageMinItemCount;

    public BaseAdvRecyclerViewAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    public abstract void bindData(RecyclerView.ViewHolder holder, int position);

    public int getAdvItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public int getAdvItemViewType(int position) {
        return 0;
    }

    public List<T> getData() {
        return datas;
    }

    /** Loading a page has ended and more may come: the footer is hidden. */
    public void showEnd() {
        if (noMore) {
            noMore = false;
            notifyDataSetChanged();
        }
    }

    /** No more pages: the footer row shows it. */
    public void loadEnd() {
        if (!noMore) {
            noMore = true;
            notifyDataSetChanged();
        }
    }

    public boolean isLoadEnd() {
        return noMore;
    }

    /** Load more starts when this many rows or fewer are left below the last visible one. */
    public void setPrePageMinItemCount(int count) {
        this.prePageMinItemCount = count;
    }

    public int getPrePageMinItemCount() {
        return prePageMinItemCount;
    }

    private boolean hasFooter() {
        return noMore && getAdvItemCount() > 0;
    }

    @Override
    public int getItemCount() {
        return getAdvItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == getAdvItemCount()) {
            return TYPE_FOOTER;
        }
        return getAdvItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (40 * parent.getResources().getDisplayMetrics().density)));
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(0xFF999999);
            footer.setText("没有更多了");
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            return;
        }
        bindData(holder, position);
    }
}
