/*
 * Fetches the room list for a room type and hands it to the view. It uses plain RxJava consumers
 * instead of RxSubscriber, so it does its own thread switching and error reporting.
 */
package com.valrotor.live.presenter;

import com.valrotor.common_define.beans.RoomInfoBean;
import com.valrotor.live.contract.RoomListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ListRoomPresenter extends RoomListContract.Presenter {
    @Override
    public void requestListDataRequest(String roomType) {

        // The request runs on a fresh thread, and both callbacks run on the Android main thread,
        // where the view can be touched.
        mModel.requestListRoomData(roomType).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RoomInfoBean>() {
                    @Override
                    public void accept(RoomInfoBean roomInfoBean) throws Exception {
                        if(roomInfoBean != null) {
                            roomInfoBean.getData().getOutPut()
                                    .getRoomList();
                            mView.returnRoomListData(roomInfoBean.getData().getOutPut()
                                    .getRoomList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error reaches the view only as its message text, which
                        // Throwable.getMessage may return as null.
                        mView.showErrorTip(throwable.getMessage());
                    }
                });
    }
}
