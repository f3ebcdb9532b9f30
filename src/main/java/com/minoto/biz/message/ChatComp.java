/*
 * Implements IChatApi as a component that depends on the root, IM, OSS, dev and live-room APIs.
 * The opening methods check login with QuAccountManager before starting a chat screen or popup,
 * and start login instead when the user is signed out. Network calls get ChatService from
 * ApiManager, map the response to a simple result and apply QuScheduler's thread composition.
 * Between calls the component holds the two list popups with their owning activity, plus an
 * optional floating entrance view whose badge it updates from ChatEvent posts while registered
 * with EventBus.
 */
package com.minoto.biz.message;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmerio.api_liveroom.ILiveRoomApi;
import com.minoto.api.api_im.IMApi;
import com.minoto.api.api_oss.IOSSApi;
import com.minoto.api.chat.ChatEvent;
import com.minoto.api.chat.ChatObject;
import com.minoto.api.chat.IChatApi;
import com.minoto.api.chat.InviteFriendResult;
import com.minoto.api.chat.QLoveOnlineStatusEnum;
import com.minoto.api.dev.IDevApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.message.activity.ChatActivity;
import com.minoto.biz.message.activity.MyMessageActivity;
import com.minoto.biz.message.bean.ChatSwitch;
import com.minoto.biz.message.chatpopup.ChatListPopup;
import com.minoto.biz.message.chatpopup.ChatPrivatePopup;
import com.minoto.biz.message.http.ChatService;
import com.minoto.biz.message.reddot.RedDotManager;
import com.minoto.biz.message.utils.ChatReportUtils;
import com.minoto.biz.message.widget.RedDotView;
import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.IUquCompApi;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;
import com.norvarel.framework.core.utils.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Flowable;

/**
 * Message component behind IChatApi: opens the chat screens and popups, and serves unread counts,
 * likes, visits and the push switch.
 */
public class ChatComp extends BaseComp implements IChatApi {

    /**
     * Hidden list popups are kept and shown again until their activity goes away.
     */
    private ChatListPopup chatListPopup;
    /**
     * Kept apart from chatListPopup because the stranger tab opens its own popup instance under a
     * different fragment tag.
     */
    private ChatListPopup strangerListPopup;
    /**
     * The activity that both cached popups belong to; opening the list from another activity drops
     * them first.
     */
    private FragmentActivity popupActivity;
    /**
     * The entrance view and its badge are non-null only between showChatEntrance and
     * hideChatEntrance; onChatEvent relies on the badge being null otherwise.
     */
    private FrameLayout entranceView;
    private RedDotView entranceDot;

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return Arrays.asList(IRootApi.class, IMApi.class, IOSSApi.class, IDevApi.class, ILiveRoomApi.class);
    }

    /**
     * Starts receiving chat messages from the IM component; the red dots count from here on.
     */
    @Override
    public void initContext(Object... params) {
        ChatMsgDispatcher.getInstance().init();
        // getInstance is called without using its result, so the singleton is created here during
        // initContext rather than on first use.
        RedDotManager.getInstance();
    }

    /**
     * Looked up on every call rather than stored; each network method starts from it.
     */
    private static ChatService service() {
        return ApiManager.getInstance().getService(ChatService.class);
    }

    @Override
    public Flowable<Boolean> markVisitor(long toQid) {
        // Any successful response maps to true, while errors pass down the Flowable unchanged.
        return service().markVisitor(toQid)
                .map(s -> true)
                .compose(QuScheduler.composeThread());
    }

    @Override
    public void openChat(Context context, ChatObject obj) {
        // When the user is signed out, this starts login and returns, so this call does not open
        // the chat afterwards.
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(context);
            return;
        }
        ChatActivity.start(context, obj);
    }

    @Override
    public void openChatPopup(FragmentActivity context, ChatObject obj) {
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(context);
            return;
        }
        ChatPrivatePopup popup = new ChatPrivatePopup();
        popup.setChatObject(obj);
        popup.show(context.getSupportFragmentManager(), "ChatPrivatePopup");
    }

    /**
     * @param showSecretary true when opened from the host's live room
     */
    @Override
    public void openChatList(FragmentActivity context, boolean showStrangerTab, boolean showSecretary) {
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(context);
            return;
        }
        // Popups cached for another activity are not reused here, so they are dismissed and the
        // new activity is recorded.
        if (popupActivity != context) {
            clearCachedPopUp();
            popupActivity = context;
        }
        ChatListPopup popup = showStrangerTab ? strangerListPopup : chatListPopup;
        // Reuses a popup only while its fragment is still added and has a dialog: the hidden
        // dialog is shown again and the popup is marked visible. showSecretary is applied only
        // when a popup is created, so a reused popup keeps the value it was made with.
        if (popup != null && popup.isAdded() && popup.getDialog() != null) {
            popup.getDialog().show();
            popup.setUserVisibleHint(true);
            return;
        }
        popup = new ChatListPopup();
        popup.intParams(context, showStrangerTab, showSecretary);
        // Separate tags keep the two popups apart in the fragment manager.
        popup.show(context.getSupportFragmentManager(), showStrangerTab ? "ChatListPopupStranger" : "ChatListPopup");
        // Caches the new popup in the slot for its tab, so the next open of that tab can reuse it.
        if (showStrangerTab) {
            strangerListPopup = popup;
        } else {
            chatListPopup = popup;
        }
    }

    @Override
    public void loadRedDot() {
        RedDotManager.getInstance().loadRedDot();
    }

    @Override
    public Flowable<QLoveOnlineStatusEnum> getUserOnlineStatus(long toQid) {
        return UserInfoManager.getUserOnlineStatus(toQid);
    }

    @Override
    public void openMyMessage(Context context) {
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(context);
            return;
        }
        MyMessageActivity.start(context, false);
    }

    @Override
    public int getUnreadMsgCnt() {
        // Reads the count RedDotManager already holds; no request is made.
        return RedDotManager.getInstance().getRedDot().getTotalCount();
    }

    /**
     * The invite type is not part of the request; it is sent without a gift.
     */
    @Override
    public Flowable<InviteFriendResult> inviteFriend(FragmentActivity activity, String qpId, int intiveType) {
        // qpId must be a decimal long; Long.parseLong throws NumberFormatException on null or
        // other text before any Flowable is returned. The result is a new InviteFriendResult
        // whatever the response holds.
        return service().inviteFriend(Long.parseLong(qpId), null, 0)
                .map(response -> new InviteFriendResult())
                .compose(QuScheduler.composeThread());
    }

    /**
     * Drops the hidden list popups (their activity is going away).
     */
    @Override
    public void clearCachedPopUp() {
        // Popups that are no longer added are only dropped, not dismissed.
        dismiss(chatListPopup);
        dismiss(strangerListPopup);
        chatListPopup = null;
        strangerListPopup = null;
        // Clearing popupActivity as well means the next openChatList always builds new popups.
        popupActivity = null;
    }

    private static void dismiss(ChatListPopup popup) {
        if (popup != null && popup.isAdded()) {
            // dismissAllowingStateLoss lets this run even after the activity has saved its state.
            popup.dismissAllowingStateLoss();
        }
    }

    @Override
    public Flowable<Boolean> favorite(long qid) {
        return service().favorite(qid)
                .map(s -> true)
                .compose(QuScheduler.composeThread());
    }

    @Override
    public Flowable<Boolean> isFavorite(long qid) {
        // Unlike favorite, the response's isLikeUser field becomes the result.
        return service().isFavorite(qid)
                .map(response -> response.isLikeUser)
                .compose(QuScheduler.composeThread());
    }

    /**
     * A "消息" button with the unread badge at the bottom end of the container; it opens the
     * message centre.
     */
    @Override
    public void showChatEntrance(FrameLayout container) {
        // Removing any earlier entrance first keeps at most one entrance view and one EventBus
        // registration from this component.
        hideChatEntrance();
        Context context = container.getContext();
        entranceView = new FrameLayout(context);
        TextView tvDesc = new TextView(context);
        tvDesc.setText("消息");
        // 10 dp converted once and reused for the label padding and, doubled and multiplied by
        // six, for the margins; at density 2 that is 20 px padding, a 40 px end margin and a 120
        // px bottom margin.
        int padding = ScreenUtil.dip2px(context, 10);
        tvDesc.setPadding(padding, padding, padding, padding);
        tvDesc.setBackgroundColor(0xffffffff);
        entranceView.addView(tvDesc);
        entranceDot = new RedDotView(context);
        entranceDot.setTextColor(0xffffffff);
        entranceDot.setBackgroundColor(0xfffe166d);
        entranceView.addView(entranceDot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Seeds the badge with the current count; later changes arrive through onChatEvent.
        entranceDot.setUnreadCount(getUnreadMsgCnt());
        entranceView.setOnClickListener(v -> {
            ChatReportUtils.report(ChatConstants.REPORT_IM_FIRSTPAGE_ENTRY_CLICK);
            openMyMessage(v.getContext());
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(0, 0, padding * 2, padding * 6);
        // The container is a FrameLayout, so the BOTTOM|END gravity in lp places the entrance in
        // its corner.
        container.addView(entranceView, lp);
        // Registered only while the entrance is shown; hideChatEntrance unregisters.
        EventBusUtils.register(this);
        ChatReportUtils.report(ChatConstants.REPORT_IM_FIRSTPAGE_ENTRY_SHOW, false);
    }

    @Override
    public void hideChatEntrance() {
        // No entrance shown means no registration, so the method returns before unregistering.
        if (entranceView == null) {
            return;
        }
        EventBusUtils.unRegister(this);
        // The parent check lets this work even if the view has already been removed from its
        // container.
        if (entranceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) entranceView.getParent()).removeView(entranceView);
        }
        entranceView = null;
        entranceDot = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent event) {
        // Events that arrive while no entrance is shown are ignored.
        if (entranceDot != null) {
            entranceDot.setUnreadCount(event.getUnReadCount());
        }
    }

    @Override
    public Flowable<Boolean> queryPushSwitch() {
        // The result is taken from ChatSwitch.isOpen on the response.
        return service().queryPushSwitch()
                .map(ChatSwitch::isOpen)
                .compose(QuScheduler.composeThread());
    }

    @Override
    public Flowable<Boolean> switchPush(boolean open) {
        // The result echoes the requested state rather than reading it back from the response.
        return service().updateSwitch(ChatSwitch.buildPushSwitch(open))
                .map(s -> open)
                .compose(QuScheduler.composeThread());
    }
}
