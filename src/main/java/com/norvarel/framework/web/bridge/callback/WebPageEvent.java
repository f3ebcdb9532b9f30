/*
 * Sends page events from native code into a WebView by loading command strings that QKCallback
 * builds from an event code or name plus a data object. Events either go out at once through a
 * given WebView, or are queued by addQueue or registRefreshPageEvent and delivered later by
 * bubbleEvent, which then empties the queue. The queue is static, so every caller shares it.
 */
package com.norvarel.framework.web.bridge.callback;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.norvarel.framework.web.bridge.model.JPageEvent;
import com.norvarel.framework.web.support.WebContextItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WebPageEvent {

    /**
     * Created lazily on the first getInstance call; the callback helper is fetched once in the
     * constructor.
     */
    private static WebPageEvent instance;
    private static List<PageEvent> events = Collections.synchronizedList(new ArrayList<>());
    private QKCallback callBack;

    private WebPageEvent(){
        callBack = QKCallback.getInstance();
    }

    public static WebPageEvent getInstance() {
        if (null == instance) {
            instance = new WebPageEvent();
        }
        return instance;
    }

    public void addQueue(PageEvent pageEvent) {
        // Duplicates, as judged by PageEvent's equals, are skipped so a repeated registration is
        // delivered once.
        if (!events.contains(pageEvent)) {
            events.add(pageEvent);
        }
    }

    public void popQueue(PageEvent pageEvent) {
        events.remove(pageEvent);
    }

    public void bubbleEvent(WebView webView) {
        for (PageEvent event : events) {
            webView.loadUrl(callBack.notifyCallbackEvent(event.type, event.data));
                }
        // Cleared after the loop so queued events are delivered to one WebView and not again on a
        // later call.
        events.clear();
    }

    /**
     * 用户登陆状态改变事件
     */
    public void userStatusChangeEvent(WebView webView) {
        boolean isLogin = WebContextItem.getInstance().isLogin();
        String UserId = "nil";
        String AccessToken = "nil";
        // When logged out, both fields carry the literal "nil" rather than null.
        if (isLogin) {
            UserId = WebContextItem.getInstance().getUserId();
            AccessToken = WebContextItem.getInstance().getAccessToken();
        }

        PageEventDataItem.UserStatusChangeItem userStatusChange = new PageEventDataItem.UserStatusChangeItem();
        userStatusChange.UserId = UserId;
        userStatusChange.AccessToken = AccessToken;
        webView.loadUrl(callBack.notifyCallbackEvent(1002, userStatusChange));
    }

    /**
     * Queues the refresh data under code 1001 instead of sending it; it reaches the page on the
     * next bubbleEvent call.
     */
    public void registRefreshPageEvent(String pageType, int status ){
        PageEventDataItem.RefreshPageItem refreshPage = new PageEventDataItem.RefreshPageItem();
        refreshPage.PageType = pageType;
        refreshPage.Status = status;
        addQueue(new PageEvent(1001, refreshPage));
    }

    /**
     * 通知页面刷新
     */
    public void refreshPageEvent(WebView webView, String pageType, int status ) {
        PageEventDataItem.RefreshPageItem refreshPage = new PageEventDataItem.RefreshPageItem();
        refreshPage.PageType = pageType;
        refreshPage.Status = status;
        webView.loadUrl(callBack.notifyCallbackEvent(1001, refreshPage));
    }

    public void sendResistEvent(WebView webView, JPageEvent event) {
        if (event == null || TextUtils.isEmpty(event.name)) {
            return;
        }

        // Only the path is compared, ignoring case. An event with an empty url matches any page,
        // even one without a url or path.
        String url = webView.getUrl() == null ? null : Uri.parse(webView.getUrl()).getPath();
        // Example: event.url "/Home" matches a page whose path is "/home", but a page with no url
        // is skipped.
        if (!TextUtils.isEmpty(event.url) && (url == null || !url.toLowerCase().equals(event.url.toLowerCase()))) {
            return;
        }

        // The command string is built before reset, so it holds the event's current name and data.
        String cmd = callBack.createCmdParam(event.name, event.data);
        event.reset();
        webView.loadUrl(cmd);
    }

    public void sendShareEvent(WebView webView,PageEventDataItem.Share shareData){
        webView.loadUrl(callBack.notifyCallbackEvent(1004, shareData));
    }

    public void notifyViewPagerScrollEvent(WebView webView){
        // Sends only the command name, with no data.
        webView.loadUrl(callBack.createCmdParam("touchEventDispatch"));
    }

}
