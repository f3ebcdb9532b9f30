/*
 * Binds one melee ranking entry per row. Each row shows a rank number or medal, avatar, name,
 * level icon and name, formatted ticket count and living flag. When built as the pre list, the
 * first-ranked row also gets a highlight background and the master icon.
 */
package com.valrotor.biz.battle.widget.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.pk.BattleMeleeRankListBean;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.battle.presenter.BattleDialogUtils;
import com.valrotor.live.R;

public class MeleeBattleRankListAdapter extends BaseQuickAdapter<BattleMeleeRankListBean.ListBean, BaseViewHolder> {

    /**
     * Fixed when the adapter is built. It decides whether rank 1 gets the highlight.
     */
    private boolean isPreList;

    public MeleeBattleRankListAdapter(int layoutResId, boolean isPreList) {
        super(layoutResId);
        this.isPreList = isPreList;
    }

    @Override
    protected void convert(BaseViewHolder helper, BattleMeleeRankListBean.ListBean item) {
        if(item == null){
            return;
        }
        View tvRankNum = helper.getView(R.id.tvRankNum);
        // Ranks above 3 show the number with no background. Any other rank uses a medal drawable
        // and clears the text.
        if(item.getRankNo() > 3){
            tvRankNum.setBackground(null);
            helper.setText(R.id.tvRankNum, item.getRankNo() +"");
        } else {
            tvRankNum.setBackgroundResource(getRankNoBg(item.getRankNo()));
            helper.setText(R.id.tvRankNum, "");
        }
        // Both branches set the master icon's visibility and the row background, because recycled
        // rows would otherwise keep the rank-1 styling. In this holder, setGone with true shows
        // the view.
        if(isPreList && item.getRankNo() == 1){
            helper.setGone(R.id.ivMaster, true);
            helper.itemView.setBackgroundResource(R.drawable.biz_live_ic_bg_melee_rank_list_brod);
        } else {
            helper.setGone(R.id.ivMaster, false);
            helper.itemView.setBackground(null);
        }

        NetworkImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ivAvatar.setPlaceHolderAndError(R.drawable.biz_live_default_avatar)
                .asCircle()
                .setBorder(ScreenUtils.dip2px(1), Color.WHITE)
                .setImage(item.getAvatar());
        ivAvatar.setOnClickListener(v -> {
            onAvatarClick(item);
        });
        helper.setText(R.id.tvName, item.getNickName());
        NetworkImageView ivLevelIcon = helper.getView(R.id.ivLevelIcon);
        ivLevelIcon.setImage(item.getCurrBattleLevelLogo());
        helper.setText(R.id.tvLevelName, item.getCurrBattleLevelName());
        helper.setText(R.id.tvNumberVotes, NumberUtils.formatNumber(item.getTicket()));


        // The living flag is visible only for entries that are living.
        helper.setGone(R.id.ivLivingFlag, item.isLiving());
    }

    /**
     * Opens the anchor with its id and living state.
     */
    private void onAvatarClick(BattleMeleeRankListBean.ListBean re){
        if(re == null){
            return;
        }
        BattleDialogUtils.onAvatarClick(re.anchorId, re.isLiving());
    }

    /**
     * Ranks 1 and 2 get their own medals. Any other value, including 0 or a negative number, falls
     * through to the third medal.
     */
    private int getRankNoBg(int rankNo){
        if(rankNo == 1){
            return R.drawable.biz_live_ic_rank_list_one;
        } else if(rankNo == 2){
            return R.drawable.biz_live_ic_rank_list_two;
        } else {
            return R.drawable.biz_live_ic_rank_list_three;
        }
    }
}
