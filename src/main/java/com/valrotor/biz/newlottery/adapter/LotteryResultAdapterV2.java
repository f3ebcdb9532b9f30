/*
 * Binds lottery rewards into rows showing an image, a name and a win count. On layouts that
 * contain a tag view, it also shows a lucky or top badge, depending on the adapter's result mode.
 */
package com.valrotor.biz.newlottery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.newlottery.bean.LotteryRewardDataV2;
import com.valrotor.live.R;

import java.util.List;
import java.util.Locale;

public class LotteryResultAdapterV2 extends BaseQuickAdapter<LotteryRewardDataV2, BaseViewHolder> {

    /**
     * Only 2 and 3 can show the tag; any other value, including the default set by the
     * two-argument constructor, hides it.
     */
    private int resultType = 1;//1.普通抽奖 2.超級大獎 3.幸運大獎

    public LotteryResultAdapterV2(int layoutResId, List<LotteryRewardDataV2> data) {
        super(layoutResId, data);
    }

    public LotteryResultAdapterV2(int layoutResId, List<LotteryRewardDataV2> data, int resultType) {
        super(layoutResId, data);
        this.resultType = resultType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryRewardDataV2 item) {
        NetworkImageView imageView = helper.getView(R.id.iv_gift);
        imageView.setImage(item.getRewardImage());
        // The name goes through DataUtils.toString rather than straight into setText.
        helper.setText(R.id.tv_name, DataUtils.toString(item.getRewardName()));
        helper.setText(R.id.tv_num, String.format(Locale.getDefault(), "中奖次数：%d", item.getRewardTimes()));
        // The same adapter serves layouts without ivTag; this check skips tag handling for those
        // layouts.
        if (helper.getView(R.id.ivTag) != null) {
            boolean isLucky = item.getIsLuckReward() == 1;
            boolean isTopReward = item.getIsTopLottery() == 1;
            NetworkImageView ivTag = helper.getView(R.id.ivTag);
            if (resultType == 3) {
                // In mode 3 the tag is visible only when isLuckReward is 1 and gone otherwise;
                // mode 2 applies the same rule to isTopLottery. Each mode shows its own drawable.
                helper.setGone(R.id.ivTag, isLucky);
                ivTag.setImage(R.drawable.biz_live_ic_treasure_box_lucky);
            } else if (resultType == 2) {
                helper.setGone(R.id.ivTag, isTopReward);
                ivTag.setImage(R.drawable.biz_live_ic_treasure_box_top);
            } else {
                helper.setGone(R.id.ivTag, false);
            }
        }
    }
}
