/*
 * Shows lottery records as a vertical list plus at most one trailing loading row, or a single
 * empty or loading row when there are no records. Each record row shows a time and a horizontal
 * inner list of rewards. getItemCount and getItemViewType both read the shared data list and the
 * isFinish flag, so the two stay consistent. Each inner list's scroll position is saved into its
 * LotteryRecordItem and restored when the row is bound again.
 */
package com.valrotor.biz.newlottery.adapter;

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

public class LotteryRecordAdapter extends RecyclerView.Adapter<LotteryRecordAdapter.Holder> {


    /**
     * Held by reference, so changes the caller makes to this list show up the next time rows are
     * counted or bound.
     */
    private List<LotteryRecordItem> data;
    /**
     * One pool shared by every row's inner list, so reward views can be reused across rows.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_LOADING = 3;
    /**
     * While false, a loading row follows the records; once true, it is dropped, and an empty list
     * then shows the empty row instead of the loading row.
     */
    private boolean isFinish;


    private SimpleDateFormat dateFormat;


    public LotteryRecordAdapter(List<LotteryRecordItem> data) {
        this.data = data;
        recycledViewPool = new RecyclerView.RecycledViewPool();
        // One formatter for all rows; the Date built from each reward time is read as epoch
        // milliseconds.
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Holder holder;
        switch (i) {
            case TYPE_ITEM:
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.biz_live_lottery_record_item, viewGroup, false);
                holder = new Holder(i, itemView);

                holder.timeView = itemView.findViewById(R.id.biz_live_lottery_record_item_time);
                holder.giftRecyclerView = itemView.findViewById(R.id.biz_live_lottery_record_item_recycler);
                LinearLayoutManager manager = new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.HORIZONTAL, false);
                holder.giftRecyclerView.setLayoutManager(manager);
                holder.giftRecyclerView.setRecycledViewPool(recycledViewPool);
                break;
            case TYPE_LOADING:
                View loadingView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_gift_compose_record_loading, viewGroup, false);
                holder = new Holder(i, loadingView);
                break;
            default:
                View emptyView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_gift_compose_record_empty, viewGroup, false);
                holder = new Holder(i, emptyView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        // The holder's own type, not the position, decides binding, so loading and empty rows
        // never index into data.
        int type = holder.type;
        if (type == TYPE_ITEM) {
            LotteryRecordItem recordItem = data.get(i);
            bindItemView(recordItem, holder);
        }
    }

    private void bindItemView(final LotteryRecordItem recordItem, Holder holder) {
        // A null record or an empty reward list returns early and leaves whatever the recycled
        // holder showed before.
        if (recordItem == null || DataUtils.isEmpty(recordItem.getList())) {
            return;
        }

        // The row's time is taken from the first reward in the record.
        holder.timeView.setText(dateFormat.format(new Date(recordItem.getList().get(0).getRewardTime())));
        // A new inner adapter is built on every bind, because the holder may have shown a
        // different record before.
        InnerAdapter adapter = new InnerAdapter(recordItem.getList());
        holder.giftRecyclerView.setAdapter(adapter);
        // a recycled holder must not keep listeners bound to an earlier record
        holder.giftRecyclerView.clearOnScrollListeners();
        holder.giftRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Whenever the scroll state changes, the first visible position and that child's
                // left edge are saved: for example, position 3 with left -40 stores 3 and -40.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recordItem.setLastPosition(layoutManager.findFirstVisibleItemPosition());
                View childAt = layoutManager.findViewByPosition(recordItem.getLastPosition());
                recordItem.setLastOffset(childAt.getLeft());
            }
        });
        LinearLayoutManager manager = (LinearLayoutManager) holder.giftRecyclerView.getLayoutManager();
        // Restores the saved position and offset, so a row scrolled off-screen comes back where it
        // was left.
        manager.scrollToPositionWithOffset(recordItem.getLastPosition(), recordItem.getLastOffset());
    }


    @Override
    public int getItemViewType(int position) {
        // With no records there is one row: empty when finished, otherwise loading. With records,
        // positions inside data are items, and the single position past the end is loading.
        if (data.size() == 0) {
            if (isFinish) {
                return TYPE_EMPTY;
            } else {
                return TYPE_LOADING;
            }
        } else if (position < data.size()) {
            return TYPE_ITEM;
        } else {
            return TYPE_LOADING;
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 records not yet finished give 6 rows with loading at position 5; finished
        // gives 5; 0 records always give 1.
        int size = 0;
        if (data.size() == 0) {
            size = 1;
        } else if (isFinish) {
            size = data.size();
        } else {
            size = data.size() + 1;
        }
        return size;
    }


    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Fixed when the holder is created and used by onBindViewHolder instead of the position.
         */
        private int type;

        private TextView timeView;
        private RecyclerView giftRecyclerView;

        public Holder(int type, View itemView) {
            super(itemView);
            this.type = type;
        }
    }

    /**
     * Binds each reward's image, name and count into a child row of a record's horizontal list.
     */
    static class InnerAdapter extends BaseQuickAdapter<LotteryRecordSubItem, BaseViewHolder> {
        InnerAdapter(List<LotteryRecordSubItem> data) {
            super(R.layout.biz_live_lottery_record_item_child_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LotteryRecordSubItem item) {
            NetworkImageView imageView = helper.getView(R.id.biz_live_lottery_record_item_img);
            imageView.setImage(item.getRewardImage());
            helper.setText(R.id.biz_live_lottery_record_item_name, item.getRewardName());
            // A rewardTimes of 3 is shown as "x3".
            helper.setText(R.id.biz_live_lottery_record_item_quatity, String.format(Locale.getDefault(), "x%d", item.getRewardTimes()));
        }
    }
}
