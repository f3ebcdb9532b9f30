/*
 * A "开礼盒" popup item with no switch or badge. A tap posts LotteryOpenEvent(2) on the default
 * EventBus, then reports through TreasureBoxReportHelper. Showing the item reports through the
 * same method with a different first flag.
 */
package com.valrotor.biz.aggregation.entry;

import com.minoto.biz.base.event.LotteryOpenEvent;
import com.valrotor.biz.aggregation.AggregationEntryType;
import com.valrotor.biz.aggregation.IAggregationEntry;
import com.valrotor.biz.treasurebox.config.TreasureBoxReportHelper;
import com.valrotor.live.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 开礼盒
 */
public class TreasureBoxEntry implements IAggregationEntry {
    @Override
    public int getEntryType() {
        return AggregationEntryType.TREASURE_BOX;
    }

    @Override
    public int getEntryIcon() {
        return R.drawable.biz_live_ic_aggregation_entry_treasure_box;
    }

    @Override
    public String getEntryName() {
        return "开礼盒";
    }

    @Override
    public boolean switchOpen() {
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
        // The open event is posted before the report, so reporting never delays or blocks the
        // open.
        EventBus.getDefault().post(new LotteryOpenEvent(2));
        TreasureBoxReportHelper.getInstance().reportBoxEntryEvent(false, false);
        return true;
    }

    @Override
    public void onShow() {
        // The first argument is true here and false in onClick; the second is false in both.
        TreasureBoxReportHelper.getInstance().reportBoxEntryEvent(true, false);
    }
}
