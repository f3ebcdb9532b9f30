/*
 * Pairs a page of online users with overall online and visitor counts. The nested Page holds the
 * paging figures and the user list. Each OnlineUser holds one person's avatar, ids, levels, type,
 * auth status, score and nickname.
 */
package com.valrotor.common_define.beans;

import java.util.List;

public class OnlineUserListBean {

    public Page pageList;
    public int onlineCount;
    public int visitorCount;

    public static class Page {
        public int page;
        public int pageIndex;
        public int pageSize;
        public int totalCount;
        public int totalPage;
        public List<OnlineUser> list;
    }

    public static class OnlineUser {
        public String avatar;
        public int userId;
        public int anchorLevel;
        public int richLevel;
        public String userType;
        public int authStatus;
        public float score;
        public String nickname;
    }
}
