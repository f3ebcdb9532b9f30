/*
 * Holds the three status codes used in VoteBean.status, a toast helper, and the handler for vote
 * IM messages. The handler updates the activity-scoped VoteViewModel that the bottom dialog
 * observes.
 */
package com.valrotor.biz.vote;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.VoteMessage;
import com.minoto.biz.base.utils.ToastUtils;
import com.valrotor.biz.im.UqImMessage;

public class VoteUtils {
    public static final int ENDED = 2;
    public static final int BEGINNING = 1;
    public static final int PREPARING = 0;
    public static void showToast(String toastText) {
        // Shows the toast with a fixed vertical offset of 300.
        ToastUtils.showToastWithYOffset(toastText, 300);
    }

    /**
     * Messages without a toUser, and statuses other than PREPARING and ENDED, are ignored.
     * PREPARING posts a minimal bean with no anchor id, so the dialog's room check accepts it, and
     * also raises nextVote to request full data. ENDED refreshes only when the cached bean is not
     * already ended, which avoids repeat requests. It uses toUser.userId as the anchor id.
     */
    public static void handleVoteMessage(UqImMessage message) {
        if (message == null) {
            return;
        }
        FrameBody frameBody = message.getFrameBody();
        if (frameBody == null) {
            return;
        }
        VoteMessage rawMsg = null;
        if (frameBody.getData() instanceof VoteMessage) {
            rawMsg = (VoteMessage) frameBody.getData();
        }

        if (rawMsg == null) {
            return;
        }


        Activity activity = ApplicationUtils.getTaskTop();
        // The ViewModel lookup needs a FragmentActivity; any other top activity drops the message.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        if (rawMsg.toUser != null) {
            VoteViewModel model =
                    ViewModelProviders.of((FragmentActivity) activity).get(VoteViewModel.class);
            if (rawMsg.status == VoteUtils.PREPARING) {
                VoteBean voteBean = new VoteBean();
                voteBean.startTime = rawMsg.startTime;
                voteBean.endTime = rawMsg.endTime;
                voteBean.status = rawMsg.status;
                // postValue lets this run off the main thread; observers receive the value later
                // on the main thread.
                model.getVoteBeanMutableLiveData().postValue(voteBean);
                model.getNextVote().postValue(true);
            } else if (rawMsg.status == VoteUtils.ENDED) {
                VoteBean oldBean = model.getVoteBeanMutableLiveData().getValue();
                if (oldBean != null && oldBean.status != VoteUtils.ENDED) {
                    model.refreshVoteInfo(rawMsg.toUser.userId + "");
                }
            }
        }
    }


}
