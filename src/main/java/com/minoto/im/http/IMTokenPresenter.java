/*
 * Requests the IM user token from the server and reports the outcome to its view.
 * requestIMUserToken is the entry point: a logged-in anchor first goes through an open-live check,
 * which either reports that the account is already live elsewhere or goes on to the token fetch;
 * other users fetch the token directly. mDisposable4Token holds whichever check, fetch or retry
 * timer is pending, and each new start disposes the previous one so only one result reaches the
 * view. A failed fetch schedules delayed retries up to a fixed count.
 */
package com.minoto.im.http;

import android.app.Activity;
import android.text.TextUtils;

import com.minoto.api.api_im.IMEvent;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuLifecyclePresenter;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.exception.ApiException;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.basemodule.utils.RongyunReportUtils;
import com.valrotor.common.define.event.RepelUserEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public class IMTokenPresenter extends QuLifecyclePresenter<IMTokenView> {
    private static final String TAG = "IMTokenPresenter";
    private static final int IM_TOKEN_DELAY_TRY_TIME = 6000;//毫秒
    /**
     * With 5 retries a failing fetch is attempted six times in all, with 5 × 6 s = 30 s of waiting
     * between attempts.
     */
    private static final int IM_TOKEN_MAX_RETRY_COUNT = 5;

    /**
     * Counts retries already scheduled; it is shared by every fetch this presenter starts.
     */
    private int mTokenRetryCount = 0;
    /**
     * The one pending request or retry timer; replaced whenever a new step starts.
     */
    private Disposable mDisposable4Token = null;

    public IMTokenPresenter(IMTokenView mvpView) {
        super(mvpView);
    }

    /**
     * Does nothing when no work is pending or it has already been disposed.
     */
    protected void cancelUserSigRequest() {
        if (mDisposable4Token != null && !mDisposable4Token.isDisposed()) {
            mDisposable4Token.dispose();
            mDisposable4Token = null;
        }
    }

    /**
     * Anchors must be logged in to take the open-live path; anyone else goes straight to the token
     * fetch.
     */
    public void requestIMUserToken() {
        //主播用户登录
        if (ApplicationUtils.getHostProxy().isAnchor() && QuAccountManager.getInstance().isLogin()) {
            checkOpenLive();
        } else {
            getIMUserToken();
        }
    }

    /**
     * 检查开播状态
     */
    private void checkOpenLive() {
        QuLogUtils.d(TAG, "----checkOpenLive");
        // Disposing first keeps an older request from delivering a late result after this one
        // starts.
        cancelUserSigRequest();
        mDisposable4Token = checkLive();
    }

    private void getIMUserToken() {
        QuLogUtils.d(TAG, "----getIMUserToken");
        cancelUserSigRequest();
        mDisposable4Token = fetchIMToken();
    }

    /**
     * Each failure schedules at most one delayed refetch while fewer than five have been
     * scheduled; for example, after the fifth retry fails the count is already 5, so no further
     * attempt is made.
     */
    private void handleTokenError() {
        QuLogUtils.d(TAG, "IMToken retried " + mTokenRetryCount);
        if (mTokenRetryCount < IM_TOKEN_MAX_RETRY_COUNT) {
            mTokenRetryCount++;
            // The empty Observable only completes after the delay; doOnComplete then runs on the
            // main thread and starts a new fetch, whose disposable replaces the timer's in
            // mDisposable4Token.
            mDisposable4Token = Observable.empty()
                    .delay(IM_TOKEN_DELAY_TRY_TIME, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        mDisposable4Token = fetchIMToken();
                    }).subscribe();
        }
    }

    private Disposable fetchIMToken() {
        // Captured before the request so both success and failure reports use the account id from
        // when the fetch began.
        String userId = QuAccountManager.getInstance().getUserId();
        return ApiManager.getInstance()
                .getService(IMTokenService.class)
                .getIMUserToken()
                .compose(getTransformer())
                .subscribe(imToken -> {
                    view.onIMTokenSuccess(imToken);
                    if(!TextUtils.isEmpty(imToken.userId+"")){
                        // Shares the token on the event bus with any other subscribers.
                        EventBusUtils.post(imToken);
                    }
                    RongyunReportUtils.reportRongyunLinkSuccess(userId,imToken.userId+"");
                }, throwable -> {

                    // Server-side errors carry a code and message, which are logged and included
                    // in the failure report.
                    if (throwable instanceof ApiException) {
                        ApiException qApiException = (ApiException) throwable;
                        QuLogUtils.e(TAG, "requestIMToken failed，"
                                + " status=" + qApiException.getCode()
                                + " message=" + qApiException.getMessage());
                        RongyunReportUtils.reportRongyunLinkFail(userId, qApiException.getCode(),qApiException.getMessage(),2);
                    } else if (throwable instanceof HttpException) {
                        // An HTTP 401 sends the user through login again, using the top activity
                        // as context; with no activity on top nothing is started.
                        if (((HttpException) throwable).code() == 401) {
                            Activity top = ApplicationUtils.getTaskTop();
                            if (top != null) {
                                // 重新登录
                                QuAccountManager.getInstance().login(top);
                            }
                        }
                    }
                    QuLogUtils.e(TAG, "requestIMToken failed "
                            + " message=" + throwable.getMessage());

                    // Every failure type reaches this point, so the view is told whether the block
                    // exception occurred and a retry is scheduled even after a 401.
                    view.onIMTokenFail(throwable instanceof LiveBlockException);
                    handleTokenError();
                });
    }

    /**
     * A live state reported by the server while the host is not anchor-living means the account is
     * broadcasting elsewhere, so a repel event and IM_PC_LIVING are sent instead of fetching a
     * token; any other result, or a failed check, falls through to the token fetch.
     */
    public Disposable checkLive() {
        return ApiManager.getInstance()
                .getService(IMTokenService.class)
                .checkOpenLive()
                .compose(getTransformer())
                .subscribe(openLiveState -> {
                    QuLogUtils.d("IMComp", openLiveState.isLiving() + "");
                    if (!ApplicationUtils.getHostProxy().isAnchorLiving() && openLiveState.isLiving()) {
                        EventBusUtils.post(new RepelUserEvent());
                        UquCompManager.sendEvent(new IMEvent(IMEvent.IM_PC_LIVING));
                    } else {
                        getIMUserToken();
                    }
                }, throwable -> {
                    getIMUserToken();
                });
    }


    /**
     * Posts a fixed JSON string and ignores the response; its subscription is not stored, so
     * cancelUserSigRequest has no effect on it.
     */
    public void sendMessage() {
        ApiManager.getInstance().getService(IMTokenService.class)
                .sendMessage("{\"aad\":\"1231\"}")
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }
                });


    }
}
