/*
 * Page holder that ConvenientBanner uses to build one BannerWebView per page and load each
 * banner's linkUrl into it.
 */
package com.valrotor.biz.activitybar.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.lib.base.logger.QuLogUtils;

public class ActivityBannerHolder implements Holder<BannerItem> {

    public static final String VIEW_TAG = "webview_tag";
    private BannerWebView mWebView;

    @Override
    public View createView(Context context) {
        mWebView = new BannerWebView(context);
        return mWebView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerItem data) {
        QuLogUtils.w(data.toString());
        // Does nothing if createView has not run yet.
        if (mWebView != null) {
            mWebView.loadUrl(data.linkUrl);
            // The tag joins the position and VIEW_TAG, so position 2 gives "2webview_tag".
            mWebView.setTag(position + VIEW_TAG);
            mWebView.resumeTimers();
        }
    }
}
