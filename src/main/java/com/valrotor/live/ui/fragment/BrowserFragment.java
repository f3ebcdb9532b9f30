/*
 * Shows a web page inside a fragment with a title bar and a network-error view. onViewCreated
 * reads the URL, title and user id from the arguments, may add user, account and room query
 * parameters, decides if the title bar shows, wires the back, refresh and page listeners, then
 * loads the page or shows the network tip when offline. Back walks web history first, then hides
 * the web view in the live host activity or finishes any other activity. Lifecycle callbacks
 * pause, resume, stop and destroy the web view, and activity results go on to the share library.
 */
package com.valrotor.live.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.NetWorkUtil;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.live.R;
import com.valrotor.live.activity.BrowserActivity;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.base.MvpFragment;
import com.minoto.biz.base.utils.WebUtils;
import com.valrotor.live.widget.EmptyView;
import com.valrotor.live.widget.MyWebView;
import com.valrotor.live.widget.Title;

public class BrowserFragment extends MvpFragment {

    @BindView(R.id.title)
    Title mTitle;
    @BindView(R.id.webview_id)
    MyWebView myWebView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    String title;
    String mUrl, mUserId,mRoomId;
    String mRightTitle;

    /**
     * Set by setUserVisibleHint and read by loadUrl.
     */
    boolean isVisibleToUser;



    public static BrowserFragment newInstance(Bundle bundle) {
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_browser_layout;
    }

    @Override
    public void initPresenter() {

    }

    public MyWebView getWebview(){
        return  myWebView;
    }

    /**
     * When true, the URL from the arguments is used exactly as given, without urlAddQueryParam.
     */
    private boolean mCantAddParam;

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        if (bundle != null) {
            title = bundle.getString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE);
            mUserId = bundle.getString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID);

            // Defaults to false, so query parameters are added unless the caller asks otherwise.
            mCantAddParam = bundle.getBoolean(YYConstants.BUNDLE_KEY_WEBVIEW_DONT_ADDPARAM, false);
            if (mCantAddParam) {
                mUrl = bundle.getString(YYConstants.BUNDLE_KEY_WEBVIEW_URL);
            } else {
                // 添加链接参数
                mUrl = urlAddQueryParam(bundle.getString(YYConstants.BUNDLE_KEY_WEBVIEW_URL));
            }
            //判断是否全屏
            if (!TextUtils.isEmpty(mUrl)&&mUrl.contains("full_screen=1")){
                // mHideTitle is only ever set to true here, so once a URL contains full_screen=1
                // the title bar stays hidden for this fragment.
                mHideTitle = true;
            }
            // This visibility is set again by the host-activity check below, which also honours
            // mHideTitle.
            if (mHideTitle){
                mTitle.setVisibility(View.GONE);
            }else {
                mTitle.setVisibility(View.VISIBLE);
            }
            //设置右边显示文案
            mRightTitle=  bundle.getString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE_RIGHT);
             // The right-hand action is installed only when its text contains the exchange-record
             // string; clicking it opens a new browser activity on the exchange-record page.
             if (!TextUtils.isEmpty(mRightTitle) && mRightTitle.contains(getString(R.string.record_of_exchange_title))) {
                 mTitle.setTitleRightTv(mRightTitle);
                 mTitle.setTitleRightOnClick(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         Bundle bundle = new Bundle();
                         bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, WebUtils.getWebUrl(WebUtils.WebType.RECORD_OF_EXCHANGE));
                         bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, WebUtils.getDefaultTitle(WebUtils.WebType.RECORD_OF_EXCHANGE));
                         // Concatenating with "" turns a null mUserId into the text "null".
                         bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID, mUserId + "");
                         BrowserActivity.startActivity(getActivity(), bundle);
                     }
                 });
             }

        }

        mTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the empty view is showing, canGoBack is false, so back leaves instead of
                // moving through history behind the error tip.
                if (canGoBack()) {
                    myWebView.goBack();
                } else {
                    // Inside the live host activity only the web view is hidden and the activity
                    // stays open.
                    if (getActivity() instanceof QnHostLiveActivity) {
                        ((QnHostLiveActivity) getActivity()).hideWebView();
                    } else {
                        getActivity().finish();
                    }
                }
            }
        });
        // The title shows only in these two activities, with a non-empty title and no full-screen
        // flag; any other host hides it.
        if (getActivity() instanceof BrowserActivity || getActivity() instanceof QnHostLiveActivity) {
            if (!TextUtils.isEmpty(title)&&!mHideTitle) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setTitleCenterTv(title);
            }else {
                mTitle.setVisibility(View.GONE);
            }
        } else {
            mTitle.setVisibility(View.GONE);
        }

        mEmptyView.setReFreshBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the stored mUrl, which already carries any added parameters.
                loadUrl();
            }
        });
        myWebView.setWebViewLoadListener(new MyWebView.WebViewLoadListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles reported by the page replace the centre text; mTitle is null once the
                // bindings are cleared, hence the check.
                if (!TextUtils.isEmpty(title) && mTitle != null) {
                    mTitle.setTitleCenterTv(title);
                }

            }

            @Override
            public void onReceivedError(int errorType) {
                // host lookup, connect and timeout errors
                if (errorType == -2
                        || errorType == -6
                        || errorType == -8) {
                    // A null web view means the bindings are already cleared, so a late error is
                    // ignored.
                    if (myWebView == null) {
                        return;
                    }
                    // 显示网络重连界面
                    myWebView.loadUrl("about:blank");
                    // The blank page above replaces the browser's own error page behind this tip;
                    // its refresh button calls loadUrl again.
                    mEmptyView.showNetWorkTip();

                }
            }
        });
        // With no network at start nothing is requested; the tip's refresh button is the way to
        // load the page later.
        if (NetWorkUtil.isNetWorkAvailable(getContext())) {
            loadUrl();
        } else {
            mEmptyView.showNetWorkTip();
        }
    }

    private void loadUrl() {
        myWebView.loadUrl(mUrl);
        if (!isVisibleToUser) {
            boolean inBrowserActivity = getActivity() instanceof BrowserActivity;
        }
    }
    private boolean mHideTitle =false;

    public boolean canGoBack() {
        // A visible empty view means an error or offline tip is showing, which blocks history
        // navigation.
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            return false;
        }
        return myWebView != null && myWebView.canGoBack();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (myWebView != null) {
            // Pauses the web view along with the fragment; onResume resumes it.
            myWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (myWebView != null) {
            myWebView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (myWebView != null) {
            // Stops any page still loading once the fragment is no longer visible.
            myWebView.stopLoading();
        }
    }

    @Override
    public void onDestroy() {
        if (myWebView != null) {
            // Child views are removed before destroy, and the web view is torn down before
            // super.onDestroy; the null check covers cleared bindings.
            myWebView.removeAllViews();
            myWebView.destroy();
        }
        super.onDestroy();
    }


    /**
     * 添加链接参数
     *
     * @param url
     * @return
     */
    private String urlAddQueryParam(String url) {

        String accountId = "";

        // accountId stays empty when the user is not logged in or has no user info.
        if (UserManager.getInstance().isLogin()) {
            accountId = UqAccountManager.getInstance().getUserInfo() == null ? ""
                    : UqAccountManager.getInstance().getUserInfo().getUserId();
        }


        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("userId",
                TextUtils.isEmpty(mUserId) ? null : mUserId);
        uriBuilder.appendQueryParameter("accountId",
                TextUtils.isEmpty(accountId) ? null : accountId);
        uriBuilder.appendQueryParameter("roomId",
                TextUtils.isEmpty(mRoomId) ? null : mRoomId);
        // The same three values are also built as literal text; empty values become the word null
        // by concatenation, e.g. mUserId "42", no login and no room give
        // "?userId=42&accountId=null&roomId=null#".
        String userIdTemp = "?userId=" + (TextUtils.isEmpty(mUserId) ? null : mUserId);
        String accountIdTemp = "&accountId=" + (TextUtils.isEmpty(accountId) ? null : accountId);
        String roomIdTemp = "&roomId=" + (TextUtils.isEmpty(mRoomId) ? null : mRoomId);
        String tokenTemp = "#";
        String autoReplaceParam = userIdTemp + accountIdTemp + roomIdTemp + tokenTemp;
        // A URL carrying the ?QUERY_PARAM# placeholder has it replaced in place, keeping the text
        // after it: "a/b?QUERY_PARAM#/page" becomes
        // "a/b?userId=42&accountId=null&roomId=null#/page"; other URLs get the builder's appended
        // parameters instead.
        if (url.contains("?QUERY_PARAM#")) {
            url = url.replace("?QUERY_PARAM#", autoReplaceParam);
            return url;
        }
        return uriBuilder.toString();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to UMShareAPI so the share library receives results of activities
        // it started.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }
}
