/*
 * Runs a chat screen for one conversation, either one-to-one or group. onViewCreated reads the
 * chat parameters from the arguments, builds a ChatPresenter and asks it to start the chat.
 * onChatStart then fills the list with recent history and registers the incoming-message and
 * read-receipt listeners. The fragment owns the message list behind ChatAdapter and keeps the two
 * aligned through notify calls. Sends from the bottom bar add a message marked as sending before
 * the presenter gets it, and the presenter reports back through the IChatView callbacks. onResume
 * and onPause decide when read receipts go out, and one MediaPlayer plays one voice message at a
 * time.
 */
package com.minoto.biz.message.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.minoto.api.api_im.IMApi;
import com.minoto.api.api_im.bean.QMessage;
import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.api.api_oss.IOSSApi;
import com.minoto.api.chat.ChatObject;
import com.minoto.api.chat.QLoveOnlineStatusEnum;
import com.minoto.api.gift.IGiftApi;
import com.minoto.api.gift.common.bean.GiftInfoVo;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.type.MsgType;
import com.minoto.biz.base.popup.QuCommonPopup;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.biz.base.utils.QLoveUtils;
import com.minoto.biz.message.ChatMsgDispatcher;
import com.minoto.biz.message.R;
import com.minoto.biz.message.adapter.ChatAdapter;
import com.minoto.biz.message.adapter.PhotoImageLoader;
import com.minoto.biz.message.bean.ChatMessage;
import com.minoto.biz.message.bean.ChatStartResponse;
import com.minoto.biz.message.bean.SessionType;
import com.minoto.biz.message.databinding.QloveMessageChatFragmentBinding;
import com.minoto.biz.message.presenter.ChatPresenter;
import com.minoto.biz.message.reddot.RedDotManager;
import com.minoto.biz.message.utils.ChatReportUtils;
import com.minoto.biz.message.utils.ModuleIMUtils;
import com.minoto.biz.message.utils.ModuleOSSUtils;
import com.minoto.biz.message.view.IChatView;
import com.minoto.biz.message.widget.ChatBottomView;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.SystemVoiceUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseDialogFragment;
import com.minoto.lib.ui.refresh.OnSwipeListener;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.SimplePopupListener;
import com.uq.uilib.popup.impl.ImageViewerPopupView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ChatFragment extends BaseFragment implements View.OnClickListener,
        OnSwipeListener, IChatView, ChatBottomView.OnBottomViewListener {
    /**
     * Default object read by the initViews call in inflateView; onViewCreated replaces it with the
     * one from the arguments and runs initViews again with that config.
     */
    ChatObject chatObject = new ChatObject(138383834L);
    /**
     * Backing list shared with ChatAdapter. Every add must be followed by the matching notify call
     * so adapter positions stay equal to list indices. It is created in onViewCreated.
     */
    private List<ChatMessage> chatMessageList;
    private ChatAdapter adapter;
    ChatPresenter chatPresenter;
    private ChatMessage mLatestRecMessage;//最新的一条接收的消息，用于更新已读状态
    private QMessage mLastestRecQMessage;//最新接收需要返回回执的消息
    private ChatMessage mLatestSendMessage;//最新发出的一条消息
    private QloveMessageChatFragmentBinding chatBinding;
    /**
     * Count shown in the new-message banner. It is reset when the reader scrolls back near the
     * bottom or taps the banner.
     */
    private int mUnReadCount = 0;
    /**
     * Only one player exists at a time; playVoice stops and drops the previous one before creating
     * a new one.
     */
    private MediaPlayer mPlayer;
    /**
     * Position of each message added through insertMessage, so updateChatMessageStatus can refresh
     * the row of a message the presenter reports on. History loaded from the presenter is not
     * entered here.
     */
    private HashMap<ChatMessage, Integer> mMessagePositionMapping = new HashMap<>();
    /**
     * True between onResume and onPause. Receipts for incoming messages are sent right away only
     * while it is true.
     */
    private boolean mIsVisible;
    /**
     * Adapter position of the voice row last played, or last tapped while its audio was still
     * missing; -1 until a voice row is used.
     */
    private int mCurVoicePlayPosition = -1;
    private BaseDialogFragment mHostPopupView;
    /**
     * Latest receipt time from the IM receipt listener; passed along to every markHasRead call.
     */
    private long mLastReceiptTime = 0;
    /**
     * Set from the arguments. It changes what the back button does and skips the status-bar
     * padding in adjustFullWindow.
     */
    private boolean isPopupWindow = false;
    /**
     * Refreshed on each scroll by the listener added in onChatStart, from isLastItemInvisible. It
     * starts true, so messages arriving before any scroll count toward the banner.
     */
    private boolean mLastItemInVisible = true;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent. initViews then applies the view-config flags of whatever
        // chatObject is current at this point.
        chatBinding = QloveMessageChatFragmentBinding.inflate(LayoutInflater.from(getContext()));
        initViews();
        return chatBinding.getRoot();
    }

    private void initViews() {
        ChatObject.ChatViewConfig chatViewConfig = this.chatObject.getChatViewConfig();
        // Each flag switches its view between VISIBLE and GONE, so hidden parts take no layout
        // space.
        this.chatBinding.llBottom.setVisibility(chatViewConfig.isBottomBarVisible() ? View.VISIBLE : View.GONE);
        this.chatBinding.onlineState.setVisibility(chatViewConfig.isOnlineStatusVisible() ? View.VISIBLE : View.GONE);
        this.chatBinding.ivProfile.setVisibility(chatViewConfig.isMenuActionVisible() ? View.VISIBLE : View.GONE);
        this.chatBinding.ivMenu.setVisibility(chatViewConfig.isMenuActionVisible() ? View.VISIBLE : View.GONE);
    }

    private void registerMessageListener() {
        ChatMsgDispatcher.getInstance().registerMessageListener(this.chatObject.getSessionId(), mMsgListener);
    }

    /**
     * Called by ChatMsgDispatcher for the session registered in registerMessageListener. The
     * parameter shares the field's name, so the field is set through ChatFragment.this. Any
     * incoming content is stored as the latest message, but only ChatMessage content is shown.
     */
    IMApi.OnMsgReceiveListener<QMessageContent> mMsgListener = mLastestRecQMessage -> {
        ChatFragment.this.mLastestRecQMessage = mLastestRecQMessage;
        if (mLastestRecQMessage.getContent() instanceof ChatMessage) {
            ChatMessage chatMessage = (ChatMessage) mLastestRecQMessage.getContent();
            chatMessage.setId(mLastestRecQMessage.getMsgId());
            try {
                // The sender id arrives as a string. If it does not parse, the sender id is left
                // unset and the message is still shown.
                chatMessage.setSendUserId(Long.parseLong(mLastestRecQMessage.getSendId()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            chatMessage.setSentTime(mLastestRecQMessage.getSentTime());
            ChatFragment.this.mLatestRecMessage = chatMessage;
            insertMessage(chatMessage);
            // Counts the message into the banner when the reader has scrolled away from the
            // bottom.
            onShowNewNotification();
            if (chatMessage.messageType == MsgType.GIFT) {//如果是礼物，显示动效
                // A friend-apply gift changes relation state instead of playing an effect. The
                // start response takes the gift's top tips and the invited flag, and the presenter
                // refreshes the relation UI.
                if (chatMessage.getGift().isFriendApply()) {
                    ChatStartResponse response = chatPresenter.getChatStartResponse();
                    response.topTips = chatMessage.getGift().topTips;
                    response.enableInvited();
                    chatPresenter.updateRelation();
                } else {
                    ChatFragment.this.chatPresenter.showGiftEffects(chatMessage.getGift().giftSn, chatMessage.getGift().giftNum, false);
                }
            } else if (chatMessage.messageType == MsgType.VOICE) {
                // Incoming voice carries only a remote url. On success the local path is stored
                // and onVoiceDownloaded plays it if the reader had already tapped that row. On
                // failure localPath stays empty, so a later tap retries through playVoice.
                ModuleOSSUtils.downloadChatAudioFile(chatMessage.getVoice().url, new IOSSApi.IOSSCallback() {
                    @Override
                    public void onSuccess(String content) {
                        chatMessage.getVoice().localPath = content;
                        onVoiceDownloaded(chatMessage);
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }
                });
            } else if (chatMessage.messageType == MsgType.ACTION) {
                // Action type 2 sets relation to 1, marks the adapter as friend and refreshes the
                // relation. Type 4 sets relation to 2 and confirmStatus to 0 on the start response
                // without a refresh. Other types are only listed.
                switch (chatMessage.getAction().getType()) {
                    case 2:
                        chatPresenter.getChatStartResponse().relation = 1;
                        adapter.setIsFriend(true);
                        chatPresenter.updateRelation();
                        break;
                    case 4:
                        ChatStartResponse chatStartResponse = chatPresenter.getChatStartResponse();
                        chatStartResponse.relation = 2;
                        chatStartResponse.confirmStatus = 0;
                        break;
                    default:
                        break;
                }
            }
            // While hidden, the message stays in mLastestRecQMessage, and onResume sends its
            // receipt.
            if (ChatFragment.this.mIsVisible) {//如果是可见状态才发送回执
                ChatFragment.this.chatPresenter.sendMessageReadReceipt(mLastestRecQMessage);
            }
        }
    };

    private void insertMessage(ChatMessage chatMessage) {
        // Posts the change to the UI thread, so the list and the adapter are changed together
        // there whatever thread calls.
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatFragment.this.chatPresenter.fetchUserInfo(chatMessage);
                ChatFragment.this.chatMessageList.add(chatMessage);
                ChatFragment.this.adapter.notifyItemInserted(ChatFragment.this.chatMessageList.size() - 1);
                // The new message sits at size minus one. With 10 messages already listed, it
                // lands at index 10 and that index is recorded.
                ChatFragment.this.mMessagePositionMapping.put(chatMessage, ChatFragment.this.chatMessageList.size() - 1);
                // mLastItemInVisible is false when at most one message lies below the last visible
                // row. Only in that case does the list follow the new message to the end.
                if (!ChatFragment.this.mLastItemInVisible) {
                    int position = ChatFragment.this.chatMessageList.size() - 1;
                    ChatFragment.this.chatBinding.swipeRecyclerView.getTargetView().getLayoutManager().scrollToPosition(position);
                }
            }
        });
    }

    private void onShowNewNotification() {
        // The banner counts only while the reader is scrolled away. Five unread gives "有5条新消息",
        // and from the 100th on the text stays "有99+条新消息". Locale.CHINA fixes how the digits are
        // formatted.
        if (mLastItemInVisible) {
            mUnReadCount++;

            chatBinding.txtNewMsg.setVisibility(View.VISIBLE);
            if (mUnReadCount > 99) {
                chatBinding.txtNewMsg.setText("有99+条新消息");
            } else {
                chatBinding.txtNewMsg.setText(String.format(Locale.CHINA, "有%d条新消息", mUnReadCount));
            }
        } else {
            chatBinding.txtNewMsg.setVisibility(View.GONE);
        }
    }

    private void registerReceiptListener() {
        // The receipt gives the time up to which the peer has read. A message still in SENT status
        // and sent at or before that time becomes READ and its row refreshes. With a receipt at
        // 1000, a SENT message from 900 turns READ, while one from 1100, or any SENDING or FAILED
        // message, is left as it is.
        ModuleIMUtils.setReceiptListener(this.chatObject.getQid(), lastReceiptTime -> {
            mLastReceiptTime = lastReceiptTime;
            for (ChatMessage message : chatMessageList) {
                if (message.getMsgStatus() == ChatMessage.MSG_ST_READ) {//已收到回执
                    continue;
                }
                if (message.getSentTime() > lastReceiptTime) {
                    continue;
                }

                if (message.getMsgStatus() == ChatMessage.MSG_ST_SENT) {//成功发出去但是没有收到回执
                    message.setMsgStatus(ChatMessage.MSG_ST_READ);
                    adapter.notifyItemChanged(chatMessageList.indexOf(message));
                }
            }
        });
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Without arguments, no chat object or presenter is set up and the view keeps its default
        // layout.
        if (getArguments() == null) {
            return;
        }
        this.chatObject = (ChatObject) getArguments().getSerializable("message_chat_params");
        this.isPopupWindow = getArguments().getBoolean("message_chat_popup");
        this.chatPresenter = new ChatPresenter(this, this.chatObject);
        // Must run after isPopupWindow is read, because it returns early in popup mode.
        adjustFullWindow();
        this.initViews();
        // Back saves the list preview, hides the keyboard and runs onChatExit before leaving. In
        // popup mode it opens the chat list and dismisses the host dialog; otherwise it finishes
        // the activity.
        this.chatBinding.back.setOnClickListener(v -> {
            this.updateMsgPreview();
            KeyboardUtils.hideSoftInput(this.chatBinding.llBottom);
            this.onChatExit();
            if (this.isPopupWindow) {
                ModuleIMUtils.getChatApi().openChatList(getActivity(), this.chatObject.isFromStrangerList(), chatObject.isObserverKeyBoard());
                if (null != this.mHostPopupView) {
                    this.mHostPopupView.dismiss();
                }
            } else {
                getActivity().finish();
            }
        });
        // Touching the list closes the keyboard and any expanded bottom panel.
        this.chatBinding.swipeRecyclerView.setOnTouchDownListener(view -> {
            this.chatBinding.llBottom.hideSoftKeyboard();
            this.chatBinding.llBottom.hideOtherView();
        });
        this.chatBinding.tvName.setText(this.chatObject.getNickname());
        this.chatBinding.ivProfile.setOnClickListener(this);
        this.chatBinding.tvChatList.setOnClickListener(this);
        this.chatBinding.ivMenu.setOnClickListener(this);
        this.chatBinding.llBottom.setOnBottomViewListener(this);
        this.chatBinding.tvChatList.setVisibility(chatObject.isRapid() ? View.VISIBLE : View.GONE);
        // Hides the menu icon in rapid mode, but only when the config allows the menu; otherwise
        // initViews has already hidden it.
        if (chatObject.getChatViewConfig().isMenuActionVisible())
            this.chatBinding.ivMenu.setVisibility(chatObject.isRapid() ? View.GONE : View.VISIBLE);
        chatMessageList = new ArrayList<>();
        adapter = new ChatAdapter(chatMessageList);
        BaseQuickAdapter.OnItemChildClickListener itemClickListener
                = (quickAdapter, view, position) -> {
            ChatMessage message = chatMessageList.get(position);
            if (view.getId() == R.id.chatStatusView) {//发送失败
                if (message.getMsgStatus() == ChatMessage.MSG_ST_FAILED) {
                    QuCommonPopup.newBuilder()
                            .setTitle(R.string.qlove_chat_resend_confirm)
                            .setOnListener(new QuCommonPopup.OnListener() {
                                @Override
                                public void onOK(QuCommonPopup popup, boolean checked) {
                                    message.setMsgStatus(ChatMessage.MSG_ST_SENDING);
                                    updateChatMessageStatus(message);
                                    chatPresenter.sendChatMessage(message);

                                    ChatReportUtils.report("chat_page_message_resend_click");
                                }

                                @Override
                                public void onCancel(QuCommonPopup popup, boolean checked) {

                                }

                                @Override
                                public void onCheckChanged(QuCommonPopup popup, boolean checked) {

                                }
                            })
                            .build(getActivity())
                            .show(getActivity().getSupportFragmentManager(), "QuCommonPopupResend");
                }
            } else if (message.messageType == MsgType.VOICE) {
                playVoice(message, position);
            } else if (message.messageType == MsgType.IMAGE) {
                showImagePreview(ObjectUtils.isEmpty(message.getImage().localUri) ? message.getImage().url : message.getImage().localUri, (ImageView) view);
                // 上报: 私信查看图片
                ChatReportUtils.report("chat_page_picture_check");
            }
        };
        this.adapter.setOnItemChildClickListener(itemClickListener);
        this.chatBinding.swipeRecyclerView.getTargetView().setAdapter(adapter);
        this.chatBinding.swipeRecyclerView.setOnSwipeListener(this);
        // Once the reader scrolls back to within one message of the end, the banner hides and its
        // count resets.
        this.chatBinding.swipeRecyclerView.getTargetView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isLastItemInvisible()) {
                    chatBinding.txtNewMsg.setVisibility(View.GONE);
                    mUnReadCount = 0;
                }
            }
        });
        this.chatBinding.txtNewMsg.setOnClickListener(this);
        this.chatBinding.txtNewMsg.setVisibility(View.GONE);
        // The login check comes after the list wiring. A guest is sent to login and the activity
        // closes before startChat, so no message or receipt listener is ever registered.
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getActivity());
            getActivity().finish();
            return;
        }
        // The presenter answers through onChatStart, which finishes the setup.
        this.chatPresenter.startChat(this.chatObject);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        if (immersionBar != null) {
            // When the keyboard opens, the other bottom panels collapse and the list scrolls to
            // the newest message.
            immersionBar.setOnKeyboardListener((isPopup, keyboardHeight) -> {
                QuLogUtils.d(ChatFragment.class.getSimpleName(), "OnKeyboardListener " + isPopup + " " + keyboardHeight);
                if (isPopup) {
                    this.chatBinding.llBottom.hideOtherView();
                    scrollLastMessage();
                }
            });
        }

        // 上报: 私信页曝光
        ChatReportUtils.report("chat_page_show");

        if (this.chatObject.isRapid()) {
            ChatReportUtils.report("Message_bar_data_card_show", false);
            ChatReportUtils.report("Message_bar_chat_list_show", false);
        }

        // Seeds the red dot with the current total, then keeps it updated through the tab
        // listener.
        if (null != RedDotManager.getInstance().getRedDot()) {
            showRedDot(RedDotManager.getInstance().getRedDot().getTotalCount());
        }
        RedDotManager.getInstance().registerTabDotListener(unreadCount -> showRedDot(unreadCount), null, null);

        //连接IM
        ApplicationUtils.getHostProxy().connectIM();
    }

    /**
     * Zero or a negative count hides the dot.
     */
    private void showRedDot(int num) {
        if (num > 0) {
            this.chatBinding.redDot.setVisibility(View.VISIBLE);
            this.chatBinding.redDot.setUnreadCount(num);
        } else {
            this.chatBinding.redDot.setVisibility(View.GONE);
        }
    }

    /**
     * Full-screen mode only. The action bar is padded by the status-bar or notch height and grows
     * by the same amount. With a 48px base dimen and a 24px inset, the bar becomes 72px with 24px
     * of top padding.
     */
    private void adjustFullWindow() {
        if (isPopupWindow) {
            return;
        }

        int topPadding = QLoveUtils.getStatusBarOrNotchHeight(getActivity());
        chatBinding.actionBar.setPaddingRelative(0, topPadding, 0, 0);

        chatBinding.actionBar.getLayoutParams().height = getResources().getDimensionPixelOffset(com.minoto.biz.base.R.dimen.qlove_base_action_bar_height) + topPadding;
        chatBinding.actionBar.requestLayout();
    }

    /**
     * Opens a one-image viewer that starts from the tapped thumbnail. On dismiss, if the thumbnail
     * holds a GifDrawable, the same String or Uri source is loaded into it again.
     */
    private void showImagePreview(final Object data, final ImageView imageView) {
        List<Object> imageUrl = new ArrayList<>();
        imageUrl.add(data);
        ImageViewerPopupView imageViewerPopupView = new UPopup.Builder(getContext())
                .setListener(new SimplePopupListener() {
                    @Override
                    public void onDismiss() {
                        if (imageView.getDrawable() instanceof GifDrawable) {
                            if (imageView instanceof NetworkImageView) {
                                if (data instanceof String) {
                                    ((NetworkImageView) imageView).setImage((String) data);
                                } else if (data instanceof Uri) {
                                    ((NetworkImageView) imageView).setImage((Uri) data);
                                }
                            }
                        }
                    }
                })
                .asImageViewer(imageView, 0, imageUrl, (popupView, position) -> {
                }, new PhotoImageLoader(imageView.getWidth(), imageView.getHeight()));
        imageViewerPopupView.showPopup();
        // After 200ms, sets the tapped view as the viewer's source view again.
        imageViewerPopupView.postDelayed(() -> {
            imageViewerPopupView.updateSrcView(imageView);
        }, 200);
    }

    /**
     * If the voice has no local file, the position is remembered, the presenter downloads it and a
     * toast shows; onVoiceDownloaded replays if that row is still current. Otherwise isPlayVoice
     * toggles. Turning it on builds a new player that starts in its prepared callback, and turning
     * it off stops playback. An IOException from setDataSource is only logged.
     */
    private void playVoice(ChatMessage message, int position) {
        try {
            if (TextUtils.isEmpty(message.getVoice().localPath)) {
                mCurVoicePlayPosition = position;
                chatPresenter.retryDownloadMediaContent(message);
                ToastUtils.showShort("下载中...");
                return;
            }
            // The flag flips before any playback, so a second tap on a playing row takes the stop
            // branch.
            message.isPlayVoice = !message.isPlayVoice;
            if (message.isPlayVoice) {
                if (mPlayer != null) {
                    // Stops the row that was playing and clears its flag before the new player is
                    // made.
                    stopPlayVoice(mCurVoicePlayPosition);
                }
                mPlayer = new MediaPlayer();
                mPlayer.setDataSource(getContext(), Uri.parse(message.getVoice().localPath));
                mPlayer.setOnPreparedListener(mediaPlayer -> {
                    mPlayer.start();
                    message.isPlayVoice = true;
                    adapter.notifyItemChanged(position);
                });
                mPlayer.setOnCompletionListener(mediaPlayer -> {
                    message.isPlayVoice = false;
                    adapter.notifyItemChanged(position);
                });
                mPlayer.prepareAsync();

                boolean isMicroPhoneMuted = SystemVoiceUtils.isMicrophoneMuted(getActivity());
                if (isMicroPhoneMuted) {
                    QLoveToast.showRoomToast("请调大手机音量");
                }
            } else {
                stopPlayVoice(position);
            }
            // Recorded in both branches, so the next stopPlayVoice from pause, exit or recording
            // targets this row.
            mCurVoicePlayPosition = position;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops, resets and drops the player, logging any exception so a player in a bad state cannot
     * break the caller. The row flag is cleared only when pos is not negative and the list is not
     * empty.
     */
    private void stopPlayVoice(int pos) {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
                mPlayer.reset();
                mPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (chatMessageList.size() > 0 && pos >= 0) {
            chatMessageList.get(pos).isPlayVoice = false;
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void onBottomViewChanged(int bottomViewStatus) {
        // Opening the voice or more panel scrolls to the newest message so it stays above the
        // panel.
        switch (bottomViewStatus) {
            case ChatBottomView.VIEW_TYPE_VOICE:
                scrollLastMessage();
                break;
            case ChatBottomView.VIEW_TYPE_MORE:
                scrollLastMessage();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onSendTxt(final String txt) {
        return sendTxt(txt);
    }

    @Override
    public void onSendVoice(String localPath, int seconds) {
        // The local message shows right away as sending. The presenter later reports its final
        // status through updateChatMessageStatus.
        ChatMessage chatMessage = ChatMessage.obtainChatVoice(localPath, seconds);
        chatMessage.setSendUserId(QuAccountManager.getInstance().getLongUserId());
        chatMessage.setMsgStatus(ChatMessage.MSG_ST_SENDING);
        insertMessage(chatMessage);
        sendChatMessage(chatMessage);
    }

    @Override
    public void onStartRecord() {
        // Playback stops before a recording starts.
        stopPlayVoice(mCurVoicePlayPosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a picture picked from the more panel
        if (requestCode == ChatBottomView.REQUEST_PICK_PICTURE && resultCode == android.app.Activity.RESULT_OK
                && data != null && data.getData() != null) {
            onSendImage(data.getData());
        }
    }

    @Override
    public void onSendImage(Uri localUri) {
        ChatMessage chatMessage = ChatMessage.obtainChatImage(localUri);
        chatMessage.setSendUserId(QuAccountManager.getInstance().getLongUserId());
        chatMessage.setMsgStatus(ChatMessage.MSG_ST_SENDING);
        insertMessage(chatMessage);
        sendChatMessage(chatMessage);
    }

    @Override
    public void onSendGift(String sn) {
        // The gift is looked up by serial through the gift module. An unknown serial shows a toast
        // and nothing is sent; a known one is sent with a count of 1.
        IGiftApi giftApi = (IGiftApi) UquCompManager.getModule(IGiftApi.class, IRootApi.class);
        GiftInfoVo giftInfoVo = giftApi.getGiftByGiftSn(sn);
        if (giftInfoVo == null) {
            QLoveToast.showUglyToast("礼物不存在 " + sn);
            return;
        }
        ChatMessage chatMessage = ChatMessage.obtainChatGift(giftInfoVo.sn, 1/*默认1个*/, giftInfoVo.name, giftInfoVo.thumbNail);
        chatMessage.setSendUserId(QuAccountManager.getInstance().getLongUserId());
        chatMessage.setMsgStatus(ChatMessage.MSG_ST_SENDING);
        insertMessage(chatMessage);
        sendChatMessage(chatMessage);
    }

    @Override
    public void onVoiceDownloaded(ChatMessage chatMessage) {
        // Plays only when the downloaded message is at the row the reader tapped while its file
        // was missing, so other downloads do not start playing on their own. A message no longer
        // in the list returns -1 and is ignored.
        int position = chatMessageList.indexOf(chatMessage);
        if (position == -1) {
            return;
        }
        if (position == mCurVoicePlayPosition) {
            playVoice(chatMessage, position);
        }
    }

    private void sendChatMessage(ChatMessage msg) {
        // Kept for updateMsgPreview. The target is always the peer's qid from the chat object.
        this.mLatestSendMessage = msg;
        msg.setTargetUserId(this.chatObject.getQid());
        this.chatPresenter.sendChatMessage(msg);

        // 上报: 发送消息点击
        ApplicationUtils.getHostProxy().report("im_detail_send_click");
    }

    @Override
    public void onSendGift() {
        this.chatPresenter.openGift();
    }

    @Override
    public void onFocused() {
        //延迟200ms后滚动到最后一条消息
        this.chatBinding.rootView.postDelayed(this::scrollLastMessage, 200L);
    }

    @Override
    public ConstraintLayout getRootView() {
        return this.chatBinding.rootView;
    }

    @Override
    public ChatObject getChatObject() {
        return this.chatObject;
    }

    @Override
    public void onChatStart(final ChatStartResponse chatStartResponse) {
        this.adapter.setChatStartResponse(chatStartResponse);
        this.chatObject.setSessionId(chatStartResponse.getSessionId());
        if (this.chatObject.getSessionType() == SessionType.P2P_CHAT) {
            this.chatObject.setNickname(chatStartResponse.targetNickName)
                    .setAvatar(chatStartResponse.targetAvatar);
            this.chatBinding.tvName.setText(chatStartResponse.targetNickName);

            if (this.chatObject.getChatViewConfig().isOnlineStatusVisible())
                this.chatBinding.onlineState.setOnlineStatus(chatStartResponse.getQLoveOnlineStatusEnum());
        } else if (this.chatObject.getSessionType() == SessionType.GROUP_CHAT) {
            this.chatBinding.tvName.setText(this.chatObject.getNickname());
        }

        if (ObjectUtils.isNotEmpty(chatStartResponse.getRecentChatHistory())) {
            this.chatMessageList.addAll(chatStartResponse.getRecentChatHistory());
            this.adapter.setSenderNicknameVisible(chatObject.getChatViewConfig().isSenderNicknameVisible());
            this.adapter.setIsFriend(chatStartResponse.isFriend());
            this.adapter.notifyDataSetChanged();
            // Passing the history size as the slack makes the first load reach the end. With 20
            // messages and nothing laid out yet, the last visible position is -1, so 19 - (-1) =
            // 20 is not over 20 and the scroll happens.
            this.scrollLastMessage(chatStartResponse.getRecentChatHistory().size());
        }

        // Pull-to-refresh stays enabled only while the presenter reports more history.
        this.chatBinding.swipeRecyclerView
                .setRefreshEnabled(this.chatPresenter.hasMoreChatHistory());
        this.chatBinding.swipeRecyclerView.getTargetView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mLastItemInVisible = isLastItemInvisible();
            }
        });

        // Marks the newest listed message as read together with the last receipt time. The red-dot
        // listener for this session is then paused while the chat is open.
        this.chatPresenter.markHasRead(findLatestUnReadMessage(), mLastReceiptTime);
        RedDotManager.getInstance().pausePrivateChatDotListener(this.chatObject.getSessionId());

        this.registerMessageListener();
        this.registerReceiptListener();
    }

    /**
     * Returns the last message in the list whatever its status, or null for an empty list.
     */
    private ChatMessage findLatestUnReadMessage() {
        if (this.chatMessageList != null && this.chatMessageList.size() > 0) {
            return this.chatMessageList.get(this.chatMessageList.size() - 1);
        }
        return null;
    }

    @Override
    public void appendChatMessage(ChatMessage... messageList) {
        // A null or empty call does nothing.
        if (messageList == null || messageList.length <= 0) {
            return;
        }
        // The last non-ACTION message becomes mLatestSendMessage for the list preview. For [text,
        // action], the text message is chosen.
        for (int i = messageList.length - 1; i >= 0; i--) {
            if (messageList[i].messageType != MsgType.ACTION) {
                this.mLatestSendMessage = messageList[i];
                break;
            }
        }
        this.chatMessageList.addAll(Arrays.asList(messageList));
        // With 10 messages already listed, appending 3 gives size 13 and a start index of 10.
        int indexStart = this.chatMessageList.size() - messageList.length;
        this.adapter.notifyItemRangeInserted(indexStart, messageList.length);
        this.scrollLastMessage(messageList.length);
    }

    @Override
    public void showPreviousChatMessage(final List<ChatMessage> previousList) {
        // The spinner stops and refresh availability updates even when the page comes back empty.
        this.chatBinding.swipeRecyclerView.refreshCompleted();
        this.chatBinding.swipeRecyclerView
                .setRefreshEnabled(chatPresenter.hasMoreChatHistory());
        if (previousList == null || previousList.size() == 0) {
            return;
        }
        // Runs before the prepend, so findLatestUnReadMessage still returns the current newest
        // message.
        this.chatPresenter.markHasRead(findLatestUnReadMessage(), mLastReceiptTime);
        this.chatMessageList.addAll(0, previousList);
        this.adapter.notifyItemRangeInserted(0, previousList.size());
        // Keeps the reader near where they were: after 15 older messages are prepended, the list
        // scrolls to index 14, the last of the new page.
        this.chatBinding.swipeRecyclerView.getTargetView()
                .getLayoutManager().scrollToPosition(previousList.size() - 1);
    }

    @Override
    public void onLoadPreviousChatError() {
        this.chatBinding.swipeRecyclerView.refreshCompleted();
    }

    @Override
    public void onAcceptFriendApply() {
        this.adapter.setIsFriend(true);
    }

    @Override
    public void updateChatMessageStatus(ChatMessage chatMessage) {
        // Only messages recorded by insertMessage are refreshed. The preview is then updated, and
        // the list follows to the end if the reader is near the bottom.
        Integer position = mMessagePositionMapping.get(chatMessage);
        if (position != null) {
            adapter.notifyItemChanged(position);
            updateMsgPreview();
            if (!isLastItemInvisible()) {
                scrollLastMessage();
            }
        }
    }

    @Override
    public void updateOnlineStatus(QLoveOnlineStatusEnum onlineStatus) {
        if (this.chatObject.getChatViewConfig().isOnlineStatusVisible())
            this.chatBinding.onlineState.setOnlineStatus(onlineStatus);
    }

    @Override
    public void notifyMessageChanged(long msgId, Object payloads) {
        // Looks for the id only among visible rows and refreshes a match with payloads for a
        // partial rebind. Off-screen rows pick up changes when they are next bound. -1 or an empty
        // range means nothing is laid out, so nothing happens.
        LinearLayoutManager layoutManager = (LinearLayoutManager) chatBinding.swipeRecyclerView.getTargetView().getLayoutManager();
        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        if (firstIndex < 0 || firstIndex > lastIndex) {
            return;
        }
        for (int i = firstIndex; i <= lastIndex; i++) {
            if (chatMessageList.get(i).getId() == msgId) {
                adapter.notifyItemChanged(i, payloads);
                return;
            }
        }
    }

    @Override
    public void setHostPopupView(BaseDialogFragment popupView) {
        this.mHostPopupView = popupView;
    }

    /**
     * 最后可见项距离最后一条消息不超过 itemSize 条时，滚动到最后一条消息
     */
    private void scrollLastMessage(int itemSize) {
        // With 30 messages and row 27 the last visible one, 29 - 27 = 2. itemSize 3 scrolls to 29,
        // while itemSize 1 returns. onResume passes 0, which scrolls only when the last row is
        // already the last visible one.
        if (chatBinding == null || EmptyCheckUtils.isListEmpty(chatMessageList)) {
            return;
        }

        int position = chatMessageList.size() - 1;
        if (position - ((LinearLayoutManager) chatBinding.swipeRecyclerView.getTargetView().getLayoutManager()).findLastVisibleItemPosition() > itemSize) {
            return;
        }

        chatBinding.swipeRecyclerView.getTargetView().getLayoutManager().scrollToPosition(position);
    }

    private boolean isLastItemInvisible() {
        // True when more than one message lies below the last visible row. With 30 messages, a
        // last visible row of 27 gives 2 > 1 and true, while 28 gives false.
        return chatMessageList.size() - 1 - ((LinearLayoutManager) chatBinding.swipeRecyclerView.getTargetView().getLayoutManager()).findLastVisibleItemPosition() > 1;
    }

    private void scrollLastMessage() {
        // Posted so the scroll runs after earlier posted inserts and pending layout; the list is
        // checked again when it runs.
        chatBinding.swipeRecyclerView.post(() -> {
            if (chatBinding != null && chatMessageList.size() > 0) {
                int position = chatMessageList.size() - 1;
                chatBinding.swipeRecyclerView.getTargetView().getLayoutManager().scrollToPosition(position);
            }
        });
    }

    private boolean sendTxt(String msg) {
        // Empty text is rejected. While the presenter reports the chat as not yet opened, a
        // "连接中..." toast shows and false is returned with nothing sent.
        if (TextUtils.isEmpty(msg)) {
            return false;
        }

        if (!this.chatPresenter.isChatOpened()) {
            ToastUtils.showShort("连接中...");
            return false;
        }
        ChatMessage chatMessage = ChatMessage.obtainChatText(msg);
        chatMessage.setSendUserId(QuAccountManager.getInstance().getLongUserId());
        chatMessage.setMsgStatus(ChatMessage.MSG_ST_SENDING);
        insertMessage(chatMessage);
        sendChatMessage(chatMessage);
        return true;
    }

    public void updateMsgPreview() {
        // Sends the latest sent message on the bus for the chat-list preview, but only once it is
        // neither sending nor failed.
        if (this.mLatestSendMessage != null
                && this.mLatestSendMessage.getMsgStatus() != ChatMessage.MSG_ST_SENDING
                && this.mLatestSendMessage.getMsgStatus() != ChatMessage.MSG_ST_FAILED) {
            BusUtils.post("UPDATE_CHAT_LIST_PREVIEW", this.mLatestSendMessage);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // Pulling at the top loads older history. The result arrives in showPreviousChatMessage or
        // onLoadPreviousChatError.
        this.chatPresenter.loadPreviousChatHistory();
    }

    @Override
    public void onClick(View v) {
        if (v == this.chatBinding.ivProfile) {
            if (this.chatObject != null) {
                // Opens the peer's user page by qid.
                ApplicationUtils.getHostProxy().startUserInfoActivity(getContext(), this.chatObject.getQid());
            }

            //上报：私信用户头像点击
            ApplicationUtils.getHostProxy().report("im_detail_homepage_click");
        } else if (v == this.chatBinding.tvChatList) {
            // The chat list opens as a fragment path inside the common activity, through the
            // router, with isOwner set to true.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOwner", true);
            ARouter.getInstance().build("/uqulive_base/page/common_activity")
                    .withString("qlove_fragment_path", "/uqulive_msg/page/chat_list_fragment")
                    .withBundle("qlove_fragment_bundle", bundle)
                    .navigation(getActivity());
            ChatReportUtils.report("Message_bar_chat_list_click");

        } else if (v == this.chatBinding.ivMenu) {
            // The keyboard is hidden first, and the bottom sheet opens 200ms later.
            KeyboardUtils.hideSoftInput(this.getActivity());
            this.chatBinding.rootView.postDelayed(() -> {
                this.chatPresenter.showBottomSheet(this.getActivity());
                ApplicationUtils.getHostProxy().report("im_detail_more_click");
            }, 200L);
        } else if (v == this.chatBinding.txtNewMsg) {
            // A banner tap resets the count, scrolls to the newest message and hides the banner.
            mUnReadCount = 0;
            scrollLastMessage();
            chatBinding.txtNewMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsVisible = true;
        // A message that arrived while hidden is still held here, so its receipt goes out now and
        // it is marked as read.
        if (mLastestRecQMessage != null) {
            chatPresenter.sendMessageReadReceipt(mLastestRecQMessage);
            chatPresenter.markHasRead(mLatestRecMessage, mLastReceiptTime);
        }

        scrollLastMessage(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsVisible = false;
        // Cleared so that, on the next resume, onResume acts only for messages that arrive while
        // paused.
        mLastestRecQMessage = null;

        if (this.chatObject != null) {
            // Restarts red-dot tracking for this session while the chat is hidden; onChatStart
            // paused it.
            RedDotManager.getInstance().restartPrivateChatDotListener(this.chatObject.getSessionId());
        }

        this.chatPresenter.markHasRead(mLatestRecMessage, mLastReceiptTime);
        stopPlayVoice(mCurVoicePlayPosition);

        this.updateMsgPreview();
    }

    /**
     * Called from the back button. It marks messages read, stops audio, unregisters both listeners
     * and releases the presenter. onViewDestroyed repeats the unregistering and release as well.
     */
    public void onChatExit() {
        if (this.chatObject != null) {
            RedDotManager.getInstance().restartPrivateChatDotListener(this.chatObject.getSessionId());
        }

        this.chatPresenter.markHasRead(mLatestRecMessage, mLastReceiptTime);

        stopPlayVoice(mCurVoicePlayPosition);

        ChatMsgDispatcher.getInstance().unRegisterMessageListener(mMsgListener);
        if (this.chatObject != null) {
            ModuleIMUtils.unRegisterReceiptListener(this.chatObject.getQid());
        }

        this.chatPresenter.onDestroy();

        //若此时键盘还在，需要隐藏
        chatBinding.llBottom.hideSoftKeyboard();
    }

    @Override
    protected void onViewDestroyed() {
        this.chatPresenter.onDestroy();
        ChatMsgDispatcher.getInstance().unRegisterMessageListener(mMsgListener);
        ModuleIMUtils.unRegisterReceiptListener(this.chatObject.getQid());

        // Also drops the message-dot listener held by RedDotManager.
        RedDotManager.getInstance().clearMessageDotListener();
    }
}
