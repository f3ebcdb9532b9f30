/*
 * Holds the live-room fans-group state as lazily created LiveData and sends the fans-group HTTP
 * requests. Each request builds a parameter map, usually keyed on the anchor id read from
 * getAnchorId(), and turns it into a request body. The call runs on the io scheduler and results
 * come back on the main thread. Results reach callers through the optional RequestCallBack passed
 * in, or are posted into LiveData fields (join flag, fans detail, notify data). Set the anchor id
 * before requesting, since an unset id is sent as 0.
 */
package com.valrotor.biz.fansgroup;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.minoto.biz.base.arch.BaseViewModel;
import com.minoto.biz.base.bean.AnchorRankingBean;
import com.minoto.biz.base.bean.FansDetailBean;
import com.minoto.biz.base.bean.FansJoinResult;
import com.minoto.biz.base.bean.FansTaskListBean;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.SendDanmuOrGiftBackData;
import com.minoto.biz.base.bean.fansgroup.FansAffinityLevelListData;
import com.minoto.biz.base.bean.fansgroup.FansGroupEditNameBean;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.utils.ConsumeUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.fansgroup.bean.FansNotifyBean;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class RoomFansViewModel extends BaseViewModel {
    /**
     * Every LiveData field here starts null and is created on the first call to its getter, so
     * read them through the getters; a field stays null until its getter has run.
     */
    private MutableLiveData<String> mRoomId;
    private MutableLiveData<Integer> mAnchorId;
    /**
     * Public, so code that reads the field directly can see null if getAnchorName() has not been
     * called yet.
     */
    public MutableLiveData<String> mAnchorName;
    private MutableLiveData<Integer> mLookTime;
    /**
     * Holds 1 once the viewer is in the group; requestJoinFans sets it on success and isJoinFans
     * tests for exactly that value.
     */
    private MutableLiveData<Integer> mIsJoinGroup;
    private MutableLiveData<Integer> mIsGray;
    private MutableLiveData<RoomGuestVo> mRoomGuestVoLiveData;
    private MutableLiveData<FansDetailBean> mFansDetail;
    private MutableLiveData<Integer> mRoomType;
    private MutableLiveData<String> mFansGroupName;
    private MutableLiveData<FansNotifyBean> fansNotify;


    public MutableLiveData<String> getRoomId() {
        if (null == mRoomId) {
            mRoomId = new MutableLiveData<>();
        }
        return mRoomId;
    }

    public MutableLiveData<Integer> getAnchorId() {
        if (null == mAnchorId) {
            mAnchorId = new MutableLiveData<>();
        }
        return mAnchorId;
    }

    public MutableLiveData<String> getAnchorName() {
        if (null == mAnchorName) {
            mAnchorName = new MutableLiveData<>();
        }
        return mAnchorName;
    }

    public MutableLiveData<Integer> getLookTime() {
        if (null == mLookTime) {
            mLookTime = new MutableLiveData<>();
        }
        return mLookTime;
    }

    public MutableLiveData<Integer> getIsJoinGroup() {
        if (null == mIsJoinGroup) {
            mIsJoinGroup = new MutableLiveData<>();
        }
        return mIsJoinGroup;
    }

    public MutableLiveData<Integer> getIsGray() {
        if (null == mIsGray) {
            mIsGray = new MutableLiveData<>();
        }
        return mIsGray;
    }

    public MutableLiveData<RoomGuestVo> getRoomInfoLiveData() {
        if (null == mRoomGuestVoLiveData) {
            mRoomGuestVoLiveData = new MutableLiveData<>();
        }
        return mRoomGuestVoLiveData;
    }

    public MutableLiveData<FansDetailBean> getFansDetail() {
        if (null == mFansDetail) {
            mFansDetail = new MutableLiveData<>();
        }
        return mFansDetail;
    }

    public MutableLiveData<Integer> getRoomType() {
        if (null == mRoomType) {
            mRoomType = new MutableLiveData<>();
        }
        return mRoomType;
    }

    public MutableLiveData<String> getFansGroupName() {
        if (null == mFansGroupName) {
            mFansGroupName = new MutableLiveData<>();
        }
        return mFansGroupName;
    }

    public MutableLiveData<FansNotifyBean> getFansNotify() {
        if (null == fansNotify) {
            fansNotify = new MutableLiveData<>();
        }
        return fansNotify;
    }

    /**
     * Returns true only for a stored value of 1; an unset (null) value or any other number counts
     * as not joined.
     */
    public boolean isJoinFans() {
        return getIsJoinGroup() != null && getIsJoinGroup().getValue() != null && getIsJoinGroup().getValue() == 1;
    }

    /**
     * Joins the current anchor's fans group, paying with currencyType. On success the join flag is
     * set to 1 whether or not a callback was given, but the consume report is sent only when there
     * is a callback. API errors pass the server code and message through to callback.error.
     */
    public void requestJoinFans(int currencyType, final RequestCallBack<FansJoinResult> callback) {
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        // An anchor id that was never set is sent as 0 instead of failing; the other anchor-keyed
        // requests below use the same default.
        params.put("anchorId", getAnchorId().getValue() == null ? 0 : getAnchorId().getValue());
        params.put("ip", "");
        params.put("currencyType", currencyType);
        RequestBody paramsJson = RequestParams.getCanSendRequestParams(params);
        // subscribeOn places the request on the io scheduler wherever it appears in the chain, and
        // observeOn moves onNext and the error hooks to the main thread. doOnSubscribe hands the
        // Disposable to BaseViewModel.add, so the base class holds the subscription; every request
        // below follows the same pattern.
        ApiManager.getInstance().getService(ApiService.class)
                .requestJoinFans(paramsJson)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<FansJoinResult>() {

                    @Override
                    public void onNext(FansJoinResult result) {
                        // postValue queues the update for the main loop, so observers see the new
                        // join state only after this method, and callback.success below, have
                        // returned.
                        getIsJoinGroup().postValue(1);
                        if (!callbackIsNull(callback)) {
                            callback.success(result);
                            ConsumeUtils.consumeSuccessReport(getAnchorId().getValue() + "",
                                    true, 3, 10);
                        }
                    }


                    @Override
                    protected void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                        if (callbackIsNull(callback)) {
                            return;
                        }
                        callback.error(code, msg);
                    }

                });
    }

    /**
     * Fetches the fans detail for the current anchor, with type passed through unchanged. The bean
     * is published to getFansDetail() for observers and also handed to the callback. On an API
     * error the callback gets the no-argument error(), so the code and message are not passed on.
     */
    public void requestFansDetail(int type, final RequestCallBack<FansDetailBean> callback) {
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("anchorId", getAnchorId().getValue() == null ? 0 : getAnchorId().getValue());
        params.put("type", type);
        RequestBody paramsJson = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class).requestJoinFansDetail(paramsJson)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<FansDetailBean>() {

                    @Override
                    public void onNext(FansDetailBean fansDetailBean) {
                        getFansDetail().postValue(fansDetailBean);
                        if (!callbackIsNull(callback)) {
                            callback.success(fansDetailBean);
                        }
                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                        if (callbackIsNull(callback)) {
                            return;
                        }
                        callback.error();
                    }

                });
    }

    /**
     * Loads the task list for the current anchor, with taskType fixed to GROUP_TASK.
     */
    public void requestFansListData(final RequestCallBack<FansTaskListBean> callback) {
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("taskType", "GROUP_TASK");
        params.put("anchorId", getAnchorId().getValue() == null ? 0 : getAnchorId().getValue());
        RequestBody paramsJson = RequestParams.getCanSendRequestParams(params);

        ApiManager.getInstance().getService(ApiService.class)
                .requestFansTaskList(paramsJson)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<FansTaskListBean>() {

                    @Override
                    public void onNext(FansTaskListBean fansTaskListBean) {
                        if (callbackIsNull(callback)) {
                            return;
                        }
                        // A response with a null body is reported as an error, so success never
                        // receives null.
                        if (fansTaskListBean != null) {
                            callback.success(fansTaskListBean);
                        } else {
                            callback.error();
                        }
                    }

                    // Failure is forwarded from onError here, while most other requests in this
                    // class forward it from onApiError.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callbackIsNull(callback)) {
                            return;
                        }
                        callback.error();
                    }

                });
    }

    /**
     * Reports watch time for the current anchor and takes no callback; the response is used only
     * to announce a completed task.
     */
    public void requestLookLiveTime() {
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("anchorId", getAnchorId().getValue() == null ? 0 : getAnchorId().getValue());

        RequestBody paramsJson = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class)
                .requestLookLiveTime(paramsJson)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<SendDanmuOrGiftBackData>() {

                    @Override
                    public void onNext(SendDanmuOrGiftBackData success) {
                        if (success != null) {
                            //有任务数据时,提示任务完成及获得的亲密值
                            if (success.qmt != null && !TextUtils.isEmpty(success.qmt.taskName) && !TextUtils.isEmpty(success.qmt.taskReward)) {
                                ToastUtils.showCenterToast("恭喜完成" + success.qmt.taskName + "任务，获得" + success.qmt.taskReward + "亲密值");
                            }
                        }
                    }

                    // An empty override that skips super.onError, so a failure ends without any
                    // callback or message from this method.
                    @Override
                    public void onError(Throwable e) {
                    }

                });
    }


    /**
     * This overload sends no request body and calls getFansGroupName, delivering a
     * FansGroupEditNameBean to the callback. Both onApiError and onError forward to
     * callback.error(), so the caller hears of a failure from either hook.
     */
    public void requestJoinFans(RequestCallBack callback) {
        ApiManager.getInstance().getService(ApiService.class)
                .getFansGroupName()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<FansGroupEditNameBean>() {

                    @Override
                    public void onNext(FansGroupEditNameBean bean) {
                        if (callbackIsNull(callback)) {
                            return;
                        }
                        callback.success(bean);
                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                        if (callbackIsNull(callback)) {
                            return;
                        }
                        callback.error();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callbackIsNull(callback)) {
                            return;
                        }
                        callback.error();
                    }
                });
    }


    /**
     * Submits name as the fans group name and passes the raw response object to the callback.
     */
    public void requestCommitFansGroupName(String name, RequestCallBack callback) {
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("name", name);

        RequestBody paramsJson = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class)
                .requestCommitFansGroupName(paramsJson)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<Object>() {

                    @Override
                    public void onNext(Object success) {
                        if (callbackIsNull(callback)) {
                            return;
                        }
                        callback.success(success);
                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                        if (callbackIsNull(callback)) {
                            return;
                        }
                        callback.error();
                        // The server message is shown only when a callback was given, because the
                        // null check above returns first.
                        ToastUtils.showCenterToast(msg, 2000);
                    }
                });
    }

    /**
     * Callbacks passed to these requests are optional, and each handler checks this guard before
     * using one.
     */
    private boolean callbackIsNull(RequestCallBack callback) {
        return callback == null;
    }


    /**
     * Requests one page of the fans ranking for the current anchor, sending current as pageNo with
     * the page size fixed at 50. The caller fetches more rows by calling again with the next page
     * number.
     */
    public void getFansGroupRanking(int current, RequestCallBack callback) {
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("anchorId", getAnchorId().getValue() == null ? 0 : getAnchorId().getValue());
        params.put("pageNo", current);
        params.put("pageSize", 50);
        RequestBody paramsJson = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class)
                .getFansGroupRanking(paramsJson)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<FansAffinityLevelListData>() {

                    @Override
                    public void onNext(FansAffinityLevelListData data) {
                        if (callbackIsNull(callback)) {
                            return;
                        }
                        callback.success(data);
                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                        if (callbackIsNull(callback)) {
                            return;
                        }
                        callback.error();
                    }

                });
    }

    /**
     * The anchor id comes from the String argument, not from getAnchorId(), so this request does
     * not depend on the LiveData being set.
     */
    public void getRankingData(String anchorId, final RequestCallBack callBack) {
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("anchorId", anchorId);
        RequestBody paramsJson = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class)
                .getRankingData(paramsJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::add)
                .subscribe(new HttpObservableSubscriber<AnchorRankingBean>() {
                    @Override
                    public void onNext(AnchorRankingBean anchorRankingBean) {
                        if (null == callBack) {
                            return;
                        }
                        callBack.success(anchorRankingBean);
                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                        if (null == callBack) {
                            return;
                        }
                        callBack.error();
                    }
                });
    }

    /**
     * Takes the anchor id as an argument and publishes the response through getFansNotify()
     * instead of a callback. There is no error override, so a failure gets only the base
     * subscriber's handling.
     */
    public void fansNotify(int anchorId) {
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("anchorId", anchorId);
        RequestBody paramsJson = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class)
                .fansNotify(paramsJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::add)
                .subscribe(new HttpObservableSubscriber<FansNotifyBean>() {

                    @Override
                    public void onNext(FansNotifyBean bean) {
                        getFansNotify().postValue(bean);
                    }
                });
    }
}
