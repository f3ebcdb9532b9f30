/*
 * Robolectric tests that start one in-process backend for the class, log in as user 1001 and open
 * the browser activity with a URL and title in its intent extras. The first test writes a page
 * under the H5 cache root, then drives the WebView's client and its "messageHandlers" JS interface
 * by hand, asserting on cached data, the request head and the started activity. The second checks
 * the exact URL the user-level page loads. Both find the WebView with findWebView, a depth-first
 * walk of the decor view.
 */
package com.valrotor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.web.bridge.JsAndroidModel;
import com.norvarel.open.webcache.H5CacheManager;
import com.valrotor.biz.liveroom.pages.LiveActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

/** a banner's H5 page opens in the browser screen; the page's JS bridge and the H5 cache answer it. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Shared by both tests, so state one test leaves on the backend is still there for the next.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void bannerPageBridgeAndCache() throws Exception {
        // Logged in before the activity is built, so the token asserted in the request head below
        // exists.
        AppTestSupport.loginAs(backend, 1001);
        String link = "https://webapp.example/event/index.html";
        // The H5 package of the page's host, as the cache keeps it.
        File page = new File(H5CacheManager.get().getCacheRoot(), "webapp.example/event/index.html");
        // The nested folders under the cache root may not exist yet; without them Files.write
        // would fail.
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<title>Event</title>".getBytes(StandardCharsets.UTF_8));

        // The home banner's click (BannerHolder, bannerType 3).
        Bundle bundle = new Bundle();
        bundle.putString("webview_url", link);
        bundle.putString("webview_title", "Summer event");
        UqBrowserActivity browser = Robolectric.buildActivity(UqBrowserActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        assertTrue(AppTestSupport.waitForText(browser, "Summer event"));
        WebView web = findWebView(browser.getWindow().getDecorView());
        String loaded = shadowOf(web).getLastLoadedUrl();
        // startsWith lets the loaded URL carry more after the link while still naming this page.
        assertTrue(loaded, loaded.startsWith(link));

        // The WebView asks its client for each resource: the page comes from the H5 package.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The page is started on the client first, as a real WebView would, before its resources
        // are requested.
        client.onPageStarted(web, loaded, null);
        WebResourceResponse cached = client.shouldInterceptRequest(web, link);
        assertNotNull("served from the H5 cache", cached);
        assertEquals("<title>Event</title>", new String(cached.getData().readAllBytes(), StandardCharsets.UTF_8));
        // A page with no file under the cache root gets null, so the WebView would fetch it from
        // the network.
        assertNull(client.shouldInterceptRequest(web, "https://webapp.example/other.html"));

        // The page's script calls the "messageHandlers" interface.
        JsAndroidModel js = (JsAndroidModel) shadowOf(web).getJavascriptInterface("messageHandlers");
        String head = js.getRequestHead(null);
        assertTrue(head, head.contains(com.minoto.biz.base.account.QuAccountManager.getInstance().getToken()));
        js.jumpToRoom("{\"anchorId\":2001}");
        // The room is opened through a started activity, so the check polls until one naming
        // LiveActivity appears.
        assertTrue("jumpToRoom opens the anchor's room", AppTestSupport.waitFor(() -> {
            Intent next = shadowOf(browser).peekNextStartedActivity();
            return next != null && LiveActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }

    @Test
    public void appPageGetsItsParametersBeforeItsRoute() throws Exception {
        AppTestSupport.loginAs(backend, 1001);
        // The mine page's level entry (MineHeaderLayout): a page of the H5 app, routed after its "#".
        Bundle bundle = new Bundle();
        bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.USER_LEVEL));
        bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.USER_LEVEL));
        UqBrowserActivity browser = Robolectric.buildActivity(UqBrowserActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        WebView web = findWebView(browser.getWindow().getDecorView());
        // Waits until the WebView has loaded anything before comparing the URL.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        // The query parameters precede the "#/UserLevel" route; anchorId and userId are empty and
        // accountId is the logged-in 1001.
        assertEquals(WebUtils.getH5Domain() + "lx-webapp/dist/?anchorId=&userId=&accountId=1001#/UserLevel",
                shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Returns the first WebView in child order, searching each child's subtree fully before the
     * next, or null when the tree has none.
     */
    static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
