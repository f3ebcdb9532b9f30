// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.uq.uilib.popup.enums.PopupPosition;

/** Popup placed at an edge (PopupInfo.popupPosition) and moved down by PopupInfo.offsetY. */
public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        PopupPosition position = popupInfo != null ? popupInfo.popupPosition : null;
        int gravity;
        if (position == PopupPosition.Top_Right) {
            gravity = Gravity.TOP | Gravity.END;
        } else if (position == PopupPosition.Bottom) {
            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (position == PopupPosition.Right) {
            gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        } else if (position == PopupPosition.Left) {
            gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        } else {
            gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        int offsetY = popupInfo != null ? popupInfo.offsetY : 0;
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            lp.bottomMargin = -offsetY;
        } else {
            lp.topMargin = offsetY;
        }
        return lp;
    }
}
