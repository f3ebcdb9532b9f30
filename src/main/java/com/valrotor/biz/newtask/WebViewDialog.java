/*
 * Dialog fragment that hosts a MyWebView page. convertView finds the views and attaches any stored
 * handler. initData then reads the arguments, builds the URL with identity query parameters, sets
 * up the back, refresh and error handling, and loads the page if the network is up. initData uses
 * myWebView and mTitle, so it depends on convertView having run first. The dialog registers with
 * the event bus in onStart and unregisters in onDismiss, and it passes piece-exchange events to
 * the page. Pause, resume, stop and destroy are forwarded to the WebView.
 */
package com.valrotor.biz.newtask;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.RoomRankListMessage;
import com.minoto.biz.base.dialog.BaseSoulCustomDialog;
import com.minoto.biz.base.dialog.DialogViewHolder;
import com.minoto.biz.base.event.PieceExchangedEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.web.WebViewLoadListener;
import com.minoto.biz.base.widget.EmptyView;
import com.minoto.biz.base.widget.MyWebView;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.R;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wlf.filedownloader.util.NetworkUtil;

/**
 * 封装的WebView
 */
public class WebViewDialog extends BaseSoulCustomDialog {

    private String title;
    private String mUrl;
    private String mUserId;
    private String mRoomId;
    private String anchorId;
    private MyWebView myWebView;
    private EmptyView mEmptyView;
    private Title mTitle;
    private OnStopListener stopListener;
    private boolean mInroom;
    private boolean mIsVisibleToUser;
    private boolean mCantAddParam;
    private String mRightTitle;

    /**
     * The arguments bundle is read later by initData and refreshData using keys such as
     * webview_url, webview_title and the url_* ids.
     */
    public static WebViewDialog newInstance(Bundle args) {
        WebViewDialog fragment = new WebViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onDismiss rather than onStop, so events still reach the
        // page while the dialog is stopped but not dismissed.
        EventBusUtils.register(this);
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseSoulCustomDialog dialog) {
        myWebView = (MyWebView) holder.getView(R.id.webview_id);
        // registerHandler may have run before the views existed; the stored weak reference is
        // applied here once the WebView is available.
        if (mRefHandler != null) {
            myWebView.setHandler(mRefHandler);
        }
        mEmptyView = (EmptyView) holder.getView(R.id.empty_view);
        mTitle = (Title) holder.getView(R.id.title);
        // The title bar is hidden, but initData still gives it a title, a back action and an
        // optional right-hand action.
        mTitle.setVisibility(View.GONE);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.biz_live_dialog_soul_fragment_browser_layout;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("webview_title");
            anchorId = arguments.getString("url_anchor_id");
            mUserId = arguments.getString("url_user_id");
            mRoomId = arguments.getString("url_room_id");
            mInroom = arguments.getBoolean("url_in_room", false);
            mCantAddParam = arguments.getBoolean("webview_dont_addparam", false);
            // When webview_dont_addparam is true, the URL is used exactly as passed; otherwise
            // urlAddQueryParam adds the anchor, user, account and room ids.
            if (mCantAddParam) {
                mUrl = arguments.getString("webview_url");
            } else {
                mUrl = urlAddQueryParam(arguments.getString("webview_url"));
            }
            myWebView.setAnchorId(anchorId);
            mRightTitle = arguments.getString("webview_title_right");
            // The right-hand action appears only if the label contains that text. Clicking it
            // opens the exchange-record page in UqBrowserActivity. The string concatenation turns
            // a null user id into the text "null".
            if (!TextUtils.isEmpty(mRightTitle) && mRightTitle.contains("兑换记录")) {
                mTitle.setTitleRightTv(mRightTitle);
                mTitle.setTitleRightOnClick(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.RECORD_OF_EXCHANGE));
                    bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.RECORD_OF_EXCHANGE));
                    bundle.putString("url_user_id", mUserId + "");
                    UqBrowserActivity.startActivity(getActivity(), bundle);
                });
            }
        }
        // Back first steps through the page's history; when there is none, it finishes the whole
        // host activity, not only the dialog.
        mTitle.setBackClickListener(v -> {
            if (canGoBack()) {
                myWebView.goBack();
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        mEmptyView.setReFreshBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });
        myWebView.setWebViewLoadListener(new WebViewLoadListener() {
            @Override
            public void onReceivedTitle(WebView view, String resultTitle) {
                // The title is updated only while the page shown is the initial URL, so titles
                // from pages reached later do not replace it.
                if (!TextUtils.isEmpty(resultTitle) && mUrl.equals(view.getUrl())) {
                    if (mTitle != null) {
                        mTitle.setTitleCenterTv(resultTitle);
                    }
                }
            }

            @Override
            public void onReceivedError(int errorCode) {
                // Only connection, DNS and timeout errors clear the page and show the network tip;
                // any other error code leaves the WebView as it is.
                if (errorCode == android.webkit.WebViewClient.ERROR_CONNECT
                        || errorCode == android.webkit.WebViewClient.ERROR_HOST_LOOKUP
                        || errorCode == android.webkit.WebViewClient.ERROR_TIMEOUT) {
                    myWebView.loadUrl("about:blank");
                    mEmptyView.showNetWorkTip();
                }
            }
        });
        // The first load only happens when the network is up; otherwise the refresh button on the
        // empty view retries through loadUrl.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            loadUrl();
        } else {
            mEmptyView.showNetWorkTip();
        }
    }

    /**
     * Re-reads the ids and the URL without loading anything. The URL always gets the query
     * parameters here, and the in-room flag is not re-read, so mInroom keeps its earlier value.
     */
    public void refreshData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("webview_title");
            anchorId = arguments.getString("url_anchor_id");
            mUserId = arguments.getString("url_user_id");
            mRoomId = arguments.getString("url_room_id");
            mUrl = urlAddQueryParam(arguments.getString("webview_url"));
        }
    }

    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The external listener runs after the base dismissal and before the event-bus unregister.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        EventBusUtils.unRegister(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Removes any existing entry for this fragment before showing it again, so a repeated
            // show does not add it twice. Any exception from the transaction or from show is
            // printed and swallowed, and the dialog simply does not appear.
            ft.remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUrl() {
        myWebView.loadUrl(mUrl);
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
            // WebView.resumeTimers works for the whole process, not just this view; onPause does
            // not pause timers, so this only undoes a pause made elsewhere.
            myWebView.resumeTimers();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (myWebView != null) {
            // Stops any load in progress before the stop listener is told.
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
            // Child views are removed before destroy, which releases the WebView's native
            // resources.
            myWebView.removeAllViews();
            myWebView.destroy();
        }
        super.onDestroy();
    }


    public interface OnStopListener {
        void onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
    }

    public boolean canGoBack() {
        // While the error view is showing, the WebView holds about:blank, so history is ignored
        // and back closes the activity instead.
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (myWebView != null && myWebView.canGoBack()) {
            return true;
        }
        return false;
    }

    /**
     * url must not be null. The four id keys are always added, with empty values when unset;
     * accountId is filled only when logged in, and inroom=1 only in room. For example, with
     * anchorId "7" and nothing else set, "page?a=1" becomes
     * "page?a=1&anchorId=7&userId=&accountId=&roomId=".
     */
    private String urlAddQueryParam(String url) {
        String accountId = "";
        if (QuAccountManager.getInstance().isLogin()) {
            accountId = QuAccountManager.getInstance().getUserId();
        }
        // A URL carrying the ?QUERY_PARAM# marker gets a fresh builder so that only the new
        // parameters are encoded; otherwise they are appended to the URL's existing query.
        Uri.Builder builder = url.contains("?QUERY_PARAM#") ? new Uri.Builder() : Uri.parse(url).buildUpon();
        builder.appendQueryParameter("anchorId", TextUtils.isEmpty(anchorId) ? "" : anchorId);
        builder.appendQueryParameter("userId", TextUtils.isEmpty(mUserId) ? "" : mUserId);
        builder.appendQueryParameter("accountId", TextUtils.isEmpty(accountId) ? "" : accountId);
        builder.appendQueryParameter("roomId", TextUtils.isEmpty(mRoomId) ? "" : mRoomId);
        if (mInroom) {
            builder.appendQueryParameter("inroom", "1");
        }
        if (url.contains("?QUERY_PARAM#")) {
            // The marker is replaced in place, so the text after # stays intact:
            // "page?QUERY_PARAM#/task" becomes "page?anchorId=7&userId=&accountId=&roomId=#/task".
            url = url.replace("?QUERY_PARAM#", "?" + builder.build().getEncodedQuery() + "#");
        } else {
            url = builder.toString();
        }

        return url;
    }

    /**
     * 设置数据给H5
     */
    public void setUserInfo(UserInfoBase userInfoBase) {
        // Calls made before the view is built are dropped, not stored for later.
        if (myWebView == null) {
            return;
        }
        myWebView.setFansLevelUser(userInfoBase);
    }

    /**
     * 设置排行榜数据
     */
    public void setRankintListData(RoomRankListMessage message) {
        if (myWebView == null) {
            return;
        }
        if (message != null) {
            // The ranking list is sent to the page as a Gson JSON string; a null message is
            // ignored.
            Gson gson = new Gson();
            String json = gson.toJson(message.getRankingList());
            myWebView.setRankintList(json);
        }
    }

    /**
     * Held weakly so the dialog does not keep the handler alive. It is also stored so convertView
     * can attach it if it is registered before the view exists.
     */
    public WeakReference<Handler> mRefHandler;

    public void registerHandler(Handler mHandler) {
        this.mRefHandler = new WeakReference<>(mHandler);
        if (myWebView == null) {
            return;
        }
        myWebView.setHandler(mRefHandler);
    }

    @Override
    public void dismiss() {
        // Exceptions from dismissing, such as after the state has been saved, are printed and
        // ignored.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 碎片兑换回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pieceExchanged(PieceExchangedEvent event) {
        QuLogUtils.w("pieceExchanged num=" + event.num);
        if (myWebView != null) {
            // Runs on the main thread because of ThreadMode.MAIN. The count goes to the page's
            // "pieceExchanged" handler as a one-element array.
            myWebView.callHandler("pieceExchanged", new Integer[]{event.num});
        }
    }
}
