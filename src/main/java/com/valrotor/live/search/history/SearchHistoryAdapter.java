/*
 * Binds search-history entries of two kinds into a multi-type list: keyword chips and a trailing
 * row that expands the list.
 */
package com.valrotor.live.search.history;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.pk.SearchHistoryItem;
import com.valrotor.live.app.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseMultiItemQuickAdapter<SearchHistoryItem, BaseViewHolder> {

    public SearchHistoryAdapter(List<SearchHistoryItem> data) {
        super(data);
        // 1：历史记录项，2：展开更多项
        addItemType(1, R.layout.biz_live_app_search_history_item_ex);
        // These type codes must match the itemType values that SearchHistoryLayout creates: 1 for
        // a keyword, 2 for the expand row.
        addItemType(2, R.layout.biz_live_app_search_history_item_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryItem item) {
        if (item == null) {
            return;
        }
        // Only keyword items need binding; the expand row is shown as its layout is inflated.
        switch (item.itemType) {
            case 1:
                TextView tvTitle = helper.getView(R.id.tvHistory);
                tvTitle.setText(item.content);
                break;
        }
    }

}
