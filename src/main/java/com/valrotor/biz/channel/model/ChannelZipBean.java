/*
 * Carries the banner, follow and recommended room responses together into fillDataToModel. Despite
 * its name, roomListBean holds the follow module data, and fillDataToModel accepts any of the
 * three fields as null.
 */
package com.valrotor.biz.channel.model;

import com.minoto.biz.base.bean.BannerListBean;
import com.minoto.biz.base.bean.LiveListBean;
import com.minoto.biz.base.bean.RoomListBean;

public class ChannelZipBean {

  public BannerListBean bannerListBean;
  public LiveListBean roomListBean;
  public RoomListBean recommendData;
}
