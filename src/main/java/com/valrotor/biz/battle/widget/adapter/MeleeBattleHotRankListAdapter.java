/*
 * Binds hot melee matchups, one row per list whose first two entries are the left and right
 * contestants. Each side shows a circular avatar with a side-colored border, the nickname, the
 * ticket count, and a progress bar whose weight follows its tickets. Tapping an avatar first
 * reports the click with its side, then opens the anchor through BattleDialogUtils.
 */
package com.valrotor.biz.battle.widget.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.pk.BattleMeleeHotRankListBean;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.battle.presenter.BattleDialogUtils;
import com.valrotor.biz.battle.report.BattleMeleeReportUtils;
import com.valrotor.live.R;

import java.util.List;

public class MeleeBattleHotRankListAdapter extends BaseQuickAdapter<List<BattleMeleeHotRankListBean.ListBean>, BaseViewHolder> {

    public MeleeBattleHotRankListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<BattleMeleeHotRankListBean.ListBean> item) {
        if(item == null){
            return;
        }
        // Lists with fewer than two entries are skipped, and any entries after the second are
        // ignored.
        if(item.size() < 2){
            return;
        }
        BattleMeleeHotRankListBean.ListBean leftRe = item.get(0);
        BattleMeleeHotRankListBean.ListBean rightRe = item.get(1);
        setLeft(helper, leftRe);
        setRight(helper, rightRe);
    }

    private void setLeft(BaseViewHolder helper, BattleMeleeHotRankListBean.ListBean item){
        if(item == null){
            return;
        }
        NetworkImageView ivMeleeAvatarLeft = helper.getView(R.id.ivMeleeAvatarLeft);
        ivMeleeAvatarLeft.setBorder(ScreenUtils.dip2px(1), Color.parseColor("#FF6EC7"))
                .setPlaceHolderAndError(R.drawable.biz_live_default_avatar)
                .asCircle().setImage(item.getAvatar());

        View vMeleeProgressLeft = helper.getView(R.id.vMeleeProgressLeft);
        // The weight is tickets + 1, so a side with none still shows. Tickets 4 and 14 give
        // weights 5 and 15, a quarter and three quarters of the space the two bars share.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item.getTicket() + 1);
        vMeleeProgressLeft.setLayoutParams(layoutParams);

        helper.setText(R.id.pk_tv_progress_left_value, item.getTicket() + "");
        helper.setText(R.id.tvNickNameLeft, item.getNickName());
        ivMeleeAvatarLeft.setOnClickListener(v -> {
            onAvatarClick(item, true);
        });
    }

    /**
     * Mirrors setLeft using the right-side view ids and border color.
     */
    private void setRight(BaseViewHolder helper, BattleMeleeHotRankListBean.ListBean item){
        if(item == null){
            return;
        }
        NetworkImageView ivMeleeAvatarLeft = helper.getView(R.id.ivAvatarRight);
        ivMeleeAvatarLeft.setBorder(ScreenUtils.dip2px(1),Color.parseColor("#38B9E5"))
                .setPlaceHolderAndError(R.drawable.biz_live_default_avatar)
                .asCircle()
                .setImage(item.getAvatar());

        View vMeleeProgressLeft = helper.getView(R.id.vMeleeProgressRight);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item.getTicket() + 1);
        vMeleeProgressLeft.setLayoutParams(layoutParams);

        helper.setText(R.id.pk_tv_progress_right_value, item.getTicket() + "");
        helper.setText(R.id.tvNickNameRight, item.getNickName());
        ivMeleeAvatarLeft.setOnClickListener(v -> {
            onAvatarClick(item, false);
        });
    }


    /**
     * The click is reported before the null check, so it is counted even when no anchor can be
     * opened.
     */
    private void onAvatarClick(BattleMeleeHotRankListBean.ListBean re, boolean isLeft){
        BattleMeleeReportUtils.getInstance().reportBattleHotBattleClick(isLeft);

        if(re == null){
            return;
        }
        BattleDialogUtils.onAvatarClick(re.anchorId, re.live);
    }
}
