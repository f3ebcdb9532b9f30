/*
 * Abstract WebView base that plugs a subclass-supplied BaseWebViewManager and BaseBridgeManager
 * into a DWebView and routes lifecycle, touch and scroll events through the manager. Construction
 * runs in a fixed order: get and init the manager, get the bridge manager, bind it to this view,
 * register its JavaScript objects, and only then call the subclass init. These calls run before
 * any subclass constructor body or field initializer, so getWebManager and getBridgeManager must
 * not rely on subclass instance fields.
 */
package com.norvarel.framework.web.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvarel.framework.web.bridge.AbstractApiHandler;
import com.norvarel.framework.web.bridge.BaseBridgeManager;
import com.norvarel.framework.web.bridge.basic.DWebView;

/**
 * 直接作为WEB框架使用，无任何tab定制化逻辑
 */
public abstract class BaseWebView extends DWebView {

    protected BaseWebViewManager wm;
    protected BaseBridgeManager bm;

    public BaseWebView(Context context) {
        super(context);
        initInternal(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInternal(context);
    }

    private void initInternal(Context context) {
        wm = getWebManager();
        wm.init(this);
        bm = getBridgeManager();
        // Bound before registration so bm is already assigned if handler objects come back through
        // this view's addJavascriptObject or registerJavascriptObject during that step.
        bm.setWebView(this);
        bm.addJavascriptObject();
        init(context);
    }

    public void addJavascriptObject(Object jsObject) {
        addJavascriptObject(jsObject, null);
    }

    @Override
    public void registerJavascriptObject(Object jsObject, String namespace) {
        // API handlers are also given to the bridge manager as its context; the null check lets
        // registration still proceed when bm has not been assigned yet.
        if (jsObject instanceof AbstractApiHandler) {
            if (bm != null) {
                bm.setBridgeContext((AbstractApiHandler) jsObject);
            }
        }
        super.registerJavascriptObject(jsObject, namespace);
    }


    @Override
    public boolean canGoBack() {
        String url = getUrl();
        // An empty or about:blank current page reports no back history, so back navigation is not
        // taken from a blank page.
        if (!(TextUtils.isEmpty(url) || url.equals("about:blank"))) {
            return super.canGoBack();
        }
        return false;
    }

    @Override
    public void addJavascriptObject(Object jsObject, String namespace) {
        // Unlike registerJavascriptObject, this path uses bm without a null check, so it requires
        // initInternal to have assigned it.
        if (jsObject instanceof AbstractApiHandler) {
            bm.setBridgeContext((AbstractApiHandler) jsObject);
        }
        super.addJavascriptObject(jsObject, namespace);
    }

    // ============================= webView的生命周期 ================================

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        wm.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        wm.onVisibilityChanged(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        wm.onDetachedFromWindow();
    }

    // ======================滚动、滑动相关的事件=================================

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the manager disables scrolling, MOVE events are consumed so the content cannot be
        // dragged; down and up events still pass through, so taps keep working.
        if (!wm.canScroll && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!wm.canScroll && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Scroll and overscroll positions are forwarded to the page listener only when one is set.
        if (wm.getPageListener() != null) {
            wm.getPageListener().onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    /**
     * inner web view moved
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (wm.getPageListener() != null) {
            wm.getPageListener().onScrollChanged(l, t, oldl, oldt);
        }
    }


    /**
     * 页面事件监听
     */
    public void setPageEventListener(PageEventListener listener) {
        wm.setPageListener(listener);
    }

    /**
     * 获得页面事件监听
     */
    public IPageEventListener getPageEventListener() {
        return wm.getPageListener();
    }


    /**
     * 分发滚动事件
     */
    public void dispatchScrollEvent(boolean isComentWeb) {
        // Passes the caller's flag to the listener's scroll callback; does nothing when no
        // listener is set.
        if (getPageEventListener() != null) {
            getPageEventListener().onScrollEvent(isComentWeb);
        }
    }

    public String getOriginUrl() {
        return wm.getOriginUrl();
    }

    public boolean goBackPage() {
        return wm.goBackPage();
    }

    /**
     * Releases the web manager first, then the bridge manager if one was assigned.
     */
    public void recycle() {
        wm.recycle();
        if (bm != null) {
            bm.recycle();
        }
    }

    //==================子类需要初始化的======================================
    public abstract void init(Context context);

    //==================获取相关manager===========================================
    public abstract BaseWebViewManager getWebManager();

    @Override
    public abstract BaseWebViewClientWrapper getWebViewClient();

    @Override
    public abstract BaseWebChromeClientWrapper getWebChromeClient();

    /**
     * 把bridge也统一了
     */
    public abstract BaseBridgeManager getBridgeManager();

}
