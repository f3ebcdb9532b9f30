/*
 * Implements the live room controller as a lifecycle-bound component. It depends on the
 * activity-bar and official-channel components, and most calls are forwarded to a presenter.
 * initContext must run first: it binds the component to an activity's Lifecycle and stores the
 * presenter. Room changes broadcast events and record the enter type, and only official-channel
 * entries actually switch or start a room through the presenter. onDestroy drops both references.
 */
package com.valrotor.biz.liveroom.ext;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.compmanager.BaseLifecycleComp;
import com.minoto.compmanager.IUquCompApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.live.api.component.RoomEvent;
import com.minoto.live.api.component.RoomEventType;
import com.valrotor.biz.activitybar.ext.IActivityBarApi;
import com.valrotor.biz.liveroom.LiveRoomContract;
import com.valrotor.biz.officialchannel.ext.IOfficialChannelApi;

import java.util.Arrays;
import java.util.List;

/**
 *  {@link ILiveRoomControllerApi}
 */
public class LiveRoomControllerModule extends BaseLifecycleComp implements ILiveRoomControllerApi {

    /**
     * The presenter is set only by initContext and cleared in onDestroy, so every call that
     * delegates to it needs initContext to have run since the last destroy.
     */
    private LiveRoomContract.Presenter mLiveRoomPresenter;
    private Lifecycle mLifeCycle;
    //进房类型
    private int mEnterType;


    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return Arrays.asList(
                IActivityBarApi.class,
                IOfficialChannelApi.class
        );
    }

    @Override
    public void initContext(Object... args) {
        // Expects args[0] to be an AppCompatActivity and args[1] to be a
        // LiveRoomContract.Presenter; other types fail the casts.
        AppCompatActivity activity = (AppCompatActivity) args[0];
        // On re-initialisation, the previous lifecycle stops observing this component and its
        // references are cleared before the new activity is bound, so one instance observes only
        // one lifecycle at a time.
        if (mLifeCycle != null) {
            mLifeCycle.removeObserver(this);
            onDestroy();
        }
        mLifeCycle = activity.getLifecycle();
        activity.getLifecycle().addObserver(this);
        mLiveRoomPresenter = (LiveRoomContract.Presenter) args[1] ;
    }

    @Override
    public void changeLiveRoom(RoomItem roomItem, @EnterType int enterType) {
        // Both events go out for every enter type, first the controller's EVENT_ROOM_CHANGE and
        // then a RoomEvent whose Bundle carries the new room id under "roomId".
        UquCompManager.sendEvent(new LiveRoomControllerEvent(LiveRoomControllerEvent.EVENT_ROOM_CHANGE));
        RoomEvent roomEvent = new RoomEvent(RoomEventType.ON_ROOM_CHANGE);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomItem.getRoomId());
        roomEvent.setParams(bundle);
        UquCompManager.sendEvent(roomEvent);

        // The type is recorded before the branch, so getRoomEnterType reports it even for
        // ENTER_TYPE_NORMAL, where no switch happens here.
        mEnterType = enterType;

        if (enterType == LiveRoomControllerModule.ENTER_TYPE_OFFICIAL_CH) {
            mLiveRoomPresenter.innerSwitchRoom(roomItem);
        }
    }

    @Override
    public RoomItem getLiveRoom() {
        return null;
    }

    @Override
    public int getRoomEnterType() {
        return mEnterType;
    }

    @Override
    public void innerSwitchLiveRoom(RoomItem roomItem, @LiveRoomControllerModule.EnterType int enterType) {
        if (enterType == LiveRoomControllerModule.ENTER_TYPE_OFFICIAL_CH) {
            // For official-channel entries the RoomItem's own enter type is rewritten before it
            // reaches the presenter: 2001 for a switch here, 2002 for a start below. Any other
            // enterType makes these methods do nothing.
            roomItem.setEnterType(2001);
            mLiveRoomPresenter.innerSwitchRoom(roomItem);
        }
    }

    @Override
    public void innerStartLiveRoom(RoomItem roomItem, @LiveRoomControllerModule.EnterType int enterType) {
        if (enterType == LiveRoomControllerModule.ENTER_TYPE_OFFICIAL_CH) {
            roomItem.setEnterType(2002);
            mLiveRoomPresenter.innerStartRoom(roomItem);
        }
    }

    @Override
    public void nextLiveRoom() {
        mLiveRoomPresenter.nextLiveRoom();
    }

    @Override
    public boolean isFirstRoom() {
        return mLiveRoomPresenter.isFirstRoom();
    }

    @Override
    public void onLiveRoomEnd() {
        mLiveRoomPresenter.onOfficialChannelClose();
    }

    @Override
    public void setRoomStatus(int roomStatus) {

    }

    @Override
    public void showUserInfoDialog(String userId) {
        mLiveRoomPresenter.showUserInfoDlg(userId);
    }

    @Override
    public void onCreate() {
    }

    @Override
    protected void onDestroy() {
        // After this, the delegating methods throw NullPointerException until initContext is
        // called again.
        mLiveRoomPresenter = null;
        mLifeCycle = null;
    }
}
