/*
 * Feeds the photo, room-list, banner, video and video-ad screens by passing each call to the API
 * instance at index 1 and returning its Flowable. Photo data comes back as a bare GirlData, while
 * the other four results are wrapped in BaseRespose with a typed bean.
 */
package com.valrotor.live.model;

import com.valrotor.common_define.beans.BannerListBean;
import com.valrotor.common_define.beans.GirlData;
import com.valrotor.common_define.beans.RoomListBean;
import com.valrotor.common_define.beans.VideoAdsListBean;
import com.valrotor.common_define.beans.VideoListBean;
import com.valrotor.live.contract.PhotoListContract;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class PhotosListModel implements PhotoListContract.Model {

    @Override
    public Flowable<GirlData> getPhotosListData(int page,int pageSize) {
        // Paging is passed as two ints rather than as a request body.
        return ApiManager.getInstence().getApi(1).getPhotoList(page,pageSize);
    }

    @Override
    public Flowable<BaseRespose<RoomListBean>> getRoomListData(String tabId, RequestBody request) {
        // tabId picks which room list is requested, alongside the body.
        return ApiManager.getInstence().getApi(1).requestList(tabId,request);

    }

    @Override
    public Flowable<BaseRespose<BannerListBean>> getRoomBannerData(String type) {
        // The banner type string is the only input; no request body is sent.
        return ApiManager.getInstence().getApi(1).requestBannerList(type);
    }

    @Override
    public Flowable<BaseRespose<VideoListBean>> getVideoListData(RequestBody request) {
        return ApiManager.getInstence().getApi(1).requestVideoListRequest(request);
    }

    @Override
    public Flowable<BaseRespose<VideoAdsListBean>> getVideoAdsListData(RequestBody request) {
        return ApiManager.getInstence().getApi(1).requestVideoAdsListRequest(request);
    }


}
