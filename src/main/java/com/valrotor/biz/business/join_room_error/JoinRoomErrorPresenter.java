/*
 * Shows a one-button error dialog on the top activity whenever a JoinRoomErrorEvent arrives. It is
 * a single shared instance that starts listening only after init() registers it with EventBus, so
 * earlier events are missed. At most one dialog is kept: the previous one is dismissed before a
 * new one is built. The title depends on the error code, and the server message is added only for
 * a kick-off.
 */
package com.valrotor.biz.business.join_room_error;

import android.app.Activity;
import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.enums.JoinRoomErrorCode;
import com.minoto.biz.base.event.JoinRoomErrorEvent;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.live.app.R;
import com.valrotor.live.widget.dialog.CustomDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinRoomErrorPresenter implements BasePresenter {

    private static volatile JoinRoomErrorPresenter s_instance;

    private JoinRoomErrorPresenter() {

    }

    public static JoinRoomErrorPresenter getInstance() {
        // Created lazily on the first call, and later calls return the same instance.
        if (s_instance == null) {
            s_instance = new JoinRoomErrorPresenter();
        }
        return s_instance;
    }

    /**
     * The dialog currently shown, replaced on each event.
     */
    private CustomDialog mDialog;

    public void init() {
        QuLogUtils.d("init here");
        subscribe();
    }

    @Override
    public void subscribe() {
        EventBusUtils.register(this);
    }

    @Override
    public void unsubscribe() {
        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinRoomErrorEvent event) {
        if (event == null) {
            return;
        }
        // The dialog attaches to the task's top activity, and if none exists the event is dropped.
        Activity activity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        // Dismissing the old dialog first keeps repeated events from stacking dialogs.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new CustomDialog(activity);
        mDialog.setConfirm(R.string.confirm);
        // Only the confirm button is shown, and it just dismisses the dialog.
        mDialog.setCancelGone();
        mDialog.setOnConfirmClickListener(view -> {
            mDialog.dismiss();
        });
        // Any other code still shows the dialog, with no title set here.
        if (event.code == JoinRoomErrorCode.kForbidden.getCode()) {
            mDialog.setTitle(R.string.forbidden_to_enter_room);
        } else if (event.code == JoinRoomErrorCode.kKickoff.getCode()) {
            mDialog.setTitle(R.string.kick_off_room);
            // An empty message leaves the kick-off dialog with only its title.
            if (!TextUtils.isEmpty(event.message)) {
                mDialog.setContent(event.message);
            }
        }
        mDialog.show();
    }
}
