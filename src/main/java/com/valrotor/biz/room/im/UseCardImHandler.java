/*
 * Handles a use-card room message by checking the frame body, the body type, the fragment's view,
 * the animation container and the room id, then queuing the card with its Lottie view on the
 * shared FunctionCardPlayManager. Any failed check drops the message silently.
 */
package com.valrotor.biz.room.im;

import android.view.View;

import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.UseCardMessage;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.functioncard.FunctionCardPlayManager;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.live.R;

public class UseCardImHandler implements IImHandler {

    @Override
    public void handle(RoomFragment fragment, UqImMessage message) {
        FrameBody orgFrameBody = message.getFrameBody();
        if (orgFrameBody == null) return;
        BaseMessage body = orgFrameBody.getData();
        if (!(body instanceof UseCardMessage)) return;
        // Without a fragment view there is nothing to host the animation, so the message is
        // dropped before the view stub is looked up.
        if (fragment.getView() == null) return;
        View animationLayout = ViewUtils.getViewStubView(fragment.getActivity(), R.id.vsAnimationView, R.id.flAnimationView);
        if (animationLayout == null) {
            return;
        }
        UseCardMessage cardMessage = (UseCardMessage) body;
        // A card with no animation URL has nothing to play.
        if (cardMessage.animationUrl == null ){
            return;
        }
        QuLottieAnimationView mUseCardAnimation = animationLayout.findViewById(R.id.ltRoomAnimation);
        // The fragment's room id is turned into text to compare with the message's; a card for
        // another room is ignored.
        if (!(fragment.roomId + "").equals(cardMessage.roomId)) return;

        // Playback is handed to the shared manager together with the view it should play in.
        FunctionCardPlayManager.getInstance().add(cardMessage, mUseCardAnimation);
    }
}
