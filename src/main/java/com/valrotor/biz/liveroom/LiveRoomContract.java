/*
 * MVP contract for the live room screen. View declares what the presenter may call on the screen,
 * and Presenter declares what the screen may call on the presenter. View also exposes readings
 * such as battery temperature, the minimum fps of the last five seconds and the server IP. It also
 * has hooks for switching rooms, showing dialogs, red packets and local chat messages.
 */
package com.valrotor.biz.liveroom;

import android.arch.lifecycle.Lifecycle;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.bean.TaskLeftBean;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.valrotor.biz.liveroom.pages.RoomPagerItem;

import java.util.List;

public interface LiveRoomContract {

    interface View extends BaseView<Presenter> {

        <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event);

        void initStart();

        void onFirstRoomClosed();

        void loadMoreLiveSuccess(RoomListBean roomInfoList, boolean isHasMore);

        boolean shouldInsertMsg();

        float getBatteryTemp();

        int getMinFpsInLastFiveSeconds();

        String getServerIp();

        boolean isFirstRoom();

        void innerSwitchRoom(RoomItem roomItem);

        void innerStartRoom(RoomItem roomItem);

        void showUserInfoDialog(String userId);

        void nextLive(boolean isInner);

        void onIMKickOff();

        void showPacketFinishDialog();

        void showPacketLeftDialog(List<TaskLeftBean> taskLeftBeans);

        void resetNeedLoadRandomList();

        void checkAutoShowRedPacket();

        void completeTask(boolean isGlodTask);

        void createOpenRedPacketLocalMessage(String nickname, String tips);

        void createFollowGuideLocalMessage(int position);

    }

    /**
     * Extends BasePresenter with room paging, task and dialog checks, video bitrate and fps
     * updates, and stay recording keyed by room id and user id.
     */
    interface Presenter extends BasePresenter {

        void updateVideoBitrate(String roomId);

        void updateVideoFps(String roomId);

        void checkCommonImgDialog();

        void checkTask();

        void nextLiveRoom();

        void onLiveRoomCreated();

        void loadMoreLive();

        void onPageSelected(String roomId, int adapterPos, String recomend,
                            RoomItem roomItem, boolean isToggle);

        void onOfficialChannelClose();

        void innerStartRoom(RoomItem roomItem);

        void innerSwitchRoom(RoomItem roomItem);

        void showUserInfoDlg(String userId);

        List<RoomItem> deduplicationByRoomId(List<RoomItem> datas);

        void enterLiveRoomByRoomId(String roomId, int adapterPos);

        boolean isFirstRoom();

        void recordStay(String roomId, String userId, int exitState);

        void onVideoFirstRenderTriggered(RoomPagerItem frag);

        void getRandomList(boolean toLoad);
    }

}
