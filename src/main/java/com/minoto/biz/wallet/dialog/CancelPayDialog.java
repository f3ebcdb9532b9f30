/*
 * Shows a fixed-size dialog whose single button only dismisses it; initView looks the button up,
 * bindUiEvent wires it, and onStart sizes the window.
 */
package com.minoto.biz.wallet.dialog;

import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.wallet.R;
import com.minoto.lib.ui.dialog.BaseDialog;

public class CancelPayDialog extends BaseDialog {

    private TextView tvIKonw;

    public CancelPayDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_cancel_pay_dialog;
    }

    @Override
    public void bindUiEvent() {
        // Relies on initView having assigned tvIKonw before this runs.
        tvIKonw.setOnClickListener(v -> dismiss());
    }

    @Override
    public void initView() {
        super.initView();
        tvIKonw = findViewById(R.id.biz_live_cancelPayBtn);
    }

    @Override
    protected void onStart() {
        // Sizing happens in onStart, so 280 by 250 dp, converted to pixels for the current screen,
        // is applied each time the dialog is shown.
        super.onStart();
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ScreenUtil.dip2px(280);
            params.height = ScreenUtil.dip2px(250);
            getWindow().setAttributes(params);
        }
    }
}
