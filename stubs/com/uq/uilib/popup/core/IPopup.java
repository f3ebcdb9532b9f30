// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.core;

public interface IPopup {
    boolean isDismiss();

    boolean isShow();

    void setPopupInfo(PopupInfo info);

    PopupInfo getPopupInfo();

    IPopup showPopup();

    void toggle();

    void dismiss();
}
