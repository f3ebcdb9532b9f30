/*
 * An abstract clickable widget that inflates a layout holding a description text inside a
 * container. A click on the container is handed to the subclass through onWidgetClicked. The
 * description can be set as plain text or parsed from HTML. Visibility is gated by the start
 * manager's link-mic flag.
 */
package com.valrotor.live.business.real_time_connection.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.biz_basemodule.manager.AppStartManager;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.live.R;

public abstract class RtcWidget extends LinearLayout {

    private TextView tvDesc;
    private LinearLayout llContainer;

    public RtcWidget(Context context) {
        super(context);
        initView();
    }

    public RtcWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RtcWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void updateDesc(String text) {
        if (tvDesc != null && !TextUtils.isEmpty(text)) {
            tvDesc.setText(text);
        }
    }

    /**
     * The single-argument Html.fromHtml parses the markup into styled text, and null or empty
     * input keeps the old description.
     */
    public void updateDescFromHtmlText(String htmlText) {
        if (tvDesc != null && !TextUtils.isEmpty(htmlText)) {
            tvDesc.setText(Html.fromHtml(htmlText));
        }
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.rtc_view, null);
        addView(view);
        tvDesc = view.findViewById(R.id.tv_rtc_desc);
        llContainer = view.findViewById(R.id.ll_container);
        // Only the container receives the click listener, not the widget root.
        llContainer.setOnClickListener(view1 -> onWidgetClicked());
    }

    /**
     * rtc 小部件被点击了, 由子类实现
     */
    protected abstract void onWidgetClicked();

    @Override
    public void setVisibility(int visibility) {
        // Every visibility request, including VISIBLE, queries the start manager. While
        // isShowLinkMic is false the request is turned into GONE, so callers cannot show the
        // widget then.
        AppStartManager manager = (AppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if(!manager.isShowLinkMic()){
            visibility=GONE;
        }
        super.setVisibility(visibility);
    }
}
