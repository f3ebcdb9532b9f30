/*
 * Shows the red-packet finished notice with one confirm button, which closes the dialog and then
 * tells the single registered listener.
 */
package com.valrotor.biz.task_red_packet.dialog;

import android.content.Context;
import android.widget.TextView;

import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.live.R;

public class TaskRedPacketFinishDialog extends BaseDialog {

    private TextView btnOk;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onConfirmBtnClicked();
    }

    public TaskRedPacketFinishDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_task_red_packet_finish;
    }


    @Override
    public void bindUiEvent() {
        if (btnOk != null) {
            btnOk.setOnClickListener(v -> {
                // The dialog is already dismissed when the listener runs; with no listener, the
                // tap only closes it.
                dismiss();
                if(listener != null){
                    listener.onConfirmBtnClicked();
                }
            });
        }
    }

    @Override
    public void initView() {
        super.initView();
        btnOk = getContentView().findViewById(R.id.tv_ok);
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void addListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
