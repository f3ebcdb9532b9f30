/*
 * Presenter for the PK invite list. Only the back action does anything: it posts an EventBus event
 * that switches back to PKChooseModeFragment, while the other handlers and subscribe/unsubscribe
 * are empty.
 */
package com.galvilin.presenter;

import com.galvilin.interfaces.PKInviteListContract;
import com.galvilin.widget.fragment.PKChooseModeFragment;
import com.valrotor.common_define.event.SwitchFragmentEvent;

import io.rong.eventbus.EventBus;

public class PKInviteListPresenter implements PKInviteListContract.Presenter {
    PKInviteListContract.View view;

    public PKInviteListPresenter(PKInviteListContract.View view) {
        this.view = view;

        // The presenter binds itself to the view only when a view is given.
        if (view != null) {
            view.setPresenter(this);
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void onWinRate() {

    }

    @Override
    public void onTotalSession() {

    }

    @Override
    public void onItemClick() {

    }

    @Override
    public void onBackClick() {
       EventBus.getDefault().post(new SwitchFragmentEvent(PKChooseModeFragment.class.getSimpleName()));
    }
}
