package com.valrotor.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.LiveTimeQuantum;
import com.valrotor.live.app.R;

import java.util.List;

/**
 * Rows of the host's live-time schedule: start and end time with edit and delete buttons (child
 * clicks). An end time of the next day ("次日01:15") shows the next-day tip beside "01:15".
 */
public class SettingLiveTimeAdapter extends BaseQuickAdapter<LiveTimeQuantum, BaseViewHolder> {

    private static final String NEXT_DAY = "次日";

    public SettingLiveTimeAdapter(List<LiveTimeQuantum> data) {
        super(R.layout.biz_live_item_setting_live_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTimeQuantum item) {
        String end = item.endTime == null ? "" : item.endTime;
        boolean nextDay = end.startsWith(NEXT_DAY);
        helper.setText(R.id.time_start, item.startTime == null ? "" : item.startTime);
        helper.setText(R.id.time_end, nextDay ? end.substring(NEXT_DAY.length()) : end);
        helper.setText(R.id.next_day_tip, NEXT_DAY);
        helper.setGone(R.id.next_day_tip, nextDay);
        helper.addOnClickListener(R.id.edit_img, R.id.delete_img);
    }
}
