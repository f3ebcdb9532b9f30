// Stand-in for ImmersionBar: soft keyboard shown/hidden with its height in px.
package com.gyf.immersionbar;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
