// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Popup placed at the touch point given by UPopup.Builder.customTouchPoint: its top edge at the
 * point's y, opening to the left when the point is on the right half of the screen.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    protected View createContentView() {
        View content = super.createContentView();
        Drawable background = getPopupBackground();
        if (background != null) {
            content.setBackground(background);
        }
        return content;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (popupInfo == null || popupInfo.touchX == null || popupInfo.touchY == null) {
            lp.gravity = Gravity.CENTER;
            return lp;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float x = popupInfo.touchX;
        lp.topMargin = (int) (popupInfo.touchY + popupInfo.offsetY);
        if (x > screenWidth / 2f) {
            lp.gravity = Gravity.TOP | Gravity.END;
            lp.rightMargin = (int) (screenWidth - x);
        } else {
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.leftMargin = (int) x;
        }
        return lp;
    }
}
