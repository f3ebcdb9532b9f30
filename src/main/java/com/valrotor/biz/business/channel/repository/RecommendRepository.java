/*
 * Fetches the recommend room list, keeps the latest first page as JSON in the app cache directory,
 * and pages onward by a numeric offset. requestRecommendPageDataWrap emits the cached page and
 * then a page fetched with a blocking call. refreshRecommendPageDataAll resets the same paging
 * state and, when logged in, merges the first page with task-card and loop requests.
 * loadMoreRecommendPageData counts the offset up from whatever the last refresh left. The paging
 * fields are shared by all three paths on one instance.
 */
package com.valrotor.biz.business.channel.repository;

import com.google.gson.Gson;
import com.norvarel.framework.core.common.App;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.BannerListBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.bean.RoomListBeanWrap;
import com.minoto.biz.base.bean.RoomListRequestParams;
import com.minoto.biz.base.bean.RoomLoopBean;
import com.minoto.biz.base.bean.TaskCardInfo;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.channel.api.ChannelApi;
import com.valrotor.biz.liveroom.LiveLoadManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.task.manager.UqTaskManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Subscriber;

/**
 * @Description: 推荐模块业务逻辑repository层
 */
public class RecommendRepository {
    /**
     * Offset sent in the score slot: "-1" for a first page, otherwise mCurPage * 10 as a string.
     */
    private String mRecommendScore = "-1";

    /**
     * Sent with every list request. A refresh replaces it with a random value in 1..keyAmount only
     * when the start manager reports more than one key; otherwise the previous value stays
     * (initially 1).
     */
    private int mKeyIndex = 1;
    /**
     * Number of successful load-mores since the last refresh, reset to 0 by each refresh.
     */
    private int mCurPage = 0;
    /**
     * Incremented by each first-page fetch and sent as the last request parameter; never reset.
     */
    private int mPageDown = 1;
    /**
     * Incremented by each load-more, including ones that fail, and sent as the last request
     * parameter; never reset.
     */
    private int mPageUp = 1;

    /**
     * Latest first-page response; null from the start of a refresh until that response arrives.
     */
    private RoomListBean recommendData;

    public RoomListBean getRecommendData() {
        return recommendData;
    }

    /**
     * Wrapping the read in map defers the file read until subscription, on whatever thread the
     * subscriber uses.
     */
    public Flowable<RoomListBeanWrap> getLocalRecommend() {
        return Flowable.just(1).map(integer -> getLocalRecommendSync());
    }

    private RoomListBeanWrap getLocalRecommendSync() {
        RoomListBeanWrap cache = new RoomListBeanWrap();
        cache.isLocal = true;
        String cacheString = readCache();
        // A missing or unreadable cache makes readCache return "", and Gson returns null for that.
        // roomListBean is then null, and hasContent treats the wrapper as empty.
        RoomListBean localData = new Gson().fromJson(cacheString, RoomListBean.class);
        cache.roomListBean = localData;
        return cache;
    }

    /**
     * Resets paging like refreshRecommendPageDataAll, then blocks the calling thread until the
     * request completes or fails. On failure, request.roomListBean stays null, so the result has
     * no content.
     */
    private RoomListBeanWrap getRemoteRecommendSync() {
        recommendData = null;
        mRecommendScore = "-1";
        mCurPage = 0;
        mPageDown++;
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if (startManager != null) {
            int keyAmount = startManager.getRecommendKeyAmount();
            if (keyAmount > 1) {
                Random random = new Random();
                // nextInt(keyAmount) yields 0..keyAmount-1, so the +1 gives 1..keyAmount; for
                // example, keyAmount 3 gives 1, 2 or 3.
                mKeyIndex = random.nextInt(keyAmount) + 1;
                LiveLoadManager.getInstance().setKeyIndex(mKeyIndex);
            }
        }
        // First-page requests put 1 in the sixth slot with mPageDown; load-more puts 2 there with
        // mPageUp.
        RoomListRequestParams listRequestParams = new RoomListRequestParams("1",
                mRecommendScore,
                "default_bg",
                10,
                mKeyIndex,
                1,
                mPageDown);
        RoomListBeanWrap request = new RoomListBeanWrap();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        this.requestRecommendList(listRequestParams)
                .map(recommendData -> {
                    this.recommendData = recommendData;
                    // The cache is only overwritten with a non-empty page, so an empty response
                    // keeps the last good cached list.
                    if (recommendData.contents != null && !recommendData.contents.isEmpty()) {
                        writeCache(new Gson().toJson(recommendData));
                    }
                    return recommendData;
                }).subscribe(new HttpSubscriber<RoomListBean>() {
            @Override
            public void onNext(RoomListBean remoteBeans) {
                request.roomListBean = remoteBeans;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both completion and error release the latch, so the await below returns in
                // either case. super keeps HttpSubscriber's own handling.
                countDownLatch.countDown();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                countDownLatch.countDown();
            }
        });
        try {
            // If interrupted, the stack trace is printed and whatever onNext has stored so far is
            // returned.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Emits at most two items. Local and remote both with content: both, cache first. Local only:
     * just the local one, even if remote came back empty. No local: the remote wrapper, even if it
     * is empty. So at least one item is emitted unless an exception is thrown.
     */
    public Flowable<RoomListBeanWrap> requestRecommendPageDataWrap() {
        return Flowable.create(emitter -> {
            try {
                RoomListBeanWrap localBeans = getLocalRecommendSync();
                boolean hasLocal = hasContent(localBeans);
                if (hasLocal) {
                    emitter.onNext(localBeans);
                }
                RoomListBeanWrap remoteBeans = getRemoteRecommendSync();
                if (hasContent(remoteBeans)) {
                    emitter.onNext(remoteBeans);
                } else if (!hasLocal) {
                    emitter.onNext(remoteBeans);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * False for any null level or an empty contents list.
     */
    private boolean hasContent(RoomListBeanWrap beans) {
        return beans != null && beans.roomListBean != null &&
                beans.roomListBean.contents != null && !beans.roomListBean.contents.isEmpty();
    }

    public Flowable<RoomLoopBean> requestLoop() {
        // When logged out, no request is made, and the result is a fresh RoomLoopBean.
        if (QuAccountManager.getInstance().isLogin()) {
            return ChannelApi.createLoopRequest();
        }
        return Flowable.just(new RoomLoopBean());
    }

    public Flowable<BannerListBean> requestBanner() {
        return ChannelApi.createBannerRequest();
    }

    /**
     * Returns Flowable<?> because, when logged in, the merged stream carries TaskCardInfo,
     * RoomListBean and the loop result, so subscribers must tell items apart by type. When logged
     * out, only the recommend stream is returned.
     */
    public Flowable<?> refreshRecommendPageDataAll() {
        recommendData = null;
        mRecommendScore = "-1";
        mCurPage = 0;
        mPageDown++;
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if (startManager != null) {
            int keyAmount = startManager.getRecommendKeyAmount();
            if (keyAmount > 1) {
                Random random = new Random();
                mKeyIndex = random.nextInt(keyAmount) + 1;
                LiveLoadManager.getInstance().setKeyIndex(mKeyIndex);
            }
        }
        RoomListRequestParams listRequestParams = new RoomListRequestParams("1",
                mRecommendScore,
                "default_bg",
                10,
                mKeyIndex,
                1,
                mPageDown);
        Flowable recommendFlowable = this.requestRecommendList(listRequestParams)
                .map(recommendData -> {
                    this.recommendData = recommendData;
                    // Unlike the wrapped path, this writes the cache whatever the page holds.
                    writeCache(new Gson().toJson(recommendData));
                    return recommendData;
                });


        // The real task-card request is only made when logged in and task cards are enabled.
        // Otherwise a stream emitting one empty TaskCardInfo stands in its place, and it is merged
        // only in the logged-in case.
        Flowable<TaskCardInfo> taskCardInfoFlowable = QuAccountManager.getInstance().isLogin() && UqTaskManager.getInstance().isShowTaskCard() ?  ApiManager.getInstance()
                .getService(ApiService.class)
                .getTaskCardInfo()
                .compose(QuScheduler.composeThread())
                :  new Flowable<TaskCardInfo>() {
            @Override
            protected void subscribeActual(Subscriber<? super TaskCardInfo> s) {
                s.onNext(new TaskCardInfo());
                s.onComplete();
            }
        };

        // mergeDelayError lets every source finish before an error from any of them reaches the
        // subscriber.
        return QuAccountManager.getInstance().isLogin() ? Flowable.mergeDelayError(taskCardInfoFlowable, recommendFlowable, ChannelApi.createLoopRequest()) :  recommendFlowable;
    }

    public Flowable<RoomListBean> loadMoreRecommendPageData() {
        // The offset grows by 10 per call and goes back when the call fails. For example, the
        // first load-more after a refresh sends "10" and the second sends "20".
        mCurPage++;
        // mPageUp is not rolled back in doOnError, unlike mCurPage.
        mPageUp++;
        mRecommendScore = "" + mCurPage * 10;
        RoomListRequestParams listRequestParams = new RoomListRequestParams("1",
                mRecommendScore,
                "default_bg",
                10,
                mKeyIndex,
                2,
                mPageUp);
        return requestRecommendList(listRequestParams).doOnError(t -> {
            // The guard keeps the page count from going below zero, so the offset after a rollback
            // is never negative.
            if (mCurPage > 0) {
                mCurPage--;
            }
        });
    }

    /**
     * Posts the params as JSON to "v1/data/tab" and tags every returned item with entry type 7. A
     * null contents list is passed through unchanged.
     */
    public Flowable<RoomListBean> requestRecommendList(RoomListRequestParams listRequestParams) {
        //request
        String json = new Gson().toJson(listRequestParams);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        return ApiManager.getInstance().getService(ApiService.class)
                .requestList("v1/data/tab", body)
                .map(roomListBean -> {
                    if (roomListBean.contents != null) {
                        for (RoomItem roomItem : roomListBean.contents) {
                            roomItem.enterType = 7;
                        }
                    }
                    return roomListBean;
                });
    }

    /**
     * The single cache file that writeCache and readCache both use, under the app cache directory.
     */
    private final String recommendCacheFileName = "home_recommend.cache";

    /**
     * Both cache methods are synchronized on this instance, so a read never sees a half-written
     * file from the same repository. The stream truncates and replaces the whole file. Errors are
     * logged, not thrown.
     */
    private synchronized void writeCache(String json) {
        FileOutputStream fileOutputStream = null;
        try {
            java.io.File cacheFile = new java.io.File(App.get().getCacheDir(), recommendCacheFileName);
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            fileOutputStream = new FileOutputStream(cacheFile);
            fileOutputStream.write(json.getBytes());
            fileOutputStream.flush();
        } catch (Exception e) {
            QuLogUtils.e("RecommendRepository", "writeCache", e);
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns "" on any failure, including a missing file. Lines are joined without separators,
     * which holds for Gson's single-line output.
     */
    private synchronized String readCache() {
        java.io.File cacheFile;
        java.io.FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            cacheFile = new java.io.File(App.get().getCacheDir(), recommendCacheFileName);
            fileInputStream = new java.io.FileInputStream(cacheFile);
            bufferedReader = new java.io.BufferedReader(new java.io.InputStreamReader(fileInputStream));
            StringBuilder result = new StringBuilder();
            String tmp;
            while ((tmp = bufferedReader.readLine()) != null) {
                result.append(tmp);
            }
            return result.toString();
        } catch (Exception e) {
            QuLogUtils.e("RecommendRepository", "readCache", e);
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception ignored) {

            }
        }
        return "";
    }
}
