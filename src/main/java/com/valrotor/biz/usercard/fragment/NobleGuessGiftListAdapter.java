/*
 * Binds each NobleGuessLottery to a gift row, showing its icon resource, its name and its count as
 * "x" plus num, with the precious tag shown only when isPrecious() is true.
 */
package com.valrotor.biz.usercard.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrotor.biz.noble.bean.NobleGuessLottery;
import com.valrotor.live.R;

import java.util.List;

public class NobleGuessGiftListAdapter extends BaseQuickAdapter<NobleGuessLottery, BaseViewHolder> {

    public NobleGuessGiftListAdapter(int layoutResId, List<NobleGuessLottery> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NobleGuessLottery item) {
        helper.setImageResource(R.id.ivGiftIcon, item.getGiftIcon());
        helper.setGone(R.id.tvPrecious, item.isPrecious());
        helper.setText(R.id.tvGiftNum, "x" + item.num);
        // Appending an empty string makes a null name display as the text "null".
        helper.setText(R.id.tvGiftName, item.name + "");
    }
}
