/*
 * Fetches a shuffled random room list through the repository and opens LiveActivity with it, with
 * each request composed with the presenter's transformer. Type 4 goes through the server check
 * gated by entry channel; any other type fetches the list directly. A room is opened only if the
 * request finished within 2s of createTime.
 */
package com.valrotor.biz.business.random;

import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.mvp.UQPresenter;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuLifecycleView;
import com.valrotor.biz.liveroom.pages.LiveActivity;

public class RoomRandomPresenter extends UQPresenter<QuLifecycleView> {
    private RoomRandomRepository randomRepository;

    public RoomRandomPresenter(QuLifecycleView quLifecycleView) {
        super(quLifecycleView);
        randomRepository = new RoomRandomRepository();
    }

    /**
     * 如果进入类型=4，且来源渠道合法，随机进入直播间
     */
    public void enterLiveRoomRandom(int enterType, long createTime) {
        // Type 4 needs the server check; other types go straight to the list request.
        if (enterType == 4) {
            enterRoomRandomIfTestChannel(createTime);
            return;
        }
        enterRoomRandom(enterType, createTime);
    }

    /**
     * 如果当前渠道号是测试拉活渠道
     */
    private void enterRoomRandomIfTestChannel(long createTime) {
        // Nothing is requested when running inside the app.
        if (LiveConfig.get().isInApp()) {
            //app内不存在此功能
            return;
        }
        randomRepository.requestRandomRoomListIfEnter()
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean roomListBean) {
                        enterRoom(roomListBean, 4, createTime);
                    }
                });
    }

    private void enterRoomRandom(int enterType, long createTime) {
        randomRepository.requestRandomRoomList(enterType)
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean roomListBean) {
                        enterRoom(roomListBean, enterType, createTime);
                    }
                });
    }

    private void enterRoom(RoomListBean roomListBean, int enterType, long createTime) {
        // A response with null or empty contents opens nothing.
        if (roomListBean.contents == null || roomListBean.contents.isEmpty()) {
            return;
        }
        long aliveTime = System.currentTimeMillis() - createTime;
        // createTime must be positive and less than 2s old: created 1500ms ago opens the room,
        // 2500ms ago or 0 drops it.
        if (createTime > 0 && aliveTime < 2000) {
            LiveActivity.startLiveRoomActivityRandom(view.getContext(), roomListBean.contents, enterType);
        }
    }
}
