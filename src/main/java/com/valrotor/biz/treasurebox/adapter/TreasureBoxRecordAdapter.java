/*
 * Shows paged lottery records as a vertical list in which each record row holds a time label and a
 * horizontal list of gifts. While more pages may come, one loading row trails the records; with no
 * records, a single row appears, which is the empty view once finished and a loading view before
 * that. The caller owns the record list and the finish flag, and setFinish only stores the flag,
 * so the caller must notify the adapter for a change to show. Each record saves its own horizontal
 * scroll position through a scroll listener, and bind restores it, so a recycled row reappears
 * where the user left it.
 */
package com.valrotor.biz.treasurebox.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.newlottery.bean.LotteryRecordItem;
import com.valrotor.biz.newlottery.bean.LotteryRecordSubItem;
import com.valrotor.live.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TreasureBoxRecordAdapter extends RecyclerView.Adapter<TreasureBoxRecordAdapter.Holder> {

    /**
     * View type codes returned by getItemViewType and stored in each Holder.
     */
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_LOADING = 3;

    /**
     * Held by reference, so records the caller appends are counted on the next count or type
     * query.
     */
    private List<LotteryRecordItem> data;
    /**
     * False means another page may arrive, which adds a trailing loading row.
     */
    private boolean isFinish;
    /**
     * One pool shared by every inner gift list, so gift cells made for one record row can be
     * reused in another.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Formats epoch milliseconds as year.month.day hour:minute:second using a Chinese locale.
     */
    private SimpleDateFormat dateFormat;

    public TreasureBoxRecordAdapter(List<LotteryRecordItem> data) {
        this.data = data;
        recycledViewPool = new RecyclerView.RecycledViewPool();
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Holder holder;
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_live_lottery_record_item, parent, false);
                holder = new Holder(viewType, view);
                holder.timeView = view.findViewById(R.id.biz_live_lottery_record_item_time);
                holder.giftRecyclerView = view.findViewById(R.id.biz_live_lottery_record_item_recycler);
                holder.giftRecyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
                holder.giftRecyclerView.setRecycledViewPool(recycledViewPool);
                break;
            case TYPE_LOADING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_live_lottery_record_loading, parent, false);
                holder = new Holder(viewType, view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_live_lottery_record_empty, parent, false);
                holder = new Holder(viewType, view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Loading and empty rows are static layouts, so only item rows bind data.
        switch (holder.type) {
            case TYPE_ITEM:
                bindItemView(data.get(position), holder);
                break;
        }
    }

    /**
     * Returns early for a null record or an empty gift list, which leaves whatever a recycled
     * holder showed before. The time shown is the first gift's reward time, and a new inner
     * adapter is built on every bind.
     */
    private void bindItemView(final LotteryRecordItem recordItem, Holder holder) {
        if (recordItem == null || DataUtils.isEmpty(recordItem.getList())) return;
        holder.timeView.setText(dateFormat.format(new Date(recordItem.getList().get(0).getRewardTime())));
        InnerAdapter innerAdapter = new InnerAdapter(recordItem.getList());
        holder.giftRecyclerView.setAdapter(innerAdapter);
        // a recycled holder must not keep listeners bound to earlier items
        holder.giftRecyclerView.clearOnScrollListeners();
        // On each scroll state change, stores the first visible gift and its left edge in the
        // record, so the position survives recycling.
        holder.giftRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recordItem.setLastPosition(layoutManager.findFirstVisibleItemPosition());
                View view = layoutManager.findViewByPosition(recordItem.getLastPosition());
                recordItem.setLastOffset(view.getLeft());
            }
        });
        // Restores the saved spot: with lastPosition 2 and lastOffset -40, the third gift sits 40
        // pixels past the start edge, partly scrolled off.
        LinearLayoutManager layoutManager = (LinearLayoutManager) holder.giftRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(recordItem.getLastPosition(), recordItem.getLastOffset());
    }


    @Override
    public int getItemViewType(int position) {
        if (data.size() == 0) {
            return isFinish ? TYPE_EMPTY : TYPE_LOADING;
        }
        return position < data.size() ? TYPE_ITEM : TYPE_LOADING;
    }

    @Override
    public int getItemCount() {
        if (data.size() == 0) {
            return 1;
        }
        return isFinish ? data.size() : data.size() + 1;
    }

    /**
     * One horizontal cell per gift, showing its image, its name and a count such as x3.
     */
    static class InnerAdapter extends BaseQuickAdapter<LotteryRecordSubItem, BaseViewHolder> {

        InnerAdapter(List<LotteryRecordSubItem> data) {
            super(R.layout.biz_live_lottery_record_item_child_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LotteryRecordSubItem item) {
            ((NetworkImageView) helper.getView(R.id.biz_live_lottery_record_item_img)).setImage(item.getRewardImage());
            helper.setText(R.id.biz_live_lottery_record_item_name, item.getRewardName());
            helper.setText(R.id.biz_live_lottery_record_item_quatity, String.format(Locale.getDefault(), "x%d", item.getRewardTimes()));
        }
    }

    /**
     * The type is fixed at creation so bind can switch on it; timeView and giftRecyclerView are
     * set only for item rows and stay null otherwise.
     */
    static class Holder extends RecyclerView.ViewHolder {
        private int type;
        private TextView timeView;
        private RecyclerView giftRecyclerView;

        public Holder(int type, View itemView) {
            super(itemView);
            this.type = type;
        }
    }
}
