/*
 * Side drawer listing the anchors the user follows, driven by a presenter and shown through a
 * MyFollowAnchorAdapter. configViews builds the list, creates and subscribes the presenter, and
 * shows loading. The presenter reports back through the view methods: setAdapter replaces the
 * list, appendAdapter adds a page, and the error and empty callbacks switch the status view.
 * Scrolling near the end calls onLoadMoreRequested, which asks the presenter for the next page.
 * Tapping a row closes the drawer and opens that anchor's live room, and guide mode adds a button
 * that leaves the current room.
 */
package com.valrotor.biz.business.follow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvarel.framework.core.utils.ClickUtil;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.FollowBackBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.SimplePopupListener;
import com.uq.uilib.popup.impl.DrawerPopupView;
import com.valrotor.biz.business.follow.living.FollowLiveContract;
import com.valrotor.biz.business.follow.living.FollowLiveV2Presenter;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 右侧关注列表
 */
public class MyFollowAnchorPopup extends DrawerPopupView implements FollowLiveContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    private FollowLiveV2Presenter followLivePresenter;
    private MyFollowAnchorAdapter anchorAdapter;
    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;
    private TextView followCount;
    /**
     * Current room id; the adapter uses it to mark that row and to keep the guide tip off it.
     */
    private String roomId;
    private TextView exitRoomButton;

    /**
     * Guide mode: turns on the adapter's tip and the exit button.
     */
    private boolean fromGuide;
    public MyFollowAnchorPopup(Context context, String roomId) {
        // Guide mode is off by default.
        this(context, roomId, false);
    }

    public MyFollowAnchorPopup(Context context, String roomId, boolean fromGuide) {
        super(context);
        this.roomId = roomId;
        this.fromGuide = fromGuide;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.biz_live_my_follow_anchor_popup;
    }

    @Override
    public void configViews() {
        super.configViews();
        recyclerView = findViewById(R.id.recycler_view);
        followCount = findViewById(R.id.follow_count);//关注人数
        multipleStatusView = findViewById(R.id.multipleStatusView);
        exitRoomButton = findViewById(R.id.exitRoomButton);
        //初始化
        //1.初始化presenter
        followLivePresenter = new FollowLiveV2Presenter(this);
        //2.设置Adapter
        anchorAdapter = new MyFollowAnchorAdapter(new ArrayList<RoomItem>());
        anchorAdapter.setRoomId(roomId);
        // Set before any data arrives, so the first replaceData already picks a tip row.
        anchorAdapter.setFormGuide(fromGuide);
        anchorAdapter.setEnableLoadMore(true);
        // Load-more fires once the list is scrolled to within three items of the end.
        anchorAdapter.setPreLoadNumber(3);
        MyFollowLoadMoreView loadMoreView = new MyFollowLoadMoreView();
        anchorAdapter.setLoadMoreView(loadMoreView);
        anchorAdapter.setOnLoadMoreListener(this, recyclerView);
        //3.设置layoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(anchorAdapter);
        // Runs after the adapter and status view are assigned, since the presenter's callbacks use
        // both.
        followLivePresenter.subscribe();
        //4.显示loading
        multipleStatusView.showLoading();
        //设置item点击事件
        anchorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops repeated taps that arrive in quick succession.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                RoomItem roomItem = (RoomItem) adapter.getItem(position);
                if (roomItem == null) {
                    return;
                }
                // A stored 0 means the jump was never confirmed. Confirming stores 1 so later taps
                // jump straight away, while cancelling leaves 0 and the prompt shows again next
                // time.
                if (SPUtils.getSharedIntData("sp_my_follow_jump_tips") == 0) {
                    new UPopup.Builder(MyFollowAnchorPopup.this.getContext())
                            .autoDismiss(true)
                            .asConfirm("", "即将前往该主播的直播间", "取消", "马上前往", new SimplePopupListener() {
                                @Override
                                public void onConfirm() {
                                    MyFollowAnchorPopup.this.dismiss();
                                    SPUtils.setSharedIntData("sp_my_follow_jump_tips", 1);
                                    // The live room is opened with a one-item list holding only
                                    // the tapped room.
                                    ArrayList<RoomItem> roomItemList = new ArrayList<RoomItem>(1);
                                    roomItemList.add(roomItem);
                                    LiveActivity.startLiveRoomActivity(MyFollowAnchorPopup.this.getContext(), roomItemList);
                                }
                            }, false).showPopup();
                } else {
                    MyFollowAnchorPopup.this.dismiss();
                    ArrayList<RoomItem> roomItemList = new ArrayList<RoomItem>(1);
                    roomItemList.add(roomItem);
                    LiveActivity.startLiveRoomActivity(MyFollowAnchorPopup.this.getContext(), roomItemList);
                }
                // Reported at tap time, even when the confirm prompt is then cancelled; a missing
                // anchor reports an empty author id.
                ReportUtils.createBuild()
                        .event("myattention_sidelist_cover_click")
                        .appendExtendInfo("authorid", (roomItem.anchorData != null ? roomItem.anchorData.userId : "") + "")
                        .appendExtendInfo("sidelist_cover_position", position + "")
                        .report();
            }
        });
        if(fromGuide){
            ReportUtils.createBuild()
                    .event("sidelist_leave_show").report();
            exitRoomButton.setVisibility(View.VISIBLE);
            exitRoomButton.setText(getGuideTips());
            exitRoomButton.setOnClickListener((v  -> {
                // Finishes the host only when it is a LiveActivity; in any other context the tap
                // only sends the report.
                if(getContext() instanceof LiveActivity){
                    ((LiveActivity)getContext()).finish();
                }
                ReportUtils.createBuild()
                        .event("sidelist_leave_click").report();
            }));
        }
    }
    /**
     * Reads the exit text, sidelistExitTips, not the sidelist guide text the adapter shows; a
     * fixed text is used when the config or field is null.
     */
    private String getGuideTips(){
        FollowBackBean followBackBean = ApplicationUtils.getStartManager().getFollowbackConfig();
        if(followBackBean!=null && followBackBean.sidelistExitTips!=null){
            return "" + followBackBean.sidelistExitTips;
        }
        return "继续退出";
    }
    @Override
    public void setAdapter(List<RoomItem> roomItems) {
        // A non-empty list replaces the data. An empty result keeps any rows already shown and
        // shows the empty state only when the adapter has no items.
        if (roomItems.size() > 0) {
            // 0 为内容状态
            if (multipleStatusView.getViewStatus() != 0) {
                multipleStatusView.showContent();
            }
            anchorAdapter.replaceData(roomItems);
        } else if (anchorAdapter.getItemCount() == 0) {
            multipleStatusView.showEmpty();
        }
    }

    @Override
    public void appendAdapter(List<RoomItem> roomItems) {
        // Ends the pending load-more before appending; an empty page then marks the end, so no
        // more pages are requested.
        anchorAdapter.loadMoreComplete();
        anchorAdapter.addData(roomItems);
        if (roomItems.size() == 0) { //在没有更多数据后显示
            anchorAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showNetworkError() {
        // On a network error, rows already loaded stay visible; the empty state appears only when
        // nothing has loaded.
        if (anchorAdapter.getData().size() == 0) {
            multipleStatusView.showEmpty();
        }
    }

    @Override
    public void noFollowAnchor() {
        multipleStatusView.showEmpty();
        // Overrides the empty state's text with the no-follows message.
        TextView emptyText = multipleStatusView.findViewById(R.id.empty_text);
        emptyText.setText("暂无关注");
    }

    @Override
    public void updateFollowAnchorCount(int count) {
        // A count of zero or below hides the counter.
        if (count > 0) {
            followCount.setVisibility(VISIBLE);
            followCount.setText(count + "");
        } else {
            followCount.setVisibility(GONE);
        }
    }

    @Override
    public boolean finishView() {
        // Always returns false.
        return false;
    }

    @Override
    public void setPresenter(FollowLiveContract.Presenter presenter) {

    }

    @Override
    public void onLoadMoreRequested() {
        //上拉加载
        followLivePresenter.onLoadMore();
    }
}
