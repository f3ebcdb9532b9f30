/*
 * Shows compose history, one row per record with its date, a grid of consumed gifts and a grid of
 * composed gifts. getItemCount and getItemViewType together add a single extra row. That row is a
 * loading footer while more records may arrive. Once setFinish(true) is called, the footer goes
 * away, and an empty list shows an empty-state row instead. Each row's two inner grids get a new
 * child adapter on every bind but share view pools across rows, which cuts down inflation while
 * scrolling.
 */
package com.valrotor.live.biz.giftcompose.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrotor.live.biz.giftcompose.R;
import com.valrotor.live.biz.giftcompose.bean.ComposeHistory;
import com.valrotor.live.biz.giftcompose.util.DimensionHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ComposeRecordAdapter extends RecyclerView.Adapter<ComposeRecordAdapter.Holder> {

    /**
     * Held by reference, so records the caller adds are shown after the adapter is notified.
     */
    private List<ComposeHistory> data;
    /**
     * Renders a record's creation time as a date with 年/月/日 separators in the CHINA locale.
     */
    private SimpleDateFormat dateFormat;
    /**
     * One pool for all consumed grids and one for all composed grids, so child views are reused
     * across rows of the outer list.
     */
    private RecyclerView.RecycledViewPool consumeRecyclerViewPool;
    private RecyclerView.RecycledViewPool composeRecyclerViewPool;
    /**
     * False until the caller reports that no more records will come. It decides whether a footer
     * row exists and whether an empty list shows the loading or the empty layout.
     */
    private boolean isFinish;

    /**
     * Both inner grids use two columns; the decorations use position % SPAN_COUNT to tell the left
     * column from the right.
     */
    private static final int SPAN_COUNT = 2;

    public ComposeRecordAdapter(List<ComposeHistory> data) {
        this.data = data;
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        consumeRecyclerViewPool = new RecyclerView.RecycledViewPool();
        composeRecyclerViewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * This changes both the row count and the row types, so the adapter has to be notified
     * afterwards for the list to match.
     */
    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    static class Holder extends RecyclerView.ViewHolder {

        private TextView timeView;
        private RecyclerView consumeRecyclerView, composeRecyclerView;
        /**
         * The view type is stored at creation so onBindViewHolder branches on the holder and not
         * on the position.
         */
        private int type;

        Holder(int type, View itemView) {
            super(itemView);
            this.type = type;
            timeView = itemView.findViewById(R.id.tvTime);
            consumeRecyclerView = itemView.findViewById(R.id.consumeRecyclerView);
            composeRecyclerView = itemView.findViewById(R.id.composeRecyclerView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder viewHolder;
        switch (viewType) {
            case TYPE_ITEM:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gift_compose_record_list_item, parent, false);
                viewHolder = new Holder(viewType, itemView);
                // Pools, layout managers and decorations are attached once per holder, so a later
                // rebind only swaps the child adapters and does not stack more decorations.
                viewHolder.consumeRecyclerView.setRecycledViewPool(consumeRecyclerViewPool);
                viewHolder.composeRecyclerView.setRecycledViewPool(composeRecyclerViewPool);
                viewHolder.consumeRecyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), SPAN_COUNT));
                viewHolder.composeRecyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), SPAN_COUNT));
                viewHolder.consumeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildLayoutPosition(view);
                        outRect.top = DimensionHelper.getInstance().dp2px(4f);
                        outRect.bottom = DimensionHelper.getInstance().dp2px(4f);
                        outRect.left = DimensionHelper.getInstance().dp2px(16f);
                        // In the consumed grid, position 0 (left column) gets a 24dp right offset
                        // and position 1 (right column) gets 16dp; both get 16dp on the left and
                        // 4dp above and below.
                        if (position % SPAN_COUNT == 0) {
                            outRect.right = DimensionHelper.getInstance().dp2px(24f);
                        } else {
                            outRect.right = DimensionHelper.getInstance().dp2px(16f);
                        }
                    }
                });
                viewHolder.composeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildLayoutPosition(view);
                        outRect.top = DimensionHelper.getInstance().dp2px(4f);
                        outRect.bottom = DimensionHelper.getInstance().dp2px(4f);
                        outRect.left = DimensionHelper.getInstance().dp2px(8f);
                        // The composed grid uses tighter spacing: 8dp left on every cell, and a
                        // right offset of 32dp in the left column or 8dp in the right.
                        if (position % SPAN_COUNT == 0) {
                            outRect.right = DimensionHelper.getInstance().dp2px(32f);
                        } else {
                            outRect.right = DimensionHelper.getInstance().dp2px(8f);
                        }
                    }
                });
                break;
            case TYPE_LOADING:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gift_compose_record_loading, parent, false);
                viewHolder = new Holder(viewType, itemView);
                break;
            // The default branch covers TYPE_EMPTY.
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gift_compose_record_empty, parent, false);
                viewHolder = new Holder(viewType, itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Loading and empty rows carry no record, so only item rows are bound.
        switch (holder.type) {
            case TYPE_LOADING:
                break;
            case TYPE_EMPTY:
                break;
            case TYPE_ITEM:
                // Item type is only given for positions below data.size(), so this index is always
                // in range.
                ComposeHistory composeRecord = data.get(position);
                bindItemView(composeRecord, holder);
                break;
        }
    }

    private void bindItemView(ComposeHistory item, Holder holder) {
        if (item == null)
            return;
        // createTime is read as epoch milliseconds by the Date constructor.
        holder.timeView.setText(dateFormat.format(new Date(item.getCreateTime())));
        // Fresh child adapters on each bind; the shared pools supply their recycled views.
        holder.consumeRecyclerView.setAdapter(new ComposeRecordChildAdapter(item.getConsumeList()));
        holder.composeRecyclerView.setAdapter(new ComposeRecordChildAdapter(item.getComposeList()));
    }

    @Override
    public int getItemViewType(int position) {
        // Worked cases: 0 records not finished gives 1 loading row, and 0 records finished gives 1
        // empty row. 3 records not finished gives 4 rows with a loading footer at position 3, and
        // 3 records finished gives 3 rows.
        if (data.size() == 0) {
            if (isFinish)
                return TYPE_EMPTY;
            else
                return TYPE_LOADING;
        }
        if (position < data.size()) {
            return TYPE_ITEM;
        }
        return TYPE_LOADING;
    }

    @Override
    public int getItemCount() {
        // An empty list still has one row, so the loading or empty layout is always visible.
        if (data.size() == 0) {
            return 1;
        }
        if (isFinish)
            return data.size();
        return data.size() + 1;
    }

    /**
     * Distinct view-type codes that onCreateViewHolder and onBindViewHolder switch on.
     */
    private static final int TYPE_EMPTY = 1, TYPE_ITEM = 2, TYPE_LOADING = 3;

}
