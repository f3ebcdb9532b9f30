// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.interfaces;

import com.uq.uilib.popup.impl.ImageViewerPopupView;

/** Told which image the viewer shows, so the caller can update the source view. */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
