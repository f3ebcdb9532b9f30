/*
 * Base for RecyclerView adapters that keep their items in a list, inflate an item layout per view
 * type, and pass item clicks and long clicks to listeners set on the adapter. Subclasses supply
 * the layout id per view type and fill each bound item. On bind, the adapter registers itself as
 * the item view's handler, and the handler recovers the position from the view's layout params.
 * RecyclerViewHolder caches child views by id, so rebinding a recycled holder skips repeated
 * findViewById calls.
 */
package com.minoto.biz.base.adapter;

import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.RecyclerViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * May be null, in which case getItemCount reports zero.
     */
    protected List<T> dataList;
    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;

    public BaseRecyclerViewAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * attachToRoot is false so RecyclerView attaches the view itself, while the parent still
     * supplies the layout params.
     */
    protected View provideItemView(ViewGroup parent, int viewType) {
        return LayoutInflater
                .from(parent.getContext())
                .inflate(provideItemLayoutId(viewType), parent, false);
    }

    @LayoutRes
    protected abstract int provideItemLayoutId(int viewType);

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * 更新数据
     *
     * @param dataList
     */
    public void notifyDataSetChanged(@NonNull List<T> dataList) {
        notifyDataSetChanged(dataList, false);
    }

    /**
     * 更新数据
     *
     * @param dataList 数据源
     * @param isMore   是否继续在原来的数据上添加
     */
    public void notifyDataSetChanged(@NonNull List<T> dataList, boolean isMore) {
        if (isMore) {
            // addAll mutates whatever list the adapter holds, possibly a list a caller passed in
            // earlier. With no current list the new items are not kept, but the refresh below
            // still runs.
            if (this.dataList != null) {
                this.dataList.addAll(dataList);
            }
        } else {
            // Keeps the caller's list object itself rather than a copy.
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(provideItemView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Handlers are reattached on every bind because holders are recycled across positions, and
        // listeners or the enabled state may have changed.
        onBindClickListener(holder);
        onBindLongClickListener(holder);
        fillItemView(holder, position);
    }

    protected abstract void fillItemView(RecyclerViewHolder holder, int position);

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            // The position comes from the view's layout params at click time. For example, the
            // item view at layout position 3 reports 3.
            onClickListener.onClickItem(v, getClickedPosition(v));
        }
    }

    /**
     * For callers that already know the position; no layout params are read.
     */
    public void onClick(View v, int position) {
        if (onClickListener != null) {
            onClickListener.onClickItem(v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onLongClickListener != null) {
            onLongClickListener.onLongClickItem(v, getClickedPosition(v));
            // Returning true consumes the long press so it is not also handled as a click. With no
            // listener it returns false.
            return true;
        }
        return false;
    }

    protected void onBindClickListener(RecyclerViewHolder holder) {
        // The enabled check uses the layout position at bind time. A disabled position or a
        // missing listener clears the handler, so the item ignores taps.
        if (!isEnabled(holder.getLayoutPosition()) || onClickListener == null) {
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(this);
        }
    }

    protected void onBindLongClickListener(RecyclerViewHolder holder) {
        if (onLongClickListener == null) {
            holder.itemView.setOnLongClickListener(null);
        } else {
            holder.itemView.setOnLongClickListener(this);
        }
    }

    protected boolean isEnabled(int position) {
        return true;
    }

    protected int getClickedPosition(View view) {
        // Works only for direct item views, whose params are RecyclerView.LayoutParams; a nested
        // child view would fail the cast.
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public interface OnClickListener {
        void onClickItem(View view, int position);
    }

    public interface OnLongClickListener {
        void onLongClickItem(View view, int position);
    }

    public static final class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @SuppressWarnings("unchecked")
        private SparseArray<View> views = new SparseArray();

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 查找 View
         *
         * @param viewId View Id
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T findView(@IdRes int viewId) {
            // A cache hit returns the stored view. On a miss, the item view is searched once and
            // the result is stored. A missing id throws Resources.NotFoundException instead of
            // returning null.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                if (view == null) {
                    throw new Resources.NotFoundException("Can not found the view with id " + viewId);
                }
                views.put(viewId, view);
            }
            // Unchecked cast: asking for the wrong view class fails with ClassCastException at the
            // caller.
            return (T) view;
        }

        /**
         * 设置文本
         *
         * @param viewId View Id
         * @param text   文本
         */
        public void setText(@IdRes int viewId, CharSequence text) {
            TextView textView = findView(viewId);
            if (textView == null) {
                return;
            }
            textView.setText(text);
        }

        /**
         * 设置文本
         *
         * @param viewId          View Id
         * @param stringResourcesId 文本
         */
        public void setText(@IdRes int viewId, @StringRes int stringResourcesId) {
            TextView textView = findView(viewId);
            textView.setText(stringResourcesId);
        }

        /**
         * 设置图片
         *
         * @param viewId View Id
         * @param imageresourceId 图片
         */
        public void setImage(@IdRes int viewId, @DrawableRes int imageresourceId) {
            ImageView imageView = findView(viewId);
            imageView.setImageResource(imageresourceId);
        }

        /**
         * 设置View是否显示
         *
         * @param viewId     View Id
         * @param visibility 取值范围：{@link View#VISIBLE}, {@link View#GONE}, {@link View#INVISIBLE}
         */
        public void setVisibility(@IdRes int viewId, int visibility) {
            View view = findView(viewId);
            view.setVisibility(visibility);
        }
    }
}
