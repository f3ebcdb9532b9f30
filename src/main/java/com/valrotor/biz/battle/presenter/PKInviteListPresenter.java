/*
 * Binds itself to the invite list view and acts only on the back action, which posts a switch to
 * the mode-choose fragment. Every other callback has an empty body.
 */
package com.valrotor.biz.battle.presenter;

import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.biz.battle.interfaces.PKInviteListContract;
import com.valrotor.biz.battle.widget.fragment.PKChooseModeFragment;

public class PKInviteListPresenter implements PKInviteListContract.Presenter {


    PKInviteListContract.View view;

    public PKInviteListPresenter(PKInviteListContract.View view) {
        this.view = view;
        if (this.view != null) {
            this.view.setPresenter(this);
        }
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void onBackClick() {
        // The target screen is named by the simple class name of PKChooseModeFragment.
        EventBusUtils.post(new SwitchFragmentEvent(PKChooseModeFragment.class.getSimpleName()));
    }

    @Override
    public void onItemClick() {

    }

    @Override
    public void onTotalSession() {

    }

    @Override
    public void onWinRate() {

    }
}
