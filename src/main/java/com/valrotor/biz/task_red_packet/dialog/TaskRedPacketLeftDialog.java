/*
 * Lists the red-packet tasks still unclaimed today as a horizontal row of icons, under a title
 * that counts them, with confirm and cancel buttons. setDataList filters the caller's list into
 * dataList, which the adapter shows. It must therefore run after initView has built the adapter
 * and found the title. Each button dismisses the dialog before telling the single listener which
 * button was tapped.
 */
package com.valrotor.biz.task_red_packet.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.TaskLeftBean;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class TaskRedPacketLeftDialog extends BaseDialog {

    private OnItemClickListener listener;
    /**
     * Owned by the dialog and handed to the adapter, then refilled in place by setDataList.
     */
    private List<TaskLeftBean> dataList = new ArrayList<>();

    public interface OnItemClickListener {
        void onConfirmBtnClicked();

        void onCancelBtnClicked();
    }

    private TextView tvTitle;
    private TextView btnOk;
    private TextView btnCancel;

    private RecyclerView recyclerView;
    private RedPacketAdapter adapter;

    public TaskRedPacketLeftDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_task_red_packet_left;
    }


    @Override
    public void bindUiEvent() {
        if (btnOk != null) {
            btnOk.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onConfirmBtnClicked();
                }
            });
        }

        if (btnCancel != null) {
            btnCancel.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onCancelBtnClicked();
                }
            });
        }
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle = getContentView().findViewById(R.id.tv_title);
        btnOk = getContentView().findViewById(R.id.tv_ok);
        btnCancel = getContentView().findViewById(R.id.tv_cancel);

        recyclerView = getContentView().findViewById(R.id.recyclerView);
        // Horizontal, so the task icons sit side by side.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new RedPacketAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * An empty list returns early and keeps whatever was shown before.
     */
    public void setDataList(List<TaskLeftBean> list) {
        if (DataUtils.isEmpty(list)) {
            return;
        }
        dataList.clear();

        // Only the first three entries are examined, and any with isComplete equal to 1 are
        // dropped. Example: five tasks whose first three have isComplete 1, 0, 0 give two icons
        // and a title counting 2; the fourth and fifth are never looked at.
        int size = 3;
        for (int i = 0; i < list.size() && i < size; i++) {
            TaskLeftBean task = list.get(i);
            if (task.isComplete != 1) {
                dataList.add(task);
            }
        }
        adapter.setNewData(dataList);
        // The count is the filtered size, not the input size, and is formatted with the default
        // locale.
        tvTitle.setText(String.format("今天还有%d个红包待领取", dataList.size()));
    }

    static class RedPacketAdapter extends BaseQuickAdapter<TaskLeftBean, BaseViewHolder> {

        RedPacketAdapter(List<TaskLeftBean> list) {
            super(R.layout.biz_live_item_red_packet, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskLeftBean item) {
            // Picks the icon from the task name, choosing the watch, chat or gift drawable; any
            // other name gets the watch icon.
            switch (item.taskName) {
                case "看":
                    helper.setImageResource(R.id.iv_red_packet, R.drawable.biz_live_watch_red_packet);
                    break;
                case "言":
                    helper.setImageResource(R.id.iv_red_packet, R.drawable.biz_live_chat_red_packet);
                    break;
                case "礼":
                    helper.setImageResource(R.id.iv_red_packet, R.drawable.biz_live_gift_red_packet);
                    break;
                default:
                    helper.setImageResource(R.id.iv_red_packet, R.drawable.biz_live_watch_red_packet);
                    break;
            }
        }
    }

    public void addListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
