/*
 * Renders one PayBean top-up option in a kale AdapterItem list. bindViews looks up the views once,
 * setViews installs a single click listener, and handleData runs on each bind to refresh the text,
 * background and remembered row. A click posts a RechargeItemClickEvent with that row on the
 * default EventBus.
 */
package com.valrotor.live.recharge.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.biz_basemodule.utils.DataUtils;
import com.valrotor.common_define.beans.PayBean;
import com.valrotor.live.R;
import com.valrotor.live.recharge.event.RechargeItemClickEvent;

import io.rong.eventbus.EventBus;

import kale.adapter.item.AdapterItem;

public class RechargeItem implements AdapterItem<PayBean> {

    private FrameLayout flContent;
    private LinearLayout llContent;
    private TextView tvNb;
    private TextView tvCustom;
    private TextView tvRmb;
    /**
     * Rewritten on every handleData, so a recycled cell posts its current row when tapped.
     */
    private int position;
    @Override
    public void bindViews(View root) {
        initView(root);
    }

    @Override
    public void setViews() {
        flContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new RechargeItemClickEvent().setPosition(position));
            }
        });
    }

    @Override
    public void handleData(PayBean model, int position) {
        this.position = position;
        // The background follows isSelected and changes only when the item is bound again.
        flContent.setBackgroundResource(model.isSelected?R.drawable.biz_recharge_shape_recharge_selected:R.drawable.biz_recharge_shape_recharge_normal);
        // currency 0 marks the custom-amount entry: the amount block is hidden and only the custom
        // label shows; currency 600 shows "600" instead.
        llContent.setVisibility(model.currency==0?View.GONE:View.VISIBLE);
        tvCustom.setVisibility(model.currency==0?View.VISIBLE:View.GONE);
        tvNb.setText(String.format("%d", model.currency));
        // The money text is taken from moneyStr through DataUtils.toString rather than derived
        // from currency.
        tvRmb.setText(DataUtils.toString(model.moneyStr));
    }

    private void initView(View view) {
        flContent = (FrameLayout) view.findViewById(R.id.fl_content);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        tvNb = (TextView) view.findViewById(R.id.tv_nb);
        // The price text goes into tv_rmb, the same id ExchangeItem uses for its coin text.
        tvRmb = (TextView) view.findViewById(R.id.tv_rmb);
        tvCustom = (TextView) view.findViewById(R.id.tv_custom);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.biz_recharge_item_recharge;
    }
}
