/*
 * Binds each PK record into a row, showing the invitee's avatar and nickname and choosing a result
 * icon from the sign of the battle result.
 */
package com.galvilin.widget.adapter;

import android.widget.ImageView;

import com.galvilin.widget.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrotor.common_define.beans.PKRecordList;
import com.valrotor.lib.imageloader.ImageLoader;

public class PKRecordListAdapter extends BaseQuickAdapter<PKRecordList.ListBean,BaseViewHolder> {

    public PKRecordListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PKRecordList.ListBean item) {
        // A null record leaves the recycled row showing whatever it last held.
        if(item != null){
            ImageView imageView = helper.getView(R.id.pk_iv_record_avatar);
            ImageLoader.load(item.getInviteeAvatar(),imageView);
            helper.setText(R.id.pk_tv_record_name,""+item.getInviteeNickName());
            //判断result的状态
            ImageView image = helper.getView(R.id.pk_iv_record_result);
            // Only the sign matters: a result of 2 shows the victory icon, 0 the tie icon, and -1
            // or any other negative value the failure icon.
            if(item.getBattleResult() > 0){
                image.setImageResource(R.drawable.ic_pk_victory);
            }else if(item.getBattleResult() == 0){
                image.setImageResource(R.drawable.ic_pk_tie);
            }else{
                image.setImageResource(R.drawable.ic_pk_failure);
            }
        }
    }
}
