/*
 * Loads and sends live-room vote data and publishes the result for the vote widget.
 * refreshVoteInfo fetches the vote for an anchor and posts it to a LiveData created on first
 * access. VoteWidget observes that LiveData. doVote needs a logged-in user: it sends the chosen
 * option, then calls refreshVoteInfo again, and it can also mark the room's top bar as followed.
 * The requesting flag lets only one vote-info fetch run at a time. Any call made during a fetch is
 * dropped, not queued.
 */
package com.valrotor.biz.vote;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.arch.BaseViewModel;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.exception.ApiException;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.bar.LiveRoomTopBar;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.pages.LiveActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class VoteViewModel  extends BaseViewModel {

    /**
     * Created on first getter call, so callers should use getVoteBeanMutableLiveData rather than
     * the field, which may still be null.
     */
    private MutableLiveData<VoteBean> voteBeanMutableLiveData;
    private MutableLiveData<Boolean> nextVote;

    /**
     * Set just before a fetch starts and cleared in onNext or onError, so a refresh asked for
     * while one is running is logged and dropped.
     */
    private boolean requesting=false;

    /**
     * Compared with VoteBean.status; VoteWidget also reads status -1 as meaning there is no vote.
     */
    public static final int STATUS_VOTE_PRE = 0;//未开始
    public static final int STATUS_VOTE_START = 1;//已开始
    public static final int STATUS_VOTE_END = 2;//已结束

    public MutableLiveData<Boolean> getNextVote() {
        if (nextVote == null) {
            nextVote = new MutableLiveData<>();
        }
        return nextVote;
    }

    public MutableLiveData<VoteBean> getVoteBeanMutableLiveData() {
        if (voteBeanMutableLiveData == null) {
            voteBeanMutableLiveData = new MutableLiveData<>();
        }
        return voteBeanMutableLiveData;
    }

    /**
     * 拉取投票信息
     * @param anchorId 主播ID
     */
    public void refreshVoteInfo(String anchorId) {
        // Returns before requesting is set, so a null id never leaves the flag stuck at true.
        if(anchorId==null)return;
        if (requesting){
            QuLogUtils.e("requesting now");
            return;
        }
        requesting=true;
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("anchorId", anchorId);
        RequestBody  sendRequestParams = RequestParams.getCanSendRequestParams(params);
        // The request runs on the io scheduler and callbacks run on the main thread; doOnSubscribe
        // hands the subscription to the base view model's add.
        ApiManager.getInstance().getService(ApiService.class).getVoteInfo(sendRequestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(VoteViewModel.this::add).subscribe(new HttpObservableSubscriber<VoteBean>(){
            @Override
            public void onNext(VoteBean voteBean) {
                // Stamps the anchor this request was made for, so VoteWidget.isSameRoom can drop a
                // result that arrives after the room changed.
                voteBean.requestAnchorId=anchorId;
                // postValue delivers on the main thread; if several posts land before it runs,
                // observers see only the last one.
                getVoteBeanMutableLiveData().postValue(voteBean);
                requesting=false;
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first, then the flag is cleared so the
                // next refresh can go out.
                super.onError(e);
                requesting=false;
            }
        });

    }

    public void doVote(String voteId,boolean autoFollow,String choiceId,String anchorId,String choiceAnchorId){
        // Without a login, the login page opens on the top activity (if there is one) and nothing
        // is sent; the user must vote again afterwards.
        if (!QuAccountManager.getInstance().isLogin()){
            Activity activity = ApplicationUtils.getTaskTop();
            if (activity!=null){
                QuAccountManager.getInstance().login(activity);
            }
            return;
        }
        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        params.put("anchorId",anchorId);
        params.put("relatedAnchorId",choiceAnchorId);
        params.put("choiceId",choiceId);
        // The follow choice is sent as 1 or 0.
        params.put("isFollow",autoFollow?1:0);
        params.put("voteId",voteId);
        RequestBody sendParams = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class).vote(sendParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(VoteViewModel.this::add)
                .subscribe(new HttpObservableSubscriber<Object>(){
            @Override
            public void onNext(Object bean) {
                // Fetches again so the widget shows the new state; this is skipped if a fetch is
                // already in flight.
                refreshVoteInfo(anchorId);
                if (autoFollow)
                checkFollow(anchorId,choiceAnchorId);
            }

            @Override
            public void onError(Throwable e) {
                // A server-side ApiException shows its message as a toast; any other error goes to
                // the base subscriber.
                if (e instanceof ApiException){
                    VoteUtils.showToast(e.getMessage());
                }else {
                    super.onError(e);
                }
            }
        });
    }

    /**
     * Changes only local UI and sends no request. It acts only when the voted-for anchor is this
     * room's anchor and the top activity is a LiveActivity showing that anchor. The id is turned
     * into a string with +"", so a current id of 123 matches anchor "123".
     */
    private void checkFollow(String anchor,String relatedAnchor){
        if (!TextUtils.isEmpty(anchor)&&!TextUtils.isEmpty(relatedAnchor)&&anchor.equals(relatedAnchor)){
            Activity activity = ApplicationUtils.getTaskTop();
            if (activity instanceof LiveActivity){
                LiveActivity liveActivity= (LiveActivity) activity;
                if (anchor.equals(liveActivity.getCurrentAnchorId()+"")){
                    RoomFragment roomFragment=liveActivity.mRoomFragment;
                    if (roomFragment!=null){
                        LiveRoomTopBar topHostView=roomFragment.mTopHostView;
                        if (topHostView!=null){
                            topHostView.updateFollowStatus(true);
                        }
                    }
                }
            }
        }
    }
}
