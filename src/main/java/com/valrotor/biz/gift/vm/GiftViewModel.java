/*
 * Holds gift panel state as lazily created LiveData: coin and diamond balances, one selected gift
 * per tab, expiry tips and panel visibility. It also wraps the gift API calls. Each request gets
 * the service from ApiManager, runs on the io scheduler and delivers results on the main thread.
 * Most calls also pass their Disposable to BaseViewModel through add. selectGift sends a tab's
 * selection to that tab's LiveData with postValue, so it can be called from any thread.
 */
package com.valrotor.biz.gift.vm;

import android.arch.lifecycle.MutableLiveData;

import com.minoto.biz.base.arch.BaseViewModel;
import com.minoto.biz.base.bean.GiftBoxBean;
import com.minoto.biz.base.bean.GiftBoxInfoBean;
import com.minoto.biz.base.bean.GiftSpeakerBean;
import com.minoto.biz.base.bean.gift.BlackGoldGiftListData;
import com.minoto.biz.base.bean.gift.FansGroupGiftListData;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.gift.GiftExpireData;
import com.minoto.biz.base.bean.gift.NobleGiftListData;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.http.manager.QuRequestUtil;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * 礼物相关ViewModel
 */
public class GiftViewModel extends BaseViewModel {

    /**
     * selectGift accepts positions up to MAX_TAB_INDEX + 1, that is 0 to 4, one for each
     * selected-gift field below.
     */
    private static final int MAX_TAB_INDEX = 3;
    private MutableLiveData<Integer> balanceJb;                         // 金币余额
    private MutableLiveData<Integer> balanceUb;                         // 钻石余额
    /**
     * Each tab has its own LiveData so that an observer of one tab does not get another tab's
     * selection.
     */
    private MutableLiveData<Gift> giftTabSelectedGift;
    private MutableLiveData<Gift> backTabSelectedGift;
    private MutableLiveData<Gift> nobleTabSelectedGift;
    private MutableLiveData<Gift> blackGiftTabSelectedGift;
    private MutableLiveData<Gift> fansGroupTabSelectedGift;

    /**
     * Carries GiftExpireData rather than a flag, so observers get the data the tip shows.
     */
    private MutableLiveData<GiftExpireData> giftRemainTipAbovePannelVisible;          // 礼物即将过期 弹框顶部提示
    private MutableLiveData<Boolean> giftRemainTipOnBackTabVisible;          // 礼物即将过期 tab提示
    private MutableLiveData<Boolean> giftPannelShow;


    /**
     * 获取金币余额
     *
     * @return MutableLiveData<Integer>
     */
    public MutableLiveData<Integer> getBalanceJb() {
        // Every field starts null and is created on first access. Callers should go through the
        // getters so that observers and posters share one instance.
        if (balanceJb == null) {
            balanceJb = new MutableLiveData<>();
        }
        return balanceJb;
    }

    /**
     * 获取钻石余额
     *
     * @return MutableLiveData<Integer>
     */
    public MutableLiveData<Integer> getBalanceUb() {
        if (balanceUb == null) {
            balanceUb = new MutableLiveData<>();
        }
        return balanceUb;
    }


    public MutableLiveData<Gift> getGiftTabSelectedGift() {
        if (giftTabSelectedGift == null) {
            giftTabSelectedGift = new MutableLiveData<Gift>();
        }
        return giftTabSelectedGift;
    }

    public MutableLiveData<Gift> getBackTabSelectedGift() {
        if (backTabSelectedGift == null) {
            backTabSelectedGift = new MutableLiveData<Gift>();
        }
        return backTabSelectedGift;
    }

    public MutableLiveData<Gift> getNobleTabSelectedGift() {
        if (nobleTabSelectedGift == null) {
            nobleTabSelectedGift = new MutableLiveData<Gift>();
        }
        return nobleTabSelectedGift;
    }

    public MutableLiveData<Gift> getBlackGoldTabSelectedGift() {
        if (blackGiftTabSelectedGift == null) {
            blackGiftTabSelectedGift = new MutableLiveData<Gift>();
        }
        return blackGiftTabSelectedGift;
    }

    public MutableLiveData<Gift> getFansGroupTabSelectedGift() {
        if (fansGroupTabSelectedGift == null) {
            fansGroupTabSelectedGift = new MutableLiveData<Gift>();
        }
        return fansGroupTabSelectedGift;
    }

    public MutableLiveData<GiftExpireData> getGiftRemainTipAbovePannelVisible() {
        if (giftRemainTipAbovePannelVisible == null) {
            giftRemainTipAbovePannelVisible = new MutableLiveData<>();
        }
        return giftRemainTipAbovePannelVisible;
    }

    public MutableLiveData<Boolean> getGiftRemainTipOnBackTabVisible() {
        if (giftRemainTipOnBackTabVisible == null) {
            giftRemainTipOnBackTabVisible = new MutableLiveData<>();
        }
        return giftRemainTipOnBackTabVisible;
    }

    public MutableLiveData<Boolean> getGiftPannelShow() {
        if (giftPannelShow == null) {
            giftPannelShow = new MutableLiveData<>();
        }
        return giftPannelShow;
    }

    /**
     * Sends giftSn in the request body and returns the result or the API error through callBack on
     * the main thread. A null callBack is allowed and only skips delivery.
     */
    public void giftSpeaker(String giftSn, RequestCallBack<GiftSpeakerBean> callBack) {
        RequestParams.RequestMapInfo object = new RequestParams.RequestMapInfo();
        object.put("giftSn", giftSn);
        RequestBody body = RequestParams.getCanSendRequestParams(object);
        ApiManager.getInstance().getService(ApiService.class).giftSpeaker(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<GiftSpeakerBean>() {
                    @Override
                    public void onNext(GiftSpeakerBean giftSpeakerBean) {
                        if (null != callBack) {
                            callBack.success(giftSpeakerBean);
                        }
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        // The base error handling runs before the caller's callback.
                        super.onApiError(code, message);
                        if (null != callBack) {
                            callBack.error(code, message);
                        }
                    }
                });
    }

    /**
     * Returns a cold Observable, so nothing is sent until the caller subscribes.
     */
    public Observable<GiftBoxBean> getGiftBoxInfo(String giftSn) {
        RequestParams.RequestMapInfo object = new RequestParams.RequestMapInfo();
        object.put("giftSn", giftSn);
        RequestBody body = RequestParams.getCanSendRequestParams(object);
        return ApiManager.getInstance().getService(ApiService.class)
                .getGiftBoxInfo(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the others, this does not call doOnSubscribe(this::add), so only the caller's own
     * Disposable can cancel it. The anchor uid is passed as a service argument, not in a body.
     */
    public Flowable<GiftBoxInfoBean> getActivityGiftConfig(String anchorUid) {
        return ApiManager.getInstance().getService(ApiService.class)
                .getActivityGiftInfo(anchorUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<NobleGiftListData> nobleGiftList() {
        return ApiManager.getInstance().getService(ApiService.class)
                .nobleGiftList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io());
    }

    public Observable<BlackGoldGiftListData> blackGoldGiftList() {
        return ApiManager.getInstance().getService(ApiService.class)
                .blackGoldGiftList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Builds the body with QuRequestUtil instead of RequestMapInfo, with "anchorId" as its only
     * field.
     */
    public Observable<FansGroupGiftListData> fansGroupGiftList(long anchorId) {
        RequestBody body = QuRequestUtil.newBuilder()
                .append("anchorId", anchorId)
                .build();
        return ApiManager.getInstance().getService(ApiService.class)
                .fansGroupGiftList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 选中礼物，显示和转发
     *
     * @param position
     * @param gift
     */
    public void selectGift(int position, Gift gift) {
        // Out-of-range positions such as -1 or 5 are ignored, which makes the default branch
        // unreachable.
        if (position < 0 || position > MAX_TAB_INDEX + 1)
            return;
        switch (position) {
            case 0:
                // postValue dispatches on the main thread later. If several values are posted
                // before dispatch, observers see only the last, and a null gift is posted as is.
                getGiftTabSelectedGift().postValue(gift);
                break;
            case 1:
                getBackTabSelectedGift().postValue(gift);
                break;
            case 2:
                // Position 2 is the black-gold tab and 3 the noble tab, the reverse of the order
                // the fields are declared in.
                getBlackGoldTabSelectedGift().postValue(gift);
                break;
            case 3:
                getNobleTabSelectedGift().postValue(gift);
                break;
            case 4:
                getFansGroupTabSelectedGift().postValue(gift);
                break;
            default:
                break;
        }
    }

}
