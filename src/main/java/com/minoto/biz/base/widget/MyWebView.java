package com.minoto.biz.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.minoto.biz.base.web.QuLoveWebView;

/**
 * Layout name for the shared H5 web view; all behaviour is in QuLoveWebView.
 */
public class MyWebView extends QuLoveWebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
