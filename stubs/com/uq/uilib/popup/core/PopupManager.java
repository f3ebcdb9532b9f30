// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.core;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Keeps the popups now showing, in show order. */
public class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    private final List<IPopup> popups = new ArrayList<>();

    public static PopupManager getPopupManager() {
        return INSTANCE;
    }

    public void add(IPopup popup) {
        popups.remove(popup);
        popups.add(popup);
    }

    public void remove(IPopup popup) {
        popups.remove(popup);
    }

    /** The most recently shown popup still showing, of any screen. */
    public IPopup getTopPopup() {
        return popups.isEmpty() ? null : popups.get(popups.size() - 1);
    }

    /** The most recently shown popup still showing in the given screen. */
    public IPopup getTopPopup(Context context) {
        for (int i = popups.size() - 1; i >= 0; i--) {
            if (belongsTo(popups.get(i), context)) {
                return popups.get(i);
            }
        }
        return null;
    }

    public void dismissAllPopup(Context context) {
        for (IPopup popup : new ArrayList<>(popups)) {
            if (belongsTo(popup, context)) {
                popup.dismiss();
            }
        }
    }

    /** Dismisses the popups of the same class as the given one in its screen. */
    public void dismissSameClass(Context context, IPopup popup) {
        for (IPopup other : new ArrayList<>(popups)) {
            if (other != popup && other.getClass() == popup.getClass() && belongsTo(other, context)) {
                other.dismiss();
            }
        }
    }

    private static boolean belongsTo(IPopup popup, Context context) {
        return popup instanceof View && ((View) popup).getContext() == context;
    }
}
