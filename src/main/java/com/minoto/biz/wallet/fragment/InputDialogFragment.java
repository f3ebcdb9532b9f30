/*
 * A full-screen dialog where the user types an amount of money and sees in real time how many ub
 * it buys. Each edit is parsed, capped at MAX_RMB, converted to ub at 100 per unit, and reported
 * to the registered listener together with a formatted price string. newInstance prefills from a
 * ub count, and onViewCreated wires focus, the keyboard, the input filter, the text watcher and
 * the click handlers. A global layout listener closes the dialog once the soft keyboard hides.
 * inputRmb and ub are shared between the watcher, the confirm check and the description label.
 */
package com.minoto.biz.wallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.KeyboardUtil;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.wallet.R;

import java.math.BigDecimal;

public class InputDialogFragment extends DialogFragment {

    /**
     * Upper bound for a typed amount; the text watcher clamps larger input to this value.
     */
    public final static int MAX_RMB = 999999;
    /**
     * Pixel threshold for the gap below the visible frame to count as an open soft keyboard.
     */
    private static final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;
    private OnInputRechargeListener onInputRechargeListener;
    private EditText etNb;
    private TextView tvConfirmInput;
    private FrameLayout flContent;
    /**
     * Fallback conversion rate, kept when no start manager is available in onViewCreated.
     */
    private float rmbUcoinRate = 100;
    private BigDecimal inputRmb = BigDecimal.valueOf(0);

    private int ub;//充值ucoin数量
    private TextView tvRechargeInputDes;

    private boolean keyboardVisible = false;

    public static InputDialogFragment newInstance(int ub) {
        InputDialogFragment fragment = new InputDialogFragment();
        // Dividing by 100 always terminates, so no rounding mode is needed; for example ub 1550
        // gives 15.5.
        fragment.inputRmb = BigDecimal.valueOf(ub).divide(BigDecimal.valueOf(100));
        fragment.ub = ub;
        return fragment;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show throws IllegalStateException once the host state is saved; catching it means
        // the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignore) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View inflateView = inflater.inflate(R.layout.biz_live_recharge_dialog_input, container, false);
        etNb = inflateView.findViewById(R.id.et_nb);
        tvConfirmInput = inflateView.findViewById(R.id.tv_confirm_input);
        flContent = inflateView.findViewById(R.id.fl_content);
        tvRechargeInputDes = inflateView.findViewById(R.id.tv_recharge_input_des);
        return inflateView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IAppStartManager appStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (appStartManager != null) {
            rmbUcoinRate = appStartManager.getRmbUcoinRate();
        }
        // The amount is rounded up to two decimals for display, so ub 1550 shows 15.50.
        if (tvRechargeInputDes != null && ub > 0) {
            tvRechargeInputDes.setText(String.format("%1s元可充值%2s钻石", inputRmb.setScale(2, BigDecimal.ROUND_UP).toString(), ub + ""));
        }
        // Only amounts of at least one whole unit are prefilled; ub 50 gives 0.5, whose intValue
        // is 0, so the field stays empty.
        if (inputRmb.intValue() > 0) {
            etNb.setText(inputRmb + "");
            etNb.setSelectAllOnFocus(true);
        }

        etNb.requestFocus();
        // Opening the keyboard is deferred 50 ms after requesting focus, and skipped if the
        // fragment has lost its activity by then.
        etNb.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etNb, 0);
                }
            }
        }, 50);
        etNb.setFilters(new InputFilter[]{new InputMoney()});
        etNb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence inputRmbStr, int start, int before, int count) {
                // Text that fails to parse, such as a lone ".", returns early and leaves the
                // previous inputRmb and ub untouched.
                if (!TextUtils.isEmpty(inputRmbStr)) {
                    try {
                        Double.valueOf(inputRmbStr.toString());
                    } catch (Exception e) {
                        return;
                    }
                    inputRmb = new BigDecimal(inputRmbStr.toString());
                    if (inputRmb.doubleValue() > MAX_RMB) {
                        // Resetting the text re-enters this method with exactly MAX_RMB, which no
                        // longer exceeds the cap, so it does not loop.
                        inputRmb = new BigDecimal("" + MAX_RMB);
                        etNb.setText("" + MAX_RMB);
                        etNb.setSelection(etNb.getText().toString().length());
                        ToastUtils.showShort(String.format("最大充值金额为%d元",MAX_RMB));
                    }
                } else {
                    inputRmb = BigDecimal.ZERO;
                }
                // ub is always 100 per typed unit, independent of rmbUcoinRate; "12.34" gives
                // 1234, and the cap keeps the result at most 99,999,900, which fits in an int.
                ub = (int) (100 * inputRmb.doubleValue());
                String ubStr = getUbStrByUb(ub);
                if (onInputRechargeListener != null) {
                    // The listener hears about every edit, including clearing the field, which
                    // reports ub 0 and an empty price string.
                    onInputRechargeListener.OnInputRecharge(ub, ubStr, inputRmb);
                }
                if (tvRechargeInputDes != null) {
                    tvRechargeInputDes.setText(String.format("%1s元可充值%2s钻石", inputRmb.setScale(2, BigDecimal.ROUND_UP).toString(), ub + ""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The confirm button only validates and closes; the listener already has the latest values
        // from the text watcher.
        tvConfirmInput.setOnClickListener(v -> {
            if (ub <= 0) {
                ToastUtils.showShort("充值金额必须大于零");
            } else if (ub % getMinUb() != 0) {
                ToastUtils.showShort(String.format("钻石充值数量必须为%d的整数倍", getMinUb()));
            } else {
                dismissAllowingStateLoss();
                KeyboardUtil.closeSoftKeyboard(etNb);
            }
        });

        // Tapping the surrounding content area closes the dialog the same way as confirming,
        // without validation.
        flContent.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            KeyboardUtil.closeSoftKeyboard(etNb);
        });


        if (getView() != null) {
            getView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                Rect r = new Rect();
                getView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getView().getRootView().getHeight();
                // The keyboard height is estimated as the root view height minus the bottom of the
                // visible display frame.
                int keypadHeight = screenHeight - r.bottom;
                if (Math.abs(keypadHeight) > SOFT_KEY_BOARD_MIN_HEIGHT) {
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                    }
                } else {
                    // The dialog dismisses only after the keyboard was once seen open and then
                    // closed. Layouts before the keyboard first appears therefore do not close it.
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
    }

    /**
     * Returns an empty string for ub 0 or below. At the maximum ub it shows MAX_RMB exactly;
     * otherwise it shows ub divided by the rate, so ub 1234 at rate 100 gives "¥12.34".
     */
    private String getUbStrByUb(int ub) {
        String ubStr = "";
        if (ub > 0) {
            ubStr = String.format("¥%.2f", ub == getMaxUb() ? MAX_RMB : (ub / rmbUcoinRate));
        }
        return ubStr;
    }

    private float getMoney(int ub) {
        return ub == getMaxUb() ? MAX_RMB : (ub / rmbUcoinRate);
    }

    /**
     * 获取最大可充值钻石数量
     */
    private int getMaxUb() {
        // With the default rate of 100 this is 99,999,900.
        return ((int) rmbUcoinRate) * (MAX_RMB);
    }

    /**
     * 最小充值钻石数量
     */
    private int getMinUb() {
        int minUb = 1;
        return minUb;
    }

    private class InputMoney implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A "." typed into the very first position rewrites the field to "0." and moves the
            // cursor to the end.
            if (source.toString().equals(".") && dstart == 0 && dend == 0) {
                if (etNb != null) {
                    etNb.setText("0.");
                    etNb.setSelection(etNb.length());
                }
            }
            // Once the text has a point followed by at least two characters, insertions within the
            // last two positions are rejected. For "12.34", inserting at position 5 or 3 returns
            // "", while inserting at position 2, before the point, is accepted.
            if (dest.toString().indexOf(".") != -1 && (dest.length() - dest.toString().indexOf(".")) > 2) {
                if (dest.length() - dstart < 3) {
                    return "";
                }
            }
            // Returning null keeps the typed characters unchanged.
            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The window fills the screen with a transparent background, so only the inflated layout
        // is visible.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Resources resources = getResources();
        // The platform title divider is looked up by name and made transparent only if this system
        // has one.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            View dividerView = getDialog().findViewById(dividerId);
            if (dividerView != null) {
                dividerView.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }
    }

    public void setOnInputRechargeListener(OnInputRechargeListener onInputRechargeListener) {
        this.onInputRechargeListener = onInputRechargeListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (etNb != null) {
            // Closes the keyboard in case the dialog is destroyed while it is still open.
            KeyboardUtil.closeSoftKeyboard(etNb);
        }
    }

    /**
     * 输入完成回调接口
     */
    public interface OnInputRechargeListener {

        /**
         * Called on every text change with the computed ub, the formatted price and the typed
         * amount.
         */
        void OnInputRecharge(int ub, String ubStr, BigDecimal inputRmb);
    }
}
