/*
 * Shows a bottom-aligned recharge dialog that displays a price and the current balance, suggests a
 * recharge amount covering the shortfall, and lets the user pick one of two payment types.
 * newInstance stores the price, the balance and their difference in fields. onCreateView then
 * binds the views, fills them and attaches the radio listener, in that order. The fragment
 * registers itself as the PayService listener, and on a success callback it posts a
 * RechargeSuccessEvent and closes itself.
 */
package com.valrotor.live.recharge.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valrotor.live.R;
import com.valrotor.live.recharge.event.RechargeSuccessEvent;
import com.valrotor.live.recharge.pay.PayService;

import io.rong.eventbus.EventBus;

public class QiongRechargeDialogFragment extends DialogFragment implements View.OnClickListener, PayService.OnPayListener {
    /**
     * Recharge amounts above this threshold are forced onto "ALIPAY" when the user confirms.
     */
    public static final int MAX_NB_WECAHT = 30000;

    private FrameLayout flClose;
    private FrameLayout flFirstRechargeTip;
    private TextView tvBalance;
    private TextView tvPrice;
    private TextView tvRecharge;
    private LinearLayout llRecharge;
    private RadioGroup rgPay;
    private RadioButton rbWechat;
    private RadioButton rbAlipay;
    private TextView tvTipFirstRecharge;
    private TextView tvConfirmRecharge;
    private ImageView ivAchor;


    /**
     * Kept in step with the radio group by the listener in addListener. It starts as "WECHATPAY",
     * so that button is pre-checked.
     */
    private String typePay = "WECHATPAY";
    private long priceNb;
    private long blanceNb;
    /**
     * Holds the shortfall (price minus balance) from newInstance until initData replaces it with
     * the rounded tier; confirm uses the replaced value.
     */
    private long nb;
    private String honorName;
    private int roomId;
    private boolean isFirstRecharge;
    private long defaultNb;

    /**
     * State is copied straight into fields, and nb starts as the shortfall, e.g. price 2500 and
     * balance 150 give nb 2350.
     */
    public static QiongRechargeDialogFragment newInstance(int roomId, String honorName, boolean isFirstRecharge, long priceNb, long blanceNb) {
        QiongRechargeDialogFragment fragment = new QiongRechargeDialogFragment();
        fragment.roomId = roomId;
        fragment.honorName = honorName;
        fragment.priceNb = priceNb;
        fragment.blanceNb = blanceNb;
        fragment.nb = priceNb - blanceNb;
        fragment.isFirstRecharge = isFirstRecharge;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The animation style is set on the dialog window before the content is inflated.
        getDialog().getWindow().setWindowAnimations(R.style.DialogBottomInOut);
        View view = inflater.inflate(R.layout.biz_recharge_fragment_dialog_qiong_recharge, container, false);
        initView(view);
        // initData writes into views, so it must run after initView has bound them.
        initData();
        // The listener is attached after initData pre-checks a button, so that first setChecked
        // does not run it; typePay already matches at that point.
        addListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog to the bottom at full width and content height, with a transparent
        // window background so only the inflated layout is drawn.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void initView(View view) {
        flClose = view.findViewById(R.id.fl_close);
        tvBalance = view.findViewById(R.id.tv_balance);
        tvPrice = view.findViewById(R.id.tv_price);
        tvRecharge = view.findViewById(R.id.tv_recharge);
        llRecharge = view.findViewById(R.id.ll_recharge);
        rgPay = view.findViewById(R.id.rg_pay);
        ivAchor = view.findViewById(R.id.iv_achor);
        rbWechat = view.findViewById(R.id.rb_wechat);
        rbAlipay = view.findViewById(R.id.rb_alipay);
        tvTipFirstRecharge = view.findViewById(R.id.tv_tip_first_recharge);
        tvConfirmRecharge = view.findViewById(R.id.tv_confirm_recharge);
        flFirstRechargeTip = view.findViewById(R.id.fl_first_recharge_tip);

        tvConfirmRecharge.setOnClickListener(this);
        flClose.setOnClickListener(this);
        llRecharge.setOnClickListener(this);

        // The first-recharge tip is shown only when isFirstRecharge was passed as true.
        flFirstRechargeTip.setVisibility(isFirstRecharge ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        PayService.getInstance().setOnPayListener(this);


        if (typePay == "WECHATPAY") {
            rbWechat.setChecked(true);
        } else if (typePay == "ALIPAY") {
            rbAlipay.setChecked(true);
        }

        tvPrice.setText(priceNb + "");
        tvBalance.setText(blanceNb + "");

        // With nb 2350 the tier is 3000, and the label reads 3000 followed by 300 in brackets,
        // because the second number is the tier divided by 10.
        defaultNb = getDefaultNbByBlance(nb);

        tvRecharge.setText(String.format("%d（%d元）", defaultNb, defaultNb / 10));

        nb = defaultNb;

    }

    // Rounds the missing amount up to a preset recharge tier (100, 500, 1000, then next thousand).
    private long getDefaultNbByBlance(long nb) {
        // A zero or negative shortfall, where the balance already covers the price, still suggests
        // the smallest tier, 100.
        if (nb <= 100) {
            return 100;
        }
        if (nb > 100 && nb <= 500) {
            return 500;
        }
        if (nb > 500 && nb <= 1000) {
            return 1000;
        }
        if (nb > 1000) {
            // Integer division rounds down before adding one, so 2350 becomes 3000, and an exact
            // 3000 also goes up a whole tier to 4000.
            return (nb / 1000 + 1) * 1000;
        }
        return 0;
    }

    private void addListener() {
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_wechat) {
                    typePay = "WECHATPAY";
                } else {
                    typePay = "ALIPAY";
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_close) {
            dismissAllowingStateLoss();
            // Closing also hides any soft keyboard left open on the host activity.
            KeyboardUtils.hideSoftInput(getActivity());
        } else if (v.getId() == R.id.tv_confirm_recharge) {
            // For example, a price of 32000 with a balance of 500 gives a tier of 32000, which is
            // over the limit, so the type is switched and the button is checked to match before
            // recharge runs.
            if (nb > MAX_NB_WECAHT) {
                typePay = "ALIPAY";
                ToastUtils.showShort("充值\uf90a额\u2f24于3000元，已切换至\u2f40付宝支付");
                rbAlipay.setChecked(true);
            }
            recharge(typePay, nb);
        } else if (v.getId() == R.id.ll_recharge) {
            // Tapping the recharge row only swaps the arrow icon next to it.
            ivAchor.setImageResource(R.drawable.biz_recharge_ic_pay_pop_down);

        }
    }

    private void recharge(String typePay, long nb) {
        // Rejects an amount of zero or less with a toast before going any further.
        if (nb <= 0) {
            ToastUtils.showShort("牛币数量必须大于零");
            return;
        }
    }

    /**
     * Routes the server-provided payInfo to the PayService method for the given type; any other
     * type string does nothing.
     */
    public void doPay(String payType, String payInfo) {
        if (payType == "ALIPAY") {
            PayService.getInstance().doAliPay(payInfo, getActivity());
            LogUtils.d("loody", "支付宝充值成功");
        } else if (payType == "WECHATPAY") {
            PayService.getInstance().doWeChatPay(payInfo);
            LogUtils.d("loody", "微信充值成功");
        }
    }

    @Override
    public void onPaySuccess() {
        // Subscribers are notified through the event bus before the dialog dismisses itself.
        EventBus.getDefault().post(new RechargeSuccessEvent());
        dismissAllowingStateLoss();
    }

    @Override
    public void onPayFinished() {

    }

    @Override
    public void onPayCancel() {
        ToastUtils.showShort("取消支付");
    }

    @Override
    public void onPayFail() {
    }
}
