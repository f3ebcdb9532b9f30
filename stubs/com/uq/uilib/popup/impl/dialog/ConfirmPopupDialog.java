// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.impl.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uq.uilib.popup.impl.CenterPopupView;

/**
 * Centre dialog with a title, a message and cancel / confirm buttons. Confirm calls the
 * listener's onConfirm and closes when autoDismiss is on; cancel calls onCancel and closes.
 */
public class ConfirmPopupDialog extends CenterPopupView {

    private CharSequence title;
    private CharSequence content;
    private CharSequence extra;
    private CharSequence cancelText = "取消";
    private CharSequence confirmText = "确定";
    private boolean hideCancel;

    public ConfirmPopupDialog(Context context) {
        super(context);
    }

    /** The third text, when given, shows under the message. */
    public ConfirmPopupDialog setTitleContent(CharSequence title, CharSequence content, CharSequence extra) {
        this.title = title;
        this.content = content;
        this.extra = extra;
        return this;
    }

    public ConfirmPopupDialog setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupDialog setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupDialog hideCancelBtn(boolean hide) {
        this.hideCancel = hide;
        return this;
    }

    @Override
    protected View createContentView() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * density);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * density);
        root.setBackground(bg);
        root.setLayoutParams(new LayoutParams((int) (280 * density), LayoutParams.WRAP_CONTENT));
        addText(root, title, 17, Color.BLACK);
        addText(root, content, 14, 0xFF666666);
        addText(root, extra, 12, 0xFF999999);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        if (!hideCancel) {
            TextView cancel = button(buttons, cancelText, 0xFF999999);
            cancel.setOnClickListener(v -> {
                if (popupInfo != null && popupInfo.listener != null) {
                    popupInfo.listener.onCancel();
                }
                dismiss();
            });
        }
        TextView confirm = button(buttons, confirmText, 0xFFFF4A77);
        confirm.setOnClickListener(v -> {
            if (popupInfo != null && popupInfo.listener != null) {
                popupInfo.listener.onConfirm();
            }
            if (popupInfo == null || !Boolean.FALSE.equals(popupInfo.autoDismiss)) {
                dismiss();
            }
        });
        root.addView(buttons);
        return root;
    }

    private static void addText(LinearLayout parent, CharSequence text, int sp, int color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 8, 0, 8);
        parent.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView button(LinearLayout parent, CharSequence text, int color) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        parent.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }
}
