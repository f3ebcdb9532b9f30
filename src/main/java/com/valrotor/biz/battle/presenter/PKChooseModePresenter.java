/*
 * Drives the PK mode selection screen. It switches whether PK invites are accepted, opens the
 * combat, record and rule screens through fragment-switch events, starts a random match, and shows
 * when melee mode is available. Construction fires two requests at once, one for level info and
 * one for the melee config, and their results reach the view only if it is still bound. The accept
 * switch updates the view before and after its request, so the control first shows the request in
 * progress and then the server's answer. The melee config sets a clickable flag and a time text,
 * then uses the view's postDelayed to fetch itself again at the next start or end boundary.
 * unsubscribe clears the view, which stops both the callbacks and this rescheduling.
 */
package com.valrotor.biz.battle.presenter;

import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.minoto.biz.base.bean.pk.BattleLevelInfo;
import com.minoto.biz.base.bean.pk.BattleMeleeConfig;
import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.MapBuildUtils;
import com.minoto.biz.base.utils.TimeUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.battle.BattleUtils;
import com.valrotor.biz.battle.interfaces.PKModeChooseContract;
import com.valrotor.biz.battle.report.BattleMeleeReportUtils;
import com.valrotor.biz.battle.widget.fragment.BattleRuleFragment;
import com.valrotor.biz.battle.widget.fragment.PKInviteListFragment;
import com.valrotor.biz.battle.widget.fragment.PKRecordFragment;
import com.valrotor.biz.liveroom.http.ApiService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * pk 模式选择 presenter
 */
public class PKChooseModePresenter implements PKModeChooseContract.Presenter {

    private static final String TAG = HostBattlePresenter.class.getSimpleName();
    private PKModeChooseContract.View view;
    private long liveId;
    /**
     * Static formatter, shared by every instance, for the hour:minute range shown in the melee
     * time tips.
     */
    public static final SimpleDateFormat HH_MM = new SimpleDateFormat("HH:mm", Locale.getDefault());
    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private String roomId = "";
    private Bundle args;

    public PKChooseModePresenter(PKModeChooseContract.View view, Bundle arguments) {
        this.view = view;
        if (this.view != null) {
            this.view.setPresenter(this);
        }
        if(arguments != null){
            roomId = arguments.getString("roomId");
            liveId = arguments.getLong("liveId");
            args = arguments;
        }
        // Both requests start in the constructor, so the view must already accept level and melee
        // updates by the time their responses arrive.
        requestBattleLevelInfo();

        requestBattleMeleeConfig();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Every callback and every delayed refresh checks view for null. Clearing it here
        // therefore ends UI updates and breaks the melee refresh chain.
        view = null;
    }

    @Override
    public void enablePk(boolean enablePk, boolean isNeedUploadData) {

        // With no view bound, neither the request nor the report is made.
        if (getView() == null) {
            return;
        }
        if (enablePk) {
            postEnablePk();
        } else {
            disEnablePk();
        }
        // Reports the switch as type "1" for on and "0" for off, and only when the caller asks for
        // it.
        if (isNeedUploadData) {

            ReportUtils.reportEventDelay("/page/live/broadcast",
                    "pk_on_off",
                    MapBuildUtils.getInstance()
                            .append("type", enablePk ? "1" : "0")
                            .build());
        }
    }

    public PKModeChooseContract.View getView() {
        return view;
    }

    @Override
    public void onCombatClick() {
        QuLogUtils.k("[PK] 约战模式点击");
        EventBusUtils.post(new SwitchFragmentEvent(PKInviteListFragment.class.getSimpleName()));
    }

    @Override
    public void onRandomClick(boolean isChecked) {
        // Unchecking starts nothing here. Only the entry click is reported, with the unchecked
        // state.
        if (isChecked) {
            BattleUtils.triggerRandomBattleMatch(roomId, liveId, false, args);
        }
        BattleMeleeReportUtils.getInstance().reportBattleEntryClick(isChecked);
    }

    @Override
    public void onPkRecordClick() {
        EventBusUtils.post(new SwitchFragmentEvent(PKRecordFragment.class.getSimpleName()));
    }

    @Override
    public void onAskClick() {
        EventBusUtils.post(new SwitchFragmentEvent(BattleRuleFragment.class.getSimpleName()));
    }

    private void postEnablePk() {
        if (getView() != null) {
            // The first argument is false while the request is in flight and true once it
            // finishes. The second is the state shown: on right away, kept on success and set back
            // to off on error.
            getView().enableReceivePkButton(false, true);
        }
        ApiManager.getInstance().getService(ApiService.class)
                .enablePK(roomId)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {

                    @Override
                    public void onNext(Object s) {
                        LogUtils.d("enable pk success");
                        if (getView() != null) {
                            getView().enableReceivePkButton(true, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("enable pk error");

                        if (getView() != null) {
                            getView().enableReceivePkButton(true, false);
                        }
                    }
                });
    }

    private void disEnablePk() {
        if (getView() != null) {
            // Mirrors postEnablePk. It shows off while waiting, keeps off on success and falls
            // back to on if the request fails.
            getView().enableReceivePkButton(false, false);
        }

        ApiManager.getInstance().getService(ApiService.class)
                .disablePk(roomId)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<Object>() {

                    @Override
                    public void onNext(Object s) {
                        LogUtils.d("disablePk  success");
                        if (getView() != null) {
                            getView().enableReceivePkButton(true, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("disablePk  error");

                        if (getView() != null) {
                            getView().enableReceivePkButton(true, true);
                        }
                    }
                });
    }

    private void requestBattleLevelInfo() {
        ApiManager.getInstance().getService(ApiService.class)
                .requestBattleLevelInfo()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<BattleLevelInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BattleLevelInfo battleLevelInfo) {
                        // A null body is ignored, so the view keeps whatever level status it
                        // already had.
                        if (battleLevelInfo != null && view != null) {
                            view.updateBattleLevelStatus(battleLevelInfo);
                        }
                    }
                });
    }


    private void requestBattleMeleeConfig() {
        ApiManager.getInstance().getService(ApiService.class)
                .getMeleeConfig()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<BattleMeleeConfig>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BattleMeleeConfig battleMeleeConfig) {
                        if (battleMeleeConfig != null && view != null) {
                            conversionMeleeInfo(battleMeleeConfig);
                        }
                    }
                });
    }

    private void conversionMeleeInfo(BattleMeleeConfig config) {
        if (view == null || config == null) {
            return;
        }
        // The addition value is joined to an empty string before formatting, so it is printed as
        // text whatever its type.
        String tips = String.format("乱斗模式可获得\n%s战斗力加成", config.battleMeleeAddition + "");
        view.updateAddition(tips);
        // The current, start and end times are read as longs and used as epoch milliseconds,
        // because they feed new Date(long) and the postDelayed delays.
        long systemTime = LongUtils.getLong(config.currentTime); //当前时间
        if (!config.getMeleeEnable()) {
            view.meleeEnableClick(false);
            view.setMeleeTimeTips("敬请期待");
        } else {
            long startTime = LongUtils.getLong(config.battleMeleeStartTime);//开始时间
            long endTime = LongUtils.getLong(config.battleMeleeEndTime);    //结束时间
            // Equal start and end times are handled the same way as the mode being switched off.
            if (startTime == endTime) {
                view.meleeEnableClick(false);
                view.setMeleeTimeTips("敬请期待");
            } else {
                // The window is half-open. With start 1000 and end 5000, a current time of 1000
                // makes the entry clickable and a current time of 5000 does not.
                boolean isEnable = systemTime >= startTime && systemTime < endTime;  //当前时间在开启区间内才可点击
                view.meleeEnableClick(isEnable);
                String tips1 = String.format("每天%s-%s开启", TimeUtils.date2String(new Date(startTime), HH_MM), TimeUtils.date2String(new Date(endTime), HH_MM));
                view.setMeleeTimeTips(tips1);
                if (isEnable) {   //在开启时间内, 定时到关闭时间刷新数据
                    // Example: current time 3000 and end 5000 give a refresh after 2000 ms, when
                    // the window closes.
                    final long diffEnd = endTime - systemTime;
                    // Guards against a zero or negative delay. Returning here also skips the
                    // entry-show report below.
                    if (diffEnd <= 0) {
                        return;
                    }

                    // The lambda checks view again, so a refresh scheduled before unsubscribe
                    // requests nothing afterwards. A new response repeats this calculation and
                    // schedules the next boundary.
                    view.postDelayed(() -> {
                        if (view != null) {
                            requestBattleMeleeConfig();
                        }
                    }, diffEnd);

                } else {                  //关闭时间内, 定时到开启时间刷新数据
                    // Example: current time 500 and start 1000 schedule a refresh after 500 ms. A
                    // current time past the end, such as 6000, gives -5000, so the method returns
                    // with no refresh and no report.
                    final long diffStart = startTime - systemTime;
                    if (diffStart <= 0) {
                        return;
                    }
                    view.postDelayed(() -> {
                        if (view != null) {
                            requestBattleMeleeConfig();
                        }
                    }, diffStart);
                }

                // Reached only when a refresh was scheduled. It reports whether the entry was
                // shown as clickable.
                BattleMeleeReportUtils.getInstance().reportBattleEntryShow(isEnable);
            }
        }
    }
}
