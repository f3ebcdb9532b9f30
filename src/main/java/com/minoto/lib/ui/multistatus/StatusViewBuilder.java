/*
 * Collects an icon, texts, hide flags and a click action for a status screen, then build() turns
 * them into a new StatusView that fills its parent. Setters return the builder for chaining and
 * can come in any order, but setContext must be called before build(). Each build() call creates a
 * separate view, so one builder can supply views more than once, as MultipleStatusLayout does when
 * it rebuilds a view.
 */
package com.minoto.lib.ui.multistatus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;

public class StatusViewBuilder {

    private Context context;

    /**
     * 0 means no icon, and build() then skips setIcon.
     */
    private int iconResId;
    private String title;
    private String subtitle;
    private String buttonContent;

    private boolean iconHidden;
    private boolean titleHidden;
    private boolean subtitleHidden;
    private boolean buttonHidden;

    private View.OnClickListener actionListener;

    public StatusViewBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public StatusViewBuilder setIcon(int resId) {
        this.iconResId = resId;
        return this;
    }

    public StatusViewBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public StatusViewBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public StatusViewBuilder setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
        return this;
    }

    public StatusViewBuilder hideIcon(boolean isHidden) {
        this.iconHidden = isHidden;
        return this;
    }

    public StatusViewBuilder hideTitle(boolean isHidden) {
        this.titleHidden = isHidden;
        return this;
    }

    public StatusViewBuilder hideSubtitle(boolean isHidden) {
        this.subtitleHidden = isHidden;
        return this;
    }

    public StatusViewBuilder hideButton(boolean isHidden) {
        this.buttonHidden = isHidden;
        return this;
    }

    public StatusViewBuilder setAction(View.OnClickListener listener) {
        this.actionListener = listener;
        return this;
    }

    /**
     * Throws RuntimeException if setContext was never called. The icon and texts are applied only
     * when set (a non-zero id, or a non-null, non-empty string), so unset ones keep what
     * StatusView shows by default. The hide flags and the listener, even a null one, are always
     * applied.
     */
    public StatusView build() {
        if (context == null) {
            throw new RuntimeException("Context must be not empty");
        }
        StatusView statusView = new StatusView(context);
        // MATCH_PARENT in both directions makes the status view cover the whole layout when
        // MultipleStatusLayout adds it with these params.
        statusView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (iconResId != 0) {
            statusView.setIcon(iconResId);
        }
        if (!ObjectUtils.isEmpty(title)) {
            statusView.setTitle(title);
        }
        if (!ObjectUtils.isEmpty(subtitle)) statusView.setSubtitle(subtitle);
        if (!ObjectUtils.isEmpty(buttonContent)) statusView.setButtonContent(buttonContent);
        statusView.hideIcon(iconHidden);
        statusView.hideTitle(titleHidden);
        statusView.hideSubtitle(subtitleHidden);
        statusView.hideButton(buttonHidden);
        statusView.setAction(actionListener);
        return statusView;
    }

}
