/*
 * Hosts a web view in a dialog fragment and loads a URL read from its arguments, normally with
 * user, account and room ids appended as query parameters. newInstance stores the bundle.
 * convertView binds the views, and initData reads the arguments, wires the title, the retry button
 * and the load listener, then loads the page. initData uses the views bound in convertView, so it
 * must run after it. Pause, resume, stop and destroy are passed on to the web view. A weakly held
 * Handler, user info and rank-list data are forwarded to the web view, but only once it exists.
 */
package com.valrotor.live.widget.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.NetWorkUtil;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.beans.im.RoomRankListMessage;
import com.valrotor.common_ui.dialog.BaseSoulCustomDialog;
import com.valrotor.common_ui.dialog.DialogViewHolder;
import com.valrotor.live.R;
import com.valrotor.live.activity.BrowserActivity;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.minoto.biz.base.utils.WebUtils;
import com.valrotor.live.widget.EmptyView;
import com.valrotor.live.widget.MyWebView;
import com.valrotor.live.widget.RoundWebView;
import com.valrotor.live.widget.Title;

import java.lang.ref.WeakReference;

public class WebViewDialog extends BaseSoulCustomDialog {

    private RoundWebView myWebView;
    private EmptyView mEmptyView;
    private Title mTitle;
    private String title;
    private String mUrl, mUserId, mRoomId, mRightTitle;
    private boolean mIsVisibleToUser, mCantAddParam;
    /**
     * The handler is held weakly, so the dialog does not keep it alive. registerHandler fills this
     * field, and convertView applies it when it was set before the views existed.
     */
    public WeakReference<Handler> mRefHandler;

    private OnStopListener stopListener;

    public static WebViewDialog newInstance(Bundle bundle) {
        WebViewDialog dialog = new WebViewDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_soul_fragment_browser_layout;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        myWebView = holder.getView(R.id.webview_id);
        // This covers registerHandler being called before the views are bound; after binding,
        // registerHandler applies the handler itself.
        if (mRefHandler != null) {
            myWebView.setHandler(mRefHandler);
        }
        mEmptyView = holder.getView(R.id.empty_view);
        mTitle = holder.getView(R.id.title);
        // The title bar is hidden, but initData still sets its back action, right-hand text and
        // page title.
        mTitle.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        Bundle intent = getArguments();
        if (intent != null) {
            title = intent.getString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE);
            mUserId = intent.getString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID);
            mRoomId = intent.getString(YYConstants.BUNDLE_KEY_WEBVIEW_ROOM_ID);
            mCantAddParam = intent.getBoolean(YYConstants.BUNDLE_KEY_WEBVIEW_DONT_ADDPARAM, false);
            // When the don't-add-params flag is true, the URL is used as given; otherwise the id
            // parameters are added by urlAddQueryParam.
            if(mCantAddParam){
                mUrl = intent.getString(YYConstants.BUNDLE_KEY_WEBVIEW_URL);
            } else {
                mUrl = urlAddQueryParam(intent.getString(YYConstants.BUNDLE_KEY_WEBVIEW_URL));
            }
            mRightTitle = intent.getString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE_RIGHT);
            // The right-hand action appears only when that text contains the exchange-record
            // string; it opens that page in BrowserActivity for the same user.
            if (!TextUtils.isEmpty(mRightTitle) && mRightTitle.contains(getString(R.string.record_of_exchange_title))) {
                mTitle.setTitleRightTv(mRightTitle);
                mTitle.setTitleRightOnClick(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, WebUtils.getWebUrl(WebUtils.WebType.RECORD_OF_EXCHANGE));
                    bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, WebUtils.getDefaultTitle(WebUtils.WebType.RECORD_OF_EXCHANGE));
                    // Concatenating with an empty string turns a null user id into the text
                    // "null".
                    bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID, mUserId + "");
                    BrowserActivity.startActivity(this.getActivity(), bundle);
                });
            }
        }

        mTitle.setBackClickListener(v -> {
            // canGoBack returns false while the error view is showing, so back leaves the screen
            // instead of stepping back into the failed page.
            if (canGoBack()) {
                myWebView.goBack();
            } else {
                // Inside the host live activity, back only hides the web view; any other host
                // activity is finished.
                if(getActivity() instanceof QnHostLiveActivity){
                    ((QnHostLiveActivity) getActivity()).hideWebView();
                } else {
                    getActivity().finish();
                }
            }

        });
        mEmptyView.setReFreshBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });


        myWebView.setWebViewLoadListener(new MyWebView.WebViewLoadListener() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

            }

            @Override
            public void onProgressChanged(WebView webView, int i) {

            }

            @Override
            public void onReceivedError(int errorCode) {
                // Only these three network codes switch to the error view; any other error leaves
                // the current page in place.
                if (errorCode == -2 || errorCode == -6 || errorCode == -8) {
                    // HOST_LOOKUP = -2; 无网络或者连接服务器超时
                    // CONNECT = -6; 连接失败
                    // TIMEOUT = -8; 链接超时
                    myWebView.loadUrl("about:blank");
                    mEmptyView.showNetWorkTip();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {

            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {

                if (!TextUtils.isEmpty(s)) {
                    // 仅在当前页面为初始url时更新标题
                    if (mUrl.equals(webView.getUrl())) {
                        if (mTitle != null) {
                            mTitle.setTitleCenterTv(s);
                        }
                    }
                }

            }
        });

        // With no network the page is never requested, and the error view's retry button calls
        // loadUrl later.
        if (NetWorkUtil.isNetWorkAvailable(getContext())) {
            loadUrl();
        } else {
            mEmptyView.showNetWorkTip();
        }

    }

    /**
     * Re-reads the arguments and always appends the id parameters, whatever the don't-add-params
     * flag says. It does not load the new URL by itself.
     */
    public void refreshData() {
        Bundle intent = getArguments();
        if (intent != null) {
            title = intent.getString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE);
            mUserId = intent.getString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID);
            mRoomId = intent.getString(YYConstants.BUNDLE_KEY_WEBVIEW_ROOM_ID);
            mUrl = urlAddQueryParam(intent.getString(YYConstants.BUNDLE_KEY_WEBVIEW_URL));
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // The fragment is removed first so that showing it again with the same manager starts
            // from a fresh add. An exception from either step is printed and swallowed, and the
            // dialog then stays hidden.
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, tag);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void loadUrl() {
        myWebView.loadUrl(mUrl);
        if (mIsVisibleToUser) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (myWebView != null) {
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
            // Loading stops before the stop listener is told, so the listener runs with the page
            // already halted.
            myWebView.stopLoading();
        }
        if (stopListener != null) {
            stopListener.onStop();
        }
    }

    public void setStopListener(OnStopListener stopListener) {
        this.stopListener = stopListener;
    }

    @Override
    public void onDestroy() {
        if (myWebView != null) {
            // Child views are removed and the web view destroyed before super.onDestroy, while the
            // fragment is still in its destroy callback.
            myWebView.removeAllViews();
            myWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The value is recorded for loadUrl.
        mIsVisibleToUser = isVisibleToUser;

    }

    public boolean canGoBack() {
        //mEmptyView.getVisibility() == View.VISIBLE表示加载失败了
        if ((mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) || myWebView == null) {
            return false;
        }
        return myWebView.canGoBack();
    }

    /**
     * 为url添加userId accountId roomId三个参数
     *
     * @param url
     * @return
     */
    private String urlAddQueryParam(String url) {
        String accountId = "";
        // accountId stays empty unless a user is logged in and account info exists.
        if (UserManager.getInstance().isLogin() && UqAccountManager.getInstance().getUserInfo() != null) {
            accountId = UqAccountManager.getInstance().getUserInfo().getUserId();
        }

        // Empty values become the word null through concatenation. For example, user "12", no
        // account and room "34" give "?userId=12&accountId=null&roomId=34#".
        String param = "?userId=" + (TextUtils.isEmpty(mUserId) ? null : mUserId)
                + "&accountId=" + (TextUtils.isEmpty(accountId) ? null : accountId)
                + "&roomId=" + (TextUtils.isEmpty(mRoomId) ? null : mRoomId) + "#";
        // A URL carrying the "?QUERY_PARAM#" placeholder gets it replaced in place; any other URL
        // has the parameter string appended to its end.
        if (url.contains("?QUERY_PARAM#")) {
            url = url.replace("?QUERY_PARAM#", param);
        } else {
            url = url + param;
        }
        return url;
    }

    public void setUserInfo(UserInfoBase userInfo) {
        // Before the views are bound the data is dropped, not kept, so callers must pass it again
        // after convertView.
        if (myWebView == null) {
            return;
        }
        myWebView.setFansLevelUser(userInfo);
    }

    public void setRankintListData(RoomRankListMessage message) {
        if (myWebView == null) {
            return;
        }
        myWebView.setRankintList(message);
    }

    public void registerHandler(Handler handler) {
        // The reference is stored either way, so a handler registered before binding is applied in
        // convertView.
        mRefHandler = new WeakReference<>(handler);
        if (myWebView == null) {
            return;
        }
        myWebView.setHandler(mRefHandler);

    }

    public interface OnStopListener {
        void onStop();
    }
}
