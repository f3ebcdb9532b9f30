/*
 * Wraps one inflated dialog view and caches child lookups by id, with shortcuts that set text,
 * colour, background and click listener on those children.
 */
package com.valrotor.common_ui.dialog;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

@SuppressWarnings("unused")
public class DialogViewHolder {
    private View convertView;
    /**
     * Maps view ids to views already found, so repeated access skips findViewById.
     */
    private SparseArray<View> views;

    private DialogViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    /**
     * 获取ViewHolder
     */
    public static DialogViewHolder create(View convertView) {
        return new DialogViewHolder(convertView);
    }

    /**
     * 获取convertView
     */
    public View getConvertView() {
        return convertView;
    }


    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings(value={"unchecked"})
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, which the next call treats as a miss and searches again.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置TextView的文本
     */
    public void setText(int id, String text) {
        // The id must name a TextView inside convertView; otherwise the cast or the setText call
        // throws.
        TextView view = getView(id);
        view.setText(text);
    }

    /**
     * 设置TextView的颜色
     */
    public void setTextColor(int id, int color) {
        TextView view = getView(id);
        view.setTextColor(color);
    }

    /**
     * 设置控件的背景资源
     */
    public void setBackgroundResource(int id, int resId) {
        View view = getView(id);
        view.setBackgroundResource(resId);
    }

    /**
     * 设置控件的背景颜色
     */
    public void setBackgroundColor(int id, int color) {
        View view = getView(id);
        view.setBackgroundColor(color);
    }

    /**
     * 设置控件的点击事件
     */
    public void setOnClickListener(int id, View.OnClickListener onClickListener) {
        View view = getView(id);
        view.setOnClickListener(onClickListener);
    }
}
