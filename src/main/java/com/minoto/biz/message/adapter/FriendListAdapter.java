/*
 * Binds each Friend to a row of the visitor list layout and hides the online marker for friends
 * whose status is 0.
 */
package com.minoto.biz.message.adapter;

import com.minoto.biz.base.adapter.QuLoadMoreAdapter;
import com.minoto.biz.base.adapter.QuViewHolder;
import com.minoto.biz.message.R;
import com.minoto.biz.message.bean.Friend;

import java.util.List;

/**
 * Friend rows, in the layout of the visitor list.
 */
public class FriendListAdapter extends QuLoadMoreAdapter<Friend> {

    public FriendListAdapter(List<Friend> data) {
        super(R.layout.qlove_message_visitor_list_item, data);
    }

    @Override
    protected void convert(QuViewHolder helper, Friend item) {
        // The texts come from Friend's getters, which fill in defaults for null fields; setGone
        // runs on every bind, so a recycled row always shows or hides the online marker for the
        // friend bound to it.
        helper.setNetworkImage(R.id.avatar, item.avatar)
                .setText(R.id.tvName, item.getFormatNickName())
                .setText(R.id.tvAge, item.getAge())
                .setText(R.id.tvLocation, item.getPosition())
                .setText(R.id.tvMessage, item.getMotto())
                .setText(R.id.tvTime, item.getDisplayTime())
                .setGone(R.id.onlineState, item.onlineStatus == 0);
    }
}
