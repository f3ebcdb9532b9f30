/*
 * Dialog that collects a ub amount from the keyboard and reports each edit to an
 * OnInputRechargeListener, with a price label and a money value. Input is clamped to the truncated
 * rmbUcoinRate times MAX_RMB and stripped of a leading zero. Confirm accepts only positive
 * multiples of the truncated rate and then just dismisses, since the listener has already received
 * the value on each edit. The starting ub comes from newInstance, and the rate is loaded from the
 * start manager in onViewCreated before any conversion. The dialog closes on confirm, on a tap on
 * the content frame, or when the keyboard hides after it was seen open.
 */
package com.valrotor.live.recharge.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.interfaces.IAppStartManager;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.live.R;

/**
 * 输入U币数量选择
 */
public class InputDialogFragment extends DialogFragment {

    /**
     * Largest money value: getMaxUb scales it by the truncated rate, and an input equal to that
     * cap is labelled with this value directly.
     */
    public static final int MAX_RMB = 999999;

    private EditText etNb;
    private TextView tvRmb;
    private TextView tvConfirmInput;
    private FrameLayout flContent;

    /**
     * Current amount, preset by newInstance and rewritten on every text change; it is 0 while the
     * field is empty.
     */
    private int ub;
    /**
     * Default used until onViewCreated reads the start manager's rate.
     */
    private float rmbUcoinRate = 100;

    private OnInputRechargeListener onInputRechargeListener;
    /**
     * Pixel gap between the root view height and the bottom of the visible frame above which the
     * keyboard counts as shown.
     */
    private static final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;
    /**
     * Becomes true once the keyboard is seen; a later drop below the threshold dismisses the
     * dialog only after this has been set.
     */
    private boolean keyboardVisible = false;

    public static InputDialogFragment newInstance(int ub) {
        InputDialogFragment inputDialogFragment = new InputDialogFragment();
        inputDialogFragment.ub = ub;

        return inputDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.biz_recharge_dialog_input, container, false);
        etNb = (EditText) view.findViewById(R.id.et_nb);
        tvRmb = (TextView) view.findViewById(R.id.tv_rmb);
        tvConfirmInput = (TextView) view.findViewById(R.id.tv_confirm_input);
        flContent = (FrameLayout) view.findViewById(R.id.fl_content);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rate is read before the preset label is formatted, so getUbStrByUb converts with the
        // loaded rate.
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (null != startManager) {
            rmbUcoinRate = startManager.getRmbUcoinRate();
        }

        // A preset amount fills the field and the label, and select-all on focus lets the first
        // keystroke replace it.
        if (ub > 0) {
            etNb.setText(ub + "");
            tvRmb.setText(getUbStrByUb(ub));
            etNb.setSelectAllOnFocus(true);
        }
        etNb.requestFocus();
        // Shows the keyboard 50 ms later, after the focus request above.
        etNb.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(etNb);
            }
        }, 50l);

        etNb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ub = Integer.parseInt(s.toString());
                    int maxUb = getMaxUb();
                    // Clamping example: at rate 100 the cap is 99999900, so a ten-digit entry is
                    // cut to the cap, the field is rewritten and the cursor moved to the end; the
                    // rewrite re-enters this watcher with a value equal to the cap, which passes
                    // through unchanged.
                    if (ub > maxUb) {
                        ub = maxUb;
                        etNb.setText("" + ub);
                        etNb.setSelection(etNb.getText().toString().length());
                        ToastUtils.showShort(String.format("最大充值数\uf97e为%d币", getMaxUb()));
                    }
                } else {
                    ub = 0;
                }

                // When a listener is set it hears every change, including an empty field, which
                // reports 0, an empty label and zero money.
                String ubStr = getUbStrByUb(ub);
                if (onInputRechargeListener != null) {
                    onInputRechargeListener.onInputRecharge(ub, ubStr, getMoney(ub));
                }
                tvRmb.setText(ubStr);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // One leading zero is removed per call, e.g. 05 becomes 5, and the edit runs the
                // watcher again on the shorter text.
                if (s.toString().length() > 1 && str.startsWith("0")) {//判断输入的是否是0
                    s.replace(0, 1, "");//将第一个0删除
                }
            }
        });

        tvConfirmInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects non-positive amounts first, then amounts not divisible by the truncated
                // rate, e.g. at rate 100, 250 is rejected and 300 accepted.
                if (ub <= 0) {
                    ToastUtils.showShort("U币数量必须大于零");
                    return;
                }

                int minUb = getMinUb();
                if (ub % minUb != 0) {
                    ToastUtils.showShort(String.format("U币充值数量必须为%d的整数倍", minUb));
                    return;
                }

                KeyboardUtils.hideSoftInput(etNb);
                dismissAllowingStateLoss();
            }
        });

        // A tap on the content frame drops focus, hides the keyboard and dismisses without any
        // validation.
        flContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNb.setFocusable(false);
                KeyboardUtils.hideSoftInput(etNb);
                dismissAllowingStateLoss();
            }
        });

        // Closes the dialog when the keyboard goes away: a height difference over
        // SOFT_KEY_BOARD_MIN_HEIGHT marks it open, and falling back under that threshold after it
        // was open triggers dismissal.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (Math.abs(heightDifference) > SOFT_KEY_BOARD_MIN_HEIGHT) {
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                    }
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        dismissAllowingStateLoss();
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Full-screen window with a transparent background, so only the layout itself draws.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Resources resources = getResources();

        // Check to see if we can remove the extra background drawable
        int titleDividerId = resources.getIdentifier("titleDivider", "id", "android");
        // getIdentifier returns 0 when the platform has no titleDivider id, so the divider is
        // recoloured only where it exists.
        if (titleDividerId > 0) {
            View titleDivider = getDialog().findViewById(titleDividerId);
            if (titleDivider != null) {
                titleDivider.setBackgroundColor(
                        resources.getColor(android.R.color.transparent));
            }
        }
    }

    private String getUbStrByUb(int ub) {
        // Empty for 0; at the cap it shows MAX_RMB instead of the division, otherwise ub divided
        // by the rate to one decimal, e.g. 250 at rate 100 gives ¥2.5.
        return ub > 0 ? String.format("¥%.1f", ub == getMaxUb() ? (MAX_RMB * 1f) : (ub / rmbUcoinRate)) : "";
    }

    private float getMoney(int ub) {
        // Same rule as the label without formatting: an amount at the cap maps to exactly MAX_RMB.
        return ub == getMaxUb() ? (MAX_RMB * 1.0f) : (ub / rmbUcoinRate);
    }

    private int getMaxUb() {
        // The rate is truncated before multiplying, e.g. 100.5 gives 100 * 999999 = 99999900.
        return (int) rmbUcoinRate * MAX_RMB;
    }

    private int getMinUb() {
        // Truncated rate used as the step that confirmed amounts must be a multiple of.
        return (int) rmbUcoinRate;
    }

    public void setOnInputRechargeListener(OnInputRechargeListener onInputRechargeListener) {
        this.onInputRechargeListener = onInputRechargeListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the keyboard through the top activity, when there is one, before the dismissal
        // continues.
        Activity activity = ApplicationUtils.getTaskTop();
        if (null != activity) {
            KeyboardUtils.hideSoftInput(activity);
        }
        super.onDismiss(dialog);
    }

    public interface OnInputRechargeListener {
        void onInputRecharge(int ub, String ubStr, float money);
    }
}
