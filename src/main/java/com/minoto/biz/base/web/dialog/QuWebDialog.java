/*
 * Shows a URL in a half-screen bottom sheet backed by a preloaded QuLoveWebView. showDialog tags
 * the URL with halfScreen=1, stamps the shared load start time and builds the popup. getLayout
 * supplies the preloaded view, configViews finds the WebView and wires close and back handling to
 * it, and requestData loads the URL into it. Every method that uses the WebView does nothing if
 * none was found. Back presses step through the WebView history and dismiss the sheet only when no
 * earlier page remains. The height is an optional dp value, 533 dp by default, plus any notch
 * height.
 */
package com.minoto.biz.base.web.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.gyf.immersionbar.NotchUtils;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.R;
import com.minoto.biz.base.web.QUrlUtils;
import com.minoto.biz.base.web.QuLoveWebView;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.web.quick.PreloadWebView;
import com.minoto.lib.base.utils.AndroidBug5497Workaround;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.impl.dialog.BottomSheetPopup;

import org.json.JSONObject;

public class QuWebDialog extends BottomSheetPopup {

    protected QuLoveWebView webview;

    private String url;

    private String anchorId;

    /**
     * Requested sheet height in dp; 0, the default, makes getMaxHeight use 533 dp.
     */
    private int mHeightDp;

    public QuWebDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    /**
     * anchorId is handed to the WebView in configViews.
     */
    public QuWebDialog(Context context, String url, String anchorId) {
        super(context);
        this.url = url;
        this.anchorId = anchorId;
    }

    /**
     * @param context
     * @param url     半屏h5 地址
     */
    public static void showDialog(Context context, String url, int mHeight) {
        // Shared static start stamp, read by QuWebViewClient.onPageStarted for its debug timing
        // toast.
        UqBrowserActivity.start_load_time = System.currentTimeMillis();
        String httpUrl = QUrlUtils.builder()
                .setBaseUrl(url)
                .appendQuery("halfScreen", "1")
                .build();
        QuWebDialog commonWebViewDialog = new QuWebDialog(context, httpUrl);
        // Set after construction but before the popup is shown, so getMaxHeight sees the requested
        // height.
        commonWebViewDialog.mHeightDp = mHeight;
        new UPopup.Builder(context)
                .hasShadowBg(true)
                .enableDrag(false)
                .asCustom(commonWebViewDialog)
                .showPopup();
    }

    public static void showDialog(Context context, String url) {
        UqBrowserActivity.start_load_time = System.currentTimeMillis();
        String httpUrl = QUrlUtils.builder()
                .setBaseUrl(url)
                .appendQuery("halfScreen", "1")
                .build();
        QuWebDialog commonWebViewDialog = new QuWebDialog(context, httpUrl);
        new UPopup.Builder(context)
                .hasShadowBg(true)
                .enableDrag(false)
                .asCustom(commonWebViewDialog)
                .showPopup();
    }

    @Override
    protected int getMaxHeight() {
        int notchHeight = 0;
        if (mContext instanceof Activity) {
            notchHeight = NotchUtils.getNotchHeight((Activity) mContext);
        }
        // For example, with mHeightDp at 0 and a 30 px notch, the result is dip2px(533) + 30; with
        // 400 it is dip2px(400) + 30. A non-Activity context adds no notch height.
        return ScreenUtil.dip2px(mHeightDp > 0 ? mHeightDp : 533.0F) + notchHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qlove_base_webview_dialog;
    }

    @Override
    protected View getLayout() {
        // Supplies the preloaded WebView for this context as the content view.
        return PreloadWebView.getInstance().getWebView(getContext());
    }

    @Override
    public void onShow() {
        super.onShow();
        if (webview != null) {
            // WebView.resumeTimers is process-wide, so this restarts JavaScript timers for every
            // WebView, not just this one.
            webview.resumeTimers();
        }
        if (mContext instanceof Activity) {//用来解决键盘遮挡弹窗的问题
            AndroidBug5497Workaround.Companion.assistActivity((Activity) mContext, getRootView());
        }
    }


    @Override
    public void configViews() {
        // The cast assumes the root view's first child is a QuLoveWebView; any other view type
        // throws ClassCastException.
        webview = (QuLoveWebView) getRootView().getChildAt(0);
        if (webview != null) {
            webview.setCloseWebViewListener(this::dismiss);
            webview.setAnchorId(anchorId);
            // In-page back goes back in history when possible and otherwise closes the sheet,
            // matching onBackPressed.
            webview.setGoBackListener(() -> {
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData(JSONObject data) {

    }

    @Override
    public void requestData() {
        if (webview != null) {
            // When the dialog was created through showDialog, this loads the URL tagged with
            // halfScreen=1.
            webview.loadUrl(url);
        }
    }
}
