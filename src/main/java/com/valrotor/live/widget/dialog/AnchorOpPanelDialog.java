/*
 * Dialog that shows an anchor operation panel and keeps the flash state and click listener in
 * fields, so either can be set before or after the view exists. convertView applies the stored
 * values once the layout is built, and the setters store a value and, if the panel already exists,
 * push it through at once.
 */
package com.valrotor.live.widget.dialog;

import android.view.View;

import com.valrotor.common_ui.dialog.BaseSoulCustomDialog;
import com.valrotor.common_ui.dialog.DialogViewHolder;
import com.valrotor.live.R;
import com.valrotor.live.widget.live.AnchorOpPanelView;

public class AnchorOpPanelDialog extends BaseSoulCustomDialog {

    private boolean isFlashOn;
    private AnchorOpPanelView opPanelView;
    private View.OnClickListener listener;

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_anchor_op_panel;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        // The layout's root view must be an AnchorOpPanelView, or this cast fails.
        opPanelView = (AnchorOpPanelView) holder.getConvertView();
        if (null != listener) {
            opPanelView.setOpClickListener(listener);
        }
        opPanelView.setFlashOn(isFlashOn);
    }

    public void setFlashOn(boolean isOn) {
        isFlashOn = isOn;
        if (null != opPanelView) {
            opPanelView.setFlashOn(isFlashOn);
        }
    }

    public void setOpClickListener(View.OnClickListener l) {
        listener = l;
        if (null != opPanelView) {
            opPanelView.setOpClickListener(listener);
        }
    }

    @Override
    public void initData() {

    }
}
