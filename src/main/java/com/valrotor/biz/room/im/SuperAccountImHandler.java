/*
 * Handles an account-ban IM message. After the shared DefaultImHandler updates user info globally,
 * it checks whether the banned user is the logged-in user; if so, it shows a long toast, stops
 * playback, closes the LiveActivity and logs out.
 */
package com.valrotor.biz.room.im;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.utils.ToastUtils;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

/**
 * 直播间 用户被封号
 */

public class SuperAccountImHandler implements IImHandler {
    private DefaultImHandler imHandler;

    public SuperAccountImHandler(DefaultImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @Override
    public void handle(RoomFragment roomFragment, UqImMessage baseImMessage) {
        FrameBody frameBody = baseImMessage.getFrameBody();
        if (frameBody == null) {
            return;
        }
        // A null payload returns before the default handler runs, so nothing is updated for it.
        RoomShutUpMessage roomShutUpMessage = (RoomShutUpMessage) frameBody.getData();
        if (roomShutUpMessage == null) {
            return;
        }
        // 全局更新用户信息
        imHandler.handle(roomFragment, baseImMessage);

        // Logged-out viewers get only the default handling.
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }

        UserInfoBase toUser = roomShutUpMessage.toUser;
        if (toUser == null) {
            return;
        }

        String userId = QuAccountManager.getInstance().getUserId();
        // The target's numeric id is converted to text for the comparison, e.g. 42 becomes "42"
        // and must equal the account id exactly.
        if (userId != null && userId.equals(toUser.getUserId() + "")) {
            FragmentActivity activity = roomFragment.getActivity();
            // Logout happens for the matched user even outside a LiveActivity; only the toast, the
            // stop and the finish depend on it.
            if (activity instanceof LiveActivity) {
                LiveActivity liveActivity = (LiveActivity) activity;
                ToastUtils.showCenterToast(R.string.biz_live_freeze_id_tip, Toast.LENGTH_LONG);
                liveActivity.stopPlay();
                liveActivity.finish();
            }
            //退出登录
            QuAccountManager.getInstance().logout();
        }
    }
}
