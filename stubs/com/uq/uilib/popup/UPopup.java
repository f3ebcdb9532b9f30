// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.uq.uilib.popup.core.IPopup;
import com.uq.uilib.popup.core.PopupInfo;
import com.uq.uilib.popup.core.SimplePopupListener;
import com.uq.uilib.popup.enums.LaunchModel;
import com.uq.uilib.popup.enums.PopupAnimation;
import com.uq.uilib.popup.enums.PopupPosition;
import com.uq.uilib.popup.enums.PopupType;
import com.uq.uilib.popup.impl.ImageViewerPopupView;
import com.uq.uilib.popup.impl.dialog.ConfirmPopupDialog;
import com.uq.uilib.popup.interfaces.OnSrcViewUpdateListener;
import com.uq.uilib.popup.interfaces.UPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Entry point: new UPopup.Builder(context)...asCustom(popup).showPopup(). */
public class UPopup {

    private static int animationDuration = 360;

    public static int getAnimationDuration() {
        return animationDuration;
    }

    public static void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public static class Builder {
        private final PopupInfo info = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean value) {
            info.hasShadowBg = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            info.enableDrag = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }

        public Builder autoDismiss(boolean value) {
            info.autoDismiss = value;
            return this;
        }

        public Builder observeSoftKeyboard(boolean value) {
            info.observeSoftKeyboard = value;
            return this;
        }

        public Builder moveUpToKeyboard(boolean value) {
            info.moveUpToKeyboard = value;
            return this;
        }

        public Builder autoOpenSoftInput(boolean value) {
            info.autoOpenSoftInput = value;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            info.popupAnimation = animation;
            return this;
        }

        public Builder popupType(PopupType type) {
            info.popupType = type;
            return this;
        }

        public Builder launchModel(LaunchModel model) {
            info.launchModel = model;
            return this;
        }

        /** The view group the popup is added to instead of the activity decor view. */
        public Builder decorView(ViewGroup decorView) {
            info.decorView = decorView;
            return this;
        }

        /** Popups here are always added at once, so this changes nothing. */
        public Builder immediateAdd() {
            return this;
        }

        public Builder offsetY(int offsetY) {
            info.offsetY = offsetY;
            return this;
        }

        public Builder customTouchPoint(int x, float y) {
            info.touchX = (float) x;
            info.touchY = y;
            return this;
        }

        public Builder setListener(SimplePopupListener listener) {
            info.listener = listener;
            return this;
        }

        public <T extends IPopup> T asCustom(T popup) {
            popup.setPopupInfo(info);
            return popup;
        }

        public ConfirmPopupDialog asConfirm(CharSequence title, CharSequence content, SimplePopupListener listener) {
            return asConfirm(title, content, null, null, listener, false);
        }

        public ConfirmPopupDialog asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                            CharSequence confirmText, SimplePopupListener listener, boolean hideCancel) {
            info.listener = listener;
            ConfirmPopupDialog dialog = new ConfirmPopupDialog(context);
            dialog.setTitleContent(title, content, null).hideCancelBtn(hideCancel);
            if (cancelText != null) {
                dialog.setCancelText(cancelText);
            }
            if (confirmText != null) {
                dialog.setConfirmText(confirmText);
            }
            return asCustom(dialog);
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, UPopupImageLoader loader) {
            List<Object> urls = new ArrayList<>();
            urls.add(url);
            return asImageViewer(srcView, 0, urls, null, loader);
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, int position, List<Object> urls,
                                                  OnSrcViewUpdateListener listener, UPopupImageLoader loader) {
            return asCustom(new ImageViewerPopupView(context, srcView, position, urls, listener, loader));
        }
    }
}
