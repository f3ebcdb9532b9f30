/*
 * Fills each PK history row with the opponent's circular avatar and nickname, and picks a result
 * icon from the sign of the battle result.
 */
package com.valrotor.biz.battle.widget.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.PKRecordList;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.live.app.R;

public class PKRecordListAdapter extends BaseQuickAdapter<PKRecordList.ListBean, BaseViewHolder> {

    public PKRecordListAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void convert(final BaseViewHolder helper, PKRecordList.ListBean item) {
        // A null item is skipped, so a recycled row keeps its previous content.
        if (item != null) {
            String avatar = item.getInviteeAvatar();
            ImageView imageView = (ImageView) helper.getView(R.id.pk_iv_record_avatar);
            ImageLoader.with(imageView.getContext()).asCircle().load(avatar).into(imageView);
            // A null nickname shows as the text null after the concatenation.
            helper.setText(R.id.pk_tv_record_name, item.getInviteeNickName() + "");
            ImageView ivResult = (ImageView) helper.getView(R.id.pk_iv_record_result);
            // Only the sign of the result matters: for example 3 shows victory, 0 a tie and -2
            // failure.
            if (item.getBattleResult() > 0) {
                ivResult.setImageResource(R.drawable.ic_pk_victory);
            } else if (item.getBattleResult() == 0) {
                ivResult.setImageResource(R.drawable.ic_pk_tie);
            } else {
                ivResult.setImageResource(R.drawable.ic_pk_failure);
            }
        }
    }

}
