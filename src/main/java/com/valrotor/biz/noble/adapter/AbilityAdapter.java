/*
 * Binds each ability entry of a user-equity record into a list row. The row shows the entry's
 * title, loads its picture by URL, and states until when this grant is valid, using a time
 * formatted from the entry's end time in milliseconds.
 */
package com.valrotor.biz.noble.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.BigUserEquityBean;
import com.minoto.biz.base.utils.TimeUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.live.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AbilityAdapter extends BaseQuickAdapter<BigUserEquityBean.AbilityBean, BaseViewHolder> {

    /**
     * Month-day hour:minute pattern shared by every row; the locale is read once, when the class
     * loads.
     */
    public static final SimpleDateFormat MMDDHHSS_FORMAT_CHANNES = new SimpleDateFormat("MM月dd日HH:mm", Locale.getDefault());


    public AbilityAdapter(int layoutResId, List<BigUserEquityBean.AbilityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BigUserEquityBean.AbilityBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());

        ImageView view = helper.getView(R.id.ivImgDes);
        // The picture is loaded only when the adapter holds a context; otherwise the image view
        // keeps whatever it already shows.
        if (mContext != null) {
            ImageLoader.with(mContext)
                    .load(item.getPicUrl())
                    .into(view);
        }

        String endTime = TimeUtils.millis2String(item.getEndTime(), MMDDHHSS_FORMAT_CHANNES);
        helper.setText(R.id.tvInvTime, "本次" + item.getName() + "的有效期至" + endTime);

    }
}
