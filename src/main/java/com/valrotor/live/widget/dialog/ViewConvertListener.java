/*
 * Callback for filling in a custom dialog's views through its view holder.
 */
package com.valrotor.live.widget.dialog;

import com.valrotor.common_ui.dialog.BaseSoulCustomDialog;
import com.valrotor.common_ui.dialog.DialogViewHolder;

public interface ViewConvertListener {

    void convertView(DialogViewHolder viewholder, BaseSoulCustomDialog dialog);
}
