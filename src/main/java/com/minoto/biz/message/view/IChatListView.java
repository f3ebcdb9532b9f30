/*
 * Declares the callbacks a chat list screen offers on top of QuLifecycleView. They show a page of
 * chats, refresh or update single items when messages arrive, show an unread count and take a
 * popup to host.
 */
package com.minoto.biz.message.view;

import com.minoto.biz.message.bean.ChatListItem;
import com.minoto.biz.message.presenter.PageResponseChatList;
import com.minoto.lib.base.lifecycle.QuLifecycleView;
import com.minoto.lib.ui.dialog.BaseDialogFragment;

public interface IChatListView extends QuLifecycleView {

  /**
   * 显示聊天列表
   */
  void displayChatList(PageResponseChatList responseChatList);

  /**
   * 站内信 有新消息时[item]，需要刷新列表
   */
  void chatItemOnNewMsg(ChatListItem item);

  /**
   * 更新聊天列表中的列表项
   */
  void updateChatItem(ChatListItem item);

  void showRedDot(int unread);

  void setHostPopupView(BaseDialogFragment baseDialogFragment);
}
