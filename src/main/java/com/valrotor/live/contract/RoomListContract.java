/*
 * Declares the MVP contract for a room list keyed by a classTab string: the Presenter asks the
 * Model for a RoomInfoBean, and the View receives its RoomList entries.
 */
package com.valrotor.live.contract;

import com.valrotor.common_define.beans.RoomInfoBean;
import com.valrotor.live.base.BaseModel;
import com.valrotor.live.base.BasePresenter;
import com.valrotor.live.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;

public interface RoomListContract {
    interface Model extends BaseModel {
        Flowable<RoomInfoBean> requestListRoomData(String classTab);
    }

    interface View extends BaseView {
        void returnRoomListData(List<RoomInfoBean.RoomList> data);

    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void requestListDataRequest(String classTab);
    }
}
