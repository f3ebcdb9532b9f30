/*
 * A fragment that shows a web page in a MyWebView under a title bar, loading a URL from its
 * arguments. Unless told not to, it first appends anchor, user, account and room ids as query
 * parameters, and it adapts the title bar to flags found in that URL. initView reads the
 * arguments, sets up the title, wires the load listener and starts loading. Finished pages have
 * their Open Graph head tags read into share fields, which the share icon later uses with
 * fallbacks. EventBus registration spans the view's lifetime, so login, close-text and
 * noble-purchase events can update the title or call JavaScript in the page.
 */
package com.minoto.biz.base.web.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.minoto.biz.base.R;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.CheckRedDotBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.event.BuyNobleSuccessEvent;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.ShowCloseTextEvent;
import com.minoto.biz.base.interfaces.IAppBridgeInterface;
import com.minoto.biz.base.manager.http.BizBaseService;
import com.minoto.biz.base.spi.PluginCallHostManager;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.web.WebViewLoadListener;
import com.minoto.biz.base.widget.EmptyView;
import com.minoto.biz.base.widget.MyWebView;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.lib.ui.widget.Title;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.wlf.filedownloader.util.NetworkUtil;

public class BrowserFragment extends BaseFragment {
    EmptyView mEmptyView;
    MyWebView webView;
    View viewStatusbar;
    Title mTitle;
    boolean isVisibleToUser;
    /**
     * Set to true when the final URL contains "full_screen=1".
     */
    private boolean mHideTitle = false;
    /**
     * When true, the "webview_url" argument is loaded exactly as given, with no ids appended.
     */
    private boolean mCantAddParam = false;
    String title;
    String mUrl;
    String mUserId;
    String anchorId;
    String mRoomId;
    /**
     * Right-side title text; the red dot is only ever shown when this is non-empty.
     */
    String mRightTitle;

    /**
     * The four share fields are filled from og: meta tags by readHeader, and empty ones get
     * fallbacks when the share icon is tapped.
     */
    private String shareurl;
    private String shareimg;
    private String sharetitle;
    private String sharedes;
    private boolean needCheckRedDot;//是否需要检查小红点亮灭

    public MyWebView getWebview() {
        return webView;
    }

    public static BrowserFragment newInstance(Bundle bundle) {
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * view在此方法中创建
     */
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // initView runs during inflation, so loading starts before onViewCreated registers for
        // events.
        View view = inflater.inflate(
                R.layout.biz_live_fragment_browser, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle arguments) {
        // Paired with unRegister in onViewDestroyed, so events reach this fragment only while its
        // view exists.
        EventBusUtils.register(this);
    }

    @Override
    protected void onViewDestroyed() {
        EventBusUtils.unRegister(this);
    }


    /**
     * state control
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the WebView and its JavaScript timers, then rechecks the red dot so it reflects
        // changes made while the page was hidden.
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        checkRedDot();
    }

    /**
     * Does nothing unless the arguments asked for a red-dot check and the user is logged in; the
     * result arrives on the thread chosen by composeThread.
     */
    private void checkRedDot() {
        //检查小红点
        if (needCheckRedDot) {
            if (!QuAccountManager.getInstance().isLogin()) {
                return;
            }
            ApiManager.getInstance().getService(BizBaseService.class)
                    .checkRedPoint()
                    .compose(QuScheduler.<CheckRedDotBean>composeThread())
                    .subscribe(new HttpSubscriber<CheckRedDotBean>() {
                        @Override
                        public void onNext(CheckRedDotBean bean) {
                            if (mTitle != null) {
                                // The dot needs both right-title text and isRedDot; with an empty
                                // right title and isRedDot true, it is hidden.
                                boolean show = !TextUtils.isEmpty(mRightTitle) && bean.isRedDot;
                                mTitle.showRightDot(show);
                            }
                        }
                    });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.stopLoading();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before super.onDestroy runs.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (webView != null) {
            // Calls the page's global loginComplete function so the page can react to a login made
            // elsewhere.
            webView.loadUrl("javascript:loginComplete()");
        }
    }

    /**
     * init
     */

    protected void initView(View view) {
        mTitle = view.findViewById(R.id.title);
        webView = (MyWebView) view.findViewById(R.id.webview_id);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);

        viewStatusbar = view.findViewById(R.id.view_statusbar);
        // Sizes the spacer view to the status bar height so content starts below it.
        viewStatusbar.getLayoutParams().height = ScreenUtils.getStatusHeight(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("webview_title");
            mUserId = bundle.getString("url_user_id");
            anchorId = bundle.getString("url_anchor_id");
            // Both flags default to false when absent.
            mCantAddParam = bundle.getBoolean("webview_dont_addparam", false);
            needCheckRedDot = bundle.getBoolean("key_webview_title_right_reddot", false);
            if (mCantAddParam) {
                mUrl = bundle.getString("webview_url");
            } else {
                mUrl = urlAddQueryParam(bundle.getString("webview_url"));
            }

            // A plain substring test on the final URL, which already includes any appended
            // parameters.
            if (!TextUtils.isEmpty(mUrl) && mUrl.contains("full_screen=1")) {
                mHideTitle = true;
            }

            if (mHideTitle) {
                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setVisibility(View.VISIBLE);
            }

            // The share icon also depends on a substring of the final URL; see setShareIcon.
            setShareIcon(mUrl);

            mRightTitle = bundle.getString("webview_title_right");

            if (!TextUtils.isEmpty(mRightTitle)) {
                mTitle.setTitleRightTv(mRightTitle);
            }

            // Only an ImageView right button (the share icon) is handled; a text right button is
            // ignored here.
            mTitle.setTitleRightOnClick(rightButton -> {
                if (rightButton instanceof ImageView) {
                    onRightImageButtonClick((ImageView) rightButton);
                }
            });

            // Passes the room passed in the arguments on to the WebView.
            RoomItem roomItem = (RoomItem) bundle.getSerializable("KEY_ROOM_ITEM");
            if (roomItem != null) {
                webView.setRoomItem(roomItem);
            }
        }

        // Back first steps through page history; when there is none, or the error view is showing,
        // it falls back to the activity's back handling.
        mTitle.setBackClickListener((v) -> {
            if (canGoBack()) {
                webView.goBack();
            } else {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        mTitle.setVisibility(View.GONE);
        // Retry simply reloads mUrl, which covers both the offline start and a failed load.
        mEmptyView.setReFreshBtnOnClick((v) -> {
            loadUrl();
        });

        webView.setWebViewLoadListener(new WebViewLoadListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedError(int errorCode) {
                // These are WebViewClient's timeout (-8), connect (-6) and host lookup (-2)
                // errors; other error codes leave the page as it is.
                if (errorCode == -8 || errorCode == -6 || errorCode == -2) {
                    // Blanks the page so the browser's own error page is not left behind the
                    // network tip.
                    webView.loadUrl("about:blank");
                    mEmptyView.showNetWorkTip();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only the title of the starting URL is shown; after navigating elsewhere the
                // previous title stays.
                if (!TextUtils.isEmpty(title) && mUrl.equals(view.getUrl())) {
                    if (mTitle != null) {
                        mTitle.setTitleCenterTv(title);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                readHeader(view);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

        });

        // Offline at start, the network tip is shown instead, and loading waits for the retry
        // button.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            loadUrl();
        } else {
            mEmptyView.showNetWorkTip();
        }
    }

    private void readHeader(final WebView view) {
        // Skips reading unless the title bar and its right button are both visible, since the
        // share data is only used from that button.
        if (view == null || mTitle == null || mTitle.getVisibility() != View.VISIBLE || mTitle.getTitleRightBtn().getVisibility() != View.VISIBLE) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // evaluateJavascript exists from KITKAT on; older devices never fill the share
                // fields. The script returns the head wrapped in minimal html tags.
                view.evaluateJavascript("(function() { return ('<html><head>'+document.getElementsByTagName('head')[0].innerHTML+'</head></html>'); })();",
                        value -> {
                            if (TextUtils.isEmpty(value)) {
                                return;
                            }
                            // The callback receives the string JSON-encoded, so escaped angle
                            // brackets, ampersands and quotes are turned back into characters
                            // before parsing.
                            String htmlHead = value.replace("\\u003C", "<")
                                    .replace("\\u003E", ">")
                                    .replace("\\u0026", "&")
                                    .replace("\\u2028", "U+2028")
                                    .replace("\\u2029", "U+2029")
                                    .replace("\\\"", "\"");
                            Document document = Jsoup.parse(htmlHead);
                            if (document == null) {
                                return;
                            }
                            // Jsoup's Elements.attr returns an empty string when no tag matches,
                            // so a page without og tags leaves the fields empty and the click
                            // fallbacks apply.
                            sharetitle = document.getElementsByAttributeValue("property", "og:title").attr("content");
                            shareurl = document.getElementsByAttributeValue("property", "og:url").attr("content");
                            shareimg = document.getElementsByAttributeValue("property", "og:image").attr("content");
                            sharedes = document.getElementsByAttributeValue("property", "og:description").attr("content");
                        });
            }
        } catch (Exception e) {
            // Any failure is dropped and the share fields keep their previous values.
            return;
        }
    }

    private void onRightImageButtonClick(ImageView iv) {
        if (mTitle == null) {
            return;
        }
        if (!ActivityUtils.checkActivityExist(getActivity())) {
            return;
        }
        // Only the share icon set by setShareIcon triggers sharing; other images do nothing.
        if (mTitle.getTitleRightBtnImgResId() == R.drawable.biz_live_title_share_icon) {
            // Fallback order: the URL defaults to mUrl, the title to the visible centre title, and
            // the description to the title.
            if (TextUtils.isEmpty(shareurl)) {
                shareurl = mUrl;
            }
            if (TextUtils.isEmpty(sharetitle)) {
                if (mTitle != null&&mTitle.getTitleCenterTv() != null) {
                    sharetitle = mTitle.getTitleCenterTv().getText() + "";
                }
            }
            if (TextUtils.isEmpty(sharedes)) {
                sharedes = sharetitle;
            }
            // Reached only when mUrl is empty too; the user gets a centred toast and nothing is
            // shared.
            if (TextUtils.isEmpty(shareurl)) {
                ToastUtils.showCenterToast("请稍后");
                return;
            }
            // Sharing goes through the plugin host when in SDK mode, or the app bridge when in app
            // mode; otherwise nothing happens.
            if (LiveConfig.get().isInSdk()) {
                PluginCallHostManager.get().share(getActivity(), R.id.fl_content_id, sharetitle, sharedes, shareurl, shareimg);
            } else if (LiveConfig.get().isInApp()) {
                IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
                if (iAppBridgeInterface != null) {
                    iAppBridgeInterface.share(getActivity(), sharetitle, sharedes, shareurl, shareimg);
                }
            }
        }
    }

    private void setShareIcon(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mTitle == null) {
            return;
        }
        if (!url.contains("uq_share=1")) {
            return;
        }
        mTitle.setTitleRightBtn(R.drawable.biz_live_title_share_icon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseTextEvent(ShowCloseTextEvent event) {
        // Each event replaces the title's back-key handler with one that finishes the activity,
        // skipping page history.
        if (mTitle != null) {
            if (event.show) {
                mTitle.showTitleClose();
            } else {
                mTitle.hideTitleClose();
            }

            mTitle.setTitleBackKeyOnClick((v) -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openNoble(BuyNobleSuccessEvent event){
        if (webView!=null&&event!=null&&event.nobleConfigBean!=null){
            // The bean is serialised with Gson and passed as a single-quoted string argument to
            // the page's openNoble function.
            String json = new Gson().toJson(event.nobleConfigBean);
            webView.loadUrl("javascript:openNoble('" + json + "')");
        }
    }

    private void loadUrl() {
        webView.loadUrl(mUrl);
    }


    /**
     * Returns false while the error view is visible, so back leaves the screen instead of
     * navigating the blanked page.
     */
    public boolean canGoBack() {
        if (mEmptyView != null) {
            if (mEmptyView.getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }



    private String urlAddQueryParam(String url) {
        // The account id is sent only for a logged-in user; every missing id becomes an empty
        // value, so all four keys are always present.
        String accountId = "";
        if (QuAccountManager.getInstance().isLogin()) {
            accountId = QuAccountManager.getInstance().getUserId();
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("anchorId", TextUtils.isEmpty(anchorId) ? "" : anchorId);
        builder.appendQueryParameter("userId", TextUtils.isEmpty(mUserId) ? "" : mUserId);
        builder.appendQueryParameter("accountId", TextUtils.isEmpty(accountId) ? "" : accountId);
        builder.appendQueryParameter("roomId", TextUtils.isEmpty(mRoomId) ? "" : mRoomId);

        if (url.contains("?QUERY_PARAM#")) {
            String query = builder.build().getEncodedQuery().replaceFirst("^.*?QUERY_PARAM&", "");
            String urlNew = url.replace("?QUERY_PARAM#", "?" + query + "#");
            return urlNew;
        } else {
            // Without the placeholder, the builder's own URL is returned, with the parameters
            // added to any existing query.
            return builder.toString();
        }
    }

}
