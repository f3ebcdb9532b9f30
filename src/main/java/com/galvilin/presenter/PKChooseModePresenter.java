/*
 * Handles the PK mode chooser. The combat and record actions post EventBus events that switch
 * fragments, the help action opens a BattleDescriptionDialog, and the random action only shows a
 * fixed toast. enablePk switches PK receiving on or off for the room taken from the bundle by
 * calling the enable or disable endpoint. It drives the view's receive button through
 * enableReceivePkButton: the button is set to the requested state while the request runs.
 * Afterwards the state is kept on success or reverted on error.
 */
package com.galvilin.presenter;

import android.os.Bundle;

import com.galvilin.interfaces.PKModeChooseContract;
import com.galvilin.widget.dialog.BattleDescriptionDialog;
import com.galvilin.widget.fragment.PKInviteListFragment;
import com.galvilin.widget.fragment.PKRecordFragment;
import com.blankj.utilcode.util.LogUtils;
import com.valrotor.biz_basemodule.utils.MapBuildUtils;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.common_define.event.SwitchFragmentEvent;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.rong.eventbus.EventBus;

public class PKChooseModePresenter implements PKModeChooseContract.Presenter {
    private PKModeChooseContract.View view;
    /**
     * Starts empty, but becomes null if a bundle is given without a "roomId" entry, because
     * Bundle.getString returns null for a missing key.
     */
    private String roomId = "";

    public PKChooseModePresenter(PKModeChooseContract.View view, Bundle bundle) {
        this.view = view;
        if (view != null) {
            view.setPresenter(this);
        }

        if (bundle != null) {
            roomId =  bundle.getString("roomId");
        }
    }

    @Override
    public void onCombatClick() {
        EventBus.getDefault().post(new SwitchFragmentEvent(PKInviteListFragment.class.getSimpleName()));
    }

    @Override
    public void onRandomClick() {
        if (getView() != null) {
            getView().showToast("敬请期待");
        }
    }

    @Override
    public void onPkRecordClick() {
        EventBus.getDefault().post(new SwitchFragmentEvent(PKRecordFragment.class.getSimpleName()));
    }

    @Override
    public void onAskClick() {
        if (getView() != null) {
            new BattleDescriptionDialog(getView().getContext()).show();
        }
    }

    @Override
    public void enablePk(boolean isChecked, boolean needTip) {
        // Without an attached view nothing happens, neither the request nor the analytics event.
        if (getView() != null) {
            if (isChecked) {
                postEnablePk();
            } else {
                disEnablePk();
            }

            // needTip only controls the analytics event, which reports type "1" for switching on
            // and "0" for switching off.
            if (needTip) {
                ReportUtils.reportEventImmediate("/page/live/broadcast", "pk_on_off",
                        MapBuildUtils.getInstance().append("type", isChecked ? "1" : "0").build());
            }
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    public PKModeChooseContract.View getView() {
        return view;
    }

    /**
     * 开始接收Pk
     */
    private void postEnablePk() {
        if (getView() != null) {
            // The first argument is false while the request runs and true in both callbacks. The
            // second holds the on state: success keeps true, and an error reverts it to false.
            getView().enableReceivePkButton(false, true);
        }
        ApiManager.getApiService(1).enablePK(roomId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        LogUtils.d("enable pk success");
                        if (getView() != null) {
                            getView().enableReceivePkButton(true, true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.e("enable pk error");
                        if (getView() != null) {
                            getView().enableReceivePkButton(true, false);
                        }
                    }
                });
    }

    /**
     * 停止接收Pk
     */
    private void disEnablePk() {
        if (getView() != null) {
            // This mirrors postEnablePk: the off state is shown during the request, success ends
            // with (true, false), and an error restores (true, true).
            getView().enableReceivePkButton(false, false);
        }

        ApiManager.getApiService(1).disablePk(roomId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>() {

                    @Override
                    public void onNext(Object o) {
                        LogUtils.d("disablePk  success");
                        if (getView() != null) {
                            getView().enableReceivePkButton(true, false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.e("disablePk  error");
                        if (getView() != null) {
                            getView().enableReceivePkButton(true, true);
                        }
                    }
                });
    }
}
