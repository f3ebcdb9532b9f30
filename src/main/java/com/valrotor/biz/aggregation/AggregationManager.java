/*
 * Singleton registry of the entries shown in the aggregation panel, at most one per entry type.
 * The constructor registers the private chat entry unconditionally and the share, no-stop
 * recommend and invite entries only when their config conditions hold at first access; putEntry
 * and removeEntry change the set afterwards, and getAggregationEntryList returns a sorted copy.
 */
package com.valrotor.biz.aggregation;

import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.valrotor.biz.aggregation.entry.InviteEntry;
import com.valrotor.biz.aggregation.entry.PrivateChatEntry;
import com.valrotor.biz.aggregation.entry.RecommendSwitchEntry;
import com.valrotor.biz.aggregation.entry.ShareEntry;
import com.valrotor.biz.business.random.QuickEntryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AggregationManager {

    public static final String AGGREGATION_ENTRY_UPDATE = "AGGREGATION_ENTRY_UPDATE";
    private Map<Integer, IAggregationEntry> entryMap;

    private AggregationManager(){
        this.entryMap = new HashMap<>();
        putEntry(new PrivateChatEntry());

        if (LiveConfig.isShareOn){
            putEntry(new ShareEntry());
        }

        //不停推
        if (QuickEntryHelper.getInstance().enableShowNoStopSwitch()){
            putEntry(new RecommendSwitchEntry());
        }

        //邀请有奖
        StartConfigV2 startConfigV2 = ApplicationUtils.getStartManager().getAppStartConfigV2();
        if (startConfigV2 != null && startConfigV2.inviteSwitch && !TextUtils.isEmpty(startConfigV2.inviteH5Url)){
            putEntry(new InviteEntry());
        }
    }

    public static AggregationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class defers construction, and so the config checks, until the first getInstance
     * call; class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static AggregationManager INSTANCE = new AggregationManager();
    }

    public List<IAggregationEntry> getAggregationEntryList(){
        List<IAggregationEntry> aggregationEntries = new ArrayList<>(entryMap.values());
        // Ascending by entry type; subtracting is fine for small non-negative codes.
        Collections.sort(aggregationEntries,(a,b)->a.getEntryType()-b.getEntryType());
        return aggregationEntries;
    }

    public void putEntry(IAggregationEntry entry){
        // A second entry with the same type replaces the first.
        entryMap.put(entry.getEntryType(), entry);
    }

    public void removeEntry(int type){
        entryMap.remove(type);
    }
}
