/*
 * Lets subclasses of BaseQuickAdapter map item view types to layouts with addItemType, and give
 * type-0 items a fallback layout when type 0 has no layout of its own. View holders are built from
 * the layout found for the type, or from the constructor's single layout when no types were ever
 * registered.
 */
package com.minoto.biz.base.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class QuBaseAdapter<T, K extends QuViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    public static final int TYPE_NOT_FOUND = -404;
    private SparseIntArray layouts;

    public QuBaseAdapter(@Nullable List<T> data) {
        super(data);
    }

    public QuBaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }

        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        int type = super.getDefItemViewType(position);
        // Type 0 is remapped only when layouts exist and lack an entry for 0. For example, with
        // layouts {1, DEFAULT_VIEW_TYPE}, a type-0 item becomes DEFAULT_VIEW_TYPE.
        if (type == 0 && layouts != null && layouts.indexOfKey(type) < 0) {
            return DEFAULT_VIEW_TYPE;
        }
        return type;
    }

    protected void setDefaultViewTypeLayout(@LayoutRes int layoutResId) {
        addItemType(DEFAULT_VIEW_TYPE, layoutResId);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    private int getLayoutId(int viewType) {
        if (layouts == null) {
            return mLayoutResId;
        }

        // An unregistered type yields TYPE_NOT_FOUND, which is then passed on as the layout id.
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }
}
