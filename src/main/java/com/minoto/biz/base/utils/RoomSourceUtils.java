/*
 * Holds, in one shared instance, where the current room was entered from and whether the viewer
 * followed it, using the room_source_* codes. setItemClickSource derives the source from the
 * clicked tab and item, and clean() resets both values to 0.
 */
package com.minoto.biz.base.utils;

import com.minoto.biz.base.bean.RecommendPageItem;
import com.minoto.biz.base.bean.RoomItemPositionBean;
import com.minoto.biz.base.bean.TabItem;
import com.minoto.lib.base.utils.EmptyCheckUtils;

public class RoomSourceUtils {

	private static RoomSourceUtils roomSourceUtils;

	public static final int room_source_recommend = 1;
	/**关注**/
	public static final int room_source_follow = 2;
	public static final int room_source_watched  = 3;
	public static final int room_source_qtt_feed = 5;
	public static final int room_source_push = 6;
	public static final int room_source_slide = 7;
	public static final int room_source_pk   = 8;
	public static final int room_source_office = 9;
	public static final int room_source_search = 10;
	public static final int room_source_recommend_follow = 1001;
	public static final int room_source_recommend_history_tag = 1002;

	public static final int room_source_othertab = 400; //其他tab；


	public static RoomSourceUtils getInstance(){
		if (roomSourceUtils == null){
			roomSourceUtils = new RoomSourceUtils();
		}
		return roomSourceUtils;
	}


	//进入房间的来源，取值见 room_source_* 常量
	public int roomSource = 0;

	//进入直播是否是关注状态，1：关注 2：未关注
	public int ifFollow = 0;

	public void clean(){
		setRoomSource(0);
		setIfFollow(0);
	}

	public void setRoomSource(int source){
		this.roomSource = source;
	}

	public void setIfFollow(int ifFollow){
		this.ifFollow = ifFollow;
	}

	public int getRoomSource(){
		return roomSource;
	}


	/**
	 * Anything other than 1, including the 0 left by clean(), is reported as 2.
	 */
	public int getIfFollow(){
		return this.ifFollow==1?1:2;
	}

	/**
	 * With a null tab or item, the previous source is kept. On the recommend tab the source is
	 * first set to 1, then replaced by 1001 for item type 6, or by 1002 when the first position is
	 * a history tag. Any tab other than recommend or follow gets 400 followed by the category's
	 * digits, so category 3 gives 4003. The category must be non-negative and short enough for the
	 * result to fit in an int.
	 */
	public void setItemClickSource(TabItem tabItem,RecommendPageItem pageItem){
		if (tabItem==null || pageItem==null) return;
		int type = tabItem.userCategory;
		int itemType = pageItem.getItemType();
		if (type == TabItem.TAB_RECOMMEND){
			setRoomSource(room_source_recommend);
			if (itemType == 6){
				setRoomSource(room_source_recommend_follow);
				return;
			}
			if (pageItem.roomItem!=null && !EmptyCheckUtils.isListEmpty(pageItem.roomItem.positionses)
					&& pageItem.roomItem.positionses.get(0).type == RoomItemPositionBean.TYPE_HISTORY_TAG){
				setRoomSource(room_source_recommend_history_tag);
				return;
			}
			return;
		}
		if (type == TabItem.TAB_FOLLOW){
			setRoomSource(room_source_follow);
			return;
		}
		setRoomSource(Integer.parseInt(room_source_othertab+""+type));
	}
}
