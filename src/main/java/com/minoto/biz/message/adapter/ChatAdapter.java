/*
 * Binds ChatMessage items into nine row layouts: a system row, plus a sent-by-me and an adverse
 * variant each of text, gift, voice and image rows. getDefItemViewType picks the layout from
 * messageType and isMe, and convert hands each row to one fill method per kind. These fill methods
 * share setAvatar and setTime, and the text fillers also call setSystemMsg. Rows for the user's
 * own messages first get their delivery status view set up. Image rows can take a payload that
 * updates only the upload progress. The setters are read at bind time, so call them before binding
 * or rebind the rows afterwards.
 */
package com.minoto.biz.message.adapter;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.adapter.QuBaseAdapter;
import com.minoto.biz.base.adapter.QuViewHolder;
import com.minoto.biz.base.bean.type.MsgType;
import com.minoto.biz.message.R;
import com.minoto.biz.message.bean.ChatImage;
import com.minoto.biz.message.bean.ChatMessage;
import com.minoto.biz.message.bean.PrivateChatResponse;
import com.minoto.biz.message.bean.ChatStartResponse;
import com.minoto.biz.message.widget.ChatStatusView;
import com.minoto.biz.message.widget.ImageUploadingView;

import java.util.List;

public class ChatAdapter extends QuBaseAdapter<ChatMessage, QuViewHolder> {

    /**
     * Largest gap in sentTime between neighbouring items that still hides the later item's time
     * label; see setTime.
     */
    private final long MINUTE_OFFSET = 300000L;
    private final int TYPE_TXT_ACTION = 0;

    private final int TYPE_TXT_ADVERSE = 1;
    private final int TYPE_TXT_ME = 2;

    private final int TYPE_GIFT_ADVERSE = 3;
    private final int TYPE_GIFT_ME = 4;

    private final int TYPE_VOICE_ADVERSE = 5;
    private final int TYPE_VOICE_ME = 6;

    private final int TYPE_IMAGE_ADVERSE = 7;
    private final int TYPE_IMAGE_ME = 8;

    private boolean mIsFriend = false;
    private boolean mSenderNicknameVisible = false;

    /**
     * Voice duration at which a voice bubble reaches maxWidth; see fillVoice.
     */
    private final int maxDuration = 60;
    /**
     * Bubble widths in pixels, computed on the first voice bind and then cached; 0 means not yet
     * computed.
     */
    private int minWidth;
    private int maxWidth;
    /**
     * Chat partner data, used only for the partner nickname in gift rows; null until
     * setChatStartResponse is called.
     */
    private ChatStartResponse chatStartResponse;
    public ChatAdapter(List<ChatMessage> data) {
        super(data);
        addItemType(TYPE_TXT_ACTION, R.layout.qlove_message_chat_item_system);
        addItemType(TYPE_TXT_ADVERSE, R.layout.qlove_message_chat_item_txt_adverse);
        addItemType(TYPE_TXT_ME, R.layout.qlove_message_chat_item_txt_me);
        addItemType(TYPE_GIFT_ADVERSE, R.layout.qlove_message_chat_item_gift_adverse);
        addItemType(TYPE_GIFT_ME, R.layout.qlove_message_chat_item_gift_me);
        addItemType(TYPE_VOICE_ADVERSE, R.layout.qlove_message_chat_item_voice_adverse);
        addItemType(TYPE_VOICE_ME, R.layout.qlove_message_chat_item_voice_me);
        addItemType(TYPE_IMAGE_ADVERSE, R.layout.qlove_message_chat_item_image_adverse);
        addItemType(TYPE_IMAGE_ME, R.layout.qlove_message_chat_item_image_me);
    }

    public void setChatStartResponse(ChatStartResponse chatStartResponse) {
        this.chatStartResponse = chatStartResponse;
    }

    public void setIsFriend(boolean isFriend) {
        mIsFriend = isFriend;
    }

    public void setSenderNicknameVisible(boolean visible) {
        mSenderNicknameVisible = visible;
    }

    @Override
    protected int getDefItemViewType(int position) {
        ChatMessage item = getItem(position);
        // A null item, or a messageType not matched below, falls back to the system row layout.
        if (item == null) return TYPE_TXT_ACTION;
        // messageType: 0 text, 1 image, 2 voice, 4 gift
        if (item.messageType == MsgType.TXT) {
            return item.isMe() ? TYPE_TXT_ME : TYPE_TXT_ADVERSE;
        }
        if (item.messageType == MsgType.IMAGE) {
            return item.isMe() ? TYPE_IMAGE_ME : TYPE_IMAGE_ADVERSE;
        }
        if (item.messageType == MsgType.VOICE) {
            return item.isMe() ? TYPE_VOICE_ME : TYPE_VOICE_ADVERSE;
        }
        if (item.messageType == MsgType.GIFT) {
            return item.isMe() ? TYPE_GIFT_ME : TYPE_GIFT_ADVERSE;
        }
        return TYPE_TXT_ACTION;
    }

    @Override
    protected void convert(QuViewHolder holder, ChatMessage item) {
        // Only own messages carry a delivery status, and updateMsgStatus also returns early for
        // layouts without chatStatusView.
        if (item.isMe()) {
            updateMsgStatus(holder, item);
        }
        switch (holder.getItemViewType()) {
            case TYPE_TXT_ADVERSE:
                fillTxtAdverse(holder, item);
                break;
            case TYPE_VOICE_ME:
            case TYPE_VOICE_ADVERSE:
                fillVoice(holder, item);
                break;
            case TYPE_TXT_ME:
                fillTxt(holder, item);
                break;
            case TYPE_IMAGE_ME:
            case TYPE_IMAGE_ADVERSE:
                // A null payload list makes fillImage do a full bind.
                fillImage(holder, item, null);
                break;
            case TYPE_TXT_ACTION:
                fillAction(holder, item);
                break;
            case TYPE_GIFT_ADVERSE:
            case TYPE_GIFT_ME:
                fillGift(holder, item);
                break;
        }
    }

    @Override
    protected void convertPayloads(QuViewHolder helper, ChatMessage item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // Only own image rows can show upload progress, so other row types get nothing beyond the
        // base class handling.
        if (helper.getItemViewType() == TYPE_IMAGE_ME) {
            fillImage(helper, item, payloads);
        }
    }

    private void updateMsgStatus(QuViewHolder holder, ChatMessage item) {
        ChatStatusView statusView = holder.getView(R.id.chatStatusView);
        if (statusView == null) return;
        // Registers the status view with the adapter's child click callback.
        holder.addOnClickListener(R.id.chatStatusView);
        // Made visible first, so a status value outside the switch leaves the view shown instead
        // of keeping a recycled holder's hidden state.
        statusView.setVisibility(View.VISIBLE);
        switch (item.getMsgStatus()) {
            // Sent, read and unknown hide the view, while sending and failed leave it visible.
            case ChatMessage.MSG_ST_SENT:
                statusView.showUnRead();
                statusView.setVisibility(View.GONE);
                break;
            case ChatMessage.MSG_ST_READ:
                statusView.showRead();
                statusView.setVisibility(View.GONE);
                break;
            case ChatMessage.MSG_ST_SENDING:
                statusView.showSending();
                break;
            case ChatMessage.MSG_ST_FAILED:
                statusView.showFailed();
                break;
            case ChatMessage.MSG_ST_UNKNOWN:
                statusView.setVisibility(View.GONE);
                break;
        }
        // a failed message always keeps its status view visible
        if (item.getMsgStatus() == ChatMessage.MSG_ST_FAILED) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void fillImage(QuViewHolder holder, ChatMessage item, List<Object> payloads) {

        if (item.messageType == MsgType.IMAGE && item.getImage() != null) {
            ChatImage chatImage = item.getImage();
            // Progress-only refresh: this branch runs when the first payload is the Integer 1 and
            // a local image is still uploading. It updates only the progress view and skips
            // reloading the image, avatar and time.
            if (!ObjectUtils.isEmpty(payloads) && payloads.get(0) instanceof Integer && (int) payloads.get(0) == 1 && !ObjectUtils.isEmpty(chatImage.localUri) && !chatImage.isCompleted()) {
                ImageUploadingView imageUploadingView = holder.getView(R.id.imageUploadingView);
                imageUploadingView.setVisibility(View.VISIBLE);
                imageUploadingView.setProgress(chatImage.getProgress());
            } else {
                // A local URI is shown from the device; the progress view stays shown while the
                // upload is incomplete and has not failed.
                if (!ObjectUtils.isEmpty(chatImage.localUri)) {
                    holder.setNetworkLocalImage(R.id.imageView, chatImage.localUri);
                    if (!chatImage.isCompleted() && item.getMsgStatus() != ChatMessage.MSG_ST_FAILED) {
                        holder.setGone(R.id.imageUploadingView, true);
                        ImageUploadingView imageUploadingView = holder.getView(R.id.imageUploadingView);
                        imageUploadingView.setProgress(chatImage.getProgress());
                    } else {
                        holder.setGone(R.id.imageUploadingView, false);
                    }
                } else {
                    // With no local copy, the remote URL is loaded and the progress view is
                    // hidden.
                    holder.setNetworkImage(R.id.imageView, chatImage.url);
                    holder.setGone(R.id.imageUploadingView, false);
                }
                holder.addOnClickListener(R.id.imageView);
                setAvatar(holder, item);
                setTime(holder, item);
            }
        }
    }

    private void fillTxt(QuViewHolder holder, ChatMessage item) {
        // Text is set only for TXT messages, but avatar, time and status line are bound for every
        // row given to this method.
        if (item.messageType == MsgType.TXT) {
            holder.setText(R.id.tvContent, item.getText().getText());
        }
        setAvatar(holder, item);
        setTime(holder, item);
        setSystemMsg(holder, item);
    }

    private void fillTxtAdverse(QuViewHolder holder, ChatMessage item) {
        String text = item.getText().getText();
        int nicknameLength = 0;
        // When nicknames are on and the sender has one, the nickname goes on its own line above
        // the text and is made bold. Example: nickname "Ann" and text "hi" give "Ann\nhi", with
        // characters 0 to 3 in bold.
        if (mSenderNicknameVisible && item.getSenderUserInfo() != null && !TextUtils.isEmpty(item.getSenderUserInfo().nickname)) {
            String nickname = item.getSenderUserInfo().nickname;
            nicknameLength = nickname.length();
            text = nickname + "\n" + text;
        }
        if (item.messageType == MsgType.TXT) {
            if (nicknameLength == 0) {
                holder.setText(R.id.tvContent, text);
            } else {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
                StyleSpan nickNameStyleSpan = new StyleSpan(Typeface.BOLD);
                // The span covers only the nickname and ends before the newline.
                stringBuilder.setSpan(nickNameStyleSpan, 0, nicknameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tvContent, stringBuilder);
            }
        }
        setAvatar(holder, item);
        setTime(holder, item);
        setSystemMsg(holder, item);
    }

    private void fillVoice(QuViewHolder holder, ChatMessage item) {
        if (item.messageType == MsgType.VOICE && item.getVoice() != null) {
            // isPlayVoice picks the animated icon while the clip plays and the static icon
            // otherwise; the flag is read at bind time, so the row must be rebound to switch
            // icons.
            if (item.isPlayVoice) {
                holder.setLottiePlayAnimationByUrl(R.id.animVoice, "http://cdn.example/qlove_chat_play_voice_anim.zip");
            } else {
                holder.setLottieImageResource(R.id.animVoice, R.drawable.qlove_chat_ic_voice);
            }
            int duration = item.getVoice().duration;
            if (minWidth <= 0) {
                minWidth = ScreenUtil.dip2px(holder.itemView.getContext(), 63f);
            }
            if (maxWidth <= 0) {
                maxWidth = ScreenUtil.dip2px(holder.itemView.getContext(), 180f);
            }
            // Width grows linearly from minWidth at 0 seconds to maxWidth at maxDuration, and
            // integer division happens after the multiply. Example: if the cached widths are 126
            // and 360 px, a 30 second clip gives 126 + 30 * 234 / 60 = 243.
            int layoutWidth = minWidth + duration * (maxWidth - minWidth) / maxDuration;
            View vVoiceLayout = holder.getView(R.id.llVoice);
            ViewGroup.LayoutParams vVoiceLayoutLayoutParams = vVoiceLayout.getLayoutParams();
            vVoiceLayoutLayoutParams.width = layoutWidth;
            vVoiceLayout.setLayoutParams(vVoiceLayoutLayoutParams);
            holder.setText(R.id.tvDuration, duration + "”");//秒
            holder.addOnClickListener(R.id.llVoice);
            setAvatar(holder, item);
            setTime(holder, item);
        }
    }

    private void fillGift(QuViewHolder holder, ChatMessage item) {
        if (item.messageType == MsgType.GIFT) {
            // The description names the partner for gifts the user sent and uses a fixed word for
            // received ones; the name line joins the gift name and the count.
            holder.setNetworkImage(R.id.ivIcon, item.getGift().giftUrl)
                    .setText(R.id.tvGiftDesc, "送给 " + (item.isMe() ? getReverseNickname() : "你"))
                    .setText(R.id.tvGiftName, item.getGift().giftName + " X " + item.getGift().giftNum);
            setAvatar(holder, item);
            setTime(holder, item);
        }
    }

    private String getReverseNickname() {
        // Returns an empty string when no partner data is set, so the gift text can still be
        // built.
        if (chatStartResponse == null) return "";
        return ObjectUtils.getOrDefault(chatStartResponse.targetNickName, "");
    }
    private String getReverseAvatar() {
        if (chatStartResponse == null) return "";
        return ObjectUtils.getOrDefault(chatStartResponse.targetAvatar, "");
    }

    private void fillAction(QuViewHolder holder, ChatMessage item) {
        if (item.messageType == MsgType.ACTION) {
            holder.setText(R.id.tvDesc, item.getAction().getText());
        }
    }

    private void setAvatar(QuViewHolder holder, ChatMessage item) {
        // Own messages use the signed-in account avatar; others use the sender's avatar, or an
        // empty URL when sender info is missing.
        String avatarUrl = item.getSenderUserInfo() != null ? item.getSenderUserInfo().avatar : "";
        holder.setNetworkImage(R.id.avatar, item.isMe() ? QuAccountManager.getInstance().getAvatar() : avatarUrl);
    }

    private void setTime(QuViewHolder holder, ChatMessage item) {
        // The first row always shows its time. Later rows show it only when more than
        // MINUTE_OFFSET has passed since the previous item in the data list. Example: sent times
        // 1,000,000 and 1,200,000 differ by 200,000, so the second label stays hidden.
        boolean isVisible = holder.getAdapterPosition() == 0;
        if (!isVisible) {
            ChatMessage prev = getData().get(holder.getAdapterPosition() - 1);
            long delta = item.getSentTime() - prev.getSentTime();
            isVisible = delta > MINUTE_OFFSET;
        }
        if (isVisible) {
            holder.setText(R.id.tvTime, item.getDisplayTime());
            holder.setGone(R.id.tvTime, true);
        } else {
            holder.setGone(R.id.tvTime, false);
        }
    }

    private void setSystemMsg(QuViewHolder holder, ChatMessage item) {
        // Only layouts that contain tvDesc carry a status line.
        if (holder.itemView.findViewById(R.id.tvDesc) == null) return;
        // OK and SENDING hide the line. Every other status sets getStatusMessage and shows it only
        // when that message is not empty.
        if (item.getSendStatus() == PrivateChatResponse.SendStatus.OK) {
            holder.setGone(R.id.tvDesc, false);
        } else {
            switch (item.getSendStatus()) {
                case PrivateChatResponse.SendStatus.SENDING:
                    holder.setGone(R.id.tvDesc, false);
                    break;
                case PrivateChatResponse.SendStatus.SEND_LIMIT:
                case PrivateChatResponse.SendStatus.SEND_FAILED_BLOCK:
                case PrivateChatResponse.SendStatus.SEND_FAILED_FORBID:
                case PrivateChatResponse.SendStatus.SEND_LIMIT_FAILED:
                case PrivateChatResponse.SendStatus.SEND_VERSION_TIP:
                default:
                    holder.setText(R.id.tvDesc, item.getStatusMessage());
                    holder.setGone(R.id.tvDesc, !TextUtils.isEmpty(item.getStatusMessage()));
                    break;
            }
        }
    }

}
