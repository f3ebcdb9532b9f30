package com.minoto.lib.ui.refresh;

import android.content.Context;

import com.minoto.biz.base.widget.refresh.AppRefreshHeadView;

/** The app's pull-to-refresh header (the Lottie header of biz.base) under the name LiveApp uses. */
public class QuRefreshHeadView extends AppRefreshHeadView {
    public QuRefreshHeadView(Context context) {
        super(context);
    }
}
