/*
 * Adds live-room methods that a web page calls through the JavaScript bridge, on top of the common
 * ones it inherits. Most methods pass the page's raw message to the host proxy from JsProxyUtils.
 * Some also pass the context, web view, room item, anchor id or handler reference held here. The
 * owner fills those fields through the constructor and setters, and they stay null until then, so
 * the setters should run before the page calls methods that use them. getRoomDate, tunedUpFansCard
 * and sendGift also do work here: the first pushes the room back into the page, the second signals
 * the handler, and the third parses the gift request.
 */
package com.minoto.biz.base.web.bridge;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.web.QuLoveWebView;
import com.minoto.biz.base.web.proxy.JsProxyUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class JsAndroidModel extends QuCommonJsBridge {


    Context context;
    WebView webView;
    RoomItem roomItem;
    String mAnchorId;
    String mUserId;
    /**
     * The handler is held through a weak reference so this bridge does not keep it alive; anyone
     * reading it must handle get() returning null, as tunedUpFansCard does.
     */
    private WeakReference<Handler> mRefHandler;


    public JsAndroidModel(Context context) {
        this.context = context;
    }

    /**
     * This class declares its own webView field, which hides the parent's; the override stores the
     * view in both so the methods here and in the parent act on the same QuLoveWebView.
     */
    @Override
    public void setWebView(QuLoveWebView webView) {
        this.webView = webView;
        super.setWebView(webView);
    }

    public void setRoomItem(RoomItem roomItem) {
        this.roomItem = roomItem;
    }

    /**
     * 点击左上角关闭按钮 关闭弹窗 和通知web
     */
    @JavascriptInterface
    public void goBack(Object msg) {
        // The web view is passed along so the host can work on the page that made the call.
        JsProxyUtils.getHostProxy().goBack(msg, webView);
    }

    /**
     * 点击刷新关闭按钮刷新web
     */
    @JavascriptInterface
    public void showCloseText(Object msg) {
        JsProxyUtils.getHostProxy().showCloseText(msg);

    }

    /**
     * web页面刷新完成后 告知原生。隐藏加载框
     */
    @JavascriptInterface
    public void hideCloseText(Object msg) {
        JsProxyUtils.getHostProxy().hideCloseText(msg);

    }


    /**
     * 拿取请求头
     */
    @JavascriptInterface
    public void getRequestHead() {
        // This no-argument getRequestHead hands the web view to the host; the parent's
        // one-argument getRequestHead is a separate overload that returns the header JSON
        // directly.
        JsProxyUtils.getHostProxy().getRequestHead(webView);

    }

    /**
     * 打开新的web页面
     */
    @JavascriptInterface
    public void pushToNewWebUrl(Object msg) {
        JsProxyUtils.getHostProxy().pushToNewWebUrl(msg, context);

    }

    /**
     * 去往个人页
     */
    @JavascriptInterface
    public void pushToNewPersonView(Object msg) {
        // mAnchorId is null here unless setAnchorId has been called.
        JsProxyUtils.getHostProxy().pushToNewPersonView(msg, context, mAnchorId);


    }

    /**
     * 请求房间数据
     *
     * @param msg
     */
    @JavascriptInterface
    public void getRoomDate(Object msg) {
        // Without a room item the method returns at once and the page's getRoomDate callback is
        // never called.
        if (roomItem == null) {
            return;
        }
        String json = new Gson().toJson(roomItem);
        // Methods marked @JavascriptInterface run on a background thread, so loadUrl is posted to
        // the web view. The page must define a global getRoomDate function that takes the room
        // JSON as a single-quoted string argument.
        webView.post(() -> webView.loadUrl("javascript:getRoomDate('" + json + "')"));
    }


    /**
     * 获取高贵
     */
    @JavascriptInterface
    public String getOpenNoble(Object msg) {
        // roomItem is passed as is and may still be null if setRoomItem was not called.
        return JsProxyUtils.getHostProxy().getOpenNoble(msg, roomItem);
    }

    /**
     * 是否pk
     */
    @JavascriptInterface
    public boolean isPKing(Object msg) {
        return JsProxyUtils.getHostProxy().isPKing(msg);
    }


    /**
     * 去往成就展示
     *
     * @param msg
     */
    @JavascriptInterface
    public void toUserBoard(Object msg) {
        // The weak reference itself is handed over, not the handler, so the host decides whether
        // the handler is still alive.
        JsProxyUtils.getHostProxy().toUserBoard(msg, mRefHandler, context, mAnchorId);
    }

    /**
     * 判断是否安装对应的APP
     */
    @JavascriptInterface
    public boolean hasUquAppInstalled(Object msg) {
        return JsProxyUtils.getHostProxy().hasUquAppInstalled(msg);
    }

    /**
     * 点击分享活动
     */
    @JavascriptInterface
    public void shareActivities(Object msg) {
        JsProxyUtils.getHostProxy().shareActivities(msg);
    }

    /**
     * 点击展示分享弹框
     *
     * @param msg
     */
    @JavascriptInterface
    public void showShareView(Object msg) {
        JsProxyUtils.getHostProxy().showShareView(msg);
    }


    public void setHandler(WeakReference<Handler> ref) {
        mRefHandler = ref;
    }

    /**
     * 去往贡献榜
     */
    @JavascriptInterface
    public void toGiftRanks(Object msg) {
        JsProxyUtils.getHostProxy().toGiftRanks(msg);
    }

    /**
     * 去往贡献规则
     */
    @JavascriptInterface
    public void toGiftRankDesc(Object msg) {
        JsProxyUtils.getHostProxy().toGiftRankDesc(msg);
    }

    /**
     * 去往任务页
     */
    @JavascriptInterface
    public void toTask(Object msg) {
        JsProxyUtils.getHostProxy().toTask(msg);
    }

    /**
     * 去往全屏直播间
     *
     * @param msg
     */
    @JavascriptInterface
    public void toFullScreenPage(Object msg) {
        JsProxyUtils.getHostProxy().toFullScreenPage(msg);
    }


    /**
     * 从本地缓存中取出当前全部的亲密度任务卡，添加到房间礼物打赏页面中，添加完成后，再调用本地接口删除本地缓存的全部亲密卡任务。
     */
    @JavascriptInterface
    public void tunedUpFansCard(Object msg) {
        // The host handles the cards first, then MESSAGE_FANS_DIALOG is sent to the handler's
        // owner. If no handler was set, or it has been collected, only the host call takes effect.
        JsProxyUtils.getHostProxy().tunedUpFansCard(msg);
        if (mRefHandler != null) {
            // 弱引用可能已被回收
            Handler handler = mRefHandler.get();
            if (handler != null) {
                handler.sendEmptyMessage(HandlerWhats.MESSAGE_FANS_DIALOG);
            }
        }
    }

    /**
     * 取消一系列的操作
     */
    @JavascriptInterface
    public void cancelActions(Object msg) {
        JsProxyUtils.getHostProxy().cancelActions(msg);
    }

    public void setAnchorId(String anchor_id) {
        this.mAnchorId = anchor_id;

    }

    /**
     * 去往栏目加入会员
     */
    @JavascriptInterface
    public void toJoinMemberBoard(Object msg) {
        JsProxyUtils.getHostProxy().toJoinMemberBoard(msg);

    }

    /**
     * 展示老虎机dialog
     */
    @JavascriptInterface
    public void showSlotMachines() {
        JsProxyUtils.getHostProxy().showSlotMachines();
    }


    /**
     * 去往会员中心充值
     */
    @JavascriptInterface
    public void toRecharge(Object msg) {
        JsProxyUtils.getHostProxy().toRecharge(msg);
    }


    /**
     * 点击 前往支付
     */
    @JavascriptInterface
    public void gotoPayment(Object msg) {
        JsProxyUtils.getHostProxy().gotoPayment(msg, roomItem);
    }

    /**
     * 前往兑换碎片
     */
    @JavascriptInterface
    public void toExchangePiece(Object msg) {
        JsProxyUtils.getHostProxy().toExchangePiece(msg);
    }

    /**
     * 设置背景透明率
     */
    @JavascriptInterface
    public void setBackgroundOpacity(Object msg) {
        JsProxyUtils.getHostProxy().setBackgroundOpacity(msg, webView);

    }

    /**
     * 打开答题
     */
    @JavascriptInterface
    public void openAnswer(Object msg) {
        JsProxyUtils.getHostProxy().openAnswer(msg);
    }

    /**
     * 设置活动入口显示/隐藏状态
     */
    @JavascriptInterface
    public void setActivityBarStatus(Object msg) {
        JsProxyUtils.getHostProxy().setActivityBarStatus(msg);

    }

    /**
     * 获取活动入口显示/隐藏状态
     */
    @JavascriptInterface
    public boolean getActivityBarStatus(Object msg) {
        return JsProxyUtils.getHostProxy().getActivityBarStatus(msg);
    }

    /**
     * 获取直播间对应状态的截图
     */
    @JavascriptInterface
    public void getSnapshot(Object msg, CompletionHandler<Object> handler) {
        // The dsbridge CompletionHandler lets the host return the snapshot to the page later,
        // instead of through a return value.
        JsProxyUtils.getHostProxy().getSnapshot(msg, handler);
    }

    /**
     * Web和Native用于设置用户偏好
     */
    @JavascriptInterface
    public void setPreferenceCache(Object msg) {
        JsProxyUtils.getHostProxy().setPreferenceCache(msg);
    }

    /**
     * Web和Native用于读取用户偏好
     */
    @JavascriptInterface
    public String getPreferenceCache(Object msg) {
        return JsProxyUtils.getHostProxy().getPreferenceCache(msg);
    }

    /**
     * 接收时长任务成功
     */
    @JavascriptInterface
    public void receiveTaskSuccess(Object msg) {
        JsProxyUtils.getHostProxy().receiveTaskSuccess(msg);
    }

    /**
     * 点击去完成或邀请好友，执行任务
     */
    @JavascriptInterface
    public void executeTask(Object msg) {
        JsProxyUtils.getHostProxy().executeTask(msg);
    }

    /**
     * 获取当次直播观看时长，为了计算未满足时长任务的进度条展示时长
     */
    @JavascriptInterface
    public int getCurrentWatchTime(Object msg) {
        // msg is not used; the watch time comes from the host alone.
        return JsProxyUtils.getHostProxy().getCurrentWatchTime();
    }

    /**
     * 完成任务弹出toast提醒
     */
    @JavascriptInterface
    public void showTaskDoneRewardToast(Object msg) {
        JsProxyUtils.getHostProxy().showTaskDoneRewardToast(msg);

    }

    /**
     * 跳转到直播间
     */
    @JavascriptInterface
    public void jumpToRoom(Object msg) {
        JsProxyUtils.getHostProxy().jumpToRoom(msg);
    }

    /**
     * 直播间送礼接口
     */
    @JavascriptInterface
    public void sendGift(Object msg) throws JSONException {
        // msg.toString() must be a JSON object: malformed text throws JSONException to the caller,
        // and a null msg throws NullPointerException. A missing giftSn becomes "" and a missing
        // count becomes 0, e.g. {"giftSn":"a1","count":3} leads to sendGift("a1", 3).
        JSONObject sendGiftBean = new JSONObject(msg.toString());
        String giftSn = sendGiftBean.optString("giftSn");
        int count = sendGiftBean.optInt("count", 0);
        JsProxyUtils.getHostProxy().sendGift(giftSn,count);

    }
}
