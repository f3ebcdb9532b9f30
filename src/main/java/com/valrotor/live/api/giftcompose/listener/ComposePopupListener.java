package com.valrotor.live.api.giftcompose.listener;

/**
 * Shown and dismissed callbacks of the gift compose panel.
 */
public interface ComposePopupListener {

    void onShow();

    void onDismiss();
}
