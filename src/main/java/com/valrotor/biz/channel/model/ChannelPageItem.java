/*
 * Describes one row of the channel list. itemType selects the kind of row, and each constructor
 * sets that type together with the one payload field that kind uses, leaving the other payloads
 * null. No constructor sets index.
 */
package com.valrotor.biz.channel.model;

import com.minoto.biz.base.bean.BannerListBean;
import com.minoto.biz.base.bean.LiveListBean;
import com.minoto.biz.base.bean.RoomItem;

public class ChannelPageItem {

  /**
   * 分割线
   */
  public static final int CHANNEL_LINE = 4;
  /**
   * 轮播图
   */
  public static final int CHANNEL_BANNER = 1;
  /**
   * 关注列表
   */
  public static final int CHANNEL_FOLLOW = 2;
  /**
   * 直播间
   */
  public static final int CHANNEL_LIVE_ITEM = 3;
  /**
   * 在列表头部查找关注模块的范围
   */
  public static final int CHANNEL_HEAD_MAX_SIZE = 4;

  /**
   * 类型
   */
  public int itemType;

  /**
   * 直播间
   */
  public RoomItem roomItem;
  /**
   * 关注列表
   */
  public LiveListBean liveListBean;
  /**
   * 轮播图
   */
  public BannerListBean bannerListBean;
  /**
   * 位置
   */
  public int index;

  /**
   * 最普通的分割线
   */
  public ChannelPageItem() {
    // The no-argument constructor yields a divider line with no payload.
    this.itemType = CHANNEL_LINE;
  }

  /**
   * 填充轮播图
   */
  public ChannelPageItem(BannerListBean listBeans) {
    this.itemType = CHANNEL_BANNER;
    this.bannerListBean = listBeans;
  }

  /**
   * 填充直播间
   */
  public ChannelPageItem(RoomItem room) {
    this.itemType = CHANNEL_LIVE_ITEM;
    this.roomItem = room;
  }

  /**
   * 填充关注列表
   */
  public ChannelPageItem(LiveListBean list) {
    this.itemType = CHANNEL_FOLLOW;
    this.liveListBean = list;
  }
}
