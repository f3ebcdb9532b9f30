/*
 * Binds the forced WeChat-binding screen's close icon, back text and bind button to
 * JFForceBindWechatActivity fields, and routes each click to its own target method. The
 * constructor stores each clickable view here so unbind can remove its listener after nulling the
 * target's fields. Unbind may be called only once.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;

public class JFForceBindWechatActivity_ViewBinding implements Unbinder {
    private JFForceBindWechatActivity target;

    private View closeView;
    private View lastStepView;
    private View bindWechatView;

    public JFForceBindWechatActivity_ViewBinding(JFForceBindWechatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JFForceBindWechatActivity_ViewBinding(final JFForceBindWechatActivity target, View source) {
        this.target = target;

        View view;
        // Throws if iv_close is missing or is not an ImageView; the same holds for each later
        // lookup with its own id and type.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'closePage'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closePage(p0);
            }
        });
        // Clicks on the back text go to target.back and clicks on the bind button go to
        // target.bindWechat, each through a debouncing listener, so a rapid double tap normally
        // fires once.
        view = Utils.findRequiredView(source, R.id.tv_last_step, "field 'laststep' and method 'back'");
        target.laststep = Utils.castView(view, R.id.tv_last_step, "field 'laststep'", TextView.class);
        lastStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_wechat, "field 'bindWechat' and method 'bindWechat'");
        target.bindWechat = Utils.castView(view, R.id.btn_bind_wechat, "field 'bindWechat'", Button.class);
        bindWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindWechat(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JFForceBindWechatActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind call throw IllegalStateException.
        this.target = null;

        target.ivClose = null;
        target.laststep = null;
        target.bindWechat = null;

        closeView.setOnClickListener(null);
        closeView = null;
        lastStepView.setOnClickListener(null);
        lastStepView = null;
        bindWechatView.setOnClickListener(null);
        bindWechatView = null;
    }
}
