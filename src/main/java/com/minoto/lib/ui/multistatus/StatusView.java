/*
 * Builds its children in code, stacked vertically and centred: an icon, then three text views made
 * by text. The text views start hidden, and each setter fills in one and shows it. The hide
 * methods only hide, so showing a view again needs its setter. The icon starts visible with no
 * image.
 */
package com.minoto.lib.ui.multistatus;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Centred status page: icon, title, subtitle and an action button, each of which can be hidden. */
public class StatusView extends LinearLayout {

    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;
    private final TextView button;

    public StatusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title = text(context, 15, 0xFF333333);
        subtitle = text(context, 12, 0xFF999999);
        button = text(context, 14, Color.WHITE);
        // 8 dp in pixels. Example: at density 3 this is 24 px, so the button gets 72 px side
        // padding, 24 px top and bottom padding, and a 48 px top margin.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(pad * 3, pad, pad * 3, pad);
        // The cast of the layout params just after this holds because text added the button with
        // LinearLayout LayoutParams.
        button.setBackgroundColor(0xFFFF4A77);
        ((LayoutParams) button.getLayoutParams()).topMargin = pad * 2;
    }

    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        // Hidden until its setter runs, so unused rows take no space.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setTitle(String text) {
        title.setText(text);
        title.setVisibility(VISIBLE);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
        subtitle.setVisibility(VISIBLE);
    }

    public void setButtonContent(String text) {
        button.setText(text);
        button.setVisibility(VISIBLE);
    }

    /**
     * Passing false does nothing; it does not make the icon visible again.
     */
    public void hideIcon(boolean hidden) {
        if (hidden) {
            icon.setVisibility(GONE);
        }
    }

    public void hideTitle(boolean hidden) {
        if (hidden) {
            title.setVisibility(GONE);
        }
    }

    public void hideSubtitle(boolean hidden) {
        if (hidden) {
            subtitle.setVisibility(GONE);
        }
    }

    public void hideButton(boolean hidden) {
        if (hidden) {
            button.setVisibility(GONE);
        }
    }

    /** The button, or the whole view when there is no button, runs the action. */
    public void setAction(View.OnClickListener listener) {
        // The same listener goes on both the button and the whole view even when the button is
        // shown, so a tap anywhere on the page runs it.
        button.setOnClickListener(listener);
        setOnClickListener(listener);
    }
}
