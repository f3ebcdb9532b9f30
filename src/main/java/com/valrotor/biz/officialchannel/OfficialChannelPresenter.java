/*
 * Presenter that loads official-channel info for its view and wraps the enter and exit requests
 * for an official room. Each call goes through ApiManager's ApiService and getTransformer.
 * getOfficialInfo always answers the view, with the parsed info on success or null on error.
 * enterOfficialRoom hands back an unsubscribed Flowable, while exitOfficialRoom subscribes itself
 * and ignores the result.
 */
package com.valrotor.biz.officialchannel;

import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelInfo;
import com.minoto.biz.base.mvp.UQPresenter;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class OfficialChannelPresenter extends UQPresenter<IOfficialChannelView> {
    public OfficialChannelPresenter(IOfficialChannelView iView) {
        super(iView);
    }


    /**
     * 获取官方台信息
     */
    public void getOfficialInfo(long roomId, int pragramId) {
        Map<String, Object> params = new HashMap<>();
        // The room id is sent under the key officialId, as a long.
        params.put("officialId",  roomId);

        ApiManager.getInstance().getService(ApiService.class).getOfficialInfo(RequestParams.toBody(params))
                .map(roomGuestVo -> {
                    if (roomGuestVo.officialChannelConf != null) {
                        roomGuestVo.officialChannelConf.trim();
                    }

                    return roomGuestVo;
                })
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<OfficialChannelInfo>() {
                    @Override
                    public void onNext(OfficialChannelInfo roomGuestList) {
                        // The program id passes through unchanged so the view can relate the reply
                        // to its request.
                        view.displayOfficialInfo(roomGuestList, pragramId);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the view still gets a call, with null info, so it must handle
                        // both cases.
                        view.displayOfficialInfo(null, pragramId);
                    }
                });

    }



    /**
     * Nothing is sent until the caller subscribes to the returned Flowable.
     */
    public Flowable<RoomGuestVo> enterOfficialRoom(String officialId) {
        return ApiManager.getInstance().getService(ApiService.class).enterOfficialRoom(officialId)
                .compose(getTransformer());
    }

    public void exitOfficialRoom(String officialId) {
        // Subscribed with no handlers, so the response and any error are dropped.
        ApiManager.getInstance().getService(ApiService.class).exitOfficialRoom(officialId)
                .compose(getTransformer())
                .subscribe();
    }
}
