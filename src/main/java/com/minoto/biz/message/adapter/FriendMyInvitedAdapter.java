/*
 * Binds each friend request the user sent to a row, showing whether it was accepted or still
 * awaits verification.
 */
package com.minoto.biz.message.adapter;

import com.minoto.biz.base.adapter.QuLoadMoreAdapter;
import com.minoto.biz.base.adapter.QuViewHolder;
import com.minoto.biz.message.R;
import com.minoto.biz.message.bean.InvitedItem;

import java.util.List;

/**
 * Friend requests I sent, with their state.
 */
public class FriendMyInvitedAdapter extends QuLoadMoreAdapter<InvitedItem> {

    public FriendMyInvitedAdapter(List<InvitedItem> data) {
        super(R.layout.qlove_message_friend_invite_item, data);
    }

    @Override
    protected void convert(QuViewHolder helper, InvitedItem item) {
        helper.setNetworkImage(R.id.avatar, item.avatar)
                .setText(R.id.tvName, item.getFormatNickName())
                .setText(R.id.tvAge, item.getAge())
                .setText(R.id.tvLocation, item.getPosition())
                .setText(R.id.tvMessage, item.getMotto())
                .setText(R.id.tvTime, item.getDisplayTime())
                .setText(R.id.tvAction, item.isAgreed() ? "已同意" : "等待验证");
        // Always disabled and no child click is added: a sent request only shows its state and
        // offers no action.
        helper.getView(R.id.tvAction).setEnabled(false);
    }
}
