/*
 * Subclass of TXCloudVideoView whose two constructors both clear the inherited mDashBoard field
 * right after the superclass has built the view.
 */
package com.valrotor.biz.liveroom.uqplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class CloudVideoView extends TXCloudVideoView {
    public CloudVideoView(Context context) {
        super(context);
        init();
    }

    public CloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDashBoard = null;//取消状态显示
    }
}
