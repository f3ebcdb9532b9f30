/*
 * Renders one ExchangeBean cell in a kale AdapterItem list. bindViews looks up the views once,
 * setViews installs a single click listener, and handleData runs on each bind to refresh the
 * content and remember the row. A click posts an ExchangeItemClickEvent carrying that row on the
 * default EventBus.
 */
package com.valrotor.live.recharge.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;
import com.valrotor.live.recharge.event.ExchangeItemClickEvent;
import com.valrotor.live.recharge.model.ExchangeBean;

import io.rong.eventbus.EventBus;

import kale.adapter.item.AdapterItem;

public class ExchangeItem implements AdapterItem<ExchangeBean> {

    private FrameLayout flContent;
    private LinearLayout llContent;
    private TextView tvUb;
    private TextView tvCustom;
    private TextView tvJb;
    /**
     * Rewritten on every handleData, so a recycled cell reports the row it currently shows, not
     * the one it was created for.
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

                // The event carries only the row index; the bean is not sent.
                EventBus.getDefault().post(new ExchangeItemClickEvent().setPosition(position));
            }
        });
    }

    @Override
    public void handleData(ExchangeBean model, int position) {
        this.position = position;
        // The background follows the bean's isSelected flag, so a cell changes look only after
        // handleData runs again.
        flContent.setBackgroundResource(model.isSelected?R.drawable.biz_recharge_shape_recharge_selected:R.drawable.biz_recharge_shape_recharge_normal);
        // When ub is 0 the amount block hides and the custom label shows; for example ub 0 gives
        // the custom cell, and ub 60 shows "60".
        llContent.setVisibility(model.ub==0?View.GONE:View.VISIBLE);
        tvCustom.setVisibility(model.ub==0?View.VISIBLE:View.GONE);
        tvUb.setText(String.format("%d", model.ub));
        // jb is formatted with the coin suffix, so jb 100 shows "100 金币".
        tvJb.setText(String.format("%d 金币", model.jb));
    }

    private void initView(View view) {
        flContent = (FrameLayout) view.findViewById(R.id.fl_content);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        // The ub value goes into tv_nb and the coin text into tv_rmb.
        tvUb = (TextView) view.findViewById(R.id.tv_nb);
        tvJb = (TextView) view.findViewById(R.id.tv_rmb);
        tvCustom = (TextView) view.findViewById(R.id.tv_custom);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.biz_recharge_item_exchange;
    }
}
