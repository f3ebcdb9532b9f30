// Stand-in for kale CommonAdapter: a RecyclerView adapter whose rows are AdapterItems made by createItem().
package kale.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kale.adapter.item.AdapterItem;

public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.RcvHolder> {
    private final List<T> data;

    public CommonRcvAdapter(List<T> data) {
        this.data = data;
    }

    /** type: the row's view type (all rows share one type here). */
    public abstract AdapterItem createItem(Object type);

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RcvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem item = createItem(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        item.bindViews(view);
        item.setViews();
        return new RcvHolder(view, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RcvHolder holder, int position) {
        holder.item.handleData(data.get(position), position);
    }

    static class RcvHolder extends RecyclerView.ViewHolder {
        final AdapterItem item;

        RcvHolder(View itemView, AdapterItem item) {
            super(itemView);
            this.item = item;
        }
    }
}
