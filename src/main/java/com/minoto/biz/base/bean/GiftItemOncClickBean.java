/*
 * Wraps a single View reference so it can travel as one object; the setter can swap in another
 * view later.
 */
package com.minoto.biz.base.bean;

import android.view.View;

public class GiftItemOncClickBean {
    View selectView;

    public GiftItemOncClickBean(View selectView) {
        this.selectView = selectView;
    }

    public View getSelectView() {
        return selectView;
    }

    public void setSelectView(View selectView) {
        this.selectView = selectView;
    }
}
