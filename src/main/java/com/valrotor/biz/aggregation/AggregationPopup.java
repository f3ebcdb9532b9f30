/*
 * Bottom popup showing the aggregation entries in a four-column grid. configViews copies the
 * manager's sorted entries into mData, wraps that list in an AggregationAdapter and dismisses the
 * popup when an entry's onClick returns true. While attached, the view is registered with BusUtils
 * so a REFRESH_AGGREGATION_PANEL post rebinds the cells.
 */
package com.valrotor.biz.aggregation;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.uq.uilib.popup.impl.BottomPopupView;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class AggregationPopup extends BottomPopupView {

    private AggregationAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private List<IAggregationEntry> mData = new ArrayList<>();

    public AggregationPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.biz_live_layout_aggregation_popup;
    }

    @Override
    public void configViews() {
        super.configViews();
        mRecyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // mData must be filled before the adapter is built, since the adapter is handed this same
        // list.
        initDataList();
        mAdapter = new AggregationAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            IAggregationEntry item = mAdapter.getItem(position);
            if (item == null){
                return;
            }
            // An entry that returns false keeps the panel open.
            if (item.onClick()){
                dismiss();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusUtils.unregister(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    private void initDataList(){
        // The entry set is captured here only; entries added to or removed from the manager later
        // do not appear until configViews runs again.
        mData.clear();
        mData.addAll(AggregationManager.getInstance().getAggregationEntryList());
    }

    @BusUtils.Bus(tag = "REFRESH_AGGREGATION_PANEL")
    public void refreshPanel(){
        mAdapter.notifyDataSetChanged();
    }
}
