/*
 * Holds the shared live-room state as lazily created LiveData holders and issues the room's
 * network requests. Each request reads the anchor id from getAnchorId(), builds a request body
 * through RequestParams, and runs on the io scheduler with results delivered on the main thread.
 * Successful join and fan-detail responses are written back into the LiveData holders, so
 * observers such as the task list adapter update without being called directly, while callers also
 * get a RequestCallBack result.
 */
package com.valrotor.live.liveroom;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.valrotor.biz_basemodule.utils.RequestParams;
import com.valrotor.common_define.beans.FansDetailBean;
import com.valrotor.common_define.beans.FansTaskListBean;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.SendDanmuOrGiftBackData;
import com.valrotor.live.App;
import com.valrotor.live.api.RequestCallBack;
import com.valrotor.live.liveroom.base.BaseViewModel;
import com.valrotor.live.widget.ToastView;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxObserverSubScriber;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * 描    述：直播间公共类
 */
public class RoomViewModel extends BaseViewModel {
    //房间id
    private MutableLiveData<String> mRoomId;
    //主播id
    private MutableLiveData<Integer> mAnchorId;
    //主播名称
    public MutableLiveData<String> mAnchorName;
    //观看时长
    private MutableLiveData<Integer> mLookTime;
    //是否参与巡房
    private MutableLiveData<Integer> mIsJoinGroup;
    //房间信息
    private MutableLiveData<RoomGuestVo> mRoomGuestVoLiveData;
    //巡房详情信息
    private MutableLiveData<FansDetailBean> mFansDetail;
    //房间的类型
    private MutableLiveData<Integer> mRoomType;

    /**
     * Every getter below creates its holder on first call and returns the same instance
     * afterwards, so observers and writers that use the getter share one LiveData.
     */
    public MutableLiveData<String> getRoomId() {
        if (mRoomId == null) {
            mRoomId = new MutableLiveData<>();
        }
        return mRoomId;
    }

    public MutableLiveData<Integer> getAnchorId() {
        if (mAnchorId == null) {
            mAnchorId = new MutableLiveData<>();

        }
        return mAnchorId;
    }

    public MutableLiveData<String> getAnchorName() {
        if (mAnchorName == null) {
            mAnchorName = new MutableLiveData<>();

        }
        return mAnchorName;
    }

    public MutableLiveData<Integer> getLookTime() {
        if (mLookTime == null) {
            mLookTime = new MutableLiveData<>();

        }
        return mLookTime;
    }

    public MutableLiveData<Integer> getIsJoinGroup() {
        if (mIsJoinGroup == null) {
            mIsJoinGroup = new MutableLiveData<>();

        }
        return mIsJoinGroup;
    }

    public MutableLiveData<RoomGuestVo> getRoomInfoLiveData() {
        if(mRoomGuestVoLiveData == null){
            mRoomGuestVoLiveData = new MutableLiveData<>();
        }
        return mRoomGuestVoLiveData;
    }

    public MutableLiveData<FansDetailBean> getFansDetail() {
        if (mFansDetail == null) {
            mFansDetail = new MutableLiveData<>();
        }
        return mFansDetail;
    }

    public MutableLiveData<Integer> getRoomType() {
        if (mRoomType == null) {
            mRoomType = new MutableLiveData<>();
        }
        return mRoomType;
    }

    //加入房间
    public Flowable<BaseRespose<RoomGuestVo>> jointRoom() {
        // Reads mRoomId directly rather than through getRoomId(), so getRoomId() must have been
        // called before this, or the field is still null. The call is not subscribed here; the
        // caller subscribes and owns the result, with excess items dropped under backpressure.
        return ApiManager.getInstence().getApi(1).enterRoom(mRoomId.getValue())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io());
    }

    //加入巡房
    public void requestJoinFans(int currencyType, RequestCallBack mRequestCallBack) {
        // The body sends the anchor id, an ip field and the chosen currency type.
        RequestParams.RequestMapInfo input = new RequestParams.RequestMapInfo();
        // An anchor id that has not been set yet is sent as 0 rather than null.
        input.put("anchorId", getAnchorId().getValue() == null ? 0 : getAnchorId().getValue());
        input.put("ip", "");
        input.put("currencyType", currencyType);
        RequestBody build = RequestParams.getCanSendRequestParams(input);
        // doOnSubscribe passes each subscription to this view model's add method, the same pattern
        // used by every request below.
        ApiManager.getInstence().getApi(1).requestJoinFans(build)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new RxObserverSubScriber<BaseRespose<Object>>() {
                    @Override
                    public void onNext(BaseRespose<Object> respose) {
                        // Code 0 marks the user as joined by posting 1 to the join flag. postValue
                        // delivers on a later main-thread pass, so the callback's success runs
                        // before observers see the new flag.
                        if (respose.code == 0) {
                            getIsJoinGroup().postValue(1);
                            mRequestCallBack.success(respose.code);
                        } else {
                            // A server refusal passes its code to error(code), while a network
                            // failure below calls error() with no code, which lets the caller tell
                            // the two apart.
                            mRequestCallBack.error(respose.code);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Keeps the base subscriber's error handling before notifying the caller.
                        super.onError(t);
                        mRequestCallBack.error();
                    }
                });
    }

    //巡房详情
    public void requestFansDetail(int type, RequestCallBack<FansDetailBean> mRequestCallBack) {
        RequestParams.RequestMapInfo input = new RequestParams.RequestMapInfo();
        input.put("anchorId", getAnchorId().getValue() == null ? 0 : getAnchorId().getValue());
        input.put("type", type);
        RequestBody build = RequestParams.getCanSendRequestParams(input);
        ApiManager.getInstence().getApi(1).requestJoinFansDetail(build)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new RxObserverSubScriber<BaseRespose<FansDetailBean>>() {
                    @Override
                    public void onNext(BaseRespose<FansDetailBean> respose) {
                        // A code 0 response without data is treated as an error, so the callback's
                        // success always receives a non-null bean.
                        if (respose.code == 0 && respose.data != null) {
                            // Caching the detail in the fan-detail LiveData is what refreshes the
                            // per-task completion counts shown by the task adapter.
                            getFansDetail().postValue(respose.data);
                            mRequestCallBack.success(respose.data);
                        } else {
                            mRequestCallBack.error();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRequestCallBack.error();
                    }
                });
    }

    //巡房任务列表
    public void requestFansListData(RequestCallBack<FansTaskListBean> mRequestCallBack) {
        RequestParams.RequestMapInfo input = new RequestParams.RequestMapInfo();
        // Always asks for the group task list; the result goes only to the callback and is not
        // stored in any holder.
        input.put("taskType", "GROUP_TASK");
        input.put("anchorId", getAnchorId().getValue() == null ? 0 : getAnchorId().getValue());
        RequestBody build = RequestParams.getCanSendRequestParams(input);
        ApiManager.getInstence().getApi(1).requestFansTaskList(build)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new RxObserverSubScriber<BaseRespose<FansTaskListBean>>() {
                    @Override
                    public void onNext(BaseRespose<FansTaskListBean> respose) {
                        if (respose.code == 0 && respose.data != null) {
                            mRequestCallBack.success(respose.data);
                        } else {
                            mRequestCallBack.error();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRequestCallBack.error();
                    }
                });
    }

    /**
     * 上报观看时长
     */
    public void requestLookLiveTime() {
        RequestParams.RequestMapInfo input = new RequestParams.RequestMapInfo();
        input.put("anchorId", getAnchorId().getValue() == null ? 0 : getAnchorId().getValue());
        RequestBody build = RequestParams.getCanSendRequestParams(input);
        // Reports viewing time for the current anchor; the only visible outcome is a toast when
        // the reply names a completed task.
        ApiManager.getInstence().getApi(1).requestLookLiveTime(build)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new RxObserverSubScriber<BaseRespose<SendDanmuOrGiftBackData>>() {
                    @Override
                    public void onNext(BaseRespose<SendDanmuOrGiftBackData> sendDanmuOrGiftBackDataBaseRespose) {
                        // The response code is not checked; the toast shows only when data, its
                        // qmt part, the task name and the reward are all present and non-empty.
                        if (sendDanmuOrGiftBackDataBaseRespose.data != null
                                && sendDanmuOrGiftBackDataBaseRespose.data.qmt != null
                                && !TextUtils.isEmpty(sendDanmuOrGiftBackDataBaseRespose.data.qmt.taskName)
                                && !TextUtils.isEmpty(sendDanmuOrGiftBackDataBaseRespose.data.qmt.taskReward)) {
                            ToastView.showCenterToast(App.getAppContext(), "恭喜完成" + sendDanmuOrGiftBackDataBaseRespose.data.qmt.taskName + "任务，获得" + sendDanmuOrGiftBackDataBaseRespose.data.qmt.taskReward + "亲密值");
                        }
                    }

                    // Failures end here: super.onError is not called and nothing is reported,
                    // unlike the other requests.
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

}
