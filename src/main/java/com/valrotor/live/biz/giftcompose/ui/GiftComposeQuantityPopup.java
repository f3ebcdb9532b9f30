/*
 * Lets the user type a compose quantity in a centered dialog and hands the parsed number to a
 * registered ComposeQuantityListener. configViews reads the maximum set through setMax for the
 * hint and the input filter, so it must be set before then.
 */
package com.valrotor.live.biz.giftcompose.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.uq.uilib.popup.impl.CenterPopupView;
import com.valrotor.live.biz.giftcompose.R;
import com.valrotor.live.biz.giftcompose.widget.ComposeInputFilter;

import java.util.Locale;

public class GiftComposeQuantityPopup extends CenterPopupView implements View.OnClickListener {

    private EditText mNumberEditText;
    private TextView mConfirmView;

    /**
     * Upper bound used when configViews builds the hint and the ComposeInputFilter; stays 999
     * unless setMax runs first.
     */
    private int mMax = 999;

    public interface ComposeQuantityListener {
        void onNumberChanged(int num);
    }

    /**
     * Optional; when unset, confirm just closes the dialog.
     */
    private ComposeQuantityListener mListener;

    public GiftComposeQuantityPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_gift_compose_quantity_popup;
    }

    @Override
    public void configViews() {
        super.configViews();
        mNumberEditText = findViewById(R.id.etNumber);
        mConfirmView = findViewById(R.id.tvConfirm);

        mNumberEditText.setHint(String.format(Locale.getDefault(), "可输入合成数量最大为%d", mMax));

        mConfirmView.setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);

        mNumberEditText.setFilters(new InputFilter[]{new ComposeInputFilter(1, mMax)});
        mNumberEditText.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button is enabled only while the field holds at least one character.
                boolean isEmpty = s.length() > 0;
                if (mConfirmView != null) {
                    mConfirmView.setEnabled(isEmpty);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }
        });
    }

    @Override
    protected void onDismiss() {
        // Hides the keyboard before the base dismissal runs.
        KeyboardUtils.hideSoftInput(this);
        super.onDismiss();
    }

    public void setMax(int max) {
        mMax = max;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any click ends in dismiss. On confirm, text that Integer.parseInt rejects, such as an
        // empty field or a number beyond int range, is dropped without notifying the listener.
        if (id == R.id.tvConfirm) {
            try {
                int num = Integer.parseInt(mNumberEditText.getText().toString());
                if (mListener != null) {
                    mListener.onNumberChanged(num);
                }
            } catch (Exception e) {
            }
        }
        dismiss();
    }

    public void setQuantityListener(ComposeQuantityListener listener) {
        mListener = listener;
    }
}
