/*
 * Shows a tappable widget with a "new" tag whose visibility follows a stored shared-preference
 * flag. Tapping it opens the gift-profit web page in a dialog on the host live activity and sends
 * a click report. Closing that dialog rechecks the flag so the tag can disappear.
 */
package com.valrotor.biz.giftrecord;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.R;

public class GiftProfitWidget extends FrameLayout {

    /**
     * Looked up once during inflation. It is visible only while the stored clicked flag reads "0".
     */
    private TextView mNewTag;

    public GiftProfitWidget(Context context) {
        this(context, null);
    }

    public GiftProfitWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftProfitWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_layout_gift_profit_widget, this);
        mNewTag = findViewById(R.id.tvNewTag);
        setOnClickListener(this::onWidgetClick);
        refreshNewTagStatus();
    }

    private void refreshNewTagStatus() {
        // A missing key falls back to "0", so the tag shows by default and any other stored value
        // hides it. Nothing here writes the flag; it is only read, at creation and after the web
        // dialog closes.
        String clickedStatus = SPUtils.getSharedStringData("sp_h5_udou_score_profit_tab_clicked", "0");
        if (clickedStatus.equals("0")) {
            mNewTag.setVisibility(VISIBLE);
        } else {
            mNewTag.setVisibility(GONE);
        }
    }

    private void onWidgetClick(View view) {
        // Rapid repeat taps on the same view id are dropped before any dialog or report happens.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // A dialog is shown only when the top activity is the host live activity. Otherwise the
        // tap still falls through to the report below.
        Activity taskTop = ApplicationUtils.getTaskTop();
        // The dismiss callback reruns refreshNewTagStatus so the tag matches the flag's value once
        // the dialog closes.
        if (taskTop instanceof QnHostLiveActivity) {
            ((QnHostLiveActivity) taskTop)
                    .showWebDialog(
                            WebUtils.getWebUrl(WebUtils.WebType.GIFT_PROFIT),
                            400,
                            dialog -> refreshNewTagStatus(),
                            false
                    );
        }
        // Sent on every tap that passes the double-click check, whether or not a dialog opened.
        ReportUtils.createBuild()
                .page("/page/live")
                .action("click")
                .event("gift_receive_click")
                .report();
    }
}
