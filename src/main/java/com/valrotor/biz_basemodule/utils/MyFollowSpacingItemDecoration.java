/*
 * Gives RecyclerView grid items uneven horizontal gaps based on their column. An item whose
 * adapter position is a multiple of spanCount gets half the spacing on its right, and every other
 * item gets half on its left. Every item gets the full spacing below it and nothing above.
 */
package com.valrotor.biz_basemodule.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的item偏移：每行第一列右侧留半个间距，其余列左侧留半个间距，底部留一个间距
 */
public class MyFollowSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;  // 列数
    private int spacing;    // 间距

    /**
     * 构造方法
     * @param spanCount 列数
     * @param spacing   间距
     */
    public MyFollowSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    /**
     * 按adapter position所在列设置左右偏移，左右各自的间距并不均衡
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        int viewType = parent.getChildViewHolder(view).getItemViewType();
        int layoutPosition = parent.getChildLayoutPosition(view);
        LogUtil.D("getChildAdapterPosition:" + adapterPosition + ", type:" + viewType + ", layout pos:" + layoutPosition);
        // The column comes only from the adapter position; view type and layout position are only
        // logged. Example: spanCount 3 and spacing 20 give position 3 right 10, and position 4
        // left 10. Integer division turns spacing 15 into 7, and a spanCount of 0 throws
        // ArithmeticException.
        if (adapterPosition % spanCount == 0) {
            // 最左边的adapter position
            outRect.left = 0;
            outRect.right = spacing / 2;
            outRect.top = 0;
            outRect.bottom = spacing;
        } else {
            outRect.left = spacing / 2;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = spacing;
        }
    }

}
