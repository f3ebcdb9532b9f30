/*
 * A toggle item for the automatic anchor recommendation ("no-stop") setting. Its icon and label
 * show the action a tap will take, derived from SPDataHelper. A tap clears the badge preference,
 * flips the setting, shows a toast and posts an update so the popup redraws.
 */
package com.valrotor.biz.aggregation.entry;

import com.blankj.utilcode.util.BusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.valrotor.biz.aggregation.AggregationEntryType;
import com.valrotor.biz.aggregation.IAggregationEntry;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

public class RecommendSwitchEntry implements IAggregationEntry {
    @Override
    public int getEntryType() {
        return AggregationEntryType.RECOMMEND_SWITCH;
    }

    @Override
    public int getEntryIcon() {
        // When the switch is open, the close icon and the "关闭推荐" label are shown, naming the next
        // action.
        return switchOpen() ? R.drawable.biz_live_aggregation_recommend_close : R.drawable.biz_live_aggregation_recommend_open;
    }

    @Override
    public String getEntryName() {
        return switchOpen() ? "关闭推荐" : "打开推荐";
    }

    @Override
    public boolean switchOpen() {
        // Open means the stored "close no-stop" flag is false.
        return !SPDataHelper.isCloseNoStop();
    }

    @Override
    public boolean showRedBadge() {
        // Defaults to true, so the badge shows until the first tap; AggregationView reads the same
        // key for its key 3.
        return SPUtils.getSharedBooleanData("SP_NOSTOP_RECOMMEND_TOGGLE_REDPOINT" , true);
    }

    @Override
    public int getTagIcon() {
        return 0;
    }

    @Override
    public boolean onClick() {
        // The badge preference is cleared before toggling, so it is off even on the refresh that
        // follows.
        SPUtils.setSharedBooleanData("SP_NOSTOP_RECOMMEND_TOGGLE_REDPOINT" , false);
        final boolean isOpen = this.switchOpen();
        if (isOpen) {
            ToastUtils.showCenterToast("系统将不再为您自动推荐主播");
        } else {
            ToastUtils.showCenterToast("系统将在您每次进入自动推荐主播");
        }
        // Passing isOpen as the close flag flips the state: open becomes closed, and closed
        // becomes open.
        SPDataHelper.switchCloseNoStop(isOpen);
        // Lets the popup refresh this item's icon and name after the flip.
        BusUtils.post("AGGREGATION_ENTRY_UPDATE");
        // Returns false even though the toggle ran.
        return false;
    }

    @Override
    public void onShow() {
    }
}
