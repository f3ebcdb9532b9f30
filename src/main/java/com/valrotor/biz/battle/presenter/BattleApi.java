/*
 * Static wrappers around the battle endpoints of ApiService. Each method gets the service from
 * ApiManager, applies QuScheduler.composeThread, subscribes, and maps the outcome onto a
 * RequestCallBack: an emitted item goes to success, and any throwable goes to error with code -1
 * and the throwable's message. The returned Disposable lets a caller cancel the subscription.
 */
package com.valrotor.biz.battle.presenter;

import com.google.gson.Gson;
import com.minoto.biz.base.bean.BattlePenaltySubjectBean;
import com.minoto.biz.base.bean.BattleSubjectInputBean;
import com.minoto.biz.base.bean.pk.BattleAnchorLevelInfo;
import com.minoto.biz.base.bean.pk.BattleRankList;
import com.minoto.biz.base.bean.pk.BattleUserExtra;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BattleApi {
    /**
     * @desc 取消选择惩罚项 接口
     */
    public static Disposable cancelBattlePenaltyChoice(String chooseId, RequestCallBack<BattlePenaltySubjectBean> callBack){
        // Only the choose id is put in the bean; Gson turns it into the JSON text that becomes the
        // request body.
        BattleSubjectInputBean bean = new BattleSubjectInputBean(chooseId);
        String beanString = new Gson().toJson(bean);
        // The body is labelled as UTF-8 JSON so the service receives the serialized bean as a JSON
        // payload; the choose method below builds its body the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8" ),
                beanString);
        return ApiManager.getInstance()
                .getService(ApiService.class)
                .cancelBattlePenaltySubject(body)
                .compose(QuScheduler.composeThread())
                .subscribe(battlePenaltySubjectBean -> {
                    callBack.success(battlePenaltySubjectBean);
                },throwable -> {
                    // Failures carry no server code here, so -1 is the code for every failure, and
                    // the message is null when the throwable has none.
                    callBack.error(-1, throwable.getMessage());
                });
    }

    /**
     * @desc 选择惩罚项 接口
     */
    public static Disposable chooseBattlePenaltySubject(String chooseId, String subjectId, RequestCallBack<BattlePenaltySubjectBean> callBack) {
        // Same body construction as the cancel call, except the bean also carries the subject id.
        BattleSubjectInputBean bean = new BattleSubjectInputBean(chooseId, subjectId);
        String beanString = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8" ),
                beanString);
        return ApiManager.getInstance()
                .getService(ApiService.class)
                .chooseBattlePenaltySubject(body)
                .compose(QuScheduler.composeThread())
                .subscribe(battlePenaltySubjectBean -> {
                    callBack.success(battlePenaltySubjectBean);
                },throwable -> {
                    callBack.error(-1, throwable.getMessage());
                });
    }

    /**
     * @desc 请求对战用户额外数据
     */
    public static Disposable requestBattleUserExtra(RequestBody body, RequestCallBack<BattleUserExtra> callBack) {
        // The caller builds the request body itself; it is passed to the service unchanged.
        return ApiManager.getInstance()
                .getService(ApiService.class)
                .requestBattleUserExtra(body)
                .compose(QuScheduler.composeThread())
                .subscribe(battleUserExtra -> {
                    callBack.success(battleUserExtra);
                },throwable -> {
                    callBack.error(-1, throwable.getMessage());
                });
    }

    /**
     * The anchor id travels as a string; the presenters convert their long ids before calling.
     */
    public static Disposable requestBattleAnchorRankInfo(String anchorId, RequestCallBack<BattleAnchorLevelInfo> callBack) {
        return ApiManager.getInstance()
                .getService(ApiService.class)
                .requestBattleAnchorRankInfo(anchorId)
                .compose(QuScheduler.composeThread())
                .subscribe(battleAnchorLevelInfo -> {
                    callBack.success(battleAnchorLevelInfo);
                },throwable -> {
                    callBack.error(-1, throwable.getMessage());
                });
    }

    /**
     * No input: the endpoint is called without arguments and the whole list arrives as one
     * BattleRankList.
     */
    public static Disposable requestBattleRankList(RequestCallBack<BattleRankList> callBack) {
        return ApiManager.getInstance()
                .getService(ApiService.class)
                .requestBattleRankList()
                .compose(QuScheduler.composeThread())
                .subscribe(battleRankList -> {
                    callBack.success(battleRankList);
                },throwable -> {
                    callBack.error(-1, throwable.getMessage());
                });
    }


}
