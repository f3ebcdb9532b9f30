/*
 * Binds PersonBean entries into the person list item: avatar, name, a signature with a fallback
 * text, and a gender icon, followed by a right-hand button whose role depends on the type passed
 * at construction. Types 0 and 1 turn it into a follow state plus a live badge, and type 2 into a
 * block or unblock label. Other types leave the button as the layout or the recycled row had it.
 * Row taps and button taps reach the adapter's child-click listener.
 */
package com.minoto.biz.persional.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.user.PersonBean;
import com.minoto.biz.base.utils.GenderUtils;
import com.minoto.biz.persional.R;
import com.minoto.lib.imageloader.ImageLoader;

import java.util.List;

public class PersonListAdapter extends BaseQuickAdapter<PersonBean, BaseViewHolder>{
    /**
     * Fixed for the adapter's lifetime; it chooses which branch of convert runs for every row.
     */
    private int type;

    public PersonListAdapter(int type, List<PersonBean> data) {
        super(R.layout.biz_live_item_person_list,data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonBean item) {
        helper.setText(R.id.person_user_name,item.getNickname());
        ImageLoader.with(mContext).asCircle().load(item.getAvatar()).placeholder(R.drawable.biz_live_ic_default_avatar).into(
                (ImageView) helper.getView(R.id.person_header_img));
        if (TextUtils.isEmpty(item.getSignature())){
            helper.setText(R.id.person_signature_id,"这个人太忙 忘记签名了");
        }else {
            helper.setText(R.id.person_signature_id,item.getSignature());
        }
        GenderUtils.setGender(item.getGender(), helper.getView(R.id.person_sex_img));

        helper.addOnClickListener(R.id.root_id);
        helper.addOnClickListener(R.id.person_follow_id);

        if (type==0||type==1){
            TextView follow = helper.getView(R.id.person_follow_id);
            // isFollow 0 means not followed and keeps the button tappable; any other value shows
            // the followed style with a hook icon and disables taps.
            if (item.getIsFollow()==0){
                follow.setBackgroundResource(R.drawable.biz_live_follow_bg);
                follow.setText("+ 关注");
                // Clears any hook drawable a recycled followed row may still carry.
                follow.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                follow.setTextColor(Color.parseColor("#ff38d3f9"));
                helper.getView(R.id.person_follow_id).setClickable(true);
            }else {
                follow.setBackgroundResource(0);
                follow.setText("已关注");
                follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_live_lx_list_item_hook,0,0,0);
                follow.setTextColor(Color.parseColor("#999999"));
                helper.getView(R.id.person_follow_id).setClickable(false);
            }
            //正在直播
            if (item.getIsLive()==1){
                helper.setVisible(R.id.person_live_img,true);
            }else {
                helper.setVisible(R.id.person_live_img,false);
            }
            helper.setVisible(R.id.person_follow_id,true);
        }else if (type==2){
            //黑名单
            helper.setVisible(R.id.person_sex_img,false);
            // The label gives the action opposite to the current state: isBlack true offers
            // removal, and false offers blocking.
            if (item.isBlack()){
                helper.setText(R.id.person_follow_id,"移除拉黑");
            }else {
                helper.setText(R.id.person_follow_id,"拉黑");
            }
            helper.setVisible(R.id.person_follow_id,true);
        }
    }
}
