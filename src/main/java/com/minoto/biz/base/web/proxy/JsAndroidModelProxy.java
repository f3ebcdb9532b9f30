/*
 * Declares the host-side callbacks that the web bridge forwards page requests to; the work is done
 * by whichever class implements it and is registered through JsProxyUtils. Most methods take the
 * page's message as an untyped Object, so each implementation decides how to read it. A few answer
 * synchronously through their return value, such as getOpenNoble, getActivityBarStatus, isPKing,
 * hasUquAppInstalled, getPreferenceCache and getCurrentWatchTime, while getSnapshot replies
 * through a dsbridge CompletionHandler. The setHandler, setWebView, setRoomItem and setAnchorId
 * setters hand the implementation the view, handler, room and anchor it can act on.
 */
package com.minoto.biz.base.web.proxy;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.web.QuLoveWebView;

import java.lang.ref.WeakReference;

import wendu.dsbridge.CompletionHandler;

/**
 * 宿主侧的jsBridge方法代理，具体的方法实现交给宿主侧来实现。
 */
public interface JsAndroidModelProxy {
    void executeTask(Object msg);

    void cancelActions(Object msg);

    /**
     * js -> native
     * 领取任务奖励
     *
     * @param object
     */
    void receiveTaskSuccess(Object object);

    void showTaskDoneRewardToast(Object object);


    /**
     * js->native 获取请求头信息， 向js提供请求参数
     *
     * @param webView
     */
    void getRequestHead(WebView webView);

    String getOpenNoble(Object msg, RoomItem item);


    /**
     * js->native 拼图跳转兑换页面
     *
     * @param msg
     */
    void toExchangePiece(Object msg);


    void setBackgroundOpacity(Object msg, WebView webView);

    void getRoomDate(Object msg);

    int getCurrentWatchTime();

    /**
     * The reply goes to completionHandler rather than to a return value, so an implementation may
     * answer after this call has returned.
     */
    void getSnapshot(Object msg, CompletionHandler<Object> completionHandler);


    /**
     * js->native 进入直播间
     *
     * @param msg
     */
    void jumpToRoom(Object msg);

    /**
     * js->native 分享
     *
     * @param obj
     */
    void shareActivities(Object obj);

    /**
     * 获取活动栏显示状态
     *
     * @param msg
     * @return
     */
    boolean getActivityBarStatus(Object msg);

    void showShareView(Object shareInfo);

    /**
     * js-> native:  打开全屏
     *
     * @param msg
     */
    void toFullScreenPage(Object msg);

    void getUserId(Object msg, QuLoveWebView webView);

    void setActivityBarStatus(Object msg);

    void pushToNewPersonView(Object msg, Context context, String htUrl);

    void pushToNewWebUrl(Object msg, Context mContext);

    void sendGift(String expId, int count);

    /**
     * Receives the Handler wrapped in a WeakReference, so keeping this reference does not on its
     * own stop the Handler from being collected.
     */
    void toUserBoard(Object msg, WeakReference<Handler> handlerWeakReference, Context mContext, String liveId);

    void setHandler(WeakReference<Handler> mWebViewHandler);

    void setWebView(WebView webView);

    void setRoomItem(RoomItem liveItem);

    void setAnchorId(String anchorId);

    void toGiftRanks(Object msg);

    void toGiftRankDesc(Object msg);

    void toJoinMemberBoard(Object msg);

    void toTask(Object msg);

    void showCloseText(Object msg);

    void hideCloseText(Object msg);

    boolean hasUquAppInstalled(Object msg);

    void showSlotMachines();

    boolean isPKing(Object msg);

    void toRecharge(Object msg);

    void goBack(Object msg, WebView webView);

    String getPreferenceCache(Object msg);

    void setPreferenceCache(Object msg);

    void gotoPayment(Object msg, RoomItem roomItem);

    void openAnswer(Object msg);

    void tunedUpFansCard(Object msg);
}
