/*
 * The fixed entries of the message tab. Each entry binds a type key to a title string resource, an
 * icon drawable and a page path string. All four fields are final and set by the constructor, so
 * each entry's values never change.
 */
package com.minoto.biz.message.bean;

import com.minoto.biz.message.R;

public enum MessageItemType {
    LATELY_VISITOR("latelyVisitor", R.string.qlove_message_visitor, R.drawable.qlove_message_icon_visitor, "/uqulive_msg/page/visitor_fragment"),
    LIKE_ME("likeMe", R.string.qlove_message_like_me, R.drawable.qlove_message_icon_like_me, "/uqulive_msg/page/like_me_fragment"),
    MY_LIKE("myLike", R.string.qlove_message_my_like, R.drawable.qlove_message_icon_my_like, "/uqulive_msg/page/my_like_fragment"),
    SYS_MSG("sysMsg", R.string.qlove_message_system_message, R.drawable.qlove_message_icon_system, "/uqulive_msg/page/system_fragment");

    public final String type;
    public final int resTitle;
    public final int resIcon;
    public final String path;

    MessageItemType(String type, int resTitle, int resIcon, String path) {
        this.type = type;
        this.resTitle = resTitle;
        this.resIcon = resIcon;
        this.path = path;
    }
}
