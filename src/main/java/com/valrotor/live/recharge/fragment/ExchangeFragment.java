/*
 * Lets the user convert an external coin balance into ub through one of six fixed tiers shown in a
 * three-column grid. Inflation finds the views, requests the balance, fills the tier list and only
 * then creates the adapter, so the list is already populated when the adapter is attached.
 * ExchangeItemClickEvent posts, received only while the fragment is started, move the selection
 * and update ub. The confirm button sends a payment request built from ub, gated by the last
 * fetched balance held in amount. On success a RechargeSuccessEvent is posted and the balance is
 * fetched again.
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
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.norvarel.framework.core.utils.AppUtil;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.CodecUtils;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.beans.OrderBean;
import com.valrotor.common_define.beans.RechargeParams;
import com.valrotor.live.R;
import com.valrotor.live.recharge.adapter.ExchangeItem;
import com.valrotor.live.recharge.event.ExchangeItemClickEvent;
import com.valrotor.live.recharge.event.RechargeSuccessEvent;
import com.valrotor.live.recharge.model.ExchangeBean;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 金币兑换
 */
public class ExchangeFragment extends BasePayFragment implements View.OnClickListener {

    private RecyclerView recyclerview;
    private TextView tvConfirmRecharge;
    private TextView tvBlanceQtt;
    /**
     * Set only through newInstance and passed unchanged into the payment request.
     */
    private String roomId;

    /**
     * Last balance parsed from the balance response; it stays 0 until a response with non-empty
     * numeric data arrives, and recharge refuses to run while it is not positive.
     */
    private int amount;
    /**
     * ub of the selected tier; it starts at the first tier's value and is the amount recharge
     * sends.
     */
    private int ub;

    private List<ExchangeBean> rechargeBeans = new ArrayList<>();
    private CommonRcvAdapter adapter;

    public static ExchangeFragment newInstance(String roomId) {
        ExchangeFragment exchangeFragment = new ExchangeFragment();
        exchangeFragment.roomId = roomId;
        return exchangeFragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.biz_exchange_fragment, viewGroup, false);
        // initView must run first, because the balance callback and the confirm listener use the
        // views it finds.
        initView(view);
        queryQttBalance();
        // getPayInfoList runs before addListener creates the adapter, so its notify is skipped and
        // the adapter is later built over the already filled list.
        getPayInfoList();
        addListener();
        return view;
    }

    @Override
    protected void onViewCreated(Bundle createdView) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits tier-click handling to the
        // period while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onViewDestroyed() {

    }

    private void addListener() {
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter wraps the same rechargeBeans list, so later changes to the beans only need
        // notifyDataSetChanged.
        adapter = new CommonRcvAdapter<ExchangeBean>(rechargeBeans) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new ExchangeItem();
            }
        };
        recyclerview.setAdapter(adapter);
    }

    private void getPayInfoList() {
        rechargeBeans.addAll(getRechargeBeans());
        // The first tier is created selected, so ub starts at its value; getRechargeBeans always
        // returns six entries, so index 0 exists.
        ub = rechargeBeans.get(0).ub;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private List<ExchangeBean> getRechargeBeans() {
        List<ExchangeBean> list = new ArrayList<>();
        // For each tier the second argument is the tier times rmbUcoinRate and the third is the
        // tier times 10000, e.g. tier 5 at rate 100 gives 500 and 50000; only the first tier is
        // created selected.
        list.add(new ExchangeBean(1, (int) (rmbUcoinRate * 1), 10000, true));
        list.add(new ExchangeBean(5, (int) (rmbUcoinRate * 5), 50000, false));
        list.add(new ExchangeBean(10, (int) (rmbUcoinRate * 10), 100000, false));
        list.add(new ExchangeBean(30, (int) (rmbUcoinRate * 30), 300000, false));
        list.add(new ExchangeBean(50, (int) (rmbUcoinRate * 50), 500000, false));
        list.add(new ExchangeBean(100, (int) (rmbUcoinRate * 100), 1000000, false));
        return list;
    }

    /**
     * Matches the event position against list indexes: the matching bean's ub becomes the
     * selection and every bean's isSelected is rewritten, so exactly one is selected when the
     * position is in range, while an out-of-range position deselects all and keeps the old ub.
     */
    public void onEventMainThread(ExchangeItemClickEvent event) {
        int position = event.getPosition();
        if (rechargeBeans != null && rechargeBeans.size() > 0) {
            for (int i = 0; i < rechargeBeans.size(); i++) {
                ExchangeBean bean = rechargeBeans.get(i);
                if (i == position) {
                    ub = bean.ub;
                }
                bean.isSelected = i == event.getPosition();
            }

            if (adapter != null) {
                // Full refresh, because the selected state of any item may have changed.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the confirm button is registered with this listener, in initView.
            case R.id.tv_confirm_recharge:
                recharge(ub);
                break;
        }
    }


    /**
     * 趣头条金币余额查询
     */
    public void queryQttBalance() {
        // Without a request header the balance is requested with an empty user id.
        String userId = "";
        if (UserManager.getInstance().getRequestHeader() != null) {
            userId = UserManager.getInstance().getRequestHeader().getUserId();
        }
        // Work subscribes on the IO scheduler and results are delivered on the main thread, so the
        // TextView update in onNext runs on the UI thread.
        ApiManager.getInstence().getApi(1).requestQttBalance(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<ResponseBody>(getContext()) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // A missing data field or a non-numeric value throws and is caught
                            // below, leaving amount and the label unchanged.
                            String data = jsonObject.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                amount = Integer.valueOf(data);
                                // Shows the balance and that balance divided by 10000 to two
                                // decimals, e.g. 25000 gives 2.50.
                                tvBlanceQtt.setText(String.format("你的趣头条账号金币余额：%d（约%.2f元）", amount, amount / 10000f));
                            }
                        } catch (Exception e) {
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
     * 金币兑换
     */
    private void recharge(final int ub) {
        // A non-positive balance is reported before a non-positive ub, and either stops the
        // request before anything is sent.
        if (amount <= 0) {
            ToastUtils.showShort("您的金币余额为零，不能兑换");
            return;
        }

        if (ub <= 0) {
            ToastUtils.showShort("金币数量必须大于零");
            return;
        }

        // The third argument converts ub at rmbUcoinRate and scales it by 10000 as a float, e.g.
        // ub 500 at rate 100 gives 50000.0; the fifth argument is ub itself.
        RechargeParams params = new RechargeParams(
                UserManager.getInstance().getUserId(),//	 用户ID
                roomId,//	房间ID:
                ub / rmbUcoinRate * 10000,
                "000",  //	设备类型（厂商id）
                ub,
                "QTT",  //	交易类型
                "ANDROID", //	交易来源
                "UQU", //	支付渠道
                "00",         //结算渠道
                AppUtil.getAppVersionName()
        );

        // Params are serialized to JSON with Gson, passed through CodecUtils.getEncodeData, and
        // the result is sent as the request body with a JSON media type.
        String json = CodecUtils.getEncodeData(new Gson().toJson(params));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        ApiManager.getInstence().getApi(1).requestPayment(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<OrderBean>(getContext(), true) {
                    @Override
                    public void onNext(OrderBean orderBean) {
                        ToastUtils.showShort("兑换成功");
                        // The confirm view serves as the handler for the delayed post; without it
                        // the success event and the balance refresh are skipped.
                        if (tvConfirmRecharge == null) {
                            return;
                        }
                        // After 500 ms the success event is posted to the bus and the balance is
                        // requested again, so the label shows the balance after the exchange.
                        tvConfirmRecharge.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new RechargeSuccessEvent());
                                queryQttBalance();
                            }
                        }, 500l);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.D("", e.getMessage());
                    }
                });
    }


    private void initView(View view) {
        tvBlanceQtt = (TextView) view.findViewById(R.id.tv_blance_qtt);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        tvConfirmRecharge = (TextView) view.findViewById(R.id.tv_confirm_recharge);
        tvConfirmRecharge.setOnClickListener(this);

        // Shows a zero balance until the balance response arrives.
        tvBlanceQtt.setText(String.format("你的趣头条账号金币余额：0"));
    }
}
