/*
 * A fixed link-mic item with an icon and name, no badge, and a click that does nothing but return
 * true.
 */
package com.valrotor.biz.aggregation.entry;

import com.valrotor.biz.aggregation.AggregationEntryType;
import com.valrotor.biz.aggregation.IAggregationEntry;
import com.valrotor.live.R;

public class LinkMicEntry implements IAggregationEntry {
    @Override
    public int getEntryType() {
        return AggregationEntryType.LINK_MIC;
    }

    @Override
    public int getEntryIcon() {
        return R.drawable.biz_live_ic_aggregation_entry_link_mic;
    }

    @Override
    public String getEntryName() {
        return "连线";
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
        // Reports the click as handled even though no action runs.
        return true;
    }

    @Override
    public void onShow() {

    }
}
