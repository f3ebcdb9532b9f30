/*
 * Drives a list screen with several remote feeds: photos, rooms, a banner, and videos with their
 * ads. Each method subscribes to a model Flowable through an RxSubscriber built with mContext, and
 * forwards the result to mView only while mView is non-null. The photo request sets its own
 * schedulers, and the other four pass through RxHelper.handleResult instead. Error handling
 * differs per method: some show a tip, and others leave the error to RxSubscriber alone.
 */
package com.valrotor.live.presenter;

import com.valrotor.common_define.beans.BannerListBean;
import com.valrotor.common_define.beans.GirlData;
import com.valrotor.common_define.beans.RoomListBean;
import com.valrotor.common_define.beans.VideoAdsListBean;
import com.valrotor.common_define.beans.VideoListBean;
import com.valrotor.live.contract.PhotoListContract;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class PhotosListPresenter extends PhotoListContract.Presenter {
    @Override
    public void getPhotosListDataRequest(int page, int pageSize) {
        // Photos are paged by page and pageSize. The work runs on the io scheduler, and results
        // come back on the main thread.
        mModel.getPhotosListData(page, pageSize).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new RxSubscriber<GirlData>(mContext) {

                   // The view sees the error message first, and super.onError then still runs
                   // RxSubscriber's own handling.
                   @Override
                   public void onError(Throwable throwable) {
                       if(mView != null) {
                           mView.showErrorTip(throwable.getMessage());
                       }
                       super.onError(throwable);
                   }

                   @Override
                   public void onNext(GirlData girlData) {
                       // The list is delivered before stopLoading, so loading ends only once the
                       // data is in place; with no view, neither call happens.
                       if(mView != null) {
                           mView.returnPhotosListData(girlData.getResults());
                           mView.stopLoading();
                       }
                   }
               });
    }

    @Override
    public void requestRoomList(String type, RequestBody requestBody, boolean showLoading) {
        mModel.getRoomListData(type, requestBody)
                .compose(RxHelper.<RoomListBean>handleResult())
                .subscribe(new RxSubscriber<RoomListBean>(mContext, showLoading) {

                    // Errors are only passed on to RxSubscriber, and the view gets no tip here.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(RoomListBean roomListBean) {
                        if(mView != null) {
                            mView.returnListData(roomListBean.contents);
                        }
                    }
                });
    }

    @Override
    public void requestRoomBanner(String region) {
        mModel.getRoomBannerData(region)
                .compose(RxHelper.<BannerListBean>handleResult())
                .subscribe(new RxSubscriber<BannerListBean>(mContext) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(BannerListBean roomBanner) {
                        if(mView != null ) {
                            mView.returnBannerData(roomBanner.banners);
                        }
                    }
                });
    }

    @Override
    public void requestVideoList(RequestBody requestBody, boolean showLoading) {
        mModel.getVideoListData(requestBody)
                .compose(RxHelper.<VideoListBean>handleResult())
                .subscribe(new RxSubscriber<VideoListBean>(mContext, showLoading) {
                    @Override
                    public void onError(Throwable throwable) {
                        // Here super.onError runs before the tip is shown, the reverse of the
                        // order in the photo request.
                        super.onError(throwable);
                        if(mView != null) {
                            mView.showErrorTip(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(VideoListBean videoListBean) {
                        if(mView != null) {
                            // The whole VideoListBean is handed over, not just one of its list
                            // fields.
                            mView.returnVideoList(videoListBean);
                        }
                    }
                });
    }

    @Override
    public void requestVideoAdData(RequestBody requestBody) {
        mModel.getVideoAdsListData(requestBody)
                .compose(RxHelper.<VideoAdsListBean>handleResult())
                .subscribe(new RxSubscriber<VideoAdsListBean>(mContext) {
                    @Override
                    public void onNext(VideoAdsListBean videoAdsListBean) {
                        if(mView != null) {
                            // Ads also arrive as the whole bean. On error, the tip is shown after
                            // RxSubscriber has handled the error.
                            mView.returnVideoAdsList(videoAdsListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if(mView != null) {
                            mView.showErrorTip(throwable.getMessage());
                        }
                    }
                });
    }

}
