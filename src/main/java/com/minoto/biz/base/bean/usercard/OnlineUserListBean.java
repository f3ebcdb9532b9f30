/*
 * Models a room's online-user response: visitor and online totals plus one page of entries, where
 * Page carries the paging counters and OnlineUser holds each listed user's id, display data,
 * levels, score and type.
 */
package com.minoto.biz.base.bean.usercard;

import java.util.List;

public class OnlineUserListBean {

    public int visitorCount;
    public int onlineCount;
    public Page pageList;

    public static class Page {

        public int totalCount;
        public int page;
        public int pageIndex;
        public int pageSize;
        public int totalPage;
        public List<OnlineUser> list;
    }

    public static class OnlineUser {

        public int userId;
        public String nickname;
        public String avatar;
        public int consumerLevel;
        public int anchorLevel;
        public float score;
        public int authStatus;
        public int userMemberLevel;
        public String userType;
    }
}
