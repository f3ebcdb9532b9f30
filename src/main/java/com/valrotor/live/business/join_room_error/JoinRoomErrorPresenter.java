/*
 * Process-wide singleton that, after init registers it on the event bus, turns each join-room
 * error event into a dialog on the top activity. Only one dialog exists at a time: an open one is
 * dismissed before a new one is built. The dialog has only a confirm button, which dismisses it. A
 * forbidden code sets a forbidden title, and a kick-off code sets a kick-off title plus the
 * event's message when that message is not empty. Other codes show the dialog with no title set.
 */
package com.valrotor.live.business.join_room_error;

import android.app.Activity;
import android.text.TextUtils;

import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.enums.JoinRoomErrorCode;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.utils.ActivityUtils;
import com.valrotor.live.R;
import com.valrotor.live.bean.event.JoinRoomErrorEvent;
import com.valrotor.live.widget.dialog.CustomDialog;

import io.rong.eventbus.EventBus;

public class JoinRoomErrorPresenter implements BasePresenter {

    private CustomDialog mDialog;
    private static volatile JoinRoomErrorPresenter s_instance;

    private JoinRoomErrorPresenter(){
    }

    /**
     * Created lazily on first call; every later call returns the same instance.
     */
    public static JoinRoomErrorPresenter getInstance() {
        if(null == s_instance){
            s_instance = new JoinRoomErrorPresenter();
        }
        return s_instance;
    }

    /**
     * Must be called before any events are shown, since the private constructor does not register
     * with the event bus.
     */
    public void init(){
        LogUtil.D("init here");
        subscribe();
    }

    @Override
    public void subscribe() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(JoinRoomErrorEvent event) {
        if(event != null){
            Activity activity = ApplicationUtils.getTaskTop();
            // With no live top activity the event is dropped and no dialog is shown.
            if(ActivityUtils.checkActivityExist(activity)){
                // Dismissing and clearing the previous dialog first keeps only one dialog on
                // screen at a time.
                if(mDialog != null){
                    mDialog.dismiss();
                    mDialog = null;
                }
                mDialog = new CustomDialog(activity);
                mDialog.setConfirm(R.string.confirm);
                mDialog.setCancelGone();
                mDialog.setOnConfirmClickListener(view -> mDialog.dismiss());
                if(event.code == JoinRoomErrorCode.kForbidden.getCode()){
                    mDialog.setTitle(R.string.forbidden_to_enter_room);
                }else if(event.code == JoinRoomErrorCode.kKickoff.getCode()){
                    mDialog.setTitle(R.string.kick_off_room);
                    if(!TextUtils.isEmpty(event.message)){
                        mDialog.setContent(event.message);
                    }
                }
                mDialog.show();
            }
        }
    }

}
