// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Plain container used by the library's popup layouts. */
public class PopupDrawerLayout extends FrameLayout {
    public PopupDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
