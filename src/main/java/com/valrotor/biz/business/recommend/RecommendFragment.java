/*
 * Shows the recommend tab as a two-column grid of live-room cards. The presenter fills it through
 * the view callbacks: setAdapter replaces the data, the appendAdapter overloads add to it. Three
 * signals decide whether the page is really on screen: the user-visible hint, the resumed state
 * and the hidden state. Only when all three agree does it run the card carousel, the stream
 * countdown and exposure reporting. Each fully visible room is reported once per appearance under
 * an anchor-and-position key, and keys of rooms scrolled off screen are dropped so they report
 * again. The stream manager for this instance is looked up by the hash captured in onViewCreated
 * and removed in onDestroy.
 */
package com.valrotor.biz.business.recommend;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.qukan.ui.recycler.AdvancedRecyclerView;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RecommendPageItem;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelAnchor;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.LiveUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.valrotor.biz.business.stream.StreamConfigHelper;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends BaseFragment implements RecommendContract.View {

    private AdvancedRecyclerView mRecommendRecy;
    private RecommendContract.Presenter mPresenter;
    private RecommendAdapterEx mAdapter;
    /**
     * The same list object is handed to the adapter in initView, so every update mutates it in
     * place and then notifies the adapter with matching positions.
     */
    private List<RecommendPageItem> mRecommendData = new ArrayList<>();
    private GridLayoutManager mLayoutManager;
    private TextView tvRetry;

    /**
     * Keys of the form userId_(index-2) already sent as index_roomeshow2. They are cleared on
     * leaving the page, on pull-to-refresh and in onRecommendPageInvisible.
     */
    private List<String> mLastReportData = new ArrayList<>();
    /**
     * Official channel ids already reported, so a channel card sends official_channels_show once
     * until it leaves the viewport.
     */
    private Set<Long> lastOfficialChannelReportData = new HashSet<>();
    /**
     * Starts true, so a fragment that never receives a visibility hint counts as visible once it
     * is resumed and not hidden.
     */
    private boolean isVisibleToUser = true;
    private boolean onResumed = false;
    /**
     * The combined visibility result. realShow compares the old and new value so carousel and
     * stream start and stop only on a change.
     */
    private boolean mRealShow = false;
    private boolean mHidden = false;
    /**
     * These are child indexes of the RecyclerView, so they count attached views, not adapter
     * positions.
     */
    private static final int VIDEO_RECOMMEND_START_POS = 0;
    private static final int VIDEO_RECOMMEND_END_POS = 9;

    /**
     * Key into StreamConfigHelper for this fragment's stream manager. It is assigned in
     * onViewCreated and used until onDestroy removes the manager.
     */
    private int hash;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view=inflater.inflate(R.layout.biz_live_fragment_top_nav_tab, container, false);
        mRecommendRecy = (AdvancedRecyclerView) view.findViewById(R.id.recyclerview);

        // The common refresh header is installed only when LiveConfig reports running inside the
        // app.
        if(LiveConfig.get().isInApp()) {
            mRecommendRecy.setRefreshHeader(LiveUtils.getCommonRefreshHeader(getContext()));
        }
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Captured before initView and initPresenter, so the first refresh and all listeners use
        // the same key that onDestroy later removes.
        hash = hashCode();
        initView();
        initPresenter();
    }

    @Override
    protected void onViewDestroyed() {
        if (mPresenter != null) {
            // The presenter is unsubscribed and nulled, so later lifecycle callbacks and the
            // refresh listener skip it. initPresenter builds a new one if the view is created
            // again.
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    @Override
    public void setPresenter(RecommendContract.Presenter presenter) {
    }

    @Override
    public void setAdapter(List<RecommendPageItem> roomLists) {
        QuLogUtils.d("setAdapter");
        // Refresh and load-more indicators are ended before the data is replaced, so neither
        // spinner is left running.
        stopRefresh();
        stopLoadingMore();
        mRecommendData.clear();
        mRecommendData.addAll(roomLists);
        if (mAdapter != null) {
            // An empty result switches to the empty view with its retry button instead of an empty
            // grid.
            if (mRecommendData.isEmpty()) {
                showEmptyView();
            } else {
                mRecommendRecy.showData(true);
            }
            mAdapter.notifyDataSetChanged();
            mAdapter.showEnd();
        }

        if (mRecommendRecy != null) {
            // 延迟一秒后上报当前完整可见的item
            mRecommendRecy.postDelayed(() -> tryToReportCompletelyVisibleItem(), 1000);
        }
    }

    @Override
    public void appendAdapter(List<RecommendPageItem> roomLists) {
        stopRefresh();
        stopLoadingMore();
        if (EmptyCheckUtils.isListEmpty(roomLists)) {
            if(mAdapter != null) {
                mAdapter.loadEnd();
            }
        } else {
            // The old size is the start of the inserted range: 20 existing items plus 10 new ones
            // gives notifyItemRangeInserted(20, 10).
            int oldSize = mRecommendData.size();
            mRecommendData.addAll(roomLists);
            if (mAdapter != null) {
                mRecommendRecy.showData(true);
                mAdapter.notifyItemRangeInserted(oldSize, roomLists.size());
            }
        }
    }

    @Override
    public void appendAdapter(RecommendPageItem item, int nextPos) {
        // A single item is inserted only into a non-empty list with a live adapter; otherwise it
        // is dropped.
        if (EmptyCheckUtils.isListEmpty(mRecommendData) || mAdapter==null) {
            return;
        }

        // An out-of-range position is clamped to the last index, so the item lands before the
        // current last card. With size 5 and nextPos 8 it goes in at 4 and the old last card moves
        // to 5.
        if(nextPos >= mRecommendData.size()) {
            nextPos = mRecommendData.size() - 1;
        }
        mRecommendData.add(nextPos, item);
        mAdapter.notifyItemInserted(nextPos);
    }

    @Override
    public void updateLiveData(List<RoomItem> roomItems) {
        if(mAdapter != null) {
            mAdapter.updateLiveData(roomItems);
            // Only the first room of a non-empty update is passed to LotteryConfigManager.
            if (roomItems!=null&&roomItems.size()>0 ){
                LotteryConfigManager.getInstance().setRoomItem(roomItems.get(0));
            }
        }
    }

    @Override
    public void stopLoadingMore() {
        if(mRecommendRecy != null) {
            mRecommendRecy.finishLoadMore();
        }
    }

    @Override
    public void stopRefresh() {
        if(mRecommendRecy!= null) {
            mRecommendRecy.finishRefresh();
            // The stream countdown restarts after a refresh only while the page is really visible.
            if(mRealShow) {
                QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):推荐页刷新完毕，启动1s倒计时", hash));
                StreamConfigHelper.getInstance().getManager(hash).startCalculateStreamTimer(mRecommendData, mLayoutManager);
            }
        }
    }

    @Override
    public void updateNoMoreData() {
        stopRefresh();
        stopLoadingMore();
        if(mAdapter != null) {
            mAdapter.loadEnd();
        }
    }

    @Override
    public void showEmptyView() {
        stopRefresh();
        stopLoadingMore();
        if (mRecommendRecy != null) {
            mRecommendRecy.showEmpty();

            // The retry listener is set again each time the empty view appears; a click starts
            // another refresh.
            if (mRecommendRecy.getViewEmpty() != null) {
                tvRetry = (TextView) mRecommendRecy.getViewEmpty().findViewById(R.id.tvRetry);
                tvRetry.setOnClickListener(view -> autoRefresh());
            }
        }
    }

    @Override
    public void showNetworkError() {
        // With no data the error falls back to the empty view. With data the current cards stay
        // and are only redrawn.
        if (mRecommendData.isEmpty()) {
            showEmptyView();
        } else {
            stopRefresh();
            stopLoadingMore();
            if(mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        QuLogUtils.d("setUserVisibleHint:" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if(mPresenter != null) {
            mPresenter.onFragmentVisibleChanged(isVisibleToUser);
        }
        // The flag is stored before realShow, which combines it with onResumed and mHidden.
        this.isVisibleToUser = isVisibleToUser;
        realShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        QuLogUtils.d("onHiddenChanged hidden:"+hidden);
        this.mHidden = hidden;
        realShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        QuLogUtils.d("onPause onResumed=false");
        onResumed = false;
        if(mPresenter != null) {
            // Pausing tells the presenter the page is no longer visible, whatever the user-visible
            // hint says.
            mPresenter.onFragmentVisibleChanged(false);
        }
        realShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        QuLogUtils.d("onResume onResumed=false");
        onResumed = true;
        if(mPresenter != null) {
            mPresenter.onFragmentVisibleChanged(true);
        }
        realShow();
    }

    @Override
    public void calculateHighlightRect() {

    }

    /**
     * mRealShow becomes true only if the page is visible to the user, resumed and not hidden.
     * Becoming invisible clears both report sets so the next appearance reports every card again.
     */
    private void realShow() {
        boolean wasRealShow = mRealShow;
        QuLogUtils.d("isVisibleToUser  = " + isVisibleToUser + "  onResume = " + onResumed + ", hidden:"+ mHidden);
        if (isVisibleToUser && onResumed && !mHidden) {
            mRealShow = true;
            QuLogUtils.d("realShow 真的可见了");
            // Reporting runs on every call while visible, not only on the transition. Duplicates
            // are filtered by the report sets.
            tryToReportCompletelyVisibleItem();
        } else {
            mRealShow = false;
            // 离开就清理之前的上报数据
            if(mLastReportData != null) {
                mLastReportData.clear();
            }
            if(lastOfficialChannelReportData != null) {
                lastOfficialChannelReportData.clear();
            }
        }

        // The carousel and stream player are switched only when mRealShow changed, so repeated
        // callbacks with the same state do nothing.
        if(mAdapter != null && wasRealShow != mRealShow) {
            if(mRealShow) {
                //直播推荐流动画轮播开启
                mAdapter.startTurning();
                QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):页面可见，启动1s倒计时", hash));
                StreamConfigHelper.getInstance().getManager(hash).startCalculateStreamTimer(mRecommendData, mLayoutManager);
            } else{

                //直播推荐流动画轮播停止
                mAdapter.stopTurning();
                QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):页面不可见，移除并销毁播放器实例", hash));
                StreamConfigHelper.getInstance().getManager(hash).clearVideoPlayer();
            }
        }
    }

    /**
     * 直播间卡片展示上报：上报当前所有完整可见且未上报过的item
     */
    @Override
    public void tryToReportCompletelyVisibleItem() {
        QuLogUtils.d("tryToReportCompletelyVisibleItem mRealShow:"+ mRealShow);
        // Nothing is reported before initView has created the layout manager or while the page is
        // not really shown.
        if (!mRealShow || mLayoutManager == null) {
            return;
        }

        int lastPos = mLayoutManager.findLastCompletelyVisibleItemPosition();
        int firstPos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        // A -1 from either call means no item is fully visible, so nothing is reported or cleared.
        if (lastPos < 0 || firstPos < 0) {
            return;
        }

        String anchorIds = "";
        String roomNid = "";
        String isHasRrakcet = "";
        int courseIndex;
        JSONObject recommendType = new JSONObject();
        // The loop is bounded by both the visible range and the data size, so index never passes
        // the end of mRecommendData.
        for(int index = firstPos; index < mRecommendData.size() && index <= lastPos; index++) {
            RoomItem dataConvertRoomItem = (mRecommendData.get(index) != null) ? mRecommendData.get(index).roomItem : null;
            if(dataConvertRoomItem == null ) {
                continue;
            }

            // A null officialChannelConf passes this test, but reportOfficialChannelCardShow then
            // returns without reporting.
            if (dataConvertRoomItem.isOfficialChannelRoom() &&
                    (lastOfficialChannelReportData == null
                            || dataConvertRoomItem.officialChannelConf == null
                            || !lastOfficialChannelReportData.contains(dataConvertRoomItem.officialChannelConf.id))) {
                // 统计前面类型不是6和4的item数
                int countedItems = 0;
                for (int i = 0; i < index; i++) {
                    RecommendPageItem pageItem = mRecommendData.get(i);
                    if (pageItem != null && pageItem.getItemType() != RecommendPageItem.RECOMMEND_LIVE_ENTER_ROOM_LOOP && pageItem.getItemType() != RecommendPageItem.RECOMMEND_LIVE_ITEM) {
                        countedItems++;
                    }
                }
                // The index is made 1-based and skips the counted items. At index 5 with 2 counted
                // items before it, the reported index is 5 - 2 + 1 = 4.
                reportOfficialChannelCardShow(dataConvertRoomItem, index - countedItems + 1);
                if (lastOfficialChannelReportData != null && dataConvertRoomItem.officialChannelConf != null) {
                    lastOfficialChannelReportData.add(dataConvertRoomItem.officialChannelConf.id);
                }
            }

            // The cleanup loops below build the same userId_(index-2) key, so the two formulas
            // must stay in step. A userId of 123 at index 4 gives "123_2".
            courseIndex = index - 2;
            String reportItemId = dataConvertRoomItem.anchorData.userId + "_" + courseIndex;
                if (!mLastReportData.contains(reportItemId)) {
                    String roomNids = "";
                    String rackets = "";
                    // Without roomData the nid and racket fields stay empty strings, but the key
                    // is still added to the batch.
                    if (dataConvertRoomItem.roomData != null) {
                    roomNids = dataConvertRoomItem.roomData.roomNid + "";
                    rackets = dataConvertRoomItem.hasRacket() ? "1" : "0";
                        try {
                            recommendType.put(roomNids,dataConvertRoomItem.recommendType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }



                    // When one position is fully visible, no separator is added. Otherwise every
                    // entry gets a trailing comma, the last included, for example "a_0,b_1,".
                    if (firstPos == lastPos) {
                        anchorIds += reportItemId;
                        roomNid += roomNids;
                        isHasRrakcet += rackets;
                    } else {
                        anchorIds += reportItemId + ",";
                        roomNid += roomNids + ",";
                        isHasRrakcet += rackets + ",";
                    }

                    // Each newly seen card is reported immediately on its own, besides being added
                    // to the batched index_roomeshow event.
                    ReportUtils.createBuild()
                            .page("/page/index/recommend")
                            .event("index_roomeshow2")
                            .action("show")
                            .appendExtendInfo("authorid", reportItemId)
                            .appendExtendInfo("roomNid", roomNids)
                            .appendExtendInfo("recommendType", dataConvertRoomItem.recommendType + "")
                            .appendExtendInfo("room_redpacket", (dataConvertRoomItem.hasRacket() ? 1 : 0) + "")
                            .report();

                // The key is recorded after reporting, so the next scroll-idle pass skips this
                // card while it stays on screen.
                mLastReportData.add(reportItemId);

                    // Each newly reported card with the red packet flag also sends
                    // redpacket_tag_show.
                    if(dataConvertRoomItem.redPacketFlag) {
                        reportTaskPacketItemShow();
                    }
                }
        }
        // The batch is sent only if at least one new key was found in this pass.
        if(!TextUtils.isEmpty(anchorIds)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("authorid" , anchorIds);
            params.put("roomNid" , roomNid);
            params.put("home_tabid" , 3);
            params.put("home_tabtitle" , "推荐");
            params.put("room_redpacket" , isHasRrakcet);
            // recommendType maps roomNid to recommend type. Two cards with the same roomNid leave
            // only the later value.
            params.put("recommendType" , recommendType.toString());
            ReportUtils.reportEventDelay("/page/index/recommend", "index_roomeshow", "show", params);
            QuLogUtils.d("tryToReportCompletelyVisibleItem, report data is:" + anchorIds);
        }

        // 不可见的要在lastReportData 中清除一下, 这样滑动回来的时候, 还能重新曝光上报
        for(int index = 0; index < mLayoutManager.findFirstVisibleItemPosition() && index < mRecommendData.size(); index++) {
            RoomItem dataConvertRoomItem = (mRecommendData.get(index) != null) ? mRecommendData.get(index).roomItem : null;
            if(dataConvertRoomItem == null ) {
                continue;
            }
            String oldReportDataId = dataConvertRoomItem.anchorData.userId + "_" + (index - 2);
            if(mLastReportData.contains(oldReportDataId)) {
                mLastReportData.remove(oldReportDataId);
            }
            if (dataConvertRoomItem.isOfficialChannelRoom() &&
                    dataConvertRoomItem.officialChannelConf != null &&
                    lastOfficialChannelReportData != null) {

                lastOfficialChannelReportData.remove(dataConvertRoomItem.officialChannelConf.id);
            }
        }

        for(int index = mLayoutManager.findLastVisibleItemPosition() + 1; index < mRecommendData.size(); index++) {
            RoomItem dataConvertRoomItem = (mRecommendData.get(index) != null) ? mRecommendData.get(index).roomItem : null;
            if(dataConvertRoomItem == null ) {
                continue;
            }
            String oldReportDataId = dataConvertRoomItem.anchorData.userId + "_" + (index - 2);
            if(mLastReportData.contains(oldReportDataId)) {
                mLastReportData.remove(oldReportDataId);
            }
            if (dataConvertRoomItem.isOfficialChannelRoom() &&
                    dataConvertRoomItem.officialChannelConf != null  &&
                    lastOfficialChannelReportData != null) {
                lastOfficialChannelReportData.remove(dataConvertRoomItem.officialChannelConf.id);
            }
        }
    }

    /**
     * Guards that the card is an official channel with at least one anchor. Only the first
     * anchor's id is reported.
     */
    private void reportOfficialChannelCardShow(RoomItem roomItem, int realIndex) {
        if (roomItem == null
                || !roomItem.isOfficialChannelRoom()
                || roomItem.officialChannelConf == null
                || roomItem.officialChannelConf.officialAnchorList == null
                || roomItem.officialChannelConf.officialAnchorList.isEmpty()) {
            return;
        }

        List<OfficialChannelAnchor> officialAnchorList = roomItem.officialChannelConf.officialAnchorList;
        ReportUtils.createBuild()
                .action("show")
                .event("official_channels_show")
                .appendExtendInfo("indexnum", realIndex + "")
                .appendExtendInfo("id", officialAnchorList.get(0).anchorId + "")
                .report();
        QuLogUtils.d("OfficialChannel", "reportOfficialChannelCardShow " + realIndex);
    }

    @Override
    public void onRecommendPageInvisible() {
        QuLogUtils.d("onRecommendPageInvisible");
        // Both sets are emptied so the next visible pass reports every fully visible card again.
        mLastReportData.clear();
        if (lastOfficialChannelReportData != null) {
            lastOfficialChannelReportData.clear();
        }
    }

    @Override
    public void checkToPerformClickEvent(float x, float y) {
        QuLogUtils.d("checkToPerformClickEvent x="+x+", y="+y);

        if (mRecommendRecy == null ||  mRecommendRecy.getRecyclerView() == null) {
            return;
        }

        for (int index = VIDEO_RECOMMEND_START_POS; index <= VIDEO_RECOMMEND_END_POS; index++) {
            View childView = mRecommendRecy.getRecyclerView().getChildAt(index);
            if (childView == null) {
                continue;
            }
            Rect rect = new Rect();
            // getGlobalVisibleRect fills the rect with the child's visible bounds in screen
            // coordinates, so x and y must be screen coordinates too.
            childView.getGlobalVisibleRect(rect);
            QuLogUtils.d("checkToPerformClickEvent pos:"+index+", rect left="+rect.left+", rect.top="+rect.top+", rect.right="+rect.right+", rect.bottom="+rect.bottom);
            if (inRange(x, y, rect.left, rect.top, rect.right, rect.bottom)) {
                QuLogUtils.d("checkToPerformClickEvent, child view is:"+childView+", pos is :"+index);
                childView.performClick();
                return;
            }
        }
    }

    @Override
    public void updateTaskPacketStatus() {
        if(mRecommendRecy != null) {
            mRecommendRecy.notifyDataSetChanged();
        }
    }

    private boolean inRange(float x, float y, float left, float top, float right, float bottom) {
        // The bounds are inclusive: with right = 100, x = 100 counts as inside.
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    @Override
    public boolean finishView() {
        return false;
    }

    protected void initView() {
        QuLogUtils.d("initView");
        // hashCode() is the same value as hash, so the adapter and the fragment share the stream
        // manager key.
        mAdapter = new RecommendAdapterEx(getContext(), mRecommendData, hashCode());

        int margin = ScreenUtils.dip2px(getContext(), 8);

        // Two spans per row give the two-column grid.
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        RecommendItemDecoration itemDecoration = new RecommendItemDecoration(getContext(), margin);
        mRecommendRecy.setLayoutManager(mLayoutManager);
        mRecommendRecy.getRecyclerView().addItemDecoration(itemDecoration);
        mRecommendRecy.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecommendRecy.setAdapter(mAdapter);
        // The refresh clears both report sets and destroys the current player before new data
        // arrives, so fresh cards are reported and streamed from scratch.
        mRecommendRecy.setOnRefreshListener(() -> {
            if (mPresenter != null) {
                mPresenter.onRefresh();
            }
            mLastReportData.clear();
            if (lastOfficialChannelReportData != null) {
                lastOfficialChannelReportData.clear();
            }
            QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):推荐页触发下拉刷新，移除并销毁当前播放器实例", hash));
            StreamConfigHelper.getInstance().getManager(hash).clearVideoPlayer();
        });
        mRecommendRecy.setOnLoadMoreListener(() -> {
            if (mPresenter != null) {
                mPresenter.onLoadMore();
            }
        });
        if (mRecommendRecy != null && mRecommendRecy.getRecyclerView() != null) {
            mRecommendRecy.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    super.onScrollStateChanged(recyclerView, newState);

                    // At rest the visible cards are reported. The stream countdown restarts only
                    // when the manager's stream type is non-zero and the page is really shown.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        tryToReportCompletelyVisibleItem();
                        if(StreamConfigHelper.getInstance().getManager(hash).getStreamType() != 0 && mRealShow) {
                            QuLogUtils.k("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面渠道-实例(%d):推荐页停止滑动，处于静止状态，启动1s倒计时", hash));
                            StreamConfigHelper.getInstance().getManager(hash).startCalculateStreamTimer(mRecommendData, mLayoutManager);
                        }
                    } else {
                        // Any other scroll state cancels the countdown, so it cannot fire while
                        // the list is moving.
                        QuLogUtils.d("RecommendStream", String.format(Locale.getDefault(), "[Stream]当前页面实例(%d):推荐页滑动，取消1s倒计时", hash));
                        StreamConfigHelper.getInstance().getManager(hash).cancelCalculateStreamTimer();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    private void initPresenter() {
        QuLogUtils.d("initPresenter");
        // The guard keeps a second presenter from subscribing if a presenter already exists.
        if (mPresenter == null) {
            mPresenter = new RecommendPresenter(this);
            mPresenter.subscribe();
        }
        if (mRecommendRecy != null) {
            mRecommendRecy.autoRefresh();
        }
    }

    private void reportTaskPacketItemShow() {
        QuLogUtils.d("reportTaskPacketItemShow");
        // isDelay(false) sends this event right away, unlike the batch sent through
        // reportEventDelay.
        ReportUtils.createBuild()
                .page("/page/main/home")
                .event("redpacket_tag_show")
                .action("show")
                .isDelay(false)
                .report();
    }

    private void autoRefresh() {
        if(mRecommendRecy != null) {
            mRecommendRecy.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is removed in onDestroy rather than onViewDestroyed, so it outlives a
        // recreated view of the same fragment instance.
        StreamConfigHelper.getInstance().removeManager(hash);
    }
}
