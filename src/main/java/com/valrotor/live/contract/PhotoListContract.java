/*
 * Declares the MVP contract for a listing screen that loads photo pages, room lists, video lists,
 * video ads and room banners. Each Presenter request method pairs with a Model call that returns a
 * Flowable. The result reaches the matching View method either as a List taken from the response
 * bean (photos, rooms, banners) or as the whole bean (videos, video ads).
 */
package com.valrotor.live.contract;

import com.valrotor.common_define.beans.BannerItem;
import com.valrotor.common_define.beans.BannerListBean;
import com.valrotor.common_define.beans.GirlData;
import com.valrotor.common_define.beans.PhotoGirl;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.RoomListBean;
import com.valrotor.common_define.beans.VideoAdsListBean;
import com.valrotor.common_define.beans.VideoListBean;
import com.valrotor.live.base.BaseModel;
import com.valrotor.live.base.BasePresenter;
import com.valrotor.live.base.BaseView;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

public interface PhotoListContract {
    interface Model extends BaseModel {
        /**
         * Paged by startPage and limit, this is the only Model call here whose result is not
         * wrapped in BaseRespose.
         */
        Flowable<GirlData> getPhotosListData(int startPage, int limit);

        /**
         * Rooms are selected by classId and the RequestBody together, while banners need only
         * classId.
         */
        Flowable<BaseRespose<RoomListBean>> getRoomListData(String classId, RequestBody body);

        Flowable<BaseRespose<VideoListBean>> getVideoListData(RequestBody body);

        Flowable<BaseRespose<BannerListBean>> getRoomBannerData(String classId);

        Flowable<BaseRespose<VideoAdsListBean>> getVideoAdsListData(RequestBody body);
    }

    interface View extends BaseView {
        void returnPhotosListData(List<PhotoGirl> data);

        void returnListData(List<RoomItem> data);

        void returnVideoList(VideoListBean data);

        void returnVideoAdsList(VideoAdsListBean data);

        void returnBannerData(List<BannerItem> data);
    }


    public abstract class Presenter extends BasePresenter<PhotoListContract.View, Model> {

        public abstract void getPhotosListDataRequest(int startPage, int limit);

        /**
         * isRefresh exists only on the Presenter side, because the Model's getRoomListData and
         * getVideoListData have no such parameter. The Presenter therefore has to keep the flag
         * itself when it delivers the results to the View.
         */
        public abstract void requestRoomList(String classId, RequestBody body, boolean isRefresh);

        public abstract void requestVideoList(RequestBody body, boolean isRefresh);

        public abstract void requestVideoAdData(RequestBody body);

        public abstract void requestRoomBanner(String classId);
    }
}
