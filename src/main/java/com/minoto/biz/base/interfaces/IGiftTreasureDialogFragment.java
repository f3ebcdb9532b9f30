/*
 * Abstract dialog fragment whose subclasses must accept a RoomItem through setRoomItem.
 */
package com.minoto.biz.base.interfaces;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.lib.ui.dialog.BaseDialogFragment;

public abstract class IGiftTreasureDialogFragment extends BaseDialogFragment {

    public abstract void setRoomItem(RoomItem roomItem);

}
