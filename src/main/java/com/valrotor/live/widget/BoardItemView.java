/*
 * Shows one banner entry, with an image, title, subtitle and a separator that can be toggled, and
 * opens its link in the in-app browser on tap. After the item layout is inflated and added,
 * ButterKnife binds the fields. updateBoardView stores the item that the click handler later
 * reads, so it must run before the first tap.
 */
package com.valrotor.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.BannerItem;
import com.valrotor.common_define.constants.Constants;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.activity.BrowserActivity;

import java.util.concurrent.TimeUnit;

public class BoardItemView extends LinearLayout {

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_board)
    ImageView ivBoard;
    @BindView(R.id.tv_boarder_title)
    TextView tvTitle;
    @BindView(R.id.tv_boarder_desc)
    TextView tvDesc;
    @BindView(R.id.separator)
    View viewSep;

    /**
     * The last item passed to updateBoardView; the click handler takes its link and title from it.
     */
    private BannerItem bannerItem;

    public BoardItemView(Context context) {
        super(context);
        initView();
    }

    public BoardItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BoardItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Reads imgUrl, title and subTitle, so item must be non-null.
     */
    public void updateBoardView(BannerItem item) {
        bannerItem = item;
        ImageLoader.load(item.imgUrl, ivBoard);
        tvTitle.setText(item.title);
        tvDesc.setText(item.subTitle);
    }

    public void hideSeparator() {
        viewSep.setVisibility(GONE);
    }

    public void showSeparator() {
        viewSep.setVisibility(VISIBLE);
    }

    /**
     * The subscription returned below is not stored, which is what the CheckResult lint check
     * reports.
     */
    @SuppressLint("CheckResult")
    private void initView() {
        // The layout is added before binding so that the lookups find its views in this view's
        // tree.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.board_item, null));
        ButterKnife.bind(this);
        // throttleFirst passes the first click and drops the rest for BTN_THROTTLE_DELAY_TIME
        // milliseconds, so a quick double tap opens the browser once.
        RxView.clicks(llContainer).throttleFirst(Constants.BTN_THROTTLE_DELAY_TIME.shortValue(), TimeUnit.MILLISECONDS).subscribe(o -> {
            // Passes the link URL and the title under the webview bundle keys.
            Bundle bundle = new Bundle();
            bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, bannerItem.linkUrl);
            bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, bannerItem.title);
            BrowserActivity.startActivity(getContext(), bundle);
        });
    }

}
