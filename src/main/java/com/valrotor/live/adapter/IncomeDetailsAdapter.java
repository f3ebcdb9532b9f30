/*
 * Binds a list of income records to rows and, once the caller marks loading complete, adds one
 * footer row after them. The footer exists only through getItemCount: its position equals
 * records.size(), which getItemViewType maps to the end type, and binding skips it. The adapter
 * keeps the caller's list itself, so changes the caller makes appear after the usual notify calls.
 */
package com.valrotor.live.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minoto.biz.base.bean.IncomeRecord;
import com.valrotor.live.app.databinding.DialogIncomeDetailsItemBinding;
import com.valrotor.live.app.databinding.DialogIncomeDetailsItemEndBinding;

import java.util.List;

/**
 * Income record rows (name, time, gift, amount). Once every page is loaded, one end row follows
 * the records.
 */
public class IncomeDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_END = 1;

    /**
     * The caller's own list. Records added to it appear only once the adapter is notified.
     */
    private final List<IncomeRecord> records;
    /**
     * False by default, so there is no footer until setHasLoadAll(true) is called.
     */
    private boolean hasLoadAll;

    public IncomeDetailsAdapter(List<IncomeRecord> records) {
        this.records = records;
    }

    public void setHasLoadAll(boolean hasLoadAll) {
        // Does not notify the adapter. The caller must refresh it for the footer to appear or
        // disappear.
        this.hasLoadAll = hasLoadAll;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 records and hasLoadAll set, positions 0 to 2 are records and position 3
        // is the footer.
        return position < records.size() ? TYPE_ITEM : TYPE_END;
    }

    @Override
    public int getItemCount() {
        return records.size() + (hasLoadAll ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_END) {
            return new EndHolder(DialogIncomeDetailsItemEndBinding.inflate(inflater, parent, false));
        }
        return new ItemHolder(DialogIncomeDetailsItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer has no data to bind.
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        IncomeRecord record = records.get(position);
        DialogIncomeDetailsItemBinding binding = ((ItemHolder) holder).binding;
        binding.tvName.setText(record.header);
        binding.tvTime.setText(record.dateTime);
        binding.tvGift.setText(record.details);
        binding.tvMoney.setText(record.additional);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final DialogIncomeDetailsItemBinding binding;

        ItemHolder(DialogIncomeDetailsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class EndHolder extends RecyclerView.ViewHolder {
        EndHolder(DialogIncomeDetailsItemEndBinding binding) {
            super(binding.getRoot());
        }
    }
}
