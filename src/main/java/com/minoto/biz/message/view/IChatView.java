/*
 * Declares the callbacks a single chat screen offers on top of QuLifecycleView. It supplies its
 * root layout and chat partner, and reacts to the chat starting, to sent text and gifts, and to an
 * accepted friend request. It also shows messages that are appended, loaded from earlier history,
 * changed in status or payload, or whose voice has been downloaded.
 */
package com.minoto.biz.message.view;

import android.support.constraint.ConstraintLayout;

import com.minoto.api.chat.ChatObject;
import com.minoto.api.chat.QLoveOnlineStatusEnum;
import com.minoto.biz.message.bean.ChatMessage;
import com.minoto.biz.message.bean.ChatStartResponse;
import com.minoto.lib.base.lifecycle.QuLifecycleView;
import com.minoto.lib.ui.dialog.BaseDialogFragment;

import java.util.List;

public interface IChatView extends QuLifecycleView {

  ConstraintLayout getRootView();

  ChatObject getChatObject();

  void onChatStart(ChatStartResponse chatStartResponse);

  void onSendGift(String msg);

  boolean onSendTxt(String msg);

  void onAcceptFriendApply();

  /**
   * Takes any number of messages as varargs, including none.
   */
  void appendChatMessage ( ChatMessage... message);

  void updateOnlineStatus ( QLoveOnlineStatusEnum status);

  void showPreviousChatMessage ( List<ChatMessage> messages);

  void onLoadPreviousChatError();

  void updateChatMessageStatus ( ChatMessage message);

  void notifyMessageChanged ( long id, Object payload);

  void onVoiceDownloaded(ChatMessage chatMessage);

  void setHostPopupView(BaseDialogFragment baseDialogFragment);
}
