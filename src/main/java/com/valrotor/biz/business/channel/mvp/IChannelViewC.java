/*
 * Declares the view side of the channel screen: the calls through which another component pushes
 * recommend-page items, room lists and tabs into the UI and switches it between refresh,
 * load-more, empty, network-error, guide and join-room-failure states. It extends QuLifecycleView,
 * so implementers also take part in that lifecycle contract.
 */
package com.valrotor.biz.business.channel.mvp;

import com.minoto.biz.base.bean.RecommendPageItem;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.TabItem;
import com.minoto.lib.base.lifecycle.QuLifecycleView;

import java.util.List;

public interface IChannelViewC extends QuLifecycleView {

    /**
     * Three distinct int codes (0, 1, 2) for add-tab outcomes; addTab below returns an int, and
     * these are the only result codes this interface declares.
     */
    int ADD_TAB_RESULT_SUCCESS = 0;
    int ADD_TAB_RESULT_FAILED = 1;
    int ADD_TAB_RESULT_EXIST = 2;


    List<RecommendPageItem> getRecommendData();

    void updateTaskPacketStatus();

    void showFollowTipDot(boolean show);

    void showEmptyView();

    void showNetworkError();

    void stopRefresh();

    void stopLoadingMore();

    void showLoadMore();

    void setAdapter(List<RecommendPageItem> data, int tabIndex, boolean recheck);

    void showGuideView();

    void checkToPerformClickEvent(float axisX, float axisY);

    void appendAdapter(List<RecommendPageItem> data, int tabIndex);

    void appendAdapter(RecommendPageItem data, int tabIndex, int insertIndex);

    void loadEntryDelay();

    void updateLiveData(List<RoomItem> datas, int tabIndex);

    void enterRoomRandom(int from, long createTime);

    int addTab(int position, TabItem tab);

    void displayTabs(List<TabItem> data, int position);

    void showJoinRoomFailDialog(int errorCode, String error);

    void dismissJoinRoomFailDialog();
}
