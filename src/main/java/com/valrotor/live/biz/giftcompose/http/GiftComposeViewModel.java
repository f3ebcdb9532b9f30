/*
 * Loads the composable gift list, performs a compose and pages through the compose history, and
 * publishes the results through LiveData for the UI to observe. Each request gets its service from
 * ApiManager, runs on the io scheduler and delivers on the main thread. Each request also
 * registers its subscription through add, so onCleared can cancel whatever is still in flight.
 * Both the list request and a successful compose write to the same composable gift list LiveData.
 * History pages build up in one list whose end is signalled by recordsNoMore.
 */
package com.valrotor.live.biz.giftcompose.http;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.lib.http.exception.ApiException;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.http.manager.QuRequestUtil;
import com.valrotor.live.biz.giftcompose.bean.AwardGift;
import com.valrotor.live.biz.giftcompose.bean.ComposeAwardData;
import com.valrotor.live.biz.giftcompose.bean.ComposeGift;
import com.valrotor.live.biz.giftcompose.bean.ComposeHistory;
import com.valrotor.live.biz.giftcompose.bean.ComposeRecordData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class GiftComposeViewModel extends ViewModel {

    /**
     * Each LiveData field starts null and is created on first access through its getter. Code
     * inside this class should use the getters rather than the fields.
     */
    private MutableLiveData<List<ComposeGift>> composeGiftList;
    private MutableLiveData<List<AwardGift>> awardGiftList;
    private MutableLiveData<List<ComposeHistory>> historyList;
    private MutableLiveData<Boolean> recordsNoMore;

    /**
     * Gathers every request subscription so that all of them can be cancelled together when the
     * ViewModel is cleared.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Takes Object so it can serve as a doOnSubscribe callback. Anything that is not a Disposable
     * is rejected with an IllegalArgumentException.
     */
    public void add(Object disposable) {
        if (disposable instanceof Disposable) {
            addDisposable((Disposable) disposable);
        } else {
            throw new IllegalArgumentException("参数有误,请传入可取消的订阅者");
        }
    }

    private void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }


    /**
     * Clearing cancels pending requests, so their callbacks do not post into LiveData after the
     * owner is gone.
     */
    @Override
    protected void onCleared() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Both the gift list request and the compose response post here, so observers see whichever of
     * them arrived last.
     */
    public MutableLiveData<List<ComposeGift>> getComposeGiftList() {
        if (composeGiftList == null) {
            composeGiftList = new MutableLiveData<>();
        }
        return composeGiftList;
    }

    public MutableLiveData<List<AwardGift>> getAwardGiftList() {
        if (awardGiftList == null) {
            awardGiftList = new MutableLiveData<>();
        }
        return awardGiftList;
    }

    public MutableLiveData<List<ComposeHistory>> getHistoryList() {
        if (historyList == null) {
            historyList = new MutableLiveData<>();
        }
        return historyList;
    }

    public MutableLiveData<Boolean> getRecordsNoMore() {
        if (recordsNoMore == null) {
            recordsNoMore = new MutableLiveData<>();
        }
        return recordsNoMore;
    }

    public void requestComposeGiftList() {
        ApiManager.getInstance().getService(GiftComposeService.class).composeGiftList()
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<List<ComposeGift>>() {

                    @Override
                    public void onNext(List<ComposeGift> composeGift) {
                        // A null or empty response is turned into an empty list, so observers can
                        // tell "no gifts" apart from a failure, which posts null.
                        if (ObjectUtils.isEmpty(composeGift)) {
                            getComposeGiftList().postValue(new ArrayList<>());
                        } else {
                            getComposeGiftList().postValue(composeGift);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getComposeGiftList().postValue(null);
                        String tips = null;
                        if(e instanceof ApiException){
                            tips = e.getMessage();
                        }
                        // Only an ApiException's message is shown. Any other error, or an empty
                        // message, falls back to a fixed generic text.
                        QLoveToast.showCenterToast(ObjectUtils.isEmpty(tips)?"网络异常，请稍后重试":tips);
                    }
                });
    }


    /**
     * Sends composeId and num as string form fields.
     */
    public void composeGift(int composeId, int num) {
        RequestBody body = new QuRequestUtil.Builder()
                .append("composeId", String.valueOf(composeId))
                .append("num", String.valueOf(num))
                .build();

        ApiManager.getInstance().getService(GiftComposeService.class).composeGift(body)
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<ComposeAwardData>() {

                    @Override
                    public void onNext(ComposeAwardData composeAwardData) {
                        // Each list is posted only when it is non-empty, so a response without one
                        // of the lists leaves the earlier value of that LiveData in place.
                        if (!ObjectUtils.isEmpty(composeAwardData.getComposeList())) {
                            getComposeGiftList().postValue(composeAwardData.getComposeList());
                        }
                        if (!ObjectUtils.isEmpty(composeAwardData.getAwardList())) {
                            getAwardGiftList().postValue(composeAwardData.getAwardList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String tips = null;
                        if(e instanceof ApiException){
                            tips = e.getMessage();
                        }
                        QLoveToast.showCenterToast(ObjectUtils.isEmpty(tips)?"网络异常，请稍后重试或前往合成记录查看":tips);
                    }
                });
    }

    /**
     * Fetches one page of 20 records. Page 1 replaces the accumulated history, and later pages
     * append to it.
     */
    public void composeRecordList(int page) {
        RequestBody body = new QuRequestUtil.Builder()
                .append("page", page)
                .append("pageSize", 20)
                .build();

        ApiManager.getInstance().getService(GiftComposeService.class).composeRecordList(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::add)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<ComposeRecordData>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a failure on the first page marks the history as finished. A
                        // failure on a later page leaves the flag unchanged, so the page can be
                        // requested again.
                        if (page == 1) {
                            getRecordsNoMore().postValue(true);
                        }
                    }

                    @Override
                    public void onNext(ComposeRecordData composeRecordData) {
                        // The list currently held by the LiveData is reused and changed in place
                        // before it is posted again.
                        List<ComposeHistory> compoes = getHistoryList().getValue();
                        if (compoes == null) {
                            compoes = new ArrayList<>();
                        }
                        // Clearing on page 1 makes a refresh replace the history instead of
                        // appending duplicates.
                        if (page == 1) {
                            compoes.clear();
                        }

                        // A null body or an empty page ends paging, whatever the server reports as
                        // the total page count.
                        if (composeRecordData == null || DataUtils.isEmpty(composeRecordData.getList())) {
                            getRecordsNoMore().postValue(true);
                        } else {
                            compoes.addAll(composeRecordData.getList());
                            // The end is reached once the current page is at or past the total.
                            // For example, page 2 of 3 posts false, and page 3 of 3 posts true.
                            getRecordsNoMore().postValue(composeRecordData.getPage() >= composeRecordData.getTotalPage());
                        }
                        // The list is posted even when nothing was added, so a page-1 refresh with
                        // no records still reaches observers as an empty history.
                        getHistoryList().postValue(compoes);

                    }
                });
    }


}
