/*
 * A reusable dialog whose layout and view binding come from the caller through chained setters
 * after newInstance. setUpLayoutId returns the resource id stored by setLayoutId. convertView
 * passes the view holder and the dialog to the ViewConvertListener when one is set.
 */
package com.valrotor.live.widget.dialog;

import android.os.Bundle;

import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.valrotor.biz.gift.dialog.ViewConvertListener;

public class SoulCustomDialog extends BaseSoulCustomDialog {

    private ViewConvertListener convertListener;

    public static SoulCustomDialog newInstance() {
        return new SoulCustomDialog();
    }

    public SoulCustomDialog setLayoutId(int layoutId) {
        mLayoutResId = layoutId;
        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public SoulCustomDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        // Without a listener, the views stay exactly as inflated from the layout.
        if (convertListener != null)
        convertListener.convertView(holder, dialog);
    }

    @Override
    public int setUpLayoutId() {
        return mLayoutResId;
    }

    @Override
    public void initData() {

    }
}
