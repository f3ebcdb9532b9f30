// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup;

import com.uq.uilib.popup.core.IPopup;
import com.uq.uilib.popup.core.PopupManager;

public class QLoveDialogManager {
    /** The popup shown last and still showing, or null. */
    public static IPopup getTopDialog() {
        return PopupManager.getPopupManager().getTopPopup();
    }
}
