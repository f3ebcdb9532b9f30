// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.core;

/** Popup callbacks; override the ones needed. */
public class SimplePopupListener {
    public void onShow() {
    }

    public void onDismiss() {
    }

    public void onConfirm() {
    }

    public void onCancel() {
    }
}
