package com.norvarel.open.biz.login.ui.activity;

import android.content.Context;
import android.view.View;

/**
 * Confirms a change of a bound account (icon, title and text set by the caller).
 */
public class ChangeBindDialog extends LoginTipDialog {

    public ChangeBindDialog(Context context) {
        super(context);
    }

    public ChangeBindDialog setIcon(int resId) {
        ivIcon.setImageResource(resId);
        ivIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public ChangeBindDialog setChangeBindTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ChangeBindDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }
}
