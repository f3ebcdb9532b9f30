/*
 * Connects a BindTelephoneDialog to its layout in Butter Knife's pattern. The constructor looks up
 * required views by id, stores them in the dialog's fields and attaches debounced click listeners,
 * each of which calls onViewClicked. unbind reverses this, clearing the fields and the listeners.
 * It works only once; a second call throws IllegalStateException. The three View fields keep the
 * clickable views so their listeners can be removed later.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.round.RoundRelativeLayout;
import com.norvarel.open.biz.login.ui.widget.round.RoundTextView;

/**
 * FilePath : com.norvarel.open.biz.login.ui.activity.BindTelephoneDialog_ViewBinding.java
 */
public class BindTelephoneDialog_ViewBinding implements Unbinder {
    private BindTelephoneDialog target;

    private View view2131558585;
    private View view2131558586;
    private View view2131558587;

    public BindTelephoneDialog_ViewBinding(BindTelephoneDialog target) {
        // Uses the dialog window's decor view as the root. The content must already be in place,
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public BindTelephoneDialog_ViewBinding(final BindTelephoneDialog target, View source) {
        this.target = target;

        View view;
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // Fetched as a plain View so the same instance can be cast for the field and also kept for
        // listener removal.
        view = Utils.findRequiredView(source, R.id.btn_known, "field 'btnKnown' and method 'onViewClicked'");
        target.btnKnown = Utils.castView(view, R.id.btn_known, "field 'btnKnown'", RoundTextView.class);
        view2131558585 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has
        // finished posting, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_telephone, "field 'btnBindTelephone' and method 'onViewClicked'");
        target.btnBindTelephone = Utils.castView(view, R.id.btn_bind_telephone, "field 'btnBindTelephone'", RoundTextView.class);
        view2131558586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RoundRelativeLayout.class);
        target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
        // img_exit has no field on the dialog. Only its listener is bound, so this class is the
        // only holder of the view.
        view = Utils.findRequiredView(source, R.id.img_exit, "method 'onViewClicked'");
        view2131558587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindTelephoneDialog target = this.target;
        // Nulling target first makes any repeat call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTips = null;
        target.btnKnown = null;
        target.btnBindTelephone = null;
        target.llBind = null;
        target.rlContent = null;
        target.imgTop = null;

        // Removing the listeners stops the views from referencing the dialog through the anonymous
        // classes.
        view2131558585.setOnClickListener(null);
        view2131558585 = null;
        view2131558586.setOnClickListener(null);
        view2131558586 = null;
        view2131558587.setOnClickListener(null);
        view2131558587 = null;
    }
}
