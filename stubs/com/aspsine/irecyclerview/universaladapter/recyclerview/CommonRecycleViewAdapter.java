// Stand-in for IRecyclerView's universal adapter: a single-layout RecyclerView adapter over a list, bound in convert().
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.bean.PageBean;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private final PageBean pageBean = new PageBean();

    public CommonRecycleViewAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(ViewHolderHelper helper, T t, int position);

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderHelper(mContext, LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public int getSize() {
        return mDatas.size();
    }

    public List<T> getAll() {
        return mDatas;
    }

    public void addAll(List<T> items) {
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        if (items != mDatas) {
            mDatas.clear();
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
