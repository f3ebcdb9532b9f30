/*
 * Runs the recharge screen. It loads the price options from the server into a three-column grid
 * and lets the user pick one or type a custom amount, choose Alipay or WeChat, and confirm once
 * the agreement box is checked. The fields ub and productId hold the current choice. Grid clicks
 * arrive as EventBus events and update them, and recharge reads them when the confirm button is
 * tapped. recharge encodes a RechargeParams order as a JSON body, posts it, and hands the returned
 * sign to PayService, whose callbacks come back to this fragment.
 */
package com.valrotor.live.recharge.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.norvarel.framework.core.utils.AppUtil;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.CodecUtils;
import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.ViewUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.OrderBean;
import com.valrotor.common_define.beans.PayBean;
import com.valrotor.common_define.beans.PayListBean;
import com.valrotor.common_define.beans.RechargeParams;
import com.valrotor.live.R;
import com.valrotor.live.activity.BrowserActivity;
import com.valrotor.live.recharge.adapter.RechargeItem;
import com.valrotor.live.recharge.event.RechargeItemClickEvent;
import com.valrotor.live.recharge.event.RechargeSuccessEvent;
import com.valrotor.live.recharge.pay.PayService;
import com.minoto.biz.base.utils.WebUtils;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RechargePayFragment extends BasePayFragment implements View.OnClickListener, PayService.OnPayListener {

    /**
     * Channel codes held in payMethod and sent as payType in the order. doPay compares against
     * them to pick the SDK call.
     */
    private static final String PAY_WECHAT = "WECHATPAY";
    private static final String PAY_ALIPAY = "ALIPAY";

    private RecyclerView recyclerview;
    private CommonRcvAdapter<PayBean> adapter;
    private List<PayBean> rechargeBeans = new ArrayList<>();
    private RadioGroup rgPay;
    private RadioButton rbWechat;
    private RadioButton rbAlipay;
    private TextView tvConfirmRecharge;

    /**
     * Defaults to Alipay, and initData checks the matching radio button so the field and the UI
     * agree from the start.
     */
    private String payMethod = PAY_ALIPAY;
    private String roomId;
    private long friendUserId;

    private TextView tvAgreementTip;
    private CheckBox cbAgreement;
    private TextView tvAgreement;

    /**
     * Amount for the next order, set from the selected grid item or from the custom dialog.
     * productId stays -1 until the list loads or a preset item is picked.
     */
    private long ub;
    private int productId = -1;

    /**
     * roomId is passed unchanged into every order built by recharge.
     */
    public static RechargePayFragment newInstance(String roomId) {
        RechargePayFragment fragment = new RechargePayFragment();
        fragment.roomId = roomId;
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container)
    {
        // initView must run first because initData and addListener use the views it looks up.
        // requestPayList starts its async call before addListener creates the adapter, which is
        // why onNext checks the adapter for null.
        View view = inflater.inflate(R.layout.biz_recharge_pay_fragment, container, false);
        initView(view);
        initData();
        requestPayList();
        addListener();
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so RechargeItemClickEvent reaches
        // onEventMainThread only while the fragment is started, and each register has a matching
        // unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }



    private void initView(View view)
    {
        recyclerview = view.findViewById(R.id.recyclerview);
        rgPay = view.findViewById(R.id.rg_pay);
        rbWechat = view.findViewById(R.id.rb_wechat);
        rbAlipay = view.findViewById(R.id.rb_alipay);
        tvConfirmRecharge = view.findViewById(R.id.tv_confirm_recharge);
        tvAgreementTip = view.findViewById(R.id.tv_agreement_tip);
        cbAgreement = view.findViewById(R.id.cb);
        tvAgreement = view.findViewById(R.id.tv_agreement);
        tvConfirmRecharge.setOnClickListener(this);
    }

    private void initData()
    {
        // Makes this fragment the receiver of the onPay callbacks from the PayService singleton.
        PayService.getInstance().setOnPayListener(this);
        if (TextUtils.equals(payMethod, PAY_ALIPAY)) {
            rbAlipay.setChecked(true);
        } else if (TextUtils.equals(payMethod, PAY_WECHAT)) {
            rbWechat.setChecked(true);
        }

    }

    @Override
    public void onPaySuccess() {
        // Posting through the view runs the success event and toast on the main thread, 500 ms
        // after the SDK reports success.
        tvConfirmRecharge.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RechargeSuccessEvent());
                ToastUtils.showShort("充值成功");
            }
        }, 500);
    }

    @Override
    public void onPayCancel() {
        ToastUtils.showShort("取消支付");
    }

    @Override
    public void onPayFail() {

    }

    @Override
    public void onPayFinished() {

    }


    private void addListener()
    {
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new CommonRcvAdapter<PayBean>(rechargeBeans) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new RechargeItem();
            }
        };
        recyclerview.setAdapter(adapter);

        //选择充值方式
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_wechat maps to Alipay.
                if (checkedId == R.id.rb_wechat) {
                    payMethod = PAY_WECHAT;
                } else {
                    payMethod = PAY_ALIPAY;
                }
            }
        });

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, WebUtils.getWebUrl(WebUtils.WebType.RECHARGE_PROTOCOL));
                bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, WebUtils.getDefaultTitle(WebUtils.WebType.RECHARGE_PROTOCOL));
                BrowserActivity.startActivity(getActivity(), bundle);
            }
        });

        tvAgreementTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tip text toggles the checkbox that onClick requires before any
                // recharge.
                cbAgreement.setChecked(! cbAgreement.isChecked());
            }
        });
    }

    private void requestPayList() {
        ApiManager.getInstence().getApi(1)
                .requestPayList(1)
                .compose(RxHelper.<PayListBean>handleResult())
                .subscribe(new RxSubscriber<PayListBean>(getContext(), false) {
                    @Override
                    public void onNext(PayListBean payListBean) {
                        // A null confList leaves the current list untouched. Otherwise the list is
                        // rebuilt with the first entry preselected. For example, money 6.5 with
                        // getMinUb() of 10 gives (int)6.5 * 10 = 60, because the cast drops the
                        // fraction.
                        List<PayBean> payListBeenNew = payListBean.confList;
                        if (payListBeenNew != null) {
                            rechargeBeans.clear();
                            for (int i = 0; i < payListBeenNew.size(); i++) {
                                PayBean data = payListBeenNew.get(i);
                                if (i == 0) {
                                    ub = ((int)data.money) * getMinUb();
                                    data.isSelected = true;
                                    productId = data.id;
                                    rechargeBeans.add(data);
                                } else {
                                    data.isSelected = false;
                                    rechargeBeans.add(data);
                                }
                            }
                            //充值自定义数额
                            rechargeBeans.add(new PayBean(-1, 0, false));
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Marks only the clicked position as selected and records its amount and id. If the last entry
     * was clicked, it also opens the input dialog, seeded with that entry's currency.
     */
    public void onEventMainThread(final RechargeItemClickEvent event) {
        final int position = event.getPosition();
        if (rechargeBeans != null && rechargeBeans.size() > 0) {
            for (int i = 0; i < rechargeBeans.size(); i++) {
                PayBean data = rechargeBeans.get(i);

                //记录充值类型、UB数，用于点击充值按钮的时候
                if (i == position) {
                    ub = ((int)data.money) * getMinUb();
                    productId = data.id;
                }
                data.isSelected = (i == event.getPosition()) ? true : false;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        //点击自定义充值按钮
        if (position == rechargeBeans.size() - 1) {
            final PayBean bean = rechargeBeans.get(position);
            if (bean == null) return;

            InputDialogFragment fragment = InputDialogFragment.newInstance(bean.currency);
            fragment.show(getFragmentManager(), "InputDialogFragment");
            fragment.setOnInputRechargeListener(new InputDialogFragment.OnInputRechargeListener() {
                @Override
                public void onInputRecharge(int ub, String moneyStr, float actualMoney) {
                    // The typed result is written into the placeholder bean. ub takes the dialog's
                    // value directly rather than being derived from money times getMinUb().
                    PayBean payBean = rechargeBeans.get(position);
                    payBean.currency = ub;
                    payBean.moneyStr = moneyStr;
                    payBean.money = actualMoney;

                    //记录用户自定义的UB数，用于点击充值按钮的时候
                    RechargePayFragment.this.ub = ub;
                    RechargePayFragment.this.productId = -1;//充值productId为-1，则表示充值自定义金额，
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm_recharge) {
            if (cbAgreement.isChecked()) {
                // The agreement is checked first, then the double-click guard, so rapid taps on an
                // allowed button send at most one order.
                if (ViewUtils.isFastDoubleClick()) return;
                recharge(payMethod, ub);
            } else {
                ToastUtils.showShort("请先同意用户充值协议");
            }
        }
    }

    private void reportClick(String payType, float amount) {
        Map<String, Object> map = new HashMap<String, Object>(2);
        map.put("chargechannel", payType); // 充值渠道 微信/支付宝
        map.put("chargeamount", amount); // 充值金额
        ReportUtils.reportEventImmediate(getPage(), "charge_buttonclick", "click", map);
    }

    private String getPage(){
        return "/page/wallet";
    }

    private void recharge(String payType, long ub) {
        //上报埋点，这里的数值转换为人民币元，所以除以比例
        reportClick(payType, ub / rmbUcoinRate);

        // Both checks must pass. With getMinUb() of 10, ub 60 proceeds, while 65 and 0 are stopped
        // with a toast.
        if (ub <= 0) {
            ToastUtils.showShort("U币数量必须大于零");
            return;
        }

        int minRechargeUb = getMinUb();
        if (ub % minRechargeUb != 0) {
            ToastUtils.showShort(String.format("U币充值数量必须为%d的整数倍", minRechargeUb));
            return;
        }
        RechargeParams params = null;
        // friendUserId 0 means the order is for the current user. A nonzero id, set through
        // canRecharge, selects the constructor that also takes the friend id as a string and
        // passes "01" instead of "00".
        if(friendUserId==0)
             params = new RechargeParams(UserManager.getInstance().getUserId(), productId, roomId,
                    DataUtils.s((int) ub,getMinUb()), "156", ub,
                    payType, "ANDROID",
                    "UQU", "00", AppUtil.getAppVersionName());
        else
        //代充值下单
        params = new RechargeParams(UserManager.getInstance().getUserId(), friendUserId+"", productId, roomId,
                DataUtils.s((int) ub,getMinUb()), "156", ub,
                payType, "ANDROID",
                "UQU", "01", AppUtil.getAppVersionName());
        // The params are serialized with Gson, passed through CodecUtils, and sent as a JSON-typed
        // request body.
        String json = new Gson().toJson(params);

        String encodeData = CodecUtils.getEncodeData(json);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, encodeData);

        ApiManager.getInstence().getApi(1)
                .requestPayment(requestBody)
                .compose(RxHelper.<OrderBean>handleResult())
                .subscribe(new RxSubscriber<OrderBean>(getContext(), true) {
                    @Override
                    public void onNext(OrderBean orderBean) {
                        // The same payType that built the order chooses the SDK in doPay.
                        if (orderBean != null) {
                            doPay(payType, orderBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.D("", e.getMessage());
                    }
                });
    }

    /**
     * Alipay receives the activity along with its sign. Any payType other than the two constants
     * does nothing.
     */
    public void doPay(String payType, OrderBean orderBean) {
        if (TextUtils.equals(payType, PAY_ALIPAY)) {
            PayService.getInstance().doAliPay(orderBean.aliPayClientRequestSign, getActivity());
        } else if (TextUtils.equals(payType, PAY_WECHAT)) {
            PayService.getInstance().doWeChatPay(orderBean.wechatPayClientRequestSign);
        }
    }

    /**
     * 控制是否可进行充值操作
     */
    public void canRecharge(boolean canRecharge,long uid) {
        // The null check covers calls made before inflateView has found the button. friendUserId
        // is stored either way and used by the next recharge.
        if (tvConfirmRecharge != null) {
            tvConfirmRecharge.setEnabled(canRecharge);
        }
        this.friendUserId = uid;
    }


}
