/*
 * Bridge handler that lets web pages in the app's web view call native actions: opening pages and
 * profiles, joining live rooms, sharing, reporting events, and posting rank or task events. Most
 * entry points receive an Object whose toString is parsed as JSON, read with getString for
 * required keys (a missing one throws and the call does nothing) or optString for optional ones.
 * The host supplies the context, web view, weak handler and current room id through the
 * constructor and setters, and a set handler diverts toUserBoard and tunedUpFansCard to in-room
 * dialogs.
 */
package com.valrotor.live.model;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.annotation.JavascriptApi;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.web.bridge.model.AbstractApiHandler;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.ShareUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.AnchorData;
import com.valrotor.common_define.beans.RoomData;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_define.beans.UserHeaderBean;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.utility.AppUtils;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.live.App;
import com.valrotor.live.activity.BrowserActivity;
import com.valrotor.live.activity.LiveActivity;
import com.valrotor.live.activity.UserInfoActivity;
import com.valrotor.live.base.MvpActivity;
import com.valrotor.live.bean.event.GiftWeekRankEvent;
import com.valrotor.live.bean.event.NewTaskEvent;
import com.valrotor.live.bean.event.WeekRankEvent;
import com.valrotor.live.widget.MyWebView;
import com.valrotor.live.widget.ToastView;
import com.valrotor.networks.base.BaseHeaderParams;

import io.rong.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsAndroidModel extends AbstractApiHandler {

    /**
     * Used to start activities and show toasts; the share methods cast it to Activity, and
     * closeWebView finishes it only when it is an MvpActivity.
     */
    Context context;
    /**
     * Set through setWebView; goBack and testCallback dereference it, and getRequestHead returns
     * null while it is unset.
     */
    MyWebView webView;
    /**
     * Held weakly so the bridge does not keep the host's handler alive; its presence switches
     * toUserBoard and tunedUpFansCard to message-based dialogs.
     */
    private WeakReference<Handler> mRefHandler;
    /**
     * When a profile or board request carries a userId equal to this value, the request is refused
     * with a toast instead of navigating.
     */
    private String mRoomId;

    public JsAndroidModel(Context context) {
        this.context = context;
    }

    public void setWebView(MyWebView webView) {
        this.webView = webView;
    }


    @JavascriptApi
    public void goBack(Object params) {
        webView.goBack();
    }

    @JavascriptApi
    public void testCallback(Object params) {
        UserInfoBase userInfoBase = new UserInfoBase();
        userInfoBase.setUserId(1000);
        userInfoBase.setRichLevel("23");
        userInfoBase.setNickname("测试昵称");
        userInfoBase.setAvatar("nv");
        Gson gson = new Gson();
        String content = gson.toJson(userInfoBase);
        // Sends a fixed sample user, serialized by Gson, to the page's JavaScript handler named
        // callback as a one-element argument array.
        webView.callHandler("callback", new Object[]{content});
    }

    @JavascriptApi
    public void pushToNewWebUrl(Object params) {
        try {
            // 1. 创建对象
            JSONObject mJsonObject = new JSONObject(params.toString());
            // 2. 通过实例找到你要解析的值 , 方法getString .等等.看自己的数据类型
            String pushUrl = mJsonObject.getString("pushUrl"); // 获取pushUrl
            // An empty pushUrl opens nothing; a missing key throws JSONException, which is
            // swallowed, so the call is ignored. The browser always gets the same fixed title.
            if (!TextUtils.isEmpty(pushUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, pushUrl);
                bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE, "测试");
                BrowserActivity.startActivity(context, bundle);
            }
        } catch (JSONException e) {
        }
    }

    @JavascriptApi
    public void pushToNewPersonView(Object params) {
        try {
            JSONObject mJsonObject = new JSONObject(params.toString());
            String testId = mJsonObject.getString("userId"); // 获取userId
            // Checked before any other key is read, so a request for the current room needs only
            // userId; the toast lasts 2000 ms.
            if (!TextUtils.isEmpty(testId) && !TextUtils.isEmpty(mRoomId) && testId.equals(mRoomId)) {
                ToastView.showBottomToast(context, "已在当前直播间", 2000);
                return;
            }

            // The five remaining keys are required by getInt and getString even when only the
            // profile branch is taken; any missing key aborts the call through the catch below.
            int isLive = mJsonObject.getInt("isLive");
            String playUrl = mJsonObject.getString("playUrl");
            String avatar = mJsonObject.getString("avatar");
            String nickname = mJsonObject.getString("nickname");
            String roomId = mJsonObject.getString("roomId");
            // A live anchor with a play URL opens the guest live screen, unless the current user
            // is broadcasting.
            if (isLive == 1 && !TextUtils.isEmpty(playUrl)) { //主播在直播
                if (UserManager.getInstance().isLive) {
                    ToastView.showBottomToast(context, "当前正在直播，不可跳转直播间", 2000);
                    return;
                }
                // Builds a one-item room list so the live screen opens at index 0 on this anchor;
                // Integer.valueOf throws for a non-numeric userId, and the catch swallows it.
                List<RoomItem> roomItems = new ArrayList<>();
                RoomItem roomItem = new RoomItem();
                AnchorData anchorData = new AnchorData();

                RoomData roomData = new RoomData();
                roomData.playUrl = playUrl;
                roomData.roomId = roomId;

                roomItem.anchorData = anchorData;
                anchorData.avatar = avatar;
                anchorData.nickname = nickname;
                anchorData.userId = Integer.valueOf(testId);
                roomItem.roomData = roomData;
                roomItems.add(roomItem);
                LiveActivity.startGuestLiveActivity(context, roomItems, 0,null);
            } else if (!TextUtils.isEmpty(testId) && !testId.equals(UserManager.getInstance().getRequestHeader().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putLong(YYConstants.BUNDLE_KEY_USERID, Integer.valueOf(testId));
                UserInfoActivity.startActivity(context, bundle);
            }
        } catch (Exception e) {
        }
    }

    @JavascriptApi
    public void closeWebView(Object object) {
        if (context instanceof MvpActivity) {
            ((MvpActivity) context).finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @JavascriptApi
    public Object getRequestHead(Object object) {
        UserHeaderBean userHeaderBean = new UserHeaderBean();
        // Token and UserID are filled only when a request header exists; every other field is
        // always set, so a signed-out page still gets device and app details.
        if (UserManager.getInstance().getRequestHeader() != null) {
            userHeaderBean.Token = UserManager.getInstance().getRequestHeader().getAccessToken();
            userHeaderBean.UserID = UserManager.getInstance().getRequestHeader().getUserId();
        }
        userHeaderBean.Security = BaseHeaderParams.getSecurityCode();
        userHeaderBean.UUID = BaseHeaderParams.getUUid();
        userHeaderBean.Source = "android_uq_live";
        userHeaderBean.AppVersion = AppUtil.getAppVersionName();
        userHeaderBean.AppVersionCode = "" + AppUtil.getAppVersion();
        userHeaderBean.OsVersion = DeviceUtil.getOSName();
        userHeaderBean.OsMode = DeviceUtil.getPhoneMode();
        userHeaderBean.Channel = AppUtil.getDtu(App.getApp());
        userHeaderBean.Os = "ANDROID";
        userHeaderBean.Platform = "UQU";
        userHeaderBean.TK = InnoMain.loadInfo(AppUtils.getApp().getInstance());
        userHeaderBean.DeviceID = DeviceUtil.getDeviceCode(ApplicationUtils.getApplication());
        Gson gson = new Gson();
        String content = gson.toJson(userHeaderBean);
        // The bean is built and serialized before this check, but without a web view the page gets
        // null instead of the JSON string.
        if (webView == null) {
            return null;
        }
        LogUtil.W("JSAndroidModel header request built");
        return content;
    }

    @JavascriptApi
    public String getUserId(Object object) {
        return UserManager.getInstance().getUserId();
    }

    @JavascriptApi
    public void shareActivities(Object params) {
        try {
            // Requires all five keys, including shareType, which is passed on to ShareUtils;
            // showShareView below is the same call without it.
            JSONObject person = new JSONObject(params.toString());
            String shareType = person.getString("shareType");
            String title = person.getString("title");
            String flashURL = person.getString("flashURL");
            String shareUrl = person.getString("shareUrl");
            String description = person.getString("description");
            ShareUtils.shareLink((Activity) context, title, description, flashURL, shareUrl, shareType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptApi
    public void showShareView(Object params) {
        try {
            JSONObject person = new JSONObject(params.toString());
            String title = person.getString("title");
            String flashURL = person.getString("flashURL");
            String shareUrl = person.getString("shareUrl");
            String description = person.getString("description");
            // Uses the shareLink overload that takes no share type.
            ShareUtils.shareLink((Activity) context, title, description, flashURL, shareUrl);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @JavascriptApi
    public void toUserBoard(Object params) {
        try {
            JSONObject person = new JSONObject(params.toString());
            String testId = person.getString("userId"); // 获取userId
            if (!TextUtils.isEmpty(testId) && !TextUtils.isEmpty(mRoomId) && testId.equals(mRoomId)) {
                ToastView.showBottomToast(context, "已在当前直播间", 2000);
                return;
            }

            // With a host handler set, the request becomes a MSG_HOST_DIALIG message carrying the
            // userId and returns, so the other keys are not needed; otherwise it runs the same
            // navigation as pushToNewPersonView.
            if (mRefHandler != null) {
                Message msg = mRefHandler.get().obtainMessage(HandlerWhats.MSG_HOST_DIALIG);
                msg.obj = testId;
                mRefHandler.get().sendMessage(msg);
                return;
            }

            int isLive = person.getInt("isLive");
            String playUrl = person.getString("playUrl");
            String avatar = person.getString("avatar");
            String nickname = person.getString("nickname");
            String roomId = person.getString("roomId");
            if (isLive == 1 && !TextUtils.isEmpty(playUrl)) { //主播在直播
                if(UserManager.getInstance().isLive){
                    ToastView.showBottomToast(context, "当前正在直播，不可跳转直播间", 2000);
                    return;
                }
                List<RoomItem> roomItems = new ArrayList<>();
                RoomItem roomItem = new RoomItem();
                AnchorData anchorData = new AnchorData();

                RoomData roomData = new RoomData();
                roomData.playUrl = playUrl;
                roomData.roomId = roomId;

                roomItem.anchorData = anchorData;
                anchorData.avatar = avatar;
                anchorData.nickname = nickname;
                anchorData.userId = Integer.valueOf(testId);
                roomItem.roomData = roomData;
                roomItems.add(roomItem);
                LiveActivity.startGuestLiveActivity(context, roomItems, 0, null);
            } else if (!TextUtils.isEmpty(testId) && !testId.equals(UserManager.getInstance().getRequestHeader().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putLong(YYConstants.BUNDLE_KEY_USERID, Integer.valueOf(testId));
                UserInfoActivity.startActivity(context, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptApi
    public void someReport(Object params) {
        try {
            // 1. 创建对象
            JSONObject mJsonObject = new JSONObject(params.toString());
            // 2. 通过实例找到你要解析的值 , 方法getString .等等.看自己的数据类型
            String page = mJsonObject.optString("cmd"); // 获取cmd

            String module = mJsonObject.optString("action");
            String event = mJsonObject.optString("metric");
            String infoDic = mJsonObject.optString("infoDic");

            // optString gives an empty string for missing keys, but cmd must be numeric, because
            // Integer.valueOf of empty or non-digit text throws and the report is dropped. For
            // example {"cmd":"3","action":"a"} reports page 3, module a, and an empty metric and
            // infoDic.
            ReportUtils.reportExtra(Integer.valueOf(page), module, event, infoDic);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void reportEvent(String params) {
        try {
            // 1. 创建对象
            JSONObject mJsonObject = new JSONObject(params);

            // Unlike someReport, this is a plain JavascriptInterface method taking a String, and
            // the report fields sit inside a nested params object; without that object
            // getJSONObject throws and nothing is reported.
            JSONObject object = mJsonObject.getJSONObject("params");
            // 2. 通过实例找到你要解析的值 , 方法getString .等等.看自己的数据类型
            String page = object.optString("cmd"); // 获取cmd

            String module = object.optString("action");
            String event = object.optString("metric");
            String infoDic = object.optString("infoDic");

            ReportUtils.reportExtra(Integer.valueOf(page), module, event, infoDic);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptApi
    public boolean hasUquAppInstalled(Object params) {
        // Returns to the page whether AppUtil finds the package named here installed.
        boolean isInstall = AppUtil.checkAPP(App.getApp(), "com.valrotor.live");
        return isInstall;
    }

    @JavascriptApi
    public void toGiftRankDesc(Object params) {
        // Posts a new GiftWeekRankEvent and ignores the page's parameters, as toGiftRanks does
        // with WeekRankEvent.
        EventBus.getDefault().post(new GiftWeekRankEvent());
    }

    @JavascriptApi
    public void toGiftRanks(Object params) {
        EventBus.getDefault().post(new WeekRankEvent());
    }

    @JavascriptApi
    public void toTask(Object params) {
        // Forwards the raw params text inside the event; cancelActions posts the same event type
        // with an empty string instead.
        EventBus.getDefault().post(new NewTaskEvent(params.toString()));
    }

    @JavascriptApi
    public void toFullScreenPage(Object params) {
        try {
            // 1. 创建对象
            JSONObject mJsonObject = new JSONObject(params.toString());
            // 2. 通过实例找到你要解析的值 , 方法getString .等等.看自己的数据类型
            String url = mJsonObject.getString("url"); // 获取url

            // Unlike pushToNewWebUrl, no title is set and an empty url is still passed on.
            Bundle bundle = new Bundle();
            bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL, url);
            BrowserActivity.startActivity(context, bundle);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptApi
    public void cancelActions(Object params) {
        EventBus.getDefault().post(new NewTaskEvent(""));
    }

    @JavascriptApi
    public void tunedUpFansCard(Object params) {
        // Does nothing when no handler was set; otherwise asks the host to show the fans dialog.
        if (mRefHandler != null) {
            mRefHandler.get().sendEmptyMessage(HandlerWhats.MESSAGE_FANS_DIALOG);
        }
    }

    /**
     * Turns on the handler-driven paths in toUserBoard and tunedUpFansCard.
     */
    public void setHandler(WeakReference<Handler> ref) {
        mRefHandler = ref;
    }

    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }
}
