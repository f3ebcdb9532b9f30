/*
 * A super-admin popup item with a fixed icon and name and no switch or badge. A tap posts an
 * OnAggregationClickEvent on the default EventBus and reports the click as handled.
 */
package com.valrotor.biz.aggregation.entry;

import com.minoto.biz.base.event.OnAggregationClickEvent;
import com.valrotor.biz.aggregation.AggregationEntryType;
import com.valrotor.biz.aggregation.IAggregationEntry;
import com.valrotor.live.R;

import org.greenrobot.eventbus.EventBus;

public class SuperAdminEntry implements IAggregationEntry {
    @Override
    public int getEntryType() {
        return AggregationEntryType.SUPER_ADMIN;
    }

    @Override
    public int getEntryIcon() {
        return R.drawable.biz_live_ic_aggregation_entry_super_admin;
    }

    @Override
    public String getEntryName() {
        return "超管";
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
        // The event carries 2; subscribers to OnAggregationClickEvent decide what to open.
        EventBus.getDefault().post(new OnAggregationClickEvent(2));
        return true;
    }

    @Override
    public void onShow() {
    }
}
