package com.valrotor.biz.activitybar.view;

import android.content.Context;
import android.graphics.Color;

import com.minoto.biz.base.widget.MyWebView;

/**
 * One activity-bar banner page: the shared MyWebView with a transparent background and no
 * scroll bars, so the H5 banner blends into the bar.
 */
public class BannerWebView extends MyWebView {

    public BannerWebView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }
}
