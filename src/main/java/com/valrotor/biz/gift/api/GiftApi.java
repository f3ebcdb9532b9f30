/*
 * Sends live-room gifts to the server and applies the response to shared account state, the event
 * buses and the UI. sendGift builds a RoomGiftMessage describing the send, serialises the request
 * params to JSON once, and picks the send, backpack or noble endpoint from the gift's category. A
 * successful response goes through handleResult, which posts the local animation, card and reward
 * events and updates balances held in QuAccountManager, then calls the caller's GiftCallback.
 * requestBalance refreshes the same balance state from the wallet service, and sendGiftEnd closes
 * a non-combo send. sendGiftForSocial and getAnchorGiftRecord are separate request paths for
 * party-room gifts and paged gift history.
 */
package com.valrotor.biz.gift.api;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.GiftRecordData;
import com.minoto.biz.base.bean.GradeCurrency;
import com.minoto.biz.base.bean.GradeCurrencyEvent;
import com.minoto.biz.base.bean.PropagateConfigBean;
import com.minoto.biz.base.bean.SendDanmuOrGiftBackData;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.event.GiftSendAnimEvent;
import com.minoto.biz.base.event.HasSendJbGiftSuccessEvent;
import com.minoto.biz.base.event.LocalGiftCardEvent;
import com.minoto.biz.base.event.LocalGiftExplosionRewardEvent;
import com.minoto.biz.base.event.LookTimeRefreshEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ConsumeUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.wallet.http.WalletApiService;
import com.minoto.biz.wallet.pip.PipConfigManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.firstpay.FirstPayUtils;
import com.valrotor.biz.firstpay.FirstPayViewModel;
import com.valrotor.biz.liveroom.dialog.CommonImageDialogBottomClose;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.util.UserActionReportUtils;
import com.valrotor.biz.lottery.entry.LotteryEntryCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 *     送礼接口类
 * </p>
 *
 */
public class GiftApi {

    /**
     * Fetches the wallet balance and copies it into QuAccountManager, both as LiveData (postValue,
     * usable from any thread) and as plain stored fields. The callback is always invoked: with the
     * response, which may itself be null, from onNext, and with null from onError.
     */
    public static void requestBalance(LotteryEntryCallback<GradeCurrency> entryCallback) {
        ApiManager.getInstance()
                .getService(WalletApiService.class)
                .requestBalance()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<GradeCurrency>() {
                    @Override
                    public void onNext(GradeCurrency value) {
                        // 通知余额更新
                        if (value != null) {
                            // 存入余额
                            QuAccountManager.getInstance().getJbLiveData().postValue(value.gbuserCurrency);
                            // The LiveData amount goes through LongUtils.getLong, while the stored
                            // balance below uses Long.parseLong. If amount does not parse, the
                            // LiveData is still posted but setUbBalance is skipped and the
                            // previous stored value stays.
                            QuAccountManager.getInstance().getUbLiveData().postValue(LongUtils.getLong(value.amount));

                            QuAccountManager.getInstance().getAccountInfoLiveData().postValue(value);

                            QuAccountManager.getInstance().setJbBalance(value.gbuserCurrency);
                            try {
                                QuAccountManager.getInstance().setUbBalance(Long.parseLong(value.amount));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            QuAccountManager.getInstance().setAccountInfo(value);

                            if (value.userMemberPropagateConfig != null) {
                                // A non-null member promotion config shows a promotion dialog over
                                // the current top activity, so a balance refresh can also pop UI.
                                CommonImageDialogBottomClose dialog = CommonImageDialogBottomClose.showImageDialog(ApplicationUtils.getTaskTop(), new PropagateConfigBean(value.userMemberPropagateConfig, true));

                                // The exposure and click report builders are only attached when
                                // the dialog was actually created; a null dialog just drops them.
                                ReportUtils.Build showReport = ReportUtils.createBuild()
                                        .event("noble_window_exposure")
                                        .appendExtendInfo("noble_type", value.userMemberPropagateConfig.userMemberLevel + "")
                                        .appendExtendInfo("noble_window_type", "0");
                                ReportUtils.Build clickReport = ReportUtils.createBuild()
                                        .event("noble_entrance")
                                        .appendExtendInfo("entrance_position", "5");

                                if (dialog != null) {
                                    dialog.setClickReportBuild(clickReport);
                                    dialog.setShowReportBuild(showReport);
                                }
                            }
                        }
                        // Called outside the null check, so the caller also receives a null value
                        // when the response body was null.
                        if (entryCallback!=null){
                            entryCallback.onCallback(value);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps HttpSubscriber's own error handling before the
                        // caller is told the request failed.
                        super.onError(e);
                        if (entryCallback!=null){
                            entryCallback.onCallback(null);
                        }
                    }
                });
    }

    /**
     * Returns the cold Flowable without thread scheduling, so the caller chooses the schedulers
     * and subscribes.
     */
    public static Flowable<Gift> getPkGift() {
        return ApiManager.getInstance().getService(ApiService.class).getPkGift();
    }

    /**
     * 送礼
     */
    public static void sendGift(Context context, Gift selectedGift, GiftRequestParams params, GiftCallback<SendDanmuOrGiftBackData> giftCallback) {
        // params is dereferenced here, so a null params fails before any check.
        QuLogUtils.k("调用送礼接口--参数--" + params.toString());

        // A null gift returns silently; giftCallback is never invoked on this path.
        if (selectedGift == null) {
            return;
        }

        // Without the start manager, the star level is computed from an empty level config and a
        // rate of 100.
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        String giftStarLevel = "";
        float rmbUcoinRate = 100f;
        if (startManager != null) {
            giftStarLevel = startManager.getGiftStarLevel();
            rmbUcoinRate = startManager.getRmbUcoinRate();
        }

        final RoomGiftMessage roomGiftMessage = new RoomGiftMessage();
        // Only giftType 1 gets a full message (sender, combo, star level, name), because only that
        // type later drives the gift card and explosion reward events in handleResult. Other types
        // carry just room, serial number and count for the animation event.
        if (selectedGift.giftType == 1) {
            roomGiftMessage.roomId = params.roomId;
            roomGiftMessage.giftSn = selectedGift.giftSn;
            roomGiftMessage.giftType = selectedGift.giftType;
            roomGiftMessage.newHitNum = params.hitNum;
            QuLogUtils.d("GiftApi", "sendGift:" + params.hitNum);
            roomGiftMessage.isHit = selectedGift.allowHit == 1;
            roomGiftMessage.giftNum = params.giftNum;
            roomGiftMessage.giftName = selectedGift.giftName;
            // The star level is derived locally from the gift price, combo count, gift count and
            // the configured levels and rate, rather than being returned by the server.
            roomGiftMessage.giftStarLevel = GiftHelper.getGiftStarLevel(selectedGift.giftSendCurrency, params.hitNum, params.giftNum, giftStarLevel, rmbUcoinRate);
            UserInfoBase fromUser = new UserInfoBase();
            try {
                // A non-numeric user id leaves fromUser.userId at its default instead of aborting
                // the send.
                fromUser.userId = Integer.parseInt(QuAccountManager.getInstance().getUserId());
            } catch (NumberFormatException ignored) {

            }

            if (QuAccountManager.getInstance().getUserInfo() != null) {
                fromUser.nickname = QuAccountManager.getInstance().getUserInfo().getNickname();
                fromUser.avatar = QuAccountManager.getInstance().getUserInfo().getAvatar();
                // The send background URL goes on the message itself, not on fromUser.
                roomGiftMessage.sendGiftBgUrl = QuAccountManager.getInstance().getUserInfo().sendGiftBgUrl;
                fromUser.userMemberLevel = QuAccountManager.getInstance().getUserInfo().userMemberLevel;
            }

            roomGiftMessage.setFromUser(fromUser);
        } else {
            roomGiftMessage.roomId = params.roomId;
            roomGiftMessage.giftSn = selectedGift.giftSn;
            roomGiftMessage.giftNum = params.giftNum;
        }

        // The same JSON body is shared by whichever endpoint the category routing below selects.
        Gson gson = new Gson();
        String gsonStr = gson.toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Routing by category: gift, fans group and black gold tabs use sendGift; backpack uses
        // sendBackpack; noble depends on remaining backpack stock. A category matching none of
        // these sends no request and never invokes giftCallback.
        if (GiftHelper.getInstance().isGiftTab(selectedGift.categoryId)
                || GiftHelper.getInstance().isFansGroupTab(selectedGift.categoryId)
                || GiftHelper.getInstance().isBlackGoldTab(selectedGift.categoryId)) {
            // Requests run on the io scheduler and results are delivered on the main thread, since
            // handleResult touches UI and ViewModels.
            ApiManager.getInstance().getService(ApiService.class).sendGift(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new HttpSubscriber<SendDanmuOrGiftBackData>() {
                        @Override
                        public void onNext(SendDanmuOrGiftBackData backData) {
                            GiftApi.handleResult(context,backData, selectedGift, params, roomGiftMessage, giftCallback);
                            // rocketNewNum counts coins granted by this send; a toast appears only
                            // when it is positive. For example, 50 shows a 50-coin reward toast.
                            if (backData != null) {
                                int rocketNewNum = backData.rocketNewNum;
                                if (rocketNewNum > 0) {
                                    ToastUtils.showBottomToast("已获得 " + rocketNewNum + " 金币奖励\n" + "继续送礼，有机会赢千万金币");
                                }
                            }
                            QuLogUtils.k("调用送礼接口(普通礼物)--成功--返回值如下");
                            QuLogUtils.kJson(GsonUtils.toJson(backData));
                            // Category 8 is the coin tab. A coin-tab gift is reported with
                            // isGiftTab false and every other category here with true.
                            boolean isGiftTab = selectedGift.categoryId != 8 /*金币tag*/;
                            ConsumeUtils.consumeSuccessReport(params.receiveId, isGiftTab, 1, selectedGift.giftSendCurrency);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (giftCallback != null) {
                                giftCallback.onCallback(null);
                            }
                            QuLogUtils.k("调用送礼接口(普通礼物)--失败--错误信息--" + e.getMessage());
                        }
                    });
        } else if (GiftHelper.getInstance().isBackpackTab(selectedGift.categoryId)) {
            // Backpack sends share handleResult, but handleResult only refreshes balances for the
            // paid tabs, so coin balances are not touched here.
            ApiManager.getInstance().getService(ApiService.class).sendBackpack(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new HttpSubscriber<SendDanmuOrGiftBackData>() {
                        @Override
                        public void onNext(SendDanmuOrGiftBackData backData) {
                            GiftApi.handleResult(context,backData, selectedGift, params, roomGiftMessage, giftCallback);
                            QuLogUtils.k("调用送礼接口(背包礼物)--成功--返回值如下");
                            QuLogUtils.kJson(GsonUtils.toJson(backData));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (giftCallback != null) {
                                giftCallback.onCallback(null);
                            }
                            QuLogUtils.k("调用送礼接口(背包礼物)--失败--错误信息--" + e.getMessage());
                        }
                    });
        }else if(GiftHelper.getInstance().isNobleTab(selectedGift.categoryId)){
            // While the user still holds noble gifts in the backpack (backpackNum above 0), the
            // backpack endpoint is used. Otherwise the gift is paid for through the normal send
            // endpoint.
            if (selectedGift.backpackNum> 0){//仍有多余的贵族礼物使用背包礼物接口
                ApiManager.getInstance().getService(ApiService.class).sendBackpack(body)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new HttpSubscriber<SendDanmuOrGiftBackData>() {
                            @Override
                            public void onNext(SendDanmuOrGiftBackData backData) {
                                GiftApi.handleResult(context,backData, selectedGift, params, roomGiftMessage, giftCallback);
                                QuLogUtils.k("调用送礼接口(贵族礼物)--成功--返回值如下");
                                QuLogUtils.kJson(GsonUtils.toJson(backData));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (giftCallback != null) {
                                    giftCallback.onCallback(null);
                                }
                                QuLogUtils.k("调用送礼接口(贵族礼物)--失败--错误信息--" + e.getMessage());
                            }
                        });
            }else{//直接调用普通送礼接口
                ApiManager.getInstance().getService(ApiService.class).sendGift(body)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new HttpSubscriber<SendDanmuOrGiftBackData>() {
                            @Override
                            public void onNext(SendDanmuOrGiftBackData backData) {
                                GiftApi.handleResult(context,backData, selectedGift, params, roomGiftMessage, giftCallback);
                                QuLogUtils.k("调用送礼接口(贵族礼物余量小于0)--成功--返回值如下");
                                QuLogUtils.kJson(GsonUtils.toJson(backData));
                            }

                            // Only this branch overrides onApiError, routing server error codes to
                            // handleError for the insufficient-balance handling. The other
                            // branches keep HttpSubscriber's default.
                            @Override
                            protected void onApiError(int errorCode, String errorMessage) {
                                handleError(context,selectedGift,params,giftCallback,errorCode,errorMessage);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (giftCallback != null) {
                                    giftCallback.onCallback(null);
                                }
                                QuLogUtils.k("调用送礼接口(贵族礼物余量小于0)--失败--错误信息--" + e.getMessage());
                            }
                        });
            }
        }
    }



    /**
     * 处理送礼成功回调中的逻辑
     */
    private static void handleResult(Context context,SendDanmuOrGiftBackData data, Gift selectedGift, GiftRequestParams params, final RoomGiftMessage roomGiftMessage, GiftCallback<SendDanmuOrGiftBackData> giftCallback) {
        //页面被销毁，则不再继续处理逻辑
        if(context instanceof Activity && (!ActivityUtils.checkActivityExist((Activity) context))){
            // If the sending activity has already been destroyed, nothing is posted and
            // giftCallback is not invoked, so a caller waiting on it gets no answer.
            return;
        }

        // A null response counts as a failure: the callback receives null and no events are
        // posted.
        if (data == null) {
            if (giftCallback != null) {
                giftCallback.onCallback(null);
            }
            return;
        }

        // 触发礼物动画
        EventBus.getDefault().post(new GiftSendAnimEvent().setRoomGiftMessage(roomGiftMessage));

        // The local gift card is shown only for giftType 1, skipping gift boxes of box type 1 and
        // gifts with bizType 2. For example, a type-1 gift box with giftBoxType 0 still produces a
        // card.
        if (roomGiftMessage.giftType == 1 && (!selectedGift.isGiftBox() || selectedGift.giftBoxType != 1) && selectedGift.bizType != 2) {
            // 直播间本地触发礼物卡片
            EventBus.getDefault().post(new LocalGiftCardEvent().setRoomGiftMessage(roomGiftMessage));
        }

        // 是否赠送了独家礼物、首冲礼物
        if (TextUtils.equals(roomGiftMessage.giftSn, PipConfigManager.getInstance().getExclusiveGiftSn())
                && data != null) {
            // Only sending the configured exclusive gift updates the exclusive gift count and the
            // first payment flag, in both the manager and the activity's FirstPayViewModel.
            PipConfigManager.getInstance().setHasExcluSiveGiftNum(data.userExcluSiveGiftNum);
            PipConfigManager.getInstance().setFirstPaymentFlag(data.firstPaymentFlag);

            if (context instanceof FragmentActivity) {
                FirstPayViewModel firstPayViewModel = ViewModelProviders.of(((FragmentActivity) context)).get(FirstPayViewModel.class);
                if (firstPayViewModel != null) {
                    // 更新首充礼物数量
                    firstPayViewModel.getUserExcluSiveGiftNum().postValue(data.userExcluSiveGiftNum);
                    // Both postValue calls go to the same LiveData. When firstPaymentFlag is
                    // false, the configured exclusive count is posted second and replaces the
                    // server count.
                    if (!data.firstPaymentFlag) {

                        // 使用配置中的独家礼物数量
                        firstPayViewModel.getUserExcluSiveGiftNum().postValue(PipConfigManager.getInstance().getExclusiveGiftNum());
                    }
                }
            }
        }

        // 非连击时通知送礼结束
        if (!params.isCombo && (!selectedGift.isGiftBox() || selectedGift.giftBoxType != 0)) {
            // The end of the send is reported immediately unless the send is a combo or a gift box
            // of type 0. Combo sends rely on the caller calling sendGiftEnd when the combo
            // finishes.
            sendGiftEnd(params);
        }

        // A nonzero goldNum from the server is copied onto the message before posting, so the
        // explosion reward event carries the amount won.
        if (roomGiftMessage.giftType == 1 && data != null && data.goldNum != 0) {
            roomGiftMessage.goldNum = data.goldNum;
            EventBus.getDefault().post(new LocalGiftExplosionRewardEvent().setRoomGiftMessage(roomGiftMessage));
        }

        if (giftCallback != null) {
            // The caller is notified before the reporting, balance and task steps below, so it
            // observes the response before balances are refreshed.
            giftCallback.onCallback(data);
        }

        UserActionReportUtils.reportSendGiftSuccess(params.roomId,selectedGift,roomGiftMessage);

        if (data == null) {
            return;
        }

        if (context instanceof FragmentActivity) {
            FirstPayUtils.firstpayPostConfig((FragmentActivity) context);
        }

        // Balances from the response are applied only for the paid tabs: gift, black gold, fans
        // group and noble. Backpack sends leave the stored balances unchanged.
        if (selectedGift != null) {
            if (GiftHelper.getInstance().isGiftTab(selectedGift.categoryId)
                    || GiftHelper.getInstance().isBlackGoldTab(selectedGift.categoryId)
                    || GiftHelper.getInstance().isFansGroupTab(selectedGift.categoryId)
                    || GiftHelper.getInstance().isNobleTab(selectedGift.categoryId)) {
                // Category 8 is the coin tab; the extra event marks that coins were spent.
                if (selectedGift.categoryId == 8 /*金币tag*/) {
                    // 如果赠送者在赠送金币
                    EventBus.getDefault().post(new HasSendJbGiftSuccessEvent());
                }

                // Stored values and LiveData are both updated, matching how requestBalance writes
                // the same balances.
                QuAccountManager.getInstance().setUbBalance(data.userCurrency);
                QuAccountManager.getInstance().setJbBalance(data.gbuserCurrency);
                QuAccountManager.getInstance().getJbLiveData().postValue(data.gbuserCurrency);
                QuAccountManager.getInstance().getUbLiveData().postValue(data.userCurrency);
            }
        }

        // 个人余额 + 等级
        GradeCurrency gradeCurrency = new GradeCurrency(data.userCurrencyAmount, data.userNextAmount, "" + data.amount, data.consumerLevel, data.userStartAmount);
        EventBus.getDefault().post(new GradeCurrencyEvent(gradeCurrency));

        if (selectedGift != null) {
            if (GiftHelper.getInstance().isBlackGoldTab(selectedGift.categoryId)) {
                // 如果赠送者在赠送黑金礼物
                BusUtils.post("GRADE_UPDATE_GIFT_BLACK_GOLD");
            }
        }

        // The task-completion toast needs both a task name and a reward. isSleep equal to 1
        // separately asks for a watch-time refresh.
        if (data.qmt != null) {
            if (!TextUtils.isEmpty(data.qmt.taskName) && !TextUtils.isEmpty(data.qmt.taskReward)) {
                ToastUtils.showCenterToast("恭喜完成" + data.qmt.taskName + "任务，获得" + data.qmt.taskReward + "亲密值");
                BusUtils.post("GRADE_UPDATE_GIFT_FANS_GROUP");
            }
            if (data.qmt.isSleep == 1) {
                EventBus.getDefault().post(new LookTimeRefreshEvent());
            }
        }

        if (data.gbNum > 0) {
            // The %d format needs gbNum to be an integer type. For example, 30 shows that 30 coins
            // were credited.
            ToastUtils.showCenterToast(String.format("任务完成 %d金币已放入您的账户", data.gbNum));
        }
    }

    /**
     * 送礼失败时，处理过滤统一逻辑
     */
    private static void handleError(Context context, Gift selectedGift, GiftRequestParams params, GiftCallback<SendDanmuOrGiftBackData> giftCallback, int errorCode, String errorMessage) {
        // Error code 1001 is the insufficient-balance case, and only it invokes giftCallback with
        // null. Every other error just shows the server message, or a default text when that is
        // empty, and leaves the callback uncalled.
        if (selectedGift!=null && errorCode == 1001/*余额不足*/) {
            if (giftCallback != null) {
                giftCallback.onCallback(null);
            }
            // Categories 1 and 10 open the recharge dialog, the coin tab 8 shows a coin shortage
            // toast, and the backpack tab shows a low stock toast. Any other category gets no
            // message.
            if (selectedGift.categoryId == 1 || selectedGift.categoryId == 10) {
                //弹出充值弹框
                showRechargeDialog(context,params.roomId);
            } else if (selectedGift.categoryId == 8/*金币tag*/) {
                ToastUtils.showCenterToast("金币余额不足");//金币tag，提示金币余额不足
            }else if(GiftHelper.getInstance().isBackpackTab(selectedGift.categoryId)){
                ToastUtils.showCenterToast("背包礼物个数不足");
            }
        } else {
            ToastUtils.showCenterToast(TextUtils.isEmpty(errorMessage)?"送礼失败":errorMessage);
        }
    }

    /**
     * A user who is not logged in is sent to login instead of the recharge dialog. The dialog
     * needs a FragmentActivity for its support FragmentManager and is skipped for any other
     * context.
     */
    private static void showRechargeDialog(Context context,String roomId){
        if (context==null){
            return;
        }
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(context);
            return;
        }
        if (context instanceof FragmentActivity){
            IWalletApi walletApi = UquCompManager.getModule(IWalletApi.class, IRootApi.class);
            if (walletApi!=null) {
                walletApi.showRechargeDialog(((FragmentActivity) context).getSupportFragmentManager(), roomId, 8, true, -1);
            }
        }
    }

    /**
     * Reports the end of a send as fire-and-forget: the response is ignored and errors are
     * swallowed, since onError does not call super. The click report below is sent only when the
     * gift can be looked up locally by its serial number.
     */
    public static void sendGiftEnd(GiftRequestParams params) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        ApiManager.getInstance().getService(ApiService.class).sendGiftEnd(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody backData) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

        // params has already been serialised above, so this check only guards the reporting step.
        if (params == null) {
            return;
        }
        Gift selectedGift = GiftHelper.getInstance().getGiftByGiftSn(params.giftSn);
        if (selectedGift == null) {
            return;
        }
        boolean isBackpackTab = GiftHelper.getInstance().isBackpackTab(selectedGift.categoryId);
        // The backpack flag is reported as 1 for backpack-tab gifts and 0 otherwise.
        GiftHelper.reportGiftSendClick(params.giftSn, isBackpackTab ? 1 : 0, params.giftNum, params.hitNum, false);
    }

    /**
     * 本地随机生成的六位 hitId
     */
    public static int randomHitId() {
        // Math.random() is in [0, 1), so the value spans 100000 up to 999998 after truncation and
        // always has six digits. For example, 0.5 gives 549999.5, which becomes 549999.
        return (int) (Math.random() * 899999 + 100000);
    }

    public static Flowable<GiftRecordData> getAnchorGiftRecord(int userId, int page) {
        // The page size is fixed at 20. For example, page 2 for user 7 serialises to
        // {"page":2,"pageSize":20,"userId":7}.
        GiftApi.PageInfo pageInfo = new GiftApi.PageInfo(page, 20, userId);
        Gson gson = new Gson();
        String gsonStr = gson.toJson(pageInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // composeThread applies the scheduling here, so callers only subscribe.
        return ApiManager.getInstance().getService(ApiService.class).getAnchorGiftRecord(body)
                .compose(QuScheduler.composeThread());
    }

    /**
     * Request body for the gift record call; Gson uses the field names as JSON keys, so renaming a
     * field changes the request.
     */
    public static class PageInfo {
        public int page;

        public int pageSize;

        public int userId;

        public PageInfo(int page, int pageSize, int userId) {
            this.page = page;
            this.pageSize = pageSize;
            this.userId = userId;
        }
    }

    /**
     * Across this class, onCallback receives the server response on success and null on the
     * failure paths.
     */
    public interface GiftCallback<T> {
        /**
         * 礼物回调
         */
        void onCallback(T t);

    }

    /**
     * Sends a party-room gift. Unlike sendGift, it does no null checks on the gift or params,
     * takes no callback, has no category routing and does not override onError.
     */
    public static void sendGiftForSocial(Gift selectedGift, GiftRequestParams params) {
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        String giftStarLevel = "";
        float rmbUcoinRate = 100f;
        if (startManager != null) {
            giftStarLevel = startManager.getGiftStarLevel();
            rmbUcoinRate = startManager.getRmbUcoinRate();
        }

        final RoomGiftMessage roomGiftMessage = new RoomGiftMessage();
        roomGiftMessage.roomId = params.roomId;
        roomGiftMessage.giftSn = selectedGift.giftSn;
        roomGiftMessage.giftType = selectedGift.giftType;
        roomGiftMessage.newHitNum = params.hitNum;
        QuLogUtils.d("GiftApi", "sendGift:" + params.hitNum);
        roomGiftMessage.isHit = selectedGift.allowHit == 1;
        roomGiftMessage.giftNum = params.giftNum;
        roomGiftMessage.giftName = selectedGift.giftName;
        roomGiftMessage.giftStarLevel = GiftHelper.getGiftStarLevel(selectedGift.giftSendCurrency, params.hitNum, params.giftNum, giftStarLevel, rmbUcoinRate);
        UserInfoBase fromUser = new UserInfoBase();
        try {
            fromUser.userId = Integer.parseInt(QuAccountManager.getInstance().getUserId());
        } catch (NumberFormatException ignored) {
        }

        if (QuAccountManager.getInstance().getUserInfo() != null) {
            fromUser.nickname = QuAccountManager.getInstance().getUserInfo().getNickname();
            fromUser.avatar = QuAccountManager.getInstance().getUserInfo().getAvatar();
            fromUser.userMemberLevel = QuAccountManager.getInstance().getUserInfo().userMemberLevel;
        }
        //标记为社交派对送礼
        roomGiftMessage.isSocialGift = true;
        roomGiftMessage.setFromUser(fromUser);

        Gson gson = new Gson();
        String gsonStr = gson.toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        ApiManager.getInstance().getService(ApiService.class).sendSocial(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<SendDanmuOrGiftBackData>() {
                    @Override
                    public void onNext(SendDanmuOrGiftBackData backData) {
                        // Only the gift card event is posted. There is no animation event, balance
                        // update or end-of-send call, and a null response does nothing.
                        if (backData != null) {
                            // 触发送礼卡片
                            EventBus.getDefault().post(new LocalGiftCardEvent().setRoomGiftMessage(roomGiftMessage));
                        }
                    }
                });
    }
}
