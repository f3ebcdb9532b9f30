/*
 * Backs a lottery screen with lazily created LiveData holders that observers read, and with
 * request methods that call TreasureBoxService through ApiManager. Each request runs on the io
 * scheduler, switches to the main thread, hands its Disposable to the base class's add, and then
 * posts results or nulls into those holders. There are two sets of flows. The V2 flows cover
 * config, draw, records, live feed and balance. The legacy flows feed the same holders by
 * converting older response types into V2 beans. Some steps depend on state from earlier calls:
 * lotteryRecord branches on currentLotteryType, lotteryOld's conversion reads awards cached by
 * requestAwardsList, and both feed methods merge into the same per-type SparseArray.
 */
package com.valrotor.biz.newlottery.config;

import android.arch.lifecycle.MutableLiveData;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.arch.BaseViewModel;
import com.minoto.biz.base.bean.LuckyLotteryResultData;
import com.minoto.biz.base.bean.lottery.LotteryAwardLog;
import com.minoto.biz.base.bean.lottery.LotteryAwardsV2;
import com.minoto.biz.base.bean.lottery.LotteryBalance;
import com.minoto.biz.base.bean.lottery.LotteryBalanceData;
import com.minoto.biz.base.bean.lottery.LotteryConfig;
import com.minoto.biz.base.bean.lottery.LotteryRequest;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.utils.ConsumeUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.http.manager.QuRequestUtil;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.biz.newlottery.bean.LotteryDataV2;
import com.valrotor.biz.newlottery.bean.LotteryFlowRecordItem;
import com.valrotor.biz.newlottery.bean.LotteryParam;
import com.valrotor.biz.newlottery.bean.LotteryRecordData;
import com.valrotor.biz.newlottery.bean.LotteryRecordItem;
import com.valrotor.biz.newlottery.bean.LotteryRecordSubItem;
import com.valrotor.biz.newlottery.bean.LotteryResultDataV2;
import com.valrotor.biz.newlottery.bean.LotteryRewardDataV2;
import com.valrotor.biz.skin.TreasureBoxSkinBean;
import com.valrotor.biz.skin.TreasureBoxSkinManager;
import com.valrotor.biz.skin.TreasureBoxSkinVersion;
import com.valrotor.biz.treasurebox.api.TreasureBoxService;
import com.valrotor.biz.treasurebox.config.TreasureBoxReportHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class LotteryViewModelV2 extends BaseViewModel {
    /**
     * Every holder below stays null until its getter first runs. The callbacks in this class
     * always go through the getters, and other code should too, so that a holder is created on
     * demand rather than read as null.
     */
    private MutableLiveData<Boolean> lotteryPanelScrolled;
    private MutableLiveData<Integer> currentLotteryType;
    private MutableLiveData<LotteryDataV2> lotteryData;
    private MutableLiveData<LotteryStatus> lotteryStatus;
    private MutableLiveData<List<LotteryRecordItem>> lotteryRecords;
    private MutableLiveData<Boolean> recordsNoMore;
    /**
     * Maps a lottery type key to the live-feed list for that type. The two feed methods below
     * merge into this one SparseArray instance and then repost it.
     */
    private MutableLiveData<SparseArray<List<LotteryFlowRecordItem>>> lotteryFlowRecordsArray;
    private MutableLiveData<Long> goldBalance;
    private MutableLiveData<Long> diamondBalance;
    private MutableLiveData<Long> gbCouponBalance;
    private MutableLiveData<Long> ubCouponBalance;
    private MutableLiveData<SparseBooleanArray> lotteryStateArray;
    private MutableLiveData<Integer> currentLotteryIndex;
    private MutableLiveData<Boolean> showSendGiftView;
    /**
     * Set only by code outside this class; the skin version itself is pushed into
     * TreasureBoxSkinManager by lotteryConfig, not through this holder.
     */
    private MutableLiveData<TreasureBoxSkinBean> treasureBoxSkinModel;

    public MutableLiveData<LotteryDataV2> getLotteryData() {
        if (lotteryData == null) {
            lotteryData = new MutableLiveData<>();
        }
        return lotteryData;
    }

    public MutableLiveData<LotteryStatus> getLotteryStatus() {
        if (lotteryStatus == null) {
            lotteryStatus = new MutableLiveData<>();
        }
        return lotteryStatus;
    }

    public MutableLiveData<List<LotteryRecordItem>> getLotteryRecords() {
        if (lotteryRecords == null) {
            lotteryRecords = new MutableLiveData<>();
        }
        return lotteryRecords;
    }

    public MutableLiveData<Boolean> getRecordsNoMore() {
        if (recordsNoMore == null) {
            recordsNoMore = new MutableLiveData<>();
        }
        return recordsNoMore;
    }

    public MutableLiveData<SparseArray<List<LotteryFlowRecordItem>>> getLotteryFlowRecordsArray() {
        if (lotteryFlowRecordsArray == null) {
            lotteryFlowRecordsArray = new MutableLiveData<>();
            // Seeds an empty SparseArray so the feed callbacks normally find a map to put into.
            // setValue must run on the main thread, so the first call to this getter should come
            // from there.
            lotteryFlowRecordsArray.setValue(new SparseArray<List<LotteryFlowRecordItem>>());
        }
        return lotteryFlowRecordsArray;
    }

    public MutableLiveData<Long> getGoldBalance() {
        if (goldBalance == null) {
            goldBalance = new MutableLiveData<>();
        }
        return goldBalance;
    }

    public MutableLiveData<Long> getDiamondBalance() {
        if (diamondBalance == null) {
            diamondBalance = new MutableLiveData<>();
        }
        return diamondBalance;
    }

    public MutableLiveData<Long> getGbCouponBalance() {
        if (gbCouponBalance == null) {
            gbCouponBalance = new MutableLiveData<>();
        }
        return gbCouponBalance;
    }

    public MutableLiveData<Long> getUbCouponBalance() {
        if (ubCouponBalance == null) {
            ubCouponBalance = new MutableLiveData<>();
        }
        return ubCouponBalance;
    }

    public MutableLiveData<SparseBooleanArray> getLotteryStateArray() {

        if (lotteryStateArray == null) {
            lotteryStateArray = new MutableLiveData<>();
        }
        return lotteryStateArray;
    }

    public MutableLiveData<Integer> getCurrentLotteryIndex() {
        if (currentLotteryIndex == null) {
            currentLotteryIndex = new MutableLiveData<>();
        }
        return currentLotteryIndex;
    }

    public MutableLiveData<Integer> getCurrentLotteryType() {
        if (currentLotteryType == null) {
            currentLotteryType = new MutableLiveData<>();
        }
        return currentLotteryType;
    }

    public MutableLiveData<Boolean> getLotteryPanelScrolled() {
        if (lotteryPanelScrolled == null) {
            lotteryPanelScrolled = new MutableLiveData<>();
        }
        return lotteryPanelScrolled;
    }

    public MutableLiveData<Boolean> getShowSendGiftView() {
        if (showSendGiftView == null) {
            showSendGiftView = new MutableLiveData<>();
        }
        return showSendGiftView;
    }

    public MutableLiveData<TreasureBoxSkinBean> getTreasureBoxSkinModel() {
        if (treasureBoxSkinModel == null) {
            treasureBoxSkinModel = new MutableLiveData<>();
        }
        return treasureBoxSkinModel;
    }

    /**
     * Legacy config request that sends priceVersion 1. The result lands in the lotteryConfig
     * holder declared further down, not in lotteryData.
     */
    public void requestConfigOld() {
        RequestBody requestUtil = new QuRequestUtil.Builder()
                .append("priceVersion", 1)
                .build();
        ApiManager.getInstance()
                .getService(TreasureBoxService.class)
                .lotteryConfig(requestUtil)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribe(new HttpObservableSubscriber<LotteryConfig>() {
                    @Override
                    public void onNext(LotteryConfig data) {
                        // Uses postValue although this already runs on the main thread, so
                        // observers see the value on a later main-loop pass.
                        getLotteryConfig().postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request is reported as a null config, so observers must treat
                        // null as an error state rather than skip it.
                        getLotteryConfig().postValue(null);
                    }
                });
    }

    /**
     * V2 config request. On success it sets the global skin version first and then publishes the
     * data. Observers of lotteryData therefore already find the matching skin in
     * TreasureBoxSkinManager.
     */
    public void lotteryConfig() {
        ApiManager.getInstance()
                .getService(TreasureBoxService.class)
                .lotteryConfig()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::add)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<LotteryDataV2>() {
                    @Override
                    public void onNext(LotteryDataV2 data) {
                        // Starts from the V1 value so that a null response still leaves a defined
                        // skin version. Only a non-null response whose isNewYearSkin is true
                        // switches the version to V2.
                        TreasureBoxSkinVersion defaultV1 = TreasureBoxSkinVersion.VERSION_V1;
                        String skinVersion = defaultV1.value();
                        if (data != null) {
                            skinVersion = (data.isNewYearSkin() ? TreasureBoxSkinVersion.VERSION_V2 : defaultV1).value();
                        }
                        TreasureBoxSkinManager.Companion.getInstance().setTreasureBoxSkinVersion(skinVersion);

                        getLotteryData().postValue(data);
                        // Reports success with an empty message. The error path below reports
                        // false together with the exception message.
                        TreasureBoxReportHelper.getInstance().reportBoxConfigRequest(true, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Publishes null so that the screen can leave any loading state; the
                        // failure is then reported with e.getMessage(), which may be null.
                        getLotteryData().postValue(null);
                        TreasureBoxReportHelper.getInstance().reportBoxConfigRequest(false, e.getMessage());
                    }
                });
    }

    /**
     * Performs one V2 draw built from every field of the LotteryParam. Both outcomes post a
     * LotteryStatus tagged with the requested type. A success carries the result and a failure
     * carries a null result, so observers tell the two apart by the result, not by the type.
     */
    public void lottery(final LotteryParam lotteryParam) {
        RequestBody requestUtil = new QuRequestUtil.Builder()
                .append("type", lotteryParam.getType())
                .append("lotteryNum", lotteryParam.getLotteryNum())
                .append("payMethod", lotteryParam.getPayMethod())
                .append("mustHit", lotteryParam.getMustHit())
                .append("roomId", lotteryParam.getRoomId())
                .build();
        ApiManager.getInstance()
                .getService(TreasureBoxService.class)
                .lotteryV2(requestUtil)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::add)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<LotteryResultDataV2>() {
                    @Override
                    public void onNext(LotteryResultDataV2 data) {
                        if (data == null) {
                            // A null body is sent through this subscriber's own onError. The base
                            // error handling then runs and a null-result status is posted, just as
                            // for a transport failure.
                            onError(new Throwable("网络异常，请稍后重试"));
                        } else {
                            // Records that this lottery type has been played before any status is
                            // posted, so observers reacting to the status already see the flag
                            // set.
                            LotterySpHelper.getInstance().setLotteryPlayed(lotteryParam.getType());
                            // The diamond balance from the draw response becomes the account's Ub
                            // balance. The lotteryBalance holders are not touched here, so they
                            // only refresh on the next lotteryBalance call.
                            QuAccountManager.getInstance().setUbBalance(data.getDiamondBalance());
                            LotteryStatus status = new LotteryStatus();
                            status.setType(lotteryParam.getType());
                            status.setResult(data);
                            getLotteryStatus().postValue(status);

                            // Only pay methods 1 and 3 send a consumption report. The boolean
                            // argument is true just for method 1, so method 3 reports false; other
                            // methods report nothing.
                            if (lotteryParam.getPayMethod() == 1 || lotteryParam.getPayMethod() == 3) {
                                ConsumeUtils.consumeSuccessReport(lotteryParam.getAnchorId(), lotteryParam.getPayMethod() == 1, 2, lotteryParam.getPrice());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Builds a fresh status instead of reusing one, so each failure is a new
                        // value even when the type repeats.
                        LotteryStatus status = new LotteryStatus();
                        status.setType(lotteryParam.getType());
                        status.setResult(null);
                        getLotteryStatus().postValue(status);
                    }
                });
    }

    /**
     * Loads one page of draw records with a fixed page size of 20. Page 1 replaces the accumulated
     * list, and any other page appends to it. When the current lottery type is 4, it calls
     * lotteryRecords and converts the base beans into LotteryRecordData; any other type, including
     * an unset one, uses lotteryRecord(page, 20), which already returns LotteryRecordData.
     */
    public void lotteryRecord(final int page) {
        Integer cType = getCurrentLotteryType().getValue();
        // Reads the current type at call time. If the type changes between pages, the later pages
        // come from the other endpoint and are appended to the same list.
        if (cType != null && cType == 4) {
            TreasureBoxService treasureBoxService = ApiManager.getInstance().getService(TreasureBoxService.class);

            // This 20 must match the 20 used below for the no-more check; if the two differ,
            // paging stops too early or asks for empty pages.
            RequestBody requestBody = new QuRequestUtil.Builder()
                    .append("page", page)
                    .append("pageSize", 20)
                    .build();
            treasureBoxService.lotteryRecords(requestBody)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::add)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(data -> {
                        if (null == data || DataUtils.isEmpty(data.list)) {
                            return null;
                        }
                        // Each outer record becomes one group of sub-items. Records with an empty
                        // subList are skipped, so five records where two have no sub-items produce
                        // three groups.
                        List<List<LotteryRecordSubItem>> list = new ArrayList<>();
                        for (com.minoto.biz.base.bean.lottery.LotteryRecordItem item : data.list) {
                            if (DataUtils.isEmpty(item.subList)) {
                                continue;
                            }

                            List<LotteryRecordSubItem> subList = new ArrayList<>();
                            for (com.minoto.biz.base.bean.lottery.LotteryRecordItem item0 : item.subList) {
                                // Copies name, image, count and creation time into the V2
                                // sub-item; the other fields of the base bean are dropped.
                                LotteryRecordSubItem item1 = new LotteryRecordSubItem();
                                item1.setRewardName(item0.name);
                                item1.setRewardImage(item0.imgUrl);
                                item1.setRewardTimes(item0.num);
                                item1.setRewardTime(item0.createTime);
                                subList.add(item1);
                            }
                            list.add(subList);
                        }

                        LotteryRecordData data1 = new LotteryRecordData();
                        data1.setList(list);
                        return data1;
                    })
                    .subscribe(new HttpObservableSubscriber<LotteryRecordData>() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            // Only a failed first page marks the list as finished. A failure on a
                            // later page leaves the flag alone, so the user can scroll to load
                            // that page again.
                            if (page == 1) {
                                getRecordsNoMore().postValue(true);
                            }
                        }

                        @Override
                        @SuppressWarnings("ConstantConditions")
                        public void onNext(LotteryRecordData recordData) {
                            // Mutates the list instance already held by the LiveData and then
                            // reposts it. Any adapter holding that same list sees the change
                            // before the post arrives.
                            List<LotteryRecordItem> recordList = getLotteryRecords().getValue();
                            if (recordList == null) {
                                recordList = new ArrayList<>();
                            }
                            if (page == 1) {
                                recordList.clear();
                            }
                            // A null or empty page is treated as the end of the records.
                            if (recordData != null && !DataUtils.isEmpty(recordData.getList())) {
                                List<LotteryRecordItem> appendList = recordData.getAdapterRecordsList();
                                recordList.addAll(appendList);
                                // Compares the size of the flattened adapter list with the page
                                // size. For example, an adapter list of 20 items leaves paging
                                // open, and one of 7 items marks no more.
                                getRecordsNoMore().postValue(appendList.size() < 20);
                            } else {
                                getRecordsNoMore().postValue(true);
                            }
                            getLotteryRecords().postValue(recordList);
                        }
                    });
            return;
        }

        // Non-type-4 branch. The service returns LotteryRecordData directly, so no conversion step
        // is needed and the same page rules apply.
        ApiManager.getInstance()
                .getService(TreasureBoxService.class)
                .lotteryRecord(page, 20)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::add)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<LotteryRecordData>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (page == 1) {
                            getRecordsNoMore().postValue(true);
                        }
                    }

                    @Override
                    @SuppressWarnings("ConstantConditions")
                    public void onNext(LotteryRecordData recordData) {
                        List<LotteryRecordItem> recordList = getLotteryRecords().getValue();
                        if (recordList == null) {
                            recordList = new ArrayList<>();
                        }
                        // As in the other branch, page 1 starts over and later pages append to the
                        // existing list instance.
                        if (page == 1) {
                            recordList.clear();
                        }
                        if (recordData != null && !DataUtils.isEmpty(recordData.getList())) {
                            List<LotteryRecordItem> appendList = recordData.getAdapterRecordsList();
                            recordList.addAll(appendList);
                            getRecordsNoMore().postValue(appendList.size() < 20);
                        } else {
                            getRecordsNoMore().postValue(true);
                        }
                        getLotteryRecords().postValue(recordList);
                    }
                });
    }

    /**
     * Fetches the live draw feed for one lottery type and merges it into that type's slot in the
     * shared SparseArray. An empty response changes nothing and posts nothing.
     */
    public void lotteryFlowRecords(final int type) {
        ApiManager.getInstance()
                .getService(TreasureBoxService.class)
                .lotteryFlowRecord(type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::add)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<List<LotteryFlowRecordItem>>() {
                    @Override
                    public void onNext(List<LotteryFlowRecordItem> data) {
                        if (DataUtils.isEmpty(data)) {
                            return;
                        }
                        // Caps each response at its first 20 items. subList returns a view of the
                        // response list rather than a copy.
                        if (data.size() > 20) {
                            data = data.subList(0, 20);
                        }
                        SparseArray<List<LotteryFlowRecordItem>> recordsArray = getLotteryFlowRecordsArray().getValue();
                        // Falls back to a new map only if the holder's value was cleared to null,
                        // because the getter seeds an empty one.
                        if (recordsArray == null) {
                            recordsArray = new SparseArray<>();
                        }
                        // A missing or empty list for this type counts as no stored data, so the
                        // response simply replaces it.
                        List<LotteryFlowRecordItem> records = recordsArray.get(type);
                        if (!ObjectUtils.isEmpty(records)) {
                            //如果原数据不为空，则只能在原数据基础上新增，且整体不超过40条
                            if (ObjectUtils.isEmpty(data)) {
                                return;
                            }
                            // The new items go after the stored ones, and the trimming step below
                            // keeps the tail of the combined list.
                            records.addAll(data);
                            int originSize = records.size();
                            // Keeps only the newest 40 entries, for example 35 stored plus 20 new
                            // gives 55, so indices 15 to 54 are kept. The stored list is a copy
                            // of that range of the merged list.
                            if (originSize > 40) {
                                records = new ArrayList<>(records.subList(originSize - 40, originSize));
                            }
                            // Puts the list back because the trimming step may have replaced it
                            // with a new ArrayList.
                            recordsArray.put(type, records);
                        } else {
                            //原数据为空，直接替代
                            recordsArray.put(type, data);
                        }
                        // Reposts the same SparseArray instance, so observers receive the same
                        // object with this one slot changed.
                        getLotteryFlowRecordsArray().postValue(recordsArray);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Loads the four wallet balances. When nobody is logged in it returns at once, and the holders
     * keep their previous values.
     */
    public void lotteryBalance() {
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        ApiManager.getInstance()
                .getService(TreasureBoxService.class)
                .lotteryBalance()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::add)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<LotteryBalanceData>() {
                    @Override
                    public void onNext(LotteryBalanceData data) {
                        // A response without a result object is ignored, and it posts nothing.
                        if (data != null && data.result != null) {
                            LotteryBalance balanceData = data.result;
                            // Caches the balance object in LotteryConfigManager before splitting
                            // it into the gold, diamond and two coupon holders.
                            LotteryConfigManager.getInstance().setLotteryBalanceData(balanceData);
                            getGoldBalance().postValue(balanceData.gbNum);
                            getDiamondBalance().postValue(balanceData.ubNum);
                            getGbCouponBalance().postValue(balanceData.gbCouponNum);
                            getUbCouponBalance().postValue(balanceData.ubCouponNum);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Holders used only by the legacy flows. lotteryAwardsOld is also the lookup table that
     * convert reads.
     */
    private MutableLiveData<LotteryConfig> lotteryConfig;
    private MutableLiveData<LotteryAwardsV2> lotteryAwardsOld;
    private MutableLiveData<LuckyLotteryResultData> luckyLotteryResultData;

    public MutableLiveData<LotteryConfig> getLotteryConfig() {
        if (lotteryConfig == null) {
            lotteryConfig = new MutableLiveData<>();
        }
        return lotteryConfig;
    }

    public MutableLiveData<LotteryAwardsV2> getLotteryAwardsOld() {
        if (lotteryAwardsOld == null) {
            lotteryAwardsOld = new MutableLiveData<>();
        }
        return lotteryAwardsOld;
    }

    public MutableLiveData<LuckyLotteryResultData> getLuckyLotteryResultData() {
        if (luckyLotteryResultData == null) {
            luckyLotteryResultData = new MutableLiveData<>();
        }
        return luckyLotteryResultData;
    }

    /**
     * Loads the legacy award list into lotteryAwardsOld. convert can only match awards after this
     * has delivered, so it should complete before lotteryOld is called.
     */
    public void requestAwardsList() {
        ApiManager.getInstance()
                .getService(TreasureBoxService.class)
                .lotteryAwardsV2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribe(new HttpObservableSubscriber<LotteryAwardsV2>() {
                    @Override
                    public void onNext(LotteryAwardsV2 data) {

                        getLotteryAwardsOld().postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the cached awards become null, and any later convert call
                        // then returns null.
                        getLotteryAwardsOld().postValue(null);
                    }
                });
    }

    /**
     * Performs a legacy draw and reshapes the result into LotteryResultDataV2, so observers of
     * lotteryStatus can handle old and new draws the same way.
     */
    public void lotteryOld(final LotteryRequest lotteryRequest) {
        RequestBody requestUtil = new QuRequestUtil.Builder()
                .append("lotteryGrade", lotteryRequest.lotteryGrade)
                .append("roomId", lotteryRequest.roomId)
                .append("liveSign", lotteryRequest.liveSign)
                .append("anchorId", lotteryRequest.anchorId)
                .build();
        ApiManager.getInstance()
                .getService(TreasureBoxService.class)
                .luckyLottery(requestUtil)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .map(data -> {
                    // The new result carries the gold balance from gbNum and a reward list with
                    // exactly one entry, which is whatever convert returns for the awarded id.
                    LotteryResultDataV2 data1 = new LotteryResultDataV2();
                    //兼容旧结构
                    data1.setGoldBalance(data.gbNum);
                    List<LotteryRewardDataV2> dataList = new ArrayList<>();
                    dataList.add(convert(data));
                    data1.setRewardList(dataList);
                    return data1;
                })
                .subscribe(new HttpObservableSubscriber<LotteryResultDataV2>() {
                    @Override
                    public void onNext(LotteryResultDataV2 data) {
                        if (data == null) {
                            onError(new Throwable("网络异常，请稍后重试"));
                        } else {
                            LotteryStatus status = new LotteryStatus();
                            // Legacy draws are always tagged as type 4, which is also the type
                            // that makes lotteryRecord use the legacy records endpoint.
                            status.setType(4);
                            status.setResult(data);
                            getLotteryStatus().postValue(status);

                            // Always reports with false and the price from the request, without
                            // checking any pay method.
                            ConsumeUtils.consumeSuccessReport(lotteryRequest.anchorId, false, 2, lotteryRequest.price);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LotteryStatus status = new LotteryStatus();
                        // Failure posts a null result under the same fixed type 4, which mirrors
                        // the failure path of lottery.
                        status.setType(4);
                        status.setResult(null);
                        getLotteryStatus().postValue(status);
                    }
                });

    }

    /**
     * Looks up the awarded id in the cached legacy award list and builds a reward from the award's
     * name, image and count. It returns null when the cache is empty or when no award matches.
     */
    private LotteryRewardDataV2 convert(LuckyLotteryResultData data) {
        LotteryAwardsV2 awardsResult = getLotteryAwardsOld().getValue();
        if (awardsResult != null && !DataUtils.isEmpty(awardsResult.luckyAwardsV2)) {
            for (com.minoto.biz.base.bean.lottery.LotteryRecordItem item : awardsResult.luckyAwardsV2) {
                // The first award whose id matches wins, so duplicate ids in the list never reach
                // the later entries.
                if (item.id == data.awardId) {
                    LotteryRewardDataV2 res = new LotteryRewardDataV2();
                    res.setRewardId(item.id);
                    res.setRewardName(item.name);
                    res.setRewardImage(item.imgUrl);
                    res.setRewardNum(item.num);
                    // A legacy draw yields one award, so the times count is fixed at 1 and the
                    // reward type at 10000.
                    res.setRewardTimes(1);
                    res.setRewardType(10000);
                    return res;
                }
            }
        }
        return null;
    }

    /**
     * Holders for the entry icon state. Only their getters exist in this class, so other code both
     * sets and observes them.
     */
    private MutableLiveData<Boolean> entryIconHidden;
    private MutableLiveData<Boolean> entryIconCollapsed;

    public MutableLiveData<Boolean> getEntryIconHidden() {
        if (entryIconHidden == null) {
            entryIconHidden = new MutableLiveData<>();
        }
        return entryIconHidden;
    }

    public MutableLiveData<Boolean> getEntryIconCollapsed() {
        if (entryIconCollapsed == null) {
            entryIconCollapsed = new MutableLiveData<>();
        }
        return entryIconCollapsed;
    }

    private MutableLiveData<Boolean> goldEntryIconHidden;

    public MutableLiveData<Boolean> getGoldEntryIconHidden() {
        if (goldEntryIconHidden == null) {
            goldEntryIconHidden = new MutableLiveData<>();
        }
        return goldEntryIconHidden;
    }

    /**
     * Legacy live feed. It requests award logs with type 6, converts them into V2 feed items and
     * merges them into slot 4 of the shared SparseArray with the same 20/40 rules as
     * lotteryFlowRecords.
     */
    public void lotteryFlowRecordsOld() {
        ApiManager.getInstance()
                .getService(TreasureBoxService.class)
                .lotteryAwardLogV2(new QuRequestUtil.Builder().append("type", 6).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .map(data -> {
                    // Treats a null response or an empty log list as no feed.
                    if (data == null || DataUtils.isEmpty(data.logs)) {
                        return null;
                    }
                    List<LotteryAwardLog> records = data.logs;
                    List<LotteryFlowRecordItem> res = new ArrayList<>();
                    for (LotteryAwardLog item0 : records) {
                        // Each log becomes a single draw, with lottery number 1 and reward type
                        // 10000, carrying only the nickname and the gift name.
                        LotteryFlowRecordItem item = new LotteryFlowRecordItem();
                        item.setNickname(item0.nickName);
                        item.setLotteryNum(1);
                        item.setRewardName(item0.giftName);
                        item.setRewardType(10000);
                        res.add(item);
                    }
                    return res;
                })
                .subscribe(new HttpObservableSubscriber<List<LotteryFlowRecordItem>>() {
                    @Override
                    public void onNext(List<LotteryFlowRecordItem> data) {
                        if (DataUtils.isEmpty(data)) {
                            return;
                        }
                        // Like the V2 feed, only the first 20 converted items of a response are
                        // kept.
                        if (data.size() > 20) {
                            data = data.subList(0, 20);
                        }
                        SparseArray<List<LotteryFlowRecordItem>> recordsArray = getLotteryFlowRecordsArray().getValue();
                        if (recordsArray == null) {
                            recordsArray = new SparseArray<>();
                        }
                        // Always uses key 4, whatever the current lottery type is, so this feed
                        // shares its slot with lotteryFlowRecords(4).
                        List<LotteryFlowRecordItem> records = recordsArray.get(4);
                        if (!ObjectUtils.isEmpty(records)) {
                            //如果原数据不为空，则只能在原数据基础上新增，且整体不超过40条
                            if (ObjectUtils.isEmpty(data)) {
                                return;
                            }
                            records.addAll(data);
                            int originSize = records.size();
                            // Keeps the last 40 items. For example, 30 stored plus 15 new makes
                            // 45, so indices 5 through 44 are copied into a new list.
                            if (originSize > 40) {
                                records = new ArrayList<>(records.subList(originSize - 40, originSize));
                            }
                            recordsArray.put(4, records);
                        } else {
                            //原数据为空，直接替代
                            recordsArray.put(4, data);
                        }
                        // Reposts the shared array, which also carries every other type's slot
                        // unchanged.
                        getLotteryFlowRecordsArray().postValue(recordsArray);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
