/*
 * Reacts to a user level-update message by first passing it to the wrapped default handler, then
 * branching on whether the sender is the signed-in account. For the own account it may show a
 * level-up dialog and a toast; for other users it may queue a broadcast animation in the
 * fragment's gift animation manager.
 */
package com.valrotor.biz.room.im;

import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.userlevel.UserLevelUpdateMessage;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

public class UserLevelUpdateImHandler implements IImHandler {

    /**
     * Delegate that gets every non-null level-update message before the extra handling below.
     */
    private DefaultImHandler imHandler;

    public UserLevelUpdateImHandler(DefaultImHandler imhandler){
        imHandler = imhandler;
    }


    @Override
    public void handle(RoomFragment fragment, UqImMessage message) {
        BaseMessage data = message.getFrameBody().getData();
        final UserLevelUpdateMessage userLevelUpdateMessage = (UserLevelUpdateMessage) data;
        if (userLevelUpdateMessage == null) {
            return;
        }
        // Delegation runs before the own/other split, so the default handling happens in both
        // branches.
        imHandler.handle(fragment, message);

        // The sender's id is turned into text to compare with the account id; a missing sender
        // counts as someone else.
        boolean ownUpToast = userLevelUpdateMessage.fromUser != null
                && TextUtils.equals(userLevelUpdateMessage.fromUser.userId + "", QuAccountManager.getInstance().getUserId());
        if (ownUpToast) {
            // Broadcast types 1 and 2 both qualify for the own account: level 5 shows nothing,
            // level 6 the dialog, and level 25 or more the dialog plus the toast.
            if (userLevelUpdateMessage.userUpdateBroadType == 2 || userLevelUpdateMessage.userUpdateBroadType == 1) {
                if (userLevelUpdateMessage.afterUserLevel > 5) {
                    fragment.showUserUpdateDialog((userLevelUpdateMessage));
                }
                //等级>=25
                if (fragment != null && userLevelUpdateMessage.afterUserLevel >= 25) {
                    fragment.showHostUpHotToastView();
                }
            }
        } else {
            // For other users only broadcast type 2 above level 5 gets an animation; type 1 shows
            // nothing.
            if (userLevelUpdateMessage.userUpdateBroadType == 2 && userLevelUpdateMessage.afterUserLevel > 5) {
                RoomGiftMessage allStateMsg = new RoomGiftMessage();
                // A fixed gift sn tags this synthetic gift message; only the sender is copied over
                // from the level-up message.
                allStateMsg.giftSn = "user_level_gift_sn_update";
                allStateMsg.fromUser = userLevelUpdateMessage.fromUser;
                fragment.mGiftAnManager.addAnimation(allStateMsg, 1);
            }
        }
    }

}
