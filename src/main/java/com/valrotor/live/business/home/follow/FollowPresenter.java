/*
 * Drives the follow tab list: it fetches followed live rooms and recommended rooms, flattens them
 * into typed rows, and pushes them to a weakly held view. A full refresh (subscribe, onRefresh,
 * login or logout events, or becoming visible after the auto-refresh interval) resets paging. When
 * logged in it merges the live and recommend requests; otherwise it requests only recommendations.
 * onLoadMore pages in further recommendations, guarded by a loading flag, and appends them to the
 * existing rows. The three lists are shared state that a refresh rebuilds and unsubscribe clears;
 * unsubscribe also unregisters from the event bus.
 */
package com.valrotor.live.business.home.follow;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.CodecUtils;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.beans.FollowRequestParams;
import com.valrotor.common_define.beans.LiveListBean;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.RoomListBean;
import com.valrotor.common_define.beans.RoomListRequestParams;
import com.valrotor.common_define.constants.Constants;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.event.FragmentVisibleEvent;
import com.valrotor.common_define.event.IMLoginSuccess;
import com.valrotor.common_define.event.LogoutEvent;
import com.valrotor.common_define.interfaces.IAppStartManager;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.live.business.home.follow.bean.FollowPageItem;
import com.valrotor.live.business.home.follow.bean.FollowZipBean;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.reactivex.Flowable;
import io.rong.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FollowPresenter implements FollowContract.Presenter {

    /**
     * Held weakly so the presenter does not keep the view alive; every use goes through getView
     * and copes with null.
     */
    private WeakReference<FollowContract.View> mView;
    //正在直播的房间列表
    private List<RoomItem> mLiveData = new ArrayList<>();
    //推荐列表数据
    private List<RoomItem> mRecommendData = new ArrayList<>();
    //拼接后的数据，交给列表展示
    private List<FollowPageItem> mFollowData = new ArrayList<>();

    /**
     * Paging cursor sent as the score parameter: "-1" asks for the first page, and onLoadMore sets
     * it to mCurPage * 20, so page 2 sends "40".
     */
    private String mRecommendScore = "-1";

    private int mCurPage = 0;
    /**
     * Blocks a second load-more until the current one ends; both the success and the error
     * callbacks reset it.
     */
    private boolean mLoadingMore = false;
    //关注界面上次不可见时间
    private long mLastInvisibleTime = System.currentTimeMillis();
    /**
     * Replaced by the start manager's configured seconds times 1000 each time a matching
     * visibility event arrives.
     */
    private int mAutoRefreshTime = 10 * 60 * 1000; //默认10分钟

    /**
     * With a null view nothing is shown, but event registration still happens; the isRegistered
     * check avoids registering twice.
     */
    public FollowPresenter(FollowContract.View view) {
        if (view != null) {
            mView = new WeakReference<>(view);

            checkToShowNoLoginArea();
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRefresh() {
        requestFollowData();
    }

    @Override
    public void onLoadMore() {
        // Ignores scroll-triggered calls while a page is in flight, so the page counter advances
        // once per request.
        if (!mLoadingMore) {
            mLoadingMore = true;
            mCurPage++;
            // Score grows by 20 per page, e.g. the first load-more sends page 1 and score "20".
            mRecommendScore = String.valueOf(mCurPage * 20);
            requestMoreRecommendData();
        }
    }

    @Override
    public void onNoLoginBtnClicked() {
        if (getView() != null) {
            LoginUiKit.toLogin(getView().getContext());
        }
    }

    @Override
    public void subscribe() {
        LogUtil.D( "subscribe");
        requestFollowData();
    }

    @Override
    public void unsubscribe() {
        // After this, login, logout and visibility events no longer reach the presenter, and the
        // cached rows are emptied.
        EventBus.getDefault().unregister(this);
        clearFollowData();
    }


    /**
     * Login state changed, so both the no-login banner and the data path (merged versus
     * recommend-only) must be chosen again.
     */
    public void onEventMainThread(IMLoginSuccess imLoginSuccess){
        LogUtil.D("onEventMainThread IMLoginSuccess");
        checkToShowNoLoginArea();
        requestFollowData();
    }

    public void onEventMainThread(LogoutEvent logoutEvent) {
        LogUtil.D("onEventMainThread LogoutEvent");
        checkToShowNoLoginArea();
        requestFollowData();
    }

    /**
     * Reacts only when the event names the same class as the view; the view is cast to
     * FollowFragment, so this handler expects the view to be that fragment.
     */
    public void onEventMainThread(FragmentVisibleEvent event) {
        if (event != null && getView() != null) {
            LogUtil.D("onEventMainThread, clz:" + event.clz + ", visible:" + event.visible);

            Class<?> curClz = ((FollowFragment)getView()).getClass();
            if (event.clz.equals(curClz)) {
                IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
                if (startManager != null) {
                    mAutoRefreshTime = startManager.getHomePageAutoRefreshSeconds() * 1000;
                }

                if (event.visible) {//可见
                    long curTime = System.currentTimeMillis();
                    // With the default 600000 ms, showing the tab 11 minutes after it was hidden
                    // refreshes, while 5 minutes does not.
                    if (curTime - mLastInvisibleTime >= mAutoRefreshTime) {
                        //刷新数据
                        requestFollowData();
                        LogUtil.D("onEventMainThread, auto refresh triggered");
                    }

                } else {//不可见
                    mLastInvisibleTime = System.currentTimeMillis();
                    LogUtil.D("onEventMainThread, update last invisible time:" + mLastInvisibleTime);
                }
            }
        }
    }

    private void checkToShowNoLoginArea() {
        // True when logged out, which tells the view to show the no-login area.
        boolean isFlagOn = !UserManager.getInstance().isLogin();
        LogUtil.D( "checkToShowNoLoginArea, display:" + isFlagOn);
        if (getView() != null) {
            getView().updateNoLoginViewStatus(isFlagOn);
        }
    }

    //请求推荐&直播数据
    private void requestFollowData() {
        LogUtil.D( "requestFollowData");
        // Resetting cursor and page here makes every full refresh start from the first page,
        // discarding load-more progress.
        mRecommendScore = "-1";
        mCurPage = 0;
        if (UserManager.getInstance().isLogin()) {
            requestFollowLiveAndRecommendData();
        } else {
            requestRecommendData();
        }
    }

    @SuppressLint("CheckResult")
    private void requestFollowLiveAndRecommendData() {
        LogUtil.D( "requestFollowLiveAndRecommendData");
        FollowContract.View view = getView();
        if (view == null) {
            return;
        }
        mRecommendScore = "-1";

        //请求直播数据的参数
        Gson gson = new Gson();
        // The live request carries only the score, while the recommend request also sends its
        // type, background and page size.
        FollowRequestParams liveParams = new FollowRequestParams(mRecommendScore);
        String liveParamJson = gson.toJson(liveParams);
        // Each JSON body is passed through CodecUtils.encode before it is sent as a JSON request
        // body.
        String liveEncodeJson = CodecUtils.encode(view.getContext(), liveParamJson);
        RequestBody liveRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), liveEncodeJson);
        Flowable<LiveListBean> liveFlowable = ApiManager.getInstence().getApi(1).followTabList(liveRequestBody).compose(RxHelper.handleResult());

        //请求推荐卡片数据的参数
        RoomListRequestParams recommendParams = new RoomListRequestParams("3", mRecommendScore, "default_bg", Constants.PAGE_SIZE);
        String recommendParamJson = gson.toJson(recommendParams);
        String recommendEncodeJson = CodecUtils.encode(view.getContext(), recommendParamJson);
        RequestBody recommendRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), recommendEncodeJson);
        Flowable<RoomListBean> recommendFlowable = ApiManager.getInstence().getApi(1).followTabRecommendList(recommendRequestBody).compose(RxHelper.handleResult());

        // mergeDelayError lets both requests finish and defers any error until both have ended, so
        // one success can still be shown; results arrive as Object in either order and are sorted
        // by type in onNext.
        Flowable<Object> followFlowable = Flowable.mergeDelayError(liveFlowable, recommendFlowable);
        // Collects whichever responses arrive; a field stays null if its request failed.
        FollowZipBean followZipBean = new FollowZipBean();
        followFlowable.subscribe(new RxSubscriber<Object>(view.getContext()) {
            @Override
            public void onNext(Object o) {
                if (o instanceof LiveListBean) {
                    followZipBean.setLiveData((LiveListBean)o);

                } else if (o instanceof RoomListBean) {
                    followZipBean.setRecommendData((RoomListBean)o);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Renders only if at least one response arrived; a completion with neither leaves
                // the screen unchanged.
                if (followZipBean.liveData != null || followZipBean.recommendData != null) {
                    handleFollowDataSuccess(followZipBean);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Partial success: one failed request still renders the other's data, and only
                // when both are missing is a network error shown.
                if (followZipBean.liveData != null || followZipBean.recommendData != null) {
                    handleFollowDataSuccess(followZipBean);
                } else {
                    handleFollowDataError(t);
                }
            }
        });
    }

    /**
     * Rebuilds the rows from scratch: the live section always gets a title row (count 0 when
     * nobody is live), and the recommend title appears only when there are recommendations. For
     * example, 3 live rooms and 4 recommendations give 1 + 3 + 1 + 4 = 9 rows.
     */
    private void handleFollowDataSuccess(FollowZipBean zipBean) {
        clearFollowData();
        if (zipBean.liveData != null
                && zipBean.liveData.contents != null
                && !zipBean.liveData.contents.isEmpty()) {
            mFollowData.add(new FollowPageItem(FollowPageItem.FOLLOW_LIVING_TITLE, zipBean.liveData.contents.size()));
            for (RoomItem roomItem : zipBean.liveData.contents) {
                mFollowData.add(new FollowPageItem(FollowPageItem.FOLLOW_LIVING_ITEM, roomItem));
            }

            // Holds the response's own list, so a later clearFollowData empties that list in
            // place.
            mLiveData = zipBean.liveData.contents;
        } else {
            mFollowData.add(new FollowPageItem(FollowPageItem.FOLLOW_LIVING_TITLE, 0));
        }

        if (zipBean.recommendData != null
                && zipBean.recommendData.contents != null
                && !zipBean.recommendData.contents.isEmpty()) {
            mFollowData.add(new FollowPageItem(FollowPageItem.FOLLOW_RECOMMEND_TITLE));
            for (RoomItem roomItem : zipBean.recommendData.contents) {
                mFollowData.add(new FollowPageItem(FollowPageItem.FOLLOW_RECOMMEND_ITEM, roomItem));
            }

            // Later load-more pages are added onto this same list by handleRecommendDataSuccess.
            mRecommendData = zipBean.recommendData.contents;
        }

        if (getView() != null) {
            getView().setAdapter(mFollowData);
            getView().updateLiveData(mLiveData);
            getView().updateRecommendData(mRecommendData);
        }
    }

    private void handleFollowDataError(Throwable t) {
        if (getView() != null) {
            getView().showNetworkError();
        }
    }

    /**
     * Logged-out path: fetches one recommend page at the current score, which requestFollowData
     * has just reset to "-1".
     */
    private void requestRecommendData() {
        LogUtil.D( "requestFollowData");
        FollowContract.View view = getView();
        if (view == null) {
            return;
        }
        RoomListRequestParams params = new RoomListRequestParams("3", mRecommendScore, "default_bg", Constants.PAGE_SIZE);
        Gson gson = new Gson();
        String paramJson = gson.toJson(params);
        String encodeJson = CodecUtils.encode(view.getContext(), paramJson);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeJson);
        ApiManager.getInstence().getApi(1).followTabRecommendList(body).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<RoomListBean>(view.getContext(), false) {
            @Override
            public void onNext(RoomListBean roomListBean) {
                // Clearing first leaves both lists empty, so handleRecommendDataSuccess treats the
                // response as the first page, adding the title and replacing the adapter.
                clearFollowData();
                handleRecommendDataSuccess(roomListBean);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                handleRecommendDataFailed(t);
            }
        });
    }

    /**
     * Serves both the first page and load-more. The first page adds a title row and replaces the
     * adapter; later pages are appended through appendAdapter. A null response or null contents
     * only stops the load-more indicator, while an empty list still updates the view with nothing
     * appended.
     */
    private void handleRecommendDataSuccess(RoomListBean roomListBean) {
        LogUtil.D( "handleRecommendDataSuccess");
        FollowContract.View view = getView();
        if (view != null) {
            if (roomListBean != null && roomListBean.contents != null) {
                // Counts as first only when no rows exist at all; after a logged-in refresh with
                // live rooms but no recommendations, the live title is present, so loaded pages
                // append without a recommend title.
                boolean isFirstRecommend = mRecommendData.isEmpty() && mFollowData.isEmpty();
                if (isFirstRecommend) {
                    mFollowData.add(new FollowPageItem(FollowPageItem.FOLLOW_RECOMMEND_TITLE));
                }

                List<FollowPageItem> insertItem = new ArrayList<>();
                if (!roomListBean.contents.isEmpty()) {
                    mRecommendData.addAll(roomListBean.contents);
                    for (RoomItem item : roomListBean.contents) {
                        FollowPageItem followPageItem = new FollowPageItem(FollowPageItem.FOLLOW_RECOMMEND_ITEM, item);

                        mFollowData.add(followPageItem);
                        insertItem.add(followPageItem);
                    }
                }

                if (isFirstRecommend) {
                    getView().setAdapter(mFollowData);
                } else {
                    getView().appendAdapter(insertItem);
                }

                getView().updateRecommendData(mRecommendData);

            } else {
                view.stopLoadingMore();
            }
        }
    }

    private void handleRecommendDataFailed(Throwable t) {
        LogUtil.D( "handleRecommendDataFailed, error msg:" + t.getMessage());
        if (getView() != null) {
            getView().showNetworkError();
        }
    }

    private void clearFollowData() {
        mLiveData.clear();
        mRecommendData.clear();
        mFollowData.clear();
    }

    private FollowContract.View getView() {
        return mView == null ? null : mView.get();
    }

    /**
     * Load-more request: identical to the first-page recommend request except for the advanced
     * score.
     */
    private void requestMoreRecommendData() {
        LogUtil.D( "requestMoreRecommendData, request score:" + mRecommendScore);
        if (getView() != null) {
            RoomListRequestParams params = new RoomListRequestParams("3", mRecommendScore, "default_bg", Constants.PAGE_SIZE);
            Gson gson = new Gson();
            String paramJson = gson.toJson(params);
            String encodeJson = CodecUtils.encode(getView().getContext(), paramJson);
            final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeJson);
            ApiManager.getInstence().getApi(1).followTabRecommendList(body).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<RoomListBean>(getView().getContext(), false) {
                @Override
                public void onNext(RoomListBean roomListBean) {
                    handleRecommendDataSuccess(roomListBean);
                    // Cleared only after the rows are handled, so a scroll during handling cannot
                    // start another page.
                    mLoadingMore = false;
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // Rolls the page back so the next attempt retries it: page 1 fails, drops to
                    // 0, and the next onLoadMore asks for page 1 and score "20" again.
                    if (mCurPage > 0) {
                        mCurPage--;
                    }
                    handleRecommendDataFailed(t);
                    mLoadingMore = false;
                }
            });
        }
    }
}
