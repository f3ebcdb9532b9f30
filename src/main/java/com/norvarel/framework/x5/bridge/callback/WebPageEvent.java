/*
 * A singleton that builds JavaScript URLs through WebPageCallback and loads them into a given
 * WebView to notify the page of native events. Events go out either at once or through a static
 * queue that bubbleEvent drains in insertion order. Refresh, user-status and share notifications
 * use numeric event codes, while resist and touch events use named commands.
 */
package com.norvarel.framework.x5.bridge.callback;

import android.net.Uri;
import android.text.TextUtils;

import com.norvarel.framework.web.bridge.model.JPageEvent;
import com.norvarel.framework.web.support.WebContextItem;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WebPageEvent {

    private WebPageCallback callBack;
    /**
     * Static, so every caller shares one queue across all views.
     */
    private static List<PageEvent> events = Collections.synchronizedList(new ArrayList<PageEvent>());
    private static WebPageEvent instance;


    private WebPageEvent() {
        callBack = WebPageCallback.getInstance();
    }

    /**
     * Created lazily without locking. The first call also captures the WebPageCallback instance.
     */
    public static WebPageEvent getInstance() {
        if (instance == null) {
            instance = new WebPageEvent();
        }
        return instance;
    }

    public void addQueue(PageEvent event) {
        // Relies on PageEvent equality, so an event equal to one already queued is not added
        // again.
        if (!events.contains(event)) {
            events.add(event);
        }
    }

    public void popQueue(PageEvent event) {
        events.remove(event);
    }

    /**
     * Each queued event is loaded as its own URL in list order, then the queue is cleared so the
     * next call does not replay them.
     */
    public void bubbleEvent(WebView view) {
        for (PageEvent event : events) {
            view.loadUrl(callBack.notifyCallbackEvent(event.type, event.data));
        }
        events.clear();
    }

    public void userStatusChangeEvent(WebView view) {
        boolean isLogin = WebContextItem.getInstance().isLogin();
        // A logged-out user is reported with "nil" for both the id and the token.
        String userid = "nil";
        String sessionid = "nil";
        if (isLogin) {
            userid = WebContextItem.getInstance().getUserId();
            sessionid = WebContextItem.getInstance().getAccessToken();
        }

        PageEventDataItem.UserStatusChangeItem changeItem = new PageEventDataItem.UserStatusChangeItem();
        changeItem.UserId = userid;
        changeItem.AccessToken = sessionid;
        view.loadUrl(callBack.notifyCallbackEvent(1002, changeItem));
    }

    /**
     * Same payload as refreshPageEvent, but queued for the next bubbleEvent instead of sent at
     * once.
     */
    public void registRefreshPageEvent(String pageType, int status) {
        PageEventDataItem.RefreshPageItem refreshItem = new PageEventDataItem.RefreshPageItem();
        refreshItem.PageType = pageType;
        refreshItem.Status = status;
        PageEvent event = new PageEvent(1001, refreshItem);
        addQueue(event);
    }

    public void refreshPageEvent(WebView view, String pageType, int status) {
        PageEventDataItem.RefreshPageItem refreshItem = new PageEventDataItem.RefreshPageItem();
        refreshItem.PageType = pageType;
        refreshItem.Status = status;
        view.loadUrl(callBack.notifyCallbackEvent(1001, refreshItem));
    }

    /**
     * 仅当事件未指定url或url与当前页面路径一致时才发送
     *
     * @param view webView
     * @param e    请求参数
     */
    public void sendResistEvent(WebView view, JPageEvent e) {
        if (e == null || TextUtils.isEmpty(e.name)) return;
        String url = view.getUrl();
        Uri uri = url == null ? null : Uri.parse(url);
        String path = uri == null || uri.getPath() == null ? null : uri.getPath().toLowerCase();

        if (TextUtils.isEmpty(e.url) || (path != null && path.equals(e.url.toLowerCase()))) {
            String json = callBack.createCmdParam(e.name, e.data);
            // e is reset only after its name and data have been built into the command, and only
            // when it is sent; an unmatched event keeps its data.
            e.reset();
            view.loadUrl(json);
            return;
        }
    }

    /**
     * 原生分享事件的处理
     */
    public void sendShareEvent(WebView view, PageEventDataItem.Share share) {
        String json = callBack.notifyCallbackEvent(1004, share);
        view.loadUrl(json);
    }

    public void notifyViewPagerScrollEvent(WebView view) {
        // Sends a named command with no data.
        String json = callBack.createCmdParam("touchEventDispatch");
        view.loadUrl(json);
    }
}
