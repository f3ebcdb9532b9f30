// Stand-in for NewbieGuide: shows the guide pages over the activity content one after another and removes them.
package com.app.hubert.guide.core;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

public class Controller {
    private static final String SP = "NewbieGuide";
    private final Builder builder;
    private View current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        SharedPreferences sp = builder.activity.getSharedPreferences(SP, 0);
        // Unlike NewbieGuide, which requires a label, a null label here shows the guide every time
        // and records nothing. With a label, the shown flag is saved before the guide appears.
        if (!builder.alwaysShow && builder.label != null && sp.getBoolean(builder.label, false)) return;
        if (builder.pages.isEmpty() || current != null) return;
        if (builder.label != null) sp.edit().putBoolean(builder.label, true).apply();
        index = -1;
        showNext();
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
    }

    private void showNext() {
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        if (current != null) content.removeView(current);
        current = null;
        if (++index >= builder.pages.size()) {
            if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
            return;
        }
        current = builder.pages.get(index).createView(builder.activity, this::showNext);
        content.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (current == null) return;
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        content.removeView(current);
        current = null;
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }
}
