package com.valrotor.biz.gift.dialog;

import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogViewHolder;

/**
 * 弹窗view数据显示回调
 */
public interface ViewConvertListener {

    /**
     * 弹窗可见时回调
     */
    void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog);
}
