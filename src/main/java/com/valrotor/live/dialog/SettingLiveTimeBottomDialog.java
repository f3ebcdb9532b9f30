/*
 * A bottom sheet that manages a list of time ranges. The list comes from the "data" argument. Add
 * and edit open SelectLiveTimeDialog as a child, with this sheet as its OnSaveListener, and delete
 * asks for confirmation first. updateList switches between the empty view and a freshly built
 * adapter after each change. Confirm joins the ranges into one comma-separated "start-end" string
 * and sends it as liveTime; only after a reply arrives does the sheet close and pass the list to
 * the listener. Each dismissal also notifies the listener through onDismiss.
 */
package com.valrotor.live.dialog;

import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvarel.framework.core.utils.ClickUtil;
import com.minoto.biz.base.bean.LiveTimeQuantum;
import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.live.adapter.SettingLiveTimeAdapter;
import com.valrotor.live.app.R;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class SettingLiveTimeBottomDialog extends BaseSoulCustomDialog implements SelectLiveTimeDialog.OnSaveListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The adapter is built on this same list object, and the picker callbacks change it in place.
     */
    public ArrayList<LiveTimeQuantum> liveTimeList = new ArrayList<>();
    OnSettingLiveTimeListener onSettingLiveTimeListener;
    private View emptyView;
    private TextView confirmButton;
    private View whatDo;
    private RecyclerView recyclerView;
    private SettingLiveTimeAdapter settingLiveTimeAdapter;

    public void setOnSettingLiveTimeListener(OnSettingLiveTimeListener onSettingLiveTimeListener) {
        this.onSettingLiveTimeListener = onSettingLiveTimeListener;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "data" entry gives null, which setLiveTimeList ignores, so the empty list
            // is kept.
            setLiveTimeList( (ArrayList<LiveTimeQuantum>) bundle.getSerializable("data"));
        }
        TextView addLiveTime = holder.getView(R.id.add_live_time);
        emptyView = holder.getView(com.valrotor.stream.R.id.empty_view);
        confirmButton = holder.getView(com.valrotor.stream.R.id.confirmButton);
        recyclerView = holder.getView(com.valrotor.stream.R.id.recycler_view);
        // Both add controls run the same steps: ignore rapid repeats, report the click, refuse
        // once the list holds exactly three entries, then open the picker in add mode.
        addLiveTime.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            ReportUtils.createBuild().event("onlinetime_add_click").report();
            if (liveTimeList != null && liveTimeList.size() == 3) {
                ToastUtils.showCenterToast("最多添加三组开播时间");
                return;
            }

            SelectLiveTimeDialog.newInstance(this).show(getChildFragmentManager(), "SelectLiveTimeDialog");
        });
        holder.getView(R.id.add_live_time_center).setOnClickListener(v->{
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            ReportUtils.createBuild().event("onlinetime_add_click").report();
            if (liveTimeList != null && liveTimeList.size() == 3) {
                ToastUtils.showCenterToast("最多添加三组开播时间");
                return;
            }

            SelectLiveTimeDialog.newInstance(this).show(getChildFragmentManager(), "SelectLiveTimeDialog");
        });
        // This must run after the views are looked up, because updateList uses emptyView and
        // recyclerView.
        updateList();
        confirmButton.setOnClickListener(v-> {

            // The rapid-click check is keyed on this button's id.
            if (ClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Entries are joined as start-end and separated by commas. For example, 20:00-22:00
            // and 23:00-次日01:00 become "20:00-22:00,23:00-次日01:00", and an empty list sends an
            // empty string.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < liveTimeList.size(); i++) {
                LiveTimeQuantum liveTimeQuantum = liveTimeList.get(i);
                builder.append(liveTimeQuantum.startTime).append("-").append(liveTimeQuantum.endTime);
                if (i != liveTimeList.size() - 1) {
                    builder.append(",");
                }
            }
            RequestParams.RequestMapInfo requestMapInfo = new RequestParams.RequestMapInfo();
            requestMapInfo.put("liveTime", builder.toString());
            RequestBody requestBody = RequestParams.getCanSendRequestParams(requestMapInfo);
            // The request is bound to ON_DESTROY, and onNext is the only handler overridden here.
            // The sheet therefore closes and reports only after a reply arrives.
            ApiManager.getInstance().getService(ApiService.class).settingLiveTimeInfo(requestBody)
                    .compose(QuScheduler.composeThread())
                    .compose(bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .subscribe(new HttpSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            dismiss();
                            if (onSettingLiveTimeListener != null) {
                                onSettingLiveTimeListener.onConfirm(liveTimeList);
                            }
                        }
                    });

        });
        whatDo = holder.getView(R.id.what_do);
        whatDo.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick() || getContext() == null) {
                return;
            }
            SettingStartLiveTimeGuideDialog startLiveTimeGuideDialog = new SettingStartLiveTimeGuideDialog(getContext());
            startLiveTimeGuideDialog.setFrom(1);
            startLiveTimeGuideDialog.show();

        });

    }


    public void setLiveTimeList(ArrayList<LiveTimeQuantum> list) {
        // Null is ignored, so liveTimeList is never set to null. The passed list is kept as the
        // same object, so later changes also appear in the caller's list.
        if (list == null) {
            return;
        }
        this.liveTimeList = list;
    }

    private void updateList() {
        if (liveTimeList != null && liveTimeList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // Each refresh creates a new adapter and layout manager instead of updating the old
            // ones.
            settingLiveTimeAdapter = new SettingLiveTimeAdapter(liveTimeList);
            settingLiveTimeAdapter.setOnItemChildClickListener(this);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(settingLiveTimeAdapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        setSize(MATCH_PARENT, 368).setGravity(BOTTOM).setDimAmout(0.0f);
    }


    @Override
    protected int setUpLayoutId() {
        return R.layout.dialog_setting_live_time_bottom;
    }

    @Override
    public void onAdd(LiveTimeQuantum liveTimeQuantum) {
        // Appends the object created by the picker, then redraws.
        liveTimeList.add(liveTimeQuantum);
        updateList();
    }

    @Override
    public void onEdit(LiveTimeQuantum liveTimeQuantum, int position) {
        // The picker has already written into the list's own entry, so only a redraw is needed,
        // and position goes unused.
        updateList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.edit_img) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            ReportUtils.createBuild().event("onlinetime_edit_click").report();
            // The stored entry itself is passed. The picker works on a copy and writes back only
            // on a valid confirm.
            LiveTimeQuantum current = liveTimeList.get(position);
            SelectLiveTimeDialog.newInstance(current, position, this).show(getChildFragmentManager(), "SelectLiveTimeDialog");
        } else if (view.getId() == R.id.delete_img) {
            if (ClickUtil.isFastDoubleClick() || getContext() == null) {
                return;
            }
            ReportUtils.createBuild().event("onlinetime_delete_click").report();
            DeleteAlertDialog deleteAlertDialog = new DeleteAlertDialog(getContext());
            deleteAlertDialog.setOnConfirmListener(()->{
                // position was captured when the icon was tapped. The size check skips the removal
                // if the list has since become too short for that index.
                if (!EmptyCheckUtils.isListEmpty(liveTimeList) && liveTimeList.size() > position){
                    liveTimeList.remove(position);
                }
                updateList();
            });
            deleteAlertDialog.show();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This fires for every dismissal, including the one a successful confirm triggers.
        if (onSettingLiveTimeListener != null) {
            onSettingLiveTimeListener.onDismiss();
        }
    }

    public interface OnSettingLiveTimeListener {

        void onConfirm(ArrayList<LiveTimeQuantum> liveTimeList);

        void onDismiss();
    }


}
