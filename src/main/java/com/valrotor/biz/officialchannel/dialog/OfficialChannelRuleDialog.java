/*
 * Shows a dialog with the official channel rule text from the app start manager; it closes from
 * its close button, a LiveCloseEvent or the static dismissDialog. A static instance, set in
 * onAttach and cleared in onDetach and onDismiss, lets dismissDialog reach the attached dialog.
 * show() does not look for an existing dialog under its tag, so each call adds another one.
 */
package com.valrotor.biz.officialchannel.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ActivityUtil;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.LiveCloseEvent;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.AppStartManager;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.live.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfficialChannelRuleDialog extends BaseDialogFragment {

    private static OfficialChannelRuleDialog instance;

    public static void show() {
        // Shows over whatever activity is on top of the task, as long as it still exists; unlike
        // the program list, it does not require a LiveActivity.
        FragmentActivity activity = (FragmentActivity) ApplicationUtils.getTaskTop();
        if (!ActivityUtil.checkActivityExist(activity)) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        new OfficialChannelRuleDialog().show(fragmentManager, "OfficialRuleDialog");

    }

    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Transparent window background, so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected int provideInflateLayoutId() {
        return R.layout.biz_live_official_rule_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rule text comes from the start manager; when that manager is absent the layout's default
        // text stays.
        AppStartManager startManager = (AppStartManager) ApplicationUtils.getApp().getManager(ManagerType.kStartManager);
        if (startManager != null) {
            TextView tvRule = view.findViewById(R.id.tvRule);
            tvRule.setText(startManager.getOfficialChannelRule());
        }

        view.findViewById(R.id.tvClose).setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveCloseEvent event) {
        // Skips the dismiss when the fragment is no longer attached to a fragment manager.
        if (getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        instance = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBusUtils.register(this);
        instance = this;
    }

    @Override
    public void onDetach() {
        EventBusUtils.unRegister(this);
        super.onDetach();
        instance = null;
    }
}
