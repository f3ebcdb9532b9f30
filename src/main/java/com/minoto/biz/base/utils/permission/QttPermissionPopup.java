/*
 * Shows a centered permission explanation popup with refuse and continue buttons, and reports the
 * user's choice to a listener once the popup closes. show() creates the popup, sets its title,
 * description and listener, then hands it to the UPopup builder. configViews reads title and desc
 * when the views are bound, so the setters must run before the popup is displayed. The continue
 * button sets the accept flag before dismissing, and onDismiss turns that flag into onAccept or
 * onRefuse.
 */
package com.minoto.biz.base.utils.permission;

import android.content.Context;

import com.minoto.biz.base.R;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.databinding.QloveBaseUquPermissionPopupBinding;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.impl.CenterPopupView;

/**
 * @Description 权限提示框
 */
public class QttPermissionPopup extends CenterPopupView {

    private String title;
    private String desc;
    private boolean accept = false;
    private OnPermissionListner listner;
    private QloveBaseUquPermissionPopupBinding binding;

    public QttPermissionPopup(Context context) {
        super(context);
    }

    public static void show(Context context, String ttitle, String desc, OnPermissionListner listner) {
        QttPermissionPopup popup = new QttPermissionPopup(context);
        popup.setTitle(ttitle);
        popup.setDesc(desc);
        popup.setListner(listner);

        new UPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(popup)
                .showPopup();
    }

    @Override
    protected int getImplLayoutId() {
        // The same host flag also picks the app name used in the title text, so the layout and the
        // wording switch together.
        if (LiveConfig.get().isInApp()) {
            return R.layout.qlove_base_uqu_permission_popup;
        } else {
            return R.layout.qlove_base_qtt_permission_popup;
        }
    }

    @Override
    public void configViews() {
        super.configViews();
        // The binding class comes from the in-app layout but is bound in both cases, so the other
        // layout must carry the same view ids under clContainer.
        binding = QloveBaseUquPermissionPopupBinding.bind(findViewById(R.id.clContainer));
        binding.tvTitle.setText(QuPermissionUtils.getAppDescName() + "APP将使用“" + title + "”");
        binding.tvDesc.setText(desc);
        // Refusing only dismisses and leaves accept false, so any dismissal without pressing
        // continue is reported as a refusal.
        binding.tvRefuse.setOnClickListener(v -> dismiss());
        binding.tvContinue.setOnClickListener(v -> {
            accept = true;
            dismiss();
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // With no listener the user's choice is dropped silently.
        if (this.listner == null) return;
        if (accept)
            this.listner.onAccept();
        else
            this.listner.onRefuse();
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setListner(OnPermissionListner listner) {
        this.listner = listner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface OnPermissionListner {
        void onAccept();
        void onRefuse();
    }
}
