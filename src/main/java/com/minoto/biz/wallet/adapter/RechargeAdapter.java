/*
 * Binds each PayBean recharge option to one list cell. It mirrors isSelected onto the frame and
 * amount views, and shows either the price, coin count and unit or, when currency is 0, only the
 * custom-amount label. It shrinks text for large coin counts and shows the activity text and tag
 * image only when present. A tap posts a RechargeItemClickEvent carrying the row position; the
 * handler does not change isSelected itself.
 */
package com.minoto.biz.wallet.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.event.recharge.RechargeItemClickEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.wallet.R;
import com.minoto.biz.wallet.bean.PayBean;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {

    /**
     * These view fields are overwritten on every convert call, so after binding they point at the
     * most recently bound row's views, not at any particular item.
     */
    private TextView tvCustom;
    //充值金额
    private TextView tvRmb;
    //乌币
    private TextView tvUb;
    //乌币单位
    private TextView tvUbUnit;
    private LinearLayout viewFrame;
    private View viewContent;
    private TextView tvDes;
    private ImageView ivTag;
    private int position;

    public RechargeAdapter(int layoutResId, List<PayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBean item) {
        viewContent = helper.getView(R.id.viewContent);
        viewFrame = helper.getView(R.id.viewFrame);
        tvUb = helper.getView(R.id.tv_ub);
        tvUbUnit = helper.getView(R.id.tv_ub_unit);
        tvCustom = helper.getView(R.id.tv_custom);
        tvRmb = helper.getView(R.id.tv_rmb);
        ivTag = helper.getView(R.id.iv_recharge_tag);
        tvDes = helper.getView(R.id.tv_des);
        viewFrame.setSelected(item.isSelected);
        tvUb.setSelected(item.isSelected);
        tvUbUnit.setSelected(item.isSelected);
        tvRmb.setSelected(item.isSelected);
        tvUb.setVisibility(item.currency == 0 ? View.GONE : View.VISIBLE);
        tvRmb.setVisibility(item.currency == 0 ? View.GONE : View.VISIBLE);
        tvDes.setVisibility(item.currency == 0 ? View.GONE : View.VISIBLE);
        tvUbUnit.setVisibility(item.currency == 0 ? View.GONE : View.VISIBLE);
        // Two decimals are always shown, e.g. money 6.0 gives "6.00 元".
        tvRmb.setText(String.format("%.2f 元", item.money));
        tvUb.setText(String.format("%d", item.currency));
        tvCustom.setVisibility(item.currency == 0 ? View.VISIBLE : View.GONE);
        // Counts above 99999 get smaller text: 100000 is drawn at 14dp with a 12dp unit, while
        // 99999 stays at 18dp and 14dp.
        tvUb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.currency > 99999 ? 14 : 18);
        tvUbUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.currency > 99999 ? 12 : 14);
        ViewUtils.setGone(tvDes, TextUtils.isEmpty(item.activityName));
        ViewUtils.setText(tvDes, item.activityName);
        if (ivTag != null) {
            ImageLoader.with(ivTag.getContext()).load(item.activityTag).into(ivTag);
        }
        ViewUtils.setGone(ivTag, TextUtils.isEmpty(item.activityTag));
        viewContent.setOnClickListener(v -> {
            // The position is read when the tap happens rather than captured at bind time, so it
            // reflects the row's current place after items are inserted or removed.
            int position = helper.getAdapterPosition();
            EventBusUtils.post(new RechargeItemClickEvent().setPosition(position));
        });
    }
}
