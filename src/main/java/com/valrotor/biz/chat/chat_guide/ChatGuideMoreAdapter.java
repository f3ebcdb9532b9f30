/*
 * Binds quick-chat phrases into rows of the expanded list, showing only each phrase's text, with
 * all styling left to the item layout.
 */
package com.valrotor.biz.chat.chat_guide;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.QuickChatData;
import com.minoto.biz.base.utils.DataUtils;
import com.valrotor.live.R;

public class ChatGuideMoreAdapter extends BaseQuickAdapter<QuickChatData, BaseViewHolder> {
    public ChatGuideMoreAdapter() {
        super(R.layout.biz_live_item_chat_guide_msg_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickChatData item) {
        TextView chatView = helper.getView(R.id.tvQuickChatMsg);
        // The text goes through DataUtils.toString here, while ChatGuideAdapter sets getValue
        // directly and also styles the row.
        chatView.setText(DataUtils.toString(item.getValue()));
    }
}
