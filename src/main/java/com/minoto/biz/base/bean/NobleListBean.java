/*
 * Wraps one list of RoomUserBean entries returned for a member listing.
 */
package com.minoto.biz.base.bean;

import java.util.List;

public class NobleListBean {

    public List<RoomUserBean> vipList;

}
