/*
 * Shows one ranking board entry as a card: a LinearLayout wraps an inflated child layout and fills
 * its image, title and subtitle from a BannerItem. A tap on the inner container routes by link:
 * in-app scheme links go to NavUtil, while any other link is reported with the board title and
 * opened in the in-app browser activity. Taps before updateBoardView has been called are ignored.
 */
package com.valrotor.biz.business.recommend.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;
import com.valrotor.live.route.utils.NavUtil;

import java.util.HashMap;

public class BoardItemView extends LinearLayout {
    private NetworkImageView ivBoard;
    private TextView tvTitle;
    private TextView tvDesc;
    private LinearLayout llContainer;
    /**
     * Last bound item; the click listener reads it at tap time, so rebinding changes the target
     * without replacing the listener.
     */
    private BannerItem bannerItem;

    public BoardItemView(Context context) {
        super(context);
        initView();
    }

    public BoardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BoardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void updateBoardView(BannerItem bannerItem) {
        this.bannerItem = bannerItem;
        // With an empty imgUrl the image view is left as it was, so a reused view keeps its
        // previous image.
        if (!TextUtils.isEmpty(bannerItem.imgUrl)) {
            ivBoard.setImage(bannerItem.imgUrl);
        }
        tvTitle.setText(bannerItem.title);
        tvDesc.setText(bannerItem.subTitle);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.biz_live_board_item, null);
        llContainer = view.findViewById(R.id.ll_container);
        ivBoard = view.findViewById(R.id.iv_board);
        tvTitle = view.findViewById(R.id.tv_boarder_title);
        tvDesc = view.findViewById(R.id.tv_boarder_desc);
        addView(view);//LinearLayout 嵌套原view,会导致原view的match_parent失效
        // The listener sits on the inner container, not on this LinearLayout, so it covers only
        // the container's area.
        llContainer.setOnClickListener(v -> {
            if (bannerItem == null) {
                return;
            }
            // 站内跳转链接交给路由处理
            if (bannerItem.linkUrl.startsWith("appscheme://jump.app.example")) {
                NavUtil.execute(getContext(), bannerItem.linkUrl);
                return;
            }
            reportBoardItemClick(bannerItem.title);
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", bannerItem.linkUrl);
            bundle.putString("webview_title", bannerItem.title);
            UqBrowserActivity.startActivity(getContext(), bundle);
        });
    }

    private void reportBoardItemClick(String title) {
        QuLogUtils.d("Report","reportBoardItemClick title:"+title);
        // Capacity 1 because exactly one parameter, the board title, is sent.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("rank_name",title);
        ReportUtils.reportEventDelay("/page/index/recommend",
            "index_rankbuttonclick", "click", params);
    }
}
