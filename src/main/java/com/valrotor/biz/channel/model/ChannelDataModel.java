/*
 * Holds the page items a channel list shows and, separately, the room items behind its live room
 * rows. Both lists are final and changed in place, so clear empties them instead of replacing
 * them. updateFollowed walks every stored room and skips null rooms and rooms without anchor data.
 */
package com.valrotor.biz.channel.model;

import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.RoomItem;

import java.util.ArrayList;
import java.util.List;

public class ChannelDataModel {

  public final List<ChannelPageItem> channelPageItems = new ArrayList<>();
  public final List<RoomItem> roomItems = new ArrayList<>();

  public void clear() {
    channelPageItems.clear();
    roomItems.clear();
  }

  public void addPageItem(ChannelPageItem channelPageItem) {
    channelPageItems.add(channelPageItem);
  }

  public void addAllRoomItem(List<RoomItem> items) {
    // Appends in order; ChannelDataModelUtils passes the same rooms it has just wrapped as page
    // items.
    roomItems.addAll(items);
  }

  public void updateFollowed(int followed) {
    for (RoomItem roomItem : roomItems) {
      updateFollowed(roomItem, followed);
    }
  }

  private void updateFollowed(RoomItem roomItem, int followed) {
    if (roomItem == null) {
      return;
    }
    AnchorData anchorData = roomItem.anchorData;
    if (anchorData == null) {
      return;
    }
    int userId = anchorData.userId;
  }
}
