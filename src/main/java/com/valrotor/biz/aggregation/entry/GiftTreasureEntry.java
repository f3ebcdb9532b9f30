/*
 * A popup item that opens the gift treasure feature through a string-keyed bus post and reports an
 * exposure event when shown.
 */
package com.valrotor.biz.aggregation.entry;

import com.blankj.utilcode.util.BusUtils;
import com.minoto.biz.base.report.ReportUtils;
import com.valrotor.biz.aggregation.AggregationEntryType;
import com.valrotor.biz.aggregation.IAggregationEntry;
import com.valrotor.live.R;

public class GiftTreasureEntry implements IAggregationEntry {
    @Override
    public int getEntryType() {
        return AggregationEntryType.GIFT_TREASURE;
    }

    @Override
    public int getEntryIcon() {
        return R.drawable.biz_live_ic_aggregation_entry_gift_treasure;
    }

    @Override
    public String getEntryName() {
        return "抢宝藏";
    }

    @Override
    public boolean switchOpen() {
        // It has no switch state and no badge, so the popup treats it as a plain action.
        return false;
    }

    @Override
    public boolean showRedBadge() {
        return false;
    }

    @Override
    public int getTagIcon() {
        return 0;
    }

    @Override
    public boolean onClick() {
        // Whatever subscribes to this key does the opening; the entry returns true without
        // waiting.
        BusUtils.post("OPEN_GIFT_TREASURE");
        return true;
    }

    @Override
    public void onShow() {
        // Reports a show action for the live page each time the item is displayed.
        ReportUtils.createBuild()
            .page("/page/live")
            .action("show")
            .event("treasure_entry_show")
            .report();
    }
}
