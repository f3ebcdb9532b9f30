/*
 * Turns channel responses into the ordered ChannelPageItem list of a ChannelDataModel and edits
 * the follow module within that list. fillDataToModel builds a first page from a ChannelZipBean in
 * this order: banner, optional divider line, follow module, recommended rooms. appendDataToModel
 * adds later pages of recommended rooms only. Before the recommended rooms are wrapped, the task
 * red packet manager may have some of them flagged for a red packet. The follow helpers expect the
 * follow module near the head, just after a banner when one comes first.
 */
package com.valrotor.biz.channel.model;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.BannerListBean;
import com.minoto.biz.base.bean.LiveListBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChannelDataModelUtils {

  private static final int RED_PACKET_COUNT = 2;

  /**
   * 从列表头部几项中删除关注模块
   */
  public static boolean removeFollowForList(List<ChannelPageItem> dataList) {
    // Only the first CHANNEL_HEAD_MAX_SIZE (4) positions are searched, and the loop stops at the
    // first follow item, so the removal by index never skips an element; a follow item at index 4
    // or later stays.
    boolean isRemove = false;
    for (int i = 0; i < dataList.size() && i < ChannelPageItem.CHANNEL_HEAD_MAX_SIZE; i++) {
      if (dataList.get(i).itemType == ChannelPageItem.CHANNEL_FOLLOW) {
        dataList.remove(i);
        isRemove = true;
        break;
      }
    }
    return isRemove;
  }

  /**
   * 将模块添加到列表中,请保证原list中没有这个模块
   */
  public static void insertFollowToModel(List<ChannelPageItem> dataList, ChannelPageItem item) {
    // An empty list receives nothing. Otherwise the item goes to index 1 after a leading banner,
    // or else to index 0; for example [banner, room] becomes [banner, follow, room].
    ChannelPageItem head = null;
    if (dataList.size() > 0) {
      head = dataList.get(0);
    }
    // 原来有数据的时候
    if (head != null) {
      if (head.itemType == ChannelPageItem.CHANNEL_BANNER) {
        dataList.add(1, item);
      } else {
        dataList.add(0, item);
      }
    }
  }

  // 替换关注模块
  public static void replaceFollowToModel(List<ChannelPageItem> dataList, ChannelPageItem item) {
    // Removal runs first so that the list holds at most one follow module, as insertFollowToModel
    // requires.
    removeFollowForList(dataList);
    insertFollowToModel(dataList, item);
  }

  public static List<ChannelPageItem> appendDataToModel(ChannelDataModel channelDataModel,
                                                        RoomListBean contentBean) {
    // Returns the page items added for this batch, or null when the batch has no rooms.
    return handle(channelDataModel, contentBean);
  }

  public static void fillDataToModel(ChannelDataModel channelDataModel,
                                     ChannelZipBean channelZipBean) {
    BannerListBean bannerListBean = channelZipBean.bannerListBean;
    LiveListBean followBean = channelZipBean.roomListBean;
    RoomListBean recommendBean = channelZipBean.recommendData;
    if (bannerListBean != null) {
      handle(channelDataModel, bannerListBean);
    }
    // A divider line goes right after the banner only when banners exist and follow data is absent
    // or empty; for example, two banners and null follow data give banner, line, rooms.
    boolean isBannerEmpty = bannerListBean == null ||
        bannerListBean.banners == null ||
        bannerListBean.banners.isEmpty();
    boolean isFollowEmpty = followBean == null ||
        followBean.contents == null ||
        followBean.contents.isEmpty();
    // 判断是否需要添加分割线.
    boolean isNeedLine = !isBannerEmpty && isFollowEmpty;
    if (isNeedLine) {
      handleLine(channelDataModel);
    }
    if (followBean != null) {
      handle(channelDataModel, followBean);
    }
    if (recommendBean != null) {
      // 推荐
      handle(channelDataModel, recommendBean);
    }
  }

  /**
   * 添加分割线
   */
  private static void handleLine(ChannelDataModel channelDataModel) {
    ChannelPageItem channelPageItem = new ChannelPageItem();
    channelDataModel.addPageItem(channelPageItem);
  }

  /**
   * 填充轮播图
   */
  private static void handle(ChannelDataModel channelDataModel, BannerListBean bannerListBean) {
    // A null or empty banner list adds no item.
    if (bannerListBean.banners != null && !bannerListBean.banners.isEmpty()) {
      ChannelPageItem channelPageItem = new ChannelPageItem(bannerListBean);
      channelDataModel.addPageItem(channelPageItem);
    }
  }

  /**
   * 填充关注模块
   */
  private static void handle(ChannelDataModel channelDataModel, LiveListBean liveItems) {
    if (liveItems.contents != null && !liveItems.contents.isEmpty()) {
      ChannelPageItem channelPageItem = new ChannelPageItem(liveItems);
      channelDataModel.addPageItem(channelPageItem);
    }
  }

  /**
   * 填充推荐直播间
   *
   * @return 新增的条目，列表为空时返回 null
   */
  private static List<ChannelPageItem> handle(ChannelDataModel channelDataModel,
                                              RoomListBean roomListBean) {
    if (roomListBean.contents != null && !roomListBean.contents.isEmpty()) {
      List<RoomItem> contents = roomListBean.contents;
      //推荐列表不为空，显示关注红包。
      ITaskRedPacketManager taskRedPacketManager =
          (ITaskRedPacketManager) ApplicationUtils.getManagerByType(
              ManagerType.kTaskRedPacketManager);
      // The flags are set on the RoomItem objects themselves before wrapping, so the page items
      // and roomItems share them.
      if (taskRedPacketManager != null && taskRedPacketManager.displayRedPacket()) {
        insertRedPacket(contents);
      }
      // Each room becomes one CHANNEL_LIVE_ITEM page item appended after any existing items, and
      // the returned list holds just this batch.
      List<ChannelPageItem> items = new ArrayList<>(contents.size());
      for (RoomItem content : contents) {
        ChannelPageItem channelPageItem = new ChannelPageItem(content);
        channelDataModel.addPageItem(channelPageItem);
        items.add(channelPageItem);
      }
      channelDataModel.addAllRoomItem(contents);
      return items;
    }
    return null;
  }

  /**
   * 红包的显示逻辑：
   * 1、每两个间隔放入一个关注红包
   */
  private static void insertRedPacket(List<RoomItem> shows) {
    int packetIndex;
    int count;
    // Fewer than two rooms make no full pair, so nothing is flagged.
    if (shows.size() < 2) {
      return;
    }
    // One room in each full pair, at index 2i or 2i+1, is flagged at random. Five rooms give count
    // 2, with the flags drawn from {0,1} and from {2,3}, so the fifth room is never flagged. The
    // largest possible index, 2*count-1, stays inside the list.
    count = shows.size() / 2;
    for (int i = 0; i < count; i++) {
      packetIndex = i * 2 + new Random().nextInt(2);
      QuLogUtils.d("handleRecommendDataSuccess redPacketPos is :" + packetIndex);
      RoomItem item = shows.get(packetIndex);
      if (item != null) {
        item.redPacketFlag = true;
      }
    }
  }
}
