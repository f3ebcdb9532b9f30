/*
 * An abstract clickable pill with one description line, where each subclass decides what a tap
 * does through onWidgetClicked. Visibility requests pass through a check of the app start
 * manager's link-mic switch. While remoteConfig returns true, which is the default, the widget
 * cannot become visible when that switch is off.
 */
package com.valrotor.biz.business.real_time_connection.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.noober.background.drawable.DrawableCreator;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.AppStartManager;
import com.valrotor.live.R;

public abstract class RtcWidget extends LinearLayout {

    private TextView tvDesc;

    public RtcWidget(Context context) {
        super(context);
        initView();
    }

    public RtcWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RtcWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * A null or empty text leaves the previous description showing.
     */
    public void updateDesc(String desc) {
        if (tvDesc != null) {
            if (!TextUtils.isEmpty(desc)) {
                tvDesc.setText(desc);
            }
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.biz_live_rtc_view, this);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackground(new DrawableCreator.Builder()
                .setSolidColor(0x4D000000)
                .setCornersRadius(ScreenUtil.dp2px(16.0F))
                .build());

        tvDesc = findViewById(R.id.tv_rtc_desc);

        // A tap anywhere on the widget goes to the subclass hook.
        setOnClickListener(v -> {
            onWidgetClicked();
        });

    }
    /**
     * Follows the same empty-text rule as updateDesc, but the string is parsed as HTML first.
     */
    public void updateDescFromHtmlText(String desc) {
        if (tvDesc != null && !TextUtils.isEmpty(desc)) {
            tvDesc.setText(Html.fromHtml(desc));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // When the switch is off, every request, including VISIBLE or INVISIBLE, becomes GONE;
        // otherwise the caller's value passes through unchanged.
        if(remoteConfig()) {
            // Hidden whenever the start config disables link mic
            boolean isshowlink = ((AppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager)).isShowLinkMic();
            if (!isshowlink) {
                visibility = View.GONE;
            }
            super.setVisibility(visibility);
        }  else {

            super.setVisibility(visibility);
        }
    }

    /**
     * A subclass returns false here to skip the link-mic check, so its visibility is set exactly
     * as requested.
     */
    protected boolean remoteConfig(){
        return true;
    }

    /**
     * Runs from the click listener set in initView, on the UI thread.
     */
    protected abstract void onWidgetClicked();


}
