// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.core;

import android.view.ViewGroup;

import com.uq.uilib.popup.enums.LaunchModel;
import com.uq.uilib.popup.enums.PopupAnimation;
import com.uq.uilib.popup.enums.PopupPosition;
import com.uq.uilib.popup.enums.PopupType;

/**
 * Settings a popup is shown with, filled by UPopup.Builder. enableDrag, observeSoftKeyboard,
 * moveUpToKeyboard and popupType are kept but change nothing in this stand-in.
 */
public class PopupInfo {
    public Boolean hasShadowBg = true;
    public Boolean enableDrag = true;
    public Boolean dismissOnTouchOutside = true;
    public Boolean dismissOnBackPressed = true;
    public Boolean autoDismiss = true;
    public Boolean observeSoftKeyboard = true;
    public Boolean moveUpToKeyboard = true;
    public Boolean autoOpenSoftInput = false;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public PopupType popupType;
    public LaunchModel launchModel;
    public ViewGroup decorView;
    public int offsetY;
    public Float touchX;
    public Float touchY;
    public SimplePopupListener listener;
}
