/*
 * Runs three noble-guess requests for an INobleGuessView: the guess info, a single draw and a
 * batch draw. Each request goes through ApiService and reports its result through a view callback.
 * Both draw methods call onLotteryStart before sending, but call onLotteryEnd only on error, so
 * after a successful result the view must end the draw state itself.
 */
package com.valrotor.biz.usercard.mvp.presenter;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.NobleGuessInfo;
import com.minoto.biz.base.mvp.UQPresenter;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.noble.bean.NobleGuessLottery;
import com.valrotor.biz.noble.bean.NobleGuessLotteryList;
import com.valrotor.biz.usercard.mvp.view.INobleGuessView;

import okhttp3.RequestBody;

public class NobleGuessPresenter extends UQPresenter<INobleGuessView> {
    public NobleGuessPresenter(INobleGuessView view) {
        super(view);
    }

    public void getNobleGuessInfo(){

        // A logged-out user gets an empty NobleGuessInfo at once and no request is sent.
        if (!QuAccountManager.getInstance().isLogin()){
            view.displayNobleGuessInfo(new NobleGuessInfo());
            return;
        }

        ApiManager.getInstance().getService(ApiService.class)
                .nobleGuessInfo()
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<NobleGuessInfo>() {
                    @Override
                    public void onNext(NobleGuessInfo data) {
                        view.displayNobleGuessInfo(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    public void nobleGuessLottery(){

        view.onLotteryStart();

        ApiManager.getInstance().getService(ApiService.class)
                .nobleGuessLottery()
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<NobleGuessLottery>() {
                    @Override
                    public void onNext(NobleGuessLottery data) {
                        view.displayNobleGuessLottery(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Only a failure ends the draw here; on success the view decides when the
                        // draw is over.
                        view.onLotteryEnd();
                    }
                });
    }

    public void nobleGuessLotteryMulti(int num){

        view.onLotteryStart();

        RequestParams.RequestMapInfo params = new RequestParams.RequestMapInfo();
        // The requested count is sent as "lotteryNum" in the request body built from these params.
        params.put("lotteryNum", num);

        RequestBody body = RequestParams.getCanSendRequestParams(params);
        ApiManager.getInstance().getService(ApiService.class)
                .nobleBatchCreate(body)
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<NobleGuessLotteryList>() {
                    @Override
                    public void onNext(NobleGuessLotteryList data) {
                        if (data != null) {
                            // The draw count is stamped on the result as guessType, so the result
                            // dialog's try-again can repeat a batch of the same size, for example
                            // 10 draws again after a 10-draw batch.
                            data.guessType = num;
                        }
                        // A null result is still passed on, so displayNobleGuessLotteryList must
                        // handle null.
                        view.displayNobleGuessLotteryList(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onLotteryEnd();
                    }
                });
    }
}
