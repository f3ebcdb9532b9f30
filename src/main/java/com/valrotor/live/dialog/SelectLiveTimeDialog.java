/*
 * Builds a time-range picker whose wheel selections are mirrored into liveTimeQuantum by
 * updateTitle, which also shows the range as the title. convertView fills and wires the wheels and
 * buttons. When a range was passed in, it moves each wheel to the matching item, and a delayed
 * updateTitle then syncs the stored range and the title. Confirm rejects equal start and end
 * strings; otherwise it hands the range to OnSaveListener through onAdd or onEdit and closes. An
 * end that sorts before the start gets the prefix "次日", and that prefix is stripped again when a
 * range is parsed back onto the wheels.
 */
package com.valrotor.live.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import com.minoto.biz.base.bean.LiveTimeQuantum;
import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.live.app.R;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Four wheels pick the start and end hour and minute. The chosen range is written into
 * liveTimeQuantum. In edit mode that is a working copy, and the caller's own entry is updated
 * only when confirm accepts the range.
 */
public class SelectLiveTimeDialog extends BaseSoulCustomDialog {

    /**
     * The hour wheels hold the strings 00 to 23, and the minute wheels hold 00, 15, 30 and 45.
     */
    WheelView<String> startHour;
    WheelView<String> startMinute;
    WheelView<String> endHour;
    WheelView<String> endMinute;
    private OnSaveListener onSaveListener;
    /**
     * In add mode this stays null until updateTitle first runs and creates it.
     */
    private LiveTimeQuantum liveTimeQuantum;
    /**
     * The caller's own object, not a copy. onEdit hands this same object back, so a list that
     * holds it already sees the new times.
     */
    private LiveTimeQuantum original;
    private TextView title;
    /**
     * isEdit and position are set only by the edit-mode factory.
     */
    private boolean isEdit;
    private int position;

    /**
     * Edit mode: liveTimeQuantum is a copy of the existing entry, and position is its index,
     * handed back through onEdit.
     */
    public static SelectLiveTimeDialog newInstance(LiveTimeQuantum liveTimeQuantum, int position, OnSaveListener onSaveListener) {
        SelectLiveTimeDialog selectLiveTimeDialog = new SelectLiveTimeDialog();
        // Only the two time strings are copied, so moving the wheels leaves the caller's entry
        // alone until confirm.
        selectLiveTimeDialog.liveTimeQuantum = new LiveTimeQuantum();
        selectLiveTimeDialog.liveTimeQuantum.startTime = liveTimeQuantum.startTime;
        selectLiveTimeDialog.liveTimeQuantum.endTime = liveTimeQuantum.endTime;
        selectLiveTimeDialog.original = liveTimeQuantum;
        selectLiveTimeDialog.isEdit = true;
        selectLiveTimeDialog.position = position;
        selectLiveTimeDialog.onSaveListener = onSaveListener;
        return selectLiveTimeDialog;
    }

    public static SelectLiveTimeDialog newInstance(OnSaveListener onSaveListener) {
        // Add mode leaves liveTimeQuantum null, so convertView skips positioning the wheels.
        SelectLiveTimeDialog selectLiveTimeDialog = new SelectLiveTimeDialog();
        selectLiveTimeDialog.onSaveListener = onSaveListener;
        return selectLiveTimeDialog;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        title = holder.getView(R.id.setting_time_text);
        startHour = holder.getView(R.id.start_hour);
        startMinute = holder.getView(R.id.start_minute);
        endHour = holder.getView(R.id.end_hour);
        endMinute = holder.getView(R.id.end_minute);
        startHour.setVisibleItems(3);
        startMinute.setVisibleItems(3);
        endHour.setVisibleItems(3); //设置显示的数据个数
        endMinute.setVisibleItems(3);
        startHour.setDividerType(1);
        startMinute.setDividerType(1);
        endHour.setDividerType(1);
        endMinute.setDividerType(1);
        startHour.setTextSize(16f, true);
        startMinute.setTextSize(16f, true);
        endHour.setTextSize(16f, true);
        endMinute.setTextSize(16f, true);

        startHour.setData(getHourList());
        startMinute.setData(getMinuteList());
        endHour.setData(getHourList());
        endMinute.setData(getMinuteList());
        holder.getView(R.id.cancelView).setOnClickListener(
                (view -> dismiss())
        );
        holder.getView(com.valrotor.live.R.id.confirmView).setOnClickListener(
                (view -> {
                    // With no listener, or before any range exists, confirm just closes the
                    // dialog.
                    if (onSaveListener != null && liveTimeQuantum != null) {
                        // The comparison is on the built strings. Equal wheels never get the
                        // prefix, so 10:00 to 10:00 yields "10:00" twice; that is rejected and the
                        // dialog stays open.
                        if (TextUtils.equals(liveTimeQuantum.startTime, liveTimeQuantum.endTime)) {
                            ToastUtils.showCenterToast("起止时间相同，请检查");
                            return;
                        }
                        if (isEdit) {
                            // The times are copied onto the caller's object before onEdit, so the
                            // listener receives the entry already updated, together with its
                            // index.
                            original.startTime = liveTimeQuantum.startTime;
                            original.endTime = liveTimeQuantum.endTime;
                            onSaveListener.onEdit(original, position);
                        } else {
                            onSaveListener.onAdd(liveTimeQuantum);
                        }
                    }
                    dismiss();
                })
        );
        // Any wheel change rebuilds both times and the title from the current four selections.
        startHour.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> wheelView, String item, int position) {
                updateTitle();
            }
        });
        startMinute.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> wheelView, String item, int position) {
                updateTitle();
            }
        });
        endHour.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> wheelView, String item, int position) {
                updateTitle();
            }
        });
        endMinute.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> wheelView, String item, int position) {
                updateTitle();
            }
        });


        // Parsing expects "HH:mm", with an optional "次日" prefix on the end. A malformed string
        // throws inside the try, the error is logged, and the wheels keep their current items.
        if (liveTimeQuantum != null) {
            try {
                String[] startSplit = liveTimeQuantum.startTime.split(":");
                String[] endSplit;

                // The prefix is split off first, so "次日01:30" gives "01" and "30".
                if (liveTimeQuantum.endTime.contains("次日")) {
                    endSplit = liveTimeQuantum.endTime.split("次日")[1].split(":");
                } else {
                    endSplit = liveTimeQuantum.endTime.split(":");
                }
                // Each search stops at the first exact string match. A value not on the wheel,
                // such as minute "10", leaves that wheel where it was.
                for (int i = 0; i < startHour.getData().size(); i++) {
                    String hour = startHour.getItemData(i);
                    if (hour != null && TextUtils.equals(startSplit[0], hour)) {
                        startHour.setSelectedItemPosition(i);
                        break;
                    }
                }
                for (int i = 0; i < startMinute.getData().size(); i++) {
                    String min = startMinute.getItemData(i);
                    if (min != null && TextUtils.equals(startSplit[1], min)) {
                        startMinute.setSelectedItemPosition(i);
                        break;
                    }
                }
                for (int i = 0; i < endHour.getData().size(); i++) {
                    String hour = endHour.getItemData(i);
                    if (hour != null && TextUtils.equals(endSplit[0], hour)) {
                        endHour.setSelectedItemPosition(i);
                        break;
                    }
                }
                for (int i = 0; i < endMinute.getData().size(); i++) {
                    String min = endMinute.getItemData(i);
                    if (min != null && TextUtils.equals(endSplit[1], min)) {
                        endMinute.setSelectedItemPosition(i);
                        break;
                    }
                }
            }catch (Exception e){
                QuLogUtils.e(e.getMessage());
            }

        }
        // Runs updateTitle 200 ms later on the view's queue. This fills liveTimeQuantum from the
        // wheels even when no range was passed in.
        endMinute.postDelayed(this::updateTitle, 200);
    }

    public void updateTitle() {
        // Creating the holder here is what gives add mode a range for confirm to save.
        if (liveTimeQuantum == null) {
            liveTimeQuantum = new LiveTimeQuantum();
        }
        String startHourData = startHour.getItemData(startHour.getSelectedItemPosition());
        String startMinuteData = startMinute.getItemData(startMinute.getSelectedItemPosition());
        liveTimeQuantum.startTime = startHourData + ":" + startMinuteData;


        String endHourData = endHour.getItemData(endHour.getSelectedItemPosition());
        String endMinuteData = endMinute.getItemData(endMinute.getSelectedItemPosition());
        // endTime and the title change only when all four selected items are non-null.
        if (startHourData != null && endHourData != null && startMinuteData != null && endMinuteData != null) {
            //时间顺序为次日
            boolean timeNextDay = (startHourData.compareTo(endHourData) > 0) ||
                    (endHourData.equals(startHourData) && startMinuteData.compareTo(endMinuteData) > 0);
            // Zero-padded two-digit strings compare in clock order. So 22:00 to 01:30 gives
            // "次日01:30", 09:00 to 10:00 gives "10:00", and 10:30 to 10:15 on the same hour also
            // gets the prefix.
            liveTimeQuantum.endTime = (timeNextDay ? "次日" : "") + endHourData + ":" + endMinuteData;
            title.setText(liveTimeQuantum.startTime + "-" + liveTimeQuantum.endTime);
        }
    }


    @Override
    protected void initData() {
        // A fixed 288 by 326 size, centred, with a 0.6 dim amount behind it.
        setSize(288, 326).setGravity(CENTER).setDimAmout(0.6f);
        setOutCancel(false);
    }

    public List<String> getHourList() {
        List<String> hourList = new ArrayList<>(24);
        for (int i = 0; i < 24; i++) {
            // Single digits are zero-padded, so 7 becomes "07". This keeps the string comparison
            // in updateTitle in clock order.
            hourList.add((i < 10 ? "0" + i : i + "") );
        }
        return hourList;
    }

    public List<String> getMinuteList() {
        List<String> hourList = new ArrayList<>();
        // Only quarter-hour steps are offered, so a loaded minute outside these four leaves the
        // minute wheel unchanged.
        hourList.add("00");
        hourList.add("15");
        hourList.add("30");
        hourList.add("45");
        return hourList;
    }


    @Override
    protected int setUpLayoutId() {
        return R.layout.dialog_select_live_time_dialog;
    }

    /**
     * onAdd receives a new object for the caller to store. onEdit receives the caller's own
     * updated object and its index.
     */
    public interface OnSaveListener {
        void onAdd(LiveTimeQuantum liveTimeQuantum);

        void onEdit(LiveTimeQuantum liveTimeQuantum, int position);
    }


}
