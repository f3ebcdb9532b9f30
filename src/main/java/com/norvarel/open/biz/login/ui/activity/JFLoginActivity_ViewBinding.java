/*
 * Binds the login screen's two close icons and its LoginViewPager into JFLoginActivity. Both icons
 * forward clicks to the same target.onClick, which receives the tapped view and can branch on its
 * id. The pager is looked up and type-checked in one call and gets no listener, so only the two
 * icons are kept here for unbind to clear.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.LoginViewPager;

public class JFLoginActivity_ViewBinding implements Unbinder {
    private JFLoginActivity target;

    private View closeView;

    private View closeLeftView;

    public JFLoginActivity_ViewBinding(JFLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JFLoginActivity_ViewBinding(final JFLoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_left, "field 'ivCloseLeft' and method 'onClick'");
        target.ivCloseLeft = Utils.castView(view, R.id.iv_close_left, "field 'ivCloseLeft'", ImageView.class);
        closeLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Throws if vp_login is missing or is not a LoginViewPager.
        target.vpLogin = Utils.findRequiredViewAsType(source, R.id.vp_login, "field 'vpLogin'", LoginViewPager.class);
    }

    @Override
    public void unbind() {
        JFLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this, a repeated unbind throws instead of touching the already cleared views.
        this.target = null;

        target.ivClose = null;
        target.ivCloseLeft = null;
        target.vpLogin = null;

        closeView.setOnClickListener(null);
        closeView = null;
        closeLeftView.setOnClickListener(null);
        closeLeftView = null;
    }

}
