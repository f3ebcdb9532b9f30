/*
 * Empty player component API that adds nothing to IUquCompApi.
 */
package com.valrotor.biz.liveroom.uqplayer.ext;

import com.minoto.compmanager.IUquCompApi;

public interface IPlayerApi extends IUquCompApi {

}
