/*
 * Shows a guide dialog that points the host to the live start-time setting. initView finds the top
 * and bottom images and bindUiEvent loads them over the network, so bindUiEvent needs initView to
 * have run first. onCreate wires the middle button only when getFrom() returns 0: a tap reports a
 * click, presses the host activity's own setting entry and dismisses. For any other value the
 * button is hidden. show() reports each display, and onStart gives the window a transparent
 * background and a fixed 288 dp width.
 */
package com.valrotor.live.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.live.app.R;

public class SettingStartLiveTimeGuideDialog extends BaseDialog {

    public SettingStartLiveTimeGuideDialog(Context context) {
        super(context);
    }

    /**
     * Both image views stay null until initView assigns them.
     */
    NetworkImageView top;
    NetworkImageView bottom;

    @Override
    public void initView() {
        super.initView();
        top = (NetworkImageView) findViewById(R.id.imageView1);
        bottom = (NetworkImageView) findViewById(R.id.imageView2);
    }

    @Override
    public void bindUiEvent() {
        // The images come from fixed network addresses rather than bundled drawables, so they
        // appear only once loaded.
        top.noDefaultLoadImage().setImage("http://static.example/image/icon_biz_live_live_time_guide_top.png");
        bottom.noDefaultLoadImage().setImage("http://static.example/image/icon_biz_live_live_time_guide_bottom.png");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化中间按钮显示
        if(getFrom() == 0) {
            findViewById(R.id.setting_live_time).setOnClickListener(v -> {
                ReportUtils.createBuild()
                        .event("onlinetime_remind_click")
                        .report();
                //中间按钮显示，点击时触发页面上的开播时间设置入口
                if (getDlgContext() instanceof Activity){
                    View view = ((Activity)getDlgContext()).findViewById(R.id.setting_live_time_layout);
                    if (view != null){
                        view.performClick();
                    }
                }
                dismiss();
            });
        }else {
            //初始化中间按钮不显示
            findViewById(R.id.setting_live_time).setVisibility(View.GONE);
        }

        //统一关闭按钮
        findViewById(com.valrotor.stream.R.id.close_bottom_button).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        // The show event is reported after super.show() on every call, including repeated shows of
        // the same instance.
        super.show();
        ReportUtils.createBuild()
                .event("onlinetime_remind_show")
                .report();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard skips the window styling when getWindow() returns null.
        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 288 dp converted to pixels for this screen, and the height wraps the
            // content.
            getWindow().setLayout(ScreenUtil.dip2px(getContext(), 288), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_start_live_time_guide;
    }
}
