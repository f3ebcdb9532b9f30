/*
 * Binds conversation rows into either a stranger layout or a friend layout. The constructor flag
 * dotNotShowCount drives both the layout choice and how stranger rows are named. With the flag
 * off, stranger items show a fixed icon and label and all other items use the friend layout. With
 * the flag on, every row uses the stranger layout and shows the item's own avatar and nickname.
 * Both binders fill the same age, location, time, preview and role label fields.
 */
package com.minoto.biz.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.adapter.QuLoadMoreAdapter;
import com.minoto.biz.base.adapter.QuViewHolder;
import com.minoto.biz.base.bean.enums.QLoveUserGenderEnum;
import com.minoto.biz.base.bean.enums.QLoveUserRoleEnum;
import com.minoto.biz.message.R;
import com.minoto.biz.message.bean.ChatListItem;
import com.minoto.biz.message.widget.RedDotView;

import java.util.List;

public class ChatListAdapter extends QuLoadMoreAdapter<ChatListItem> {

    private final int TYPE_NON_FRIEND = 0;
    private final int TYPE_FRIEND = 1;

    /**
     * Set only in the constructor; isInFriendList returns its negation.
     */
    private boolean mDotNotShowCount = false;

    public ChatListAdapter(List<ChatListItem> data, boolean dotNotShowCount) {
        super(data);
        addItemType(TYPE_NON_FRIEND, R.layout.qlove_message_chat_list_item_stranger);
        addItemType(TYPE_FRIEND, R.layout.qlove_message_chat_list_item);
        mDotNotShowCount = dotNotShowCount;
    }

    @Override
    protected int getDefItemViewType(int position) {
        ChatListItem item = getItem(position);
        // Stranger items always get the stranger layout; other items get the friend layout only
        // while the flag is off.
        if (item != null && item.isStranger()) return TYPE_NON_FRIEND;
        return isInFriendList() ? TYPE_FRIEND : TYPE_NON_FRIEND;
    }

    private boolean isInFriendList() {
        return !mDotNotShowCount;
    }

    @Override
    protected void convert(QuViewHolder helper, ChatListItem item) {
        switch (helper.getItemViewType()) {
            case TYPE_NON_FRIEND:
                convertStranger(helper, item);
                break;
            case TYPE_FRIEND:
                convertFriend(helper, item);
                break;
        }
    }

    private void convertStranger(QuViewHolder helper, ChatListItem item) {
        helper.setText(R.id.tvAge, item.getAge())
                .setText(R.id.tvLocation, item.getPosition())
                .setText(R.id.tvTime, item.getDisplayTime())
                .setGone(R.id.onlineState, false);
        // With the flag off, rows here are strangers shown among friends, so they appear
        // anonymously with a fixed icon and name.
        if (isInFriendList()) {
            helper.setNetworkLocalImage(R.id.avatar, "", R.drawable.qlove_message_icon_stranger)
                    .setText(R.id.tvName, "陌生人");
        } else {
            helper.setNetworkImage(R.id.avatar, item.getAvatar())
                    .setText(R.id.tvName, item.getFormatNickName());
        }
        // Empty text is set explicitly so a recycled row does not keep an earlier preview.
        if (!TextUtils.isEmpty(item.getPreviewMessage())) {
            helper.setText(R.id.tvMessage, item.getPreviewMessage());
        } else {
            helper.setText(R.id.tvMessage, "");
        }
        // Anchors get a label whose string depends on gender; other roles hide the label.
        if (item.getRole() == QLoveUserRoleEnum.kAnchor) {
            helper.setGone(R.id.tvLabel, true)
                    .setText(R.id.tvLabel, helper.itemView.getContext().getString(
                            item.getGender() == QLoveUserGenderEnum.kFemale ?
                                    R.string.qlove_base_matchmaker_female :
                                    R.string.qlove_base_matchmaker_male));
        } else {
            helper.setGone(R.id.tvLabel, false);
        }
        TextView redDot = helper.getView(R.id.redDot);
        // The stranger layout shows only whether unread messages exist, not how many there are.
        if (item.getUnReadCount() > 0) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    private void convertFriend(QuViewHolder helper, ChatListItem item) {
        helper.setNetworkImage(R.id.avatar, item.getAvatar())
                .setText(R.id.tvName, item.getFormatNickName())
                .setText(R.id.tvAge, item.getAge())
                .setText(R.id.tvLocation, item.getPosition())
                .setText(R.id.tvTime, item.getDisplayTime())
                .setGone(R.id.onlineState, false);
        if (!TextUtils.isEmpty(item.getPreviewMessage())) {
            helper.setText(R.id.tvMessage, item.getPreviewMessage());
        } else {
            helper.setText(R.id.tvMessage, "");
        }
        if (item.getRole() == QLoveUserRoleEnum.kAnchor) {
            helper.setGone(R.id.tvLabel, true)
                    .setText(R.id.tvLabel, helper.itemView.getContext().getString(
                            item.getGender() == QLoveUserGenderEnum.kFemale ?
                                    R.string.qlove_base_matchmaker_female :
                                    R.string.qlove_base_matchmaker_male));
        } else {
            helper.setGone(R.id.tvLabel, false);
        }
        RedDotView redDot = helper.getView(R.id.redDot);
        if (mDotNotShowCount) {
            if (item.getUnReadCount() > 0) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        } else {
            // The count itself is handed to RedDotView.
            redDot.setUnreadCount(item.getUnReadCount());
        }
    }

}
