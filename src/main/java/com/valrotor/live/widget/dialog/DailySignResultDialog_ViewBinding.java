/*
 * Fills the dialog's package-private view fields by id and clears them again on unbind;
 * ButterKnife.bind in the dialog creates an instance of it.
 */
package com.valrotor.live.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.app.R;

public class DailySignResultDialog_ViewBinding implements Unbinder {
    private DailySignResultDialog target;

    /**
     * Defaults the source to the window's decor view, which only holds the dialog's views once
     * setContentView has run.
     */
    public DailySignResultDialog_ViewBinding(DailySignResultDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public DailySignResultDialog_ViewBinding(DailySignResultDialog target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is missing from
        // the layout or the view has another type. A layout change therefore fails here rather
        // than as a null later.
        target.mSignClose = Utils.findRequiredViewAsType(source, R.id.sign_close, "field 'mSignClose'", ImageView.class);
        target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        target.mSignDiamondView = Utils.findRequiredViewAsType(source, R.id.sign_diamond, "field 'mSignDiamondView'", LinearLayout.class);
        target.mSignExpView = Utils.findRequiredViewAsType(source, R.id.sign_exp, "field 'mSignExpView'", LinearLayout.class);
        target.mSignDiamondType = Utils.findRequiredViewAsType(source, R.id.sign_diamond_type, "field 'mSignDiamondType'", ImageView.class);
        target.mSignDiamondAmount = Utils.findRequiredViewAsType(source, R.id.sign_diamond_amount, "field 'mSignDiamondAmount'", TextView.class);
        target.mSignExpAmount = Utils.findRequiredViewAsType(source, R.id.sign_exp_amount, "field 'mSignExpAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        DailySignResultDialog target = this.target;
        // Because target is nulled right after this check, a second unbind fails with this
        // exception instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSignClose = null;
        target.mBtnOk = null;
        target.mSignDiamondView = null;
        target.mSignExpView = null;
        target.mSignDiamondType = null;
        target.mSignDiamondAmount = null;
        target.mSignExpAmount = null;
    }
}
