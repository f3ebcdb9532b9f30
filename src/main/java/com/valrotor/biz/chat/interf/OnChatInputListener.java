/*
 * Callbacks from the chat input: shown with a height, and dismissed.
 */
package com.valrotor.biz.chat.interf;

public interface OnChatInputListener {

    void onShow(int height);

    void onDismiss();
}
