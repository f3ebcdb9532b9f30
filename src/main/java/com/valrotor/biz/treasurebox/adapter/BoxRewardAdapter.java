/*
 * Binds lottery reward entries to rows of the treasure box reward layout, each showing a one-based
 * index, the reward name and an icon loaded from the reward's image.
 */
package com.valrotor.biz.treasurebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.newlottery.bean.LotteryRewardDataV2;
import com.valrotor.live.R;

import java.util.List;

public class BoxRewardAdapter extends BaseQuickAdapter<LotteryRewardDataV2, BaseViewHolder> {

    public BoxRewardAdapter(List<LotteryRewardDataV2> data) {
        super(R.layout.biz_live_layout_item_treasure_box_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryRewardDataV2 item) {
        // Adapter positions are zero-based, so the first row reads 1 and the fifth reads 5.
        helper.setText(R.id.tvNumber, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tvRewardName, item.getRewardName());

        NetworkImageView image = helper.getView(R.id.ivRewardIcon);
        image.setImage(item.getRewardImage());
    }

}
