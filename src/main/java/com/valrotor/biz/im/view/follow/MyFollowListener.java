/*
 * Handles the result of a follow request started from a chat message. It reports the click with
 * the result's source. On success it posts a FollowEventObject for the host's user id through
 * EventBusUtils and asks the manager to show the followed marker on the originating message.
 */
package com.valrotor.biz.im.view.follow;

import com.minoto.biz.base.bean.FollowEventObject;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.follow.FollowListener;
import com.valrotor.biz.follow.FollowUtils;
import com.valrotor.biz.im.UqImMessage;

import java.lang.ref.WeakReference;

class MyFollowListener implements FollowListener {
    /**
     * Weak so that an in-flight request does not keep the manager, and through it the adapter and
     * context, alive.
     */
    private WeakReference<FollowStatusManager> adapterHolder;
    private UqImMessage msgContent;
    private long userId;

    MyFollowListener(FollowStatusManager manager, UqImMessage msgContent, long userId) {
        this.adapterHolder = new WeakReference<>(manager);
        this.msgContent = msgContent;
        this.userId = userId;
    }

    @Override
    public void onFollow(boolean isFollow, int source) {
        FollowUtils.eventClickFollow("attention_click", userId + "", source, false);
        // On failure only the click report above is sent; no event is posted and no marker is
        // shown.
        if (!isFollow) {
            QuLogUtils.w("qlog", "MyFollowListener.onFollow followed");
            return;
        }
        FollowEventObject followEventObject = new FollowEventObject();
        followEventObject.setFollowed(true);
        followEventObject.setUserId(userId);
        EventBusUtils.post(followEventObject);
        FollowStatusManager followStatusManager = adapterHolder.get();
        if (followStatusManager == null) {
            QuLogUtils.w("qlog", "MyFollowListener.onFollow followStatusManager == null || richTextView == null");
            return;
        }
        followStatusManager.showAutoHiddenFollow(msgContent);
    }
}
