/*
 * Binds a follow module's room list to a ChannelFollowView through a RecyclerView view holder.
 * When the item view is any other kind of view, or the bean is null, setData does nothing.
 */
package com.valrotor.biz.channel.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minoto.biz.base.bean.LiveListBean;
import com.valrotor.biz.channel.view.ChannelFollowView;

public class ChannelFollowHolder extends RecyclerView.ViewHolder {

  private ChannelFollowView followView;

  public ChannelFollowHolder(View itemView) {
    super(itemView);
    if (itemView instanceof ChannelFollowView) {
      followView = (ChannelFollowView) itemView;
    }
  }

  public void setData(LiveListBean bean) {
    if (followView != null && bean != null) {
      // Only the bean's contents list is handed to the view.
      followView.setData(bean.contents);
    }
  }
}
