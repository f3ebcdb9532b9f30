/*
 * Runs a screen for buying in-app currency: it loads purchase packages from the server into a
 * three-column grid, lets the user pick a package or enter a custom amount, choose one of two pay
 * methods, and recharge either their own account or another user found by ID. The choice is kept
 * in the fields ub, productId, payMethod and friendUserId, which the event and click handlers
 * update and recharge() reads. Confirming sends an encoded order request, and the order sign that
 * comes back goes to PayService. Its success callback posts an event that this fragment also
 * receives, which refreshes the balance. Events reach the fragment only between onStart and
 * onStop.
 */
package com.valrotor.live.recharge.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.norvarel.framework.core.utils.AppUtil;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.CodecUtils;
import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.RequestParams;
import com.valrotor.biz_basemodule.utils.ViewUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.OrderBean;
import com.valrotor.common_define.beans.PayBean;
import com.valrotor.common_define.beans.PayListBean;
import com.valrotor.common_define.beans.RechargeParams;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_define.beans.UserInfoBean2;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.activity.BrowserActivity;
import com.valrotor.live.recharge.adapter.RechargeItem;
import com.valrotor.live.recharge.event.RechargeItemClickEvent;
import com.valrotor.live.recharge.event.RechargeSuccessEvent;
import com.valrotor.live.recharge.pay.PayService;
import com.valrotor.live.recharge.popwindow.RechargeUidWarningPopwindow;
import com.minoto.biz.base.utils.WebUtils;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the buttons wired in initView, and as the pay result listener
 * registered in initData.
 */
public class RechargeFragment extends BasePayFragment implements View.OnClickListener, PayService.OnPayListener {

    /**
     * Pay method codes: they are sent to the server in RechargeParams and compared in doPay to
     * choose which pay call to make.
     */
    private static final String ALI_PAY = "ALIPAY";
    private static final String WECHAT_PAY = "WECHATPAY";
    private RecyclerView recyclerview;
    private RadioGroup rgPay;
    private RadioButton rbWechat;
    private RadioButton rbAlipay;
    private TextView tvConfirmRecharge;
    private TextView tvAgreementTip;
    private TextView tvChangeUid;
    private CheckBox cbAgreement;
    private TextView tvAgreement;

    /**
     * Backing list shared with the adapter. requestPayList fills it with the server items and then
     * appends one placeholder, which onEventMainThread treats as the custom-amount slot because it
     * sits last.
     */
    private List<PayBean> rechargeBeans = new ArrayList<>();
    private CommonRcvAdapter<PayBean> adapter;
    /**
     * Amount of currency to buy. For a package it is the integer part of money times getMinUb(),
     * so money 6 with getMinUb() 10 gives 60. For a custom entry it is the entered currency
     * itself.
     */
    private long ub;
    /**
     * Server package id of the current choice. onInputRecharge sets it to -1 for a custom amount,
     * and it stays -1 until the package list loads.
     */
    private int productId = -1;
    /**
     * Starts as Alipay. initData checks the matching radio button, and the RadioGroup listener
     * keeps this field in sync.
     */
    private String payMethod = ALI_PAY;
    private String roomId;
    /**
     * Zero means the user is recharging their own account. It becomes non-zero only when the
     * lookup in requestUserInfo succeeds, and it goes back to 0 on cancel or when a lookup fails.
     */
    private long friendUserId = 0;
    private RelativeLayout viewContentUserInfo;
    private LinearLayout viewContentInputId;
    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvId;
    private TextView tvIdFriend;
    private TextView tvBalance;
    private LinearLayout llBalance;
    private TextView tvConfirm;
    private TextView tvCancel;
    private EditText etUid;
    private ImageView ivWarning;
    /**
     * Created on the first warning and reused after that by both the empty-ID check and a failed
     * lookup.
     */
    private RechargeUidWarningPopwindow rechargeUidWarningPopwindow;

    /**
     * Keeps the room id on the instance, and recharge() sends it with every order request.
     */
    public static RechargeFragment newInstance(String roomInfo) {
        RechargeFragment rechargeFragment = new RechargeFragment();
        rechargeFragment.roomId = roomInfo;
        return rechargeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Views must be found before initData and addListener use them. The package request is
        // sent before the adapter exists, so its onNext checks the adapter for null before
        // notifying.
        View root = inflater.inflate(R.layout.biz_recharge_fragment, container, false);
        initView(root);
        initData();
        requestPayList();
        addListener();
        return root;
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
        // Registers so the onEventMainThread handlers receive RechargeItemClickEvent and
        // RechargeSuccessEvent. onStop unregisters it, so events posted while the fragment is
        // stopped are not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initView(View root) {
        recyclerview = (RecyclerView) root.findViewById(R.id.recyclerview);
        rgPay = (RadioGroup) root.findViewById(R.id.rg_pay);
        rbWechat = (RadioButton) root.findViewById(R.id.rb_wechat);
        rbAlipay = (RadioButton) root.findViewById(R.id.rb_alipay);
        tvConfirmRecharge = (TextView) root.findViewById(R.id.tv_confirm_recharge);
        tvAgreementTip = (TextView) root.findViewById(R.id.tv_agreement_tip);
        tvChangeUid = (TextView) root.findViewById(R.id.tv_change_uid);
        cbAgreement = (CheckBox) root.findViewById(R.id.cb);
        tvAgreement = (TextView) root.findViewById(R.id.tv_agreement);

        ivAvatar = (ImageView) root.findViewById(R.id.iv_avatar);
        ivWarning = (ImageView) root.findViewById(R.id.iv_warning);

        tvNickname = (TextView) root.findViewById(R.id.tv_nickname);
        tvId = (TextView) root.findViewById(R.id.tv_id);
        tvIdFriend = (TextView) root.findViewById(R.id.tv_id_friend);
        tvBalance = (TextView) root.findViewById(R.id.tv_balance);
        llBalance = (LinearLayout) root.findViewById(R.id.ll_balance);
        tvConfirm = (TextView) root.findViewById(R.id.tv_confirm);
        tvCancel = (TextView) root.findViewById(R.id.tv_cancel);
        viewContentUserInfo = (RelativeLayout) root.findViewById(R.id.view_content_user_info);
        viewContentInputId = (LinearLayout) root.findViewById(R.id.view_content_input_id);
        tvChangeUid = (TextView) root.findViewById(R.id.tv_change_uid);
        etUid = (EditText) root.findViewById(R.id.et_uid);

        // All four buttons share onClick, which branches on the view id.
        tvConfirmRecharge.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvChangeUid.setOnClickListener(this);

        //默认为自己充值
        viewContentInputId.setVisibility(View.GONE);
        // Starts in self mode: own info card, own ID line and balance are shown, and the ID entry
        // row is hidden. The tv_cancel branch of onClick restores this same state.
        viewContentUserInfo.setVisibility(View.VISIBLE);
        tvId.setVisibility(View.VISIBLE);
        tvIdFriend.setVisibility(View.GONE);
        llBalance.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Registers this fragment on the shared PayService instance, so pay results come back to
        // onPaySuccess, onPayFail, onPayCancel and onPayFinished.
        PayService.getInstance().setOnPayListener(this);
        // Syncs the radio buttons with the default payMethod. The RadioGroup listener is attached
        // later in addListener, so this check does not run it.
        if (TextUtils.equals(payMethod, ALI_PAY)) {
            rbAlipay.setChecked(true);
        } else if (TextUtils.equals(payMethod, WECHAT_PAY)) {
            rbWechat.setChecked(true);
        }

        // Fills the info card from the cached account. If there is no cached account, the card
        // keeps its layout defaults.
        UserInfoBean userInfo = UqAccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ImageLoader.loadCircle(userInfo.getAvatar(), R.drawable.ic_default_avatar, ivAvatar);
            tvNickname.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
            // The shown ID comes from the request header, not from userInfo. This format wraps it
            // in full-width parentheses, while the cancel path in onClick does not.
            tvId.setText(String.format("（悠趣号:%s）", UserManager.getInstance().getRequestHeader().getUserId()));
            // Shows the cached balance. After a recharge succeeds, queryBalance replaces it with
            // the value from the server.
            tvBalance.setText("" + userInfo.getUserCurrency());
        }
    }

    private void addListener() {
        // Every grid cell, including the trailing custom-amount placeholder, is drawn by
        // RechargeItem, since createItem ignores its argument.
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new CommonRcvAdapter<PayBean>(rechargeBeans) {
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                return new RechargeItem();
            }
        };
        recyclerview.setAdapter(adapter);
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_wechat maps to Alipay.
                if (checkedId == R.id.rb_wechat) {
                    payMethod = WECHAT_PAY;
                } else {
                    payMethod = ALI_PAY;
                }
            }
        });
        // Opens the recharge protocol page in BrowserActivity, with the URL and title taken from
        // WebUtils.
        tvAgreement.setOnClickListener(new View.OnClickListener() { // 充值协议
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, WebUtils.getWebUrl(WebUtils.WebType.RECHARGE_PROTOCOL));
                bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, WebUtils.getDefaultTitle(WebUtils.WebType.RECHARGE_PROTOCOL));
                BrowserActivity.startActivity(getActivity(), bundle);
            }
        });
        tvAgreementTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tip text toggles the checkbox. onClick refuses to recharge unless
                // the box is checked.
                cbAgreement.setChecked(!cbAgreement.isChecked());
            }
        });
    }

    private void requestPayList() {
        // Loads the package list once per inflateView and adds the results to rechargeBeans.
        ApiManager.getInstence().getApi(1).requestPayList(1).compose(RxHelper.<PayListBean>handleResult())
                .subscribe(new RxSubscriber<PayListBean>(getContext(), false) {
                    @Override
                    public void onNext(PayListBean bean) {
                        // If confList is null, the list stays unchanged and no placeholder is
                        // appended.
                        List<PayBean> confList = bean.confList;
                        if (confList != null) {
                            for (int i = 0; i < confList.size(); i++) {
                                PayBean payBean = confList.get(i);
                                // The first server item becomes the default choice, so ub and
                                // productId are valid before any tap. For example, money 30 with
                                // getMinUb() 10 sets ub to 300.
                                if (i == 0) {
                                    // money is cast to int before the multiply, so any fraction is
                                    // dropped: money 6.5 with getMinUb() 10 gives 60.
                                    ub = (int) payBean.money * getMinUb();
                                    payBean.isSelected = true;
                                    productId = payBean.id;
                                    rechargeBeans.add(payBean);
                                } else {
                                    payBean.isSelected = false;
                                    rechargeBeans.add(payBean);
                                }
                            }
                            // Appends the custom-amount placeholder, built with -1, 0 and false,
                            // after all server items.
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
     * Handles a grid tap. Only the tapped position is marked selected, and its amount and id are
     * copied into ub and productId. If the position matches no item, every item ends up unselected
     * and ub and productId keep their old values.
     */
    public void onEventMainThread(RechargeItemClickEvent event) {
        final int position = event.getPosition();
        if (rechargeBeans != null && rechargeBeans.size() > 0) {
            for (int i = 0; i < rechargeBeans.size(); i++) {
                PayBean payBean = rechargeBeans.get(i);
                if (i == position) {
                    ub = (int) payBean.money * getMinUb();
                    productId = payBean.id;
                }
                payBean.isSelected = (i == event.getPosition());
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // The last slot also opens InputDialogFragment, passing the slot's current currency value.
        if (position == rechargeBeans.size() - 1) {
            PayBean item = rechargeBeans.get(position);
            if (item == null) {
                return;
            }
            InputDialogFragment inputDialogFragment = InputDialogFragment.newInstance(item.currency);
            inputDialogFragment.show(getFragmentManager(), "InputDialogFragment");
            inputDialogFragment.setOnInputRechargeListener(new InputDialogFragment.OnInputRechargeListener() {
                @Override
                public void onInputRecharge(int currency, String moneyStr, float money) {
                    // Writes the entered values back into the tapped slot so the grid shows them.
                    PayBean payBean = rechargeBeans.get(position);
                    payBean.currency = currency;
                    payBean.moneyStr = moneyStr;
                    payBean.money = money;

                    // ub takes the entered currency as is, with no getMinUb() scaling, and
                    // productId -1 marks the amount as custom in the order request.
                    ub = currency;
                    productId = -1;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm_recharge) {
            if (cbAgreement.isChecked()) {
                // The double-click guard is checked only after the agreement check passes.
                // recharge then gets the current payMethod and ub.
                if (ViewUtils.isFastDoubleClick()) {
                    return;
                }
                recharge(payMethod, ub);
            } else {
                ToastUtils.showShort("请先同意用户充值协议");
            }
        } else if (v.getId() == R.id.tv_confirm) {
            // Hides the keyboard before validating. An empty ID shows a warning popup next to
            // ivWarning, and a non-empty ID starts a lookup.
            KeyboardUtils.hideSoftInput(etUid);
            String uid = etUid.getText().toString();
            if (TextUtils.isEmpty(uid)) {
                ivWarning.setVisibility(View.VISIBLE);
                if (rechargeUidWarningPopwindow == null) {
                    rechargeUidWarningPopwindow = new RechargeUidWarningPopwindow(getContext(), ivWarning);
                }
                rechargeUidWarningPopwindow.show("请输入您要充值的悠趣号");
                // The dismiss listener hides the warning icon again once the popup closes.
                rechargeUidWarningPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivWarning.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                requestUserInfo(uid);
            }
        } else if (v.getId() == R.id.tv_cancel) {
            // Cancel goes back to self mode. It re-enables the confirm button that tv_change_uid
            // disabled, clears friendUserId, and reloads the own avatar, nickname and ID, which a
            // successful lookup may have replaced.
            tvConfirmRecharge.setEnabled(true);
            KeyboardUtils.hideSoftInput(etUid);
            friendUserId = 0;
            viewContentInputId.setVisibility(View.GONE);
            viewContentUserInfo.setVisibility(View.VISIBLE);

            llBalance.setVisibility(View.VISIBLE);
            tvId.setVisibility(View.VISIBLE);
            tvIdFriend.setVisibility(View.GONE);
            tvChangeUid.setText("给他人充值");
            UserInfoBean userInfo = UqAccountManager.getInstance().getUserInfo();
            if (userInfo != null) {
                ImageLoader.loadCircle(userInfo.getAvatar(), R.drawable.ic_default_avatar, ivAvatar);
                tvNickname.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
                tvId.setText(String.format("悠趣号:%s", UserManager.getInstance().getRequestHeader().getUserId()));
                tvBalance.setText("" + userInfo.getUserCurrency());
            }
        } else if (v.getId() == R.id.tv_change_uid) {
            // Entering ID mode disables recharging until a lookup succeeds or the user cancels.
            tvConfirmRecharge.setEnabled(false);
            viewContentInputId.setVisibility(View.VISIBLE);
            viewContentUserInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the confirm click, with the pay channel and the amount in money units.
     */
    private void reportClick(String channle, float money){
        HashMap<String, Object> data = new HashMap<>(2);
        // 渠道
        data.put("chargechannel", channle);
        data.put("chargeamount", money);
        ReportUtils.reportEventImmediate("/page/wallet", "charge_buttonclick", "click", data);
    }

    private void recharge(final String payMethod, long ub) {
        // The report is sent before validation, so rejected attempts are reported too. The amount
        // is ub / getMinUb(), so ub 300 with getMinUb() 10 reports 30.0.
        reportClick(payMethod, (float)ub / getMinUb());

        // Zero or negative amounts are rejected with a toast, and no request is sent.
        if (ub <= 0) {
            ToastUtils.showShort("U币数量必须大于零");
            return;
        }
        int minUb = getMinUb();
        // Amounts must be whole multiples of getMinUb(). With getMinUb() 10, ub 95 leaves 5 and is
        // rejected. Package amounts are money times getMinUb(), so they always pass this check.
        if (ub % minUb != 0) {
            ToastUtils.showShort(String.format("U币充值数量必须为%d的整数倍", minUb));
            return;
        }

        RechargeParams rechargeParams;
        // For a self recharge the params take no target id and use code "00". The friend branch
        // passes friendUserId as a string and uses "01". Both send DataUtils.s of ub and
        // getMinUb() together with the raw ub.
        if (friendUserId == 0) {
            rechargeParams = new RechargeParams(UserManager.getInstance().getUserId(),
                    productId,
                    roomId,
                    DataUtils.s((int) ub, getMinUb()),
                    "156",
                    ub,
                    payMethod,
                    "ANDROID",
                    "UQU",
                    "00",
                    AppUtil.getAppVersionName());
        } else {
            rechargeParams = new RechargeParams(UserManager.getInstance().getUserId(),
                    "" + friendUserId,
                    productId,
                    roomId,
                    DataUtils.s((int) ub, getMinUb()),
                    "156",
                    ub,
                    payMethod,
                    "ANDROID",
                    "UQU",
                    "01",
                    AppUtil.getAppVersionName());
        }
        // 对数据做加密再上传
        String en_params = CodecUtils.getEncodeData(new Gson().toJson(rechargeParams));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), en_params);
        ApiManager.getInstence().getApi(1).requestPayment(body).compose(RxHelper.<OrderBean>handleResult())
                .subscribe(new RxSubscriber<OrderBean>(getContext(), true) {
                    @Override
                    public void onNext(OrderBean bean) {
                        // The order is handed on with this method's own payMethod parameter, which
                        // holds the value captured when the user clicked and hides the field of
                        // the same name.
                        if (bean != null) {
                            doPay(payMethod, bean);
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
     * Chooses the pay call from the order: the Alipay sign goes out with the host activity, and
     * the WeChat sign goes out alone. Any other method code does nothing.
     */
    public void doPay(String payMethod, OrderBean orderBean) {
        if (TextUtils.equals(payMethod, ALI_PAY)) {
            PayService.getInstance().doAliPay(orderBean.aliPayClientRequestSign, getActivity());
        } else if (TextUtils.equals(payMethod, WECHAT_PAY)) {
            PayService.getInstance().doWeChatPay(orderBean.wechatPayClientRequestSign);
        }
    }

    @Override
    public void onPaySuccess() {
        // Waits 500 ms, then posts the success event and shows a toast. Posting to the button's
        // view runs the code on the main thread, and this fragment's own RechargeSuccessEvent
        // handler then refreshes the balance.
        tvConfirmRecharge.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RechargeSuccessEvent());
                ToastUtils.showShort("充值成功");
            }
        }, 500);
    }

    @Override
    public void onPayFail() {
    }

    @Override
    public void onPayCancel() {
        // A cancelled payment only shows a toast. It leaves the selection and the target account
        // unchanged.
        ToastUtils.showShort("取消支付");
    }

    @Override
    public void onPayFinished() {
    }

    /**
     * Fetches the balance as a raw body and sets tvBalance to data.amount. I/O or JSON errors are
     * only printed, and the old balance stays on screen. The threads are chosen here directly,
     * with RxHelper not used.
     */
    public void queryBalance() {
        ApiManager.getInstence().getApi(1).requestBalance()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>(getContext()) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            tvBalance.setText(data.getString("amount"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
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
     * Parses the entered ID. Non-numeric text, a value too large for a long, or 0 leaves userid at
     * 0, and the method returns without a warning or a request.
     */
    public void requestUserInfo(String uid) {
        long userid = 0;
        try {
            userid = Long.valueOf(uid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (userid == 0) {
            return;
        }
        // A final copy is needed so the anonymous subscriber can set friendUserId once the lookup
        // succeeds.
        final long finalUserid = userid;
        RequestBody body = RequestParams.getUserInfoFriendParams(userid);
        ApiManager.getInstence().getApi(1)
                .requestFriendUserInfo(body).compose(RxHelper.<UserInfoBean2>handleResult())
                .subscribe(new RxSubscriber<UserInfoBean2>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed lookup clears the target. It shows the server message, or a
                        // default text if there is none, and the recharge button stays disabled.
                        friendUserId = 0;
                        ivWarning.setVisibility(View.VISIBLE);
                        if (rechargeUidWarningPopwindow == null) {
                            rechargeUidWarningPopwindow = new RechargeUidWarningPopwindow(getContext(), ivWarning);
                        }
                        rechargeUidWarningPopwindow.show(DataUtils.toString(e.getMessage(), "您输入的悠趣号有误"));
                        rechargeUidWarningPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                ivWarning.setVisibility(View.INVISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onNext(UserInfoBean2 userInfoBean2) {
                        // On success it shows the friend's avatar, nickname and ID in the info
                        // card and hides the balance, which belongs to the user's own account. It
                        // enables recharging and sets friendUserId, which makes recharge build the
                        // friend params.
                        if (userInfoBean2 != null) {
                            tvConfirmRecharge.setEnabled(true);
                            friendUserId = finalUserid;
                            viewContentUserInfo.setVisibility(View.VISIBLE);
                            viewContentInputId.setVisibility(View.GONE);

                            ImageLoader.loadCircle(userInfoBean2.avatar, R.drawable.ic_default_avatar, ivAvatar);
                            tvNickname.setText(DataUtils.toString(userInfoBean2.nickName));
                            tvIdFriend.setText(String.format("悠趣号:%s", userInfoBean2.userId));
                            tvId.setVisibility(View.GONE);
                            tvIdFriend.setVisibility(View.VISIBLE);

                            llBalance.setVisibility(View.GONE);
                            tvChangeUid.setText("更换悠趣号");
                        }
                    }
                }.setNeedShowToast(false));
    }

    /**
     * Handles the event posted from onPaySuccess and reloads the balance from the server.
     */
    public void onEventMainThread(RechargeSuccessEvent event) {
        queryBalance();
    }
}
