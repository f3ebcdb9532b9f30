/*
 * Base RecyclerView adapter that keeps its rows as BaseAdapterDataItem entries in dataList. Each
 * row's view type comes from its item, and each row's id comes from its position. The add, addAll,
 * set and setItems mutators change the list while holding lock, then call notifyDataSetChanged, so
 * every change redraws the whole list. Concrete subclasses supply the view holder creation and
 * binding.
 */
package com.norvarel.framework.ui.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用流模式Adapter基类
 */

public abstract class BaseRecycleAdapter extends RecyclerView.Adapter {

    protected final Object lock = new Object();

    protected Context context;
    protected LayoutInflater inflater;

    protected List<BaseAdapterDataItem> dataList = new ArrayList<BaseAdapterDataItem>();

    /**
     * Leaves context and inflater null, so a subclass built this way cannot use inflater.
     */
    public BaseRecycleAdapter() {
    }

    public BaseRecycleAdapter(final Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return dataList.get(position).getViewType();
    }

    /**
     * 构建ViewHolder，如需扩展自己的ViewHolder，可以重写此方法
     *
     * @param view
     * @return
     */
    protected RecyclerView.ViewHolder getViewHolder(final View view) {
        return new BaseViewHolder(view);
    }


    public BaseAdapterDataItem getItem(final int position) {
        // A position past the end yields a placeholder item of view type -1 with an empty string
        // instead of throwing; a negative position still reaches dataList.get and throws.
        if (position > dataList.size() - 1) return new BaseAdapterDataItem(-1, "");
        return dataList.get(position);
    }


    @Override
    public long getItemId(final int position) {
        // Ids follow position, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    public void add(BaseAdapterDataItem item) {
        synchronized (lock) {
            dataList.add(item);
            notifyDataSetChanged();
        }
    }

    public void addAll(List<BaseAdapterDataItem> list) {
        synchronized (lock) {
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void set(List<BaseAdapterDataItem> list) {
        synchronized (lock) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 方便快速构造Item，可以重写此方法。
     *
     * @param list
     * @param <T>
     */
    public <T> void setItems(List<T> list) {
        synchronized (lock) {
            dataList.clear();
            for (T t : list) {
                // Each element is wrapped with view type 0, so every row built here shares a
                // single view type.
                dataList.add(new BaseAdapterDataItem(0, t));
            }
            notifyDataSetChanged();
        }
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

}
