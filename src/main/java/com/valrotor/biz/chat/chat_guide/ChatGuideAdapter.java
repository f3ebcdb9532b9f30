/*
 * Binds quick-chat phrases into list rows and shows each phrase's text. A single isMore flag
 * switches every row between black text on one background and white text on another.
 */
package com.valrotor.biz.chat.chat_guide;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.QuickChatData;
import com.valrotor.live.R;

public class ChatGuideAdapter extends BaseQuickAdapter<QuickChatData, BaseViewHolder> {
    
    private boolean isMore;

    public ChatGuideAdapter() {
        super(R.layout.biz_live_item_chat_guide_msg);
    }

    /**
     * Only rows bound after this call pick up the new style, because nothing here refreshes rows
     * already on screen.
     */
    public void setMore(boolean more) {
        isMore = more;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickChatData item) {
        TextView chatView = helper.getView(R.id.tvQuickChatMsg);
        chatView.setText(item.getValue());
        chatView.setTextColor(Color.parseColor(isMore ? "#000000" : "#FFFFFF"));
        chatView.setBackgroundResource(isMore
                ? R.drawable.biz_live_shape_lottery_chou_jb_normal
                : R.drawable.biz_live_shape_lottery_chou_ub_normal);
    }

}
