/*
 * Implements the calls that web pages inside the live app make into native code. Each method takes
 * the page's argument, usually a JSON string in msg, and turns it into a navigation, a dialog, an
 * EventBus post, a preference read or write, or a call into a component module looked up through
 * UquCompManager. Most methods find the current screen through ApplicationUtils.getTaskTop()
 * instead of holding an Activity, and return quietly when it is missing or of the wrong type.
 * Results reach the page as return values, through a dsbridge CompletionHandler, or by posting a
 * javascript: URL into the WebView. The only state kept between calls is the half-screen dialog
 * reference, the main-thread Handler and the static member-info string.
 */
package com.valrotor.live.proxy;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.location.LocationResolver;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.platform.quid.QuidUtils;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.AnchorData;
import com.minoto.biz.base.bean.NobleConfigBean;
import com.minoto.biz.base.bean.OpenNobleParams;
import com.minoto.biz.base.bean.RoomData;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.event.GiftWeekRankEvent;
import com.minoto.biz.base.event.HostTaskShowExchangeEvent;
import com.minoto.biz.base.event.NewTaskEvent;
import com.minoto.biz.base.event.ReceiveAnchorTaskSuccessEvent;
import com.minoto.biz.base.event.RechargeDialogEvent;
import com.minoto.biz.base.event.ShowCloseTextEvent;
import com.minoto.biz.base.event.WeekRankEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.spi.PluginCallHostManager;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.web.QuLoveWebView;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.web.bridge.UserHeaderBean;
import com.minoto.biz.base.web.proxy.JsAndroidModelProxy;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.FileUtils;
import com.minoto.lib.http.BaseHeaderParams;
import com.minoto.live.api.task.ITaskApi;
import com.valrotor.biz.activitybar.ext.IActivityBarApi;
import com.valrotor.biz.battle.ext.IPKApi;
import com.valrotor.biz.feedback.interfaces.IFeedbackManager;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.newtask.WebViewDialog;
import com.valrotor.biz.noble.open.NobleRechargeDialogFragment;
import com.valrotor.biz.usercard.fragment.NobleGuessDialogFragment;
import com.valrotor.live.R;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.ui.UserInfoActivity;
import com.valrotor.biz_basemodule.utils.HandlerWhats;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class JsAndroidModelImpl implements JsAndroidModelProxy {
    /**
     * Static and writable from anywhere, and empty at start; whatever it holds when a header is
     * built is copied into memberInfo by both getRequestHead variants.
     */
    public static String FEEDBACK_MEMBER_INFO = "";

    /**
     * Holds the bottom half-screen dialog weakly. After the dialog has been collected, a new one
     * is built for the next half-screen URL, while a dialog that is still alive is reused with new
     * arguments.
     */
    private WeakReference<WebViewDialog> mNewTaskWebDialog;
    /**
     * Bound to the main looper; runOnMainThread posts to it when a bridge call arrives on another
     * thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsAndroidModelImpl() {
    }

    @Override
    public void goBack(Object msg, WebView webView) {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public void showCloseText(Object msg) {
        EventBus.getDefault().post(new ShowCloseTextEvent(true));
    }

    @Override
    public void hideCloseText(Object msg) {
        EventBus.getDefault().post(new ShowCloseTextEvent(false));
    }

    /**
     * Reads pushUrl from the JSON argument and opens it in either the half-screen dialog or the
     * full browser activity. The browser bundle also carries the current room when the top
     * activity is a LiveActivity, and a null room item otherwise. A null msg becomes an empty
     * string, which fails JSON parsing; that failure, like a missing pushUrl key, is swallowed by
     * the JSONException catch.
     */
    @Override
    public void pushToNewWebUrl(Object msg, Context context) {
        try {

            String param = msg == null ? "" : msg.toString();
            JSONObject jsonObject = new JSONObject(param);
            String pushUrl = jsonObject.getString("pushUrl");
            if (!TextUtils.isEmpty(pushUrl)) {
                Activity top = ApplicationUtils.getTaskTop();
                RoomItem roomItem = null;
                if (top instanceof LiveActivity) {
                    roomItem = ((LiveActivity) top).getCurrentRoomItem();
                }
                Bundle intent1 = new Bundle();
                intent1.putString("webview_url", pushUrl);
                intent1.putSerializable("KEY_ROOM_ITEM", roomItem);


                boolean isHalfScreen = false;
                try {
                    Uri uri = Uri.parse(pushUrl);
                    // A URL without half_screen makes getQueryParameter return null, so equals
                    // throws and the catch leaves isHalfScreen false. Only the exact value "1", as
                    // in ...?half_screen=1, selects the half-screen path.
                    isHalfScreen = uri.getQueryParameter("half_screen").equals("1");
                } catch (Exception e) {
                }

                if (context != null) {
                    // The full browser opens when the URL is not half-screen, or when
                    // showHalfScreenH5 reports that it could not show the dialog; because of
                    // short-circuiting, the dialog is only tried for half-screen URLs.
                    if (!isHalfScreen || !showHalfScreenH5(pushUrl)) {
                        UqBrowserActivity.startActivity(context, intent1);
                    }
                }


            }
        } catch (JSONException e) {
            //请求地址有误
        }
    }

    /**
     * @param pushUrl h5文件
     * @return 返回true:已显示到半屏中，false:未显示到半屏中，采取普通h5显示方式
     */
    private boolean showHalfScreenH5(String pushUrl) {
        // The dialog's bundle holds only the URL, unlike the full browser's bundle, which also
        // carries the room item.
        try {

            Activity top = ApplicationUtils.getTaskTop();

            Bundle intent1 = new Bundle();
            intent1.putString("webview_url", pushUrl);
            // First use, or the weakly held dialog has been collected: build a new bottom dialog
            // of full width, height 533 and no dimming.
            if (mNewTaskWebDialog == null || mNewTaskWebDialog.get() == null) {

                WebViewDialog newTaskWebDialog = (WebViewDialog) WebViewDialog.newInstance(intent1)
                        .setSize(WebViewDialog.MATCH_PARENT, 533)
                        .setDimAmout(0)
                        .setGravity(WebViewDialog.BOTTOM);

                mNewTaskWebDialog = new WeakReference<WebViewDialog>(newTaskWebDialog);
            } else if (mNewTaskWebDialog.get() != null) {

                // A live dialog gets only the new URL bundle. Any exception here or in show is
                // swallowed, the method then returns false, and the caller falls back to the
                // browser.
                mNewTaskWebDialog.get().setArguments(intent1);
            }

            if (top instanceof FragmentActivity) {
                if (mNewTaskWebDialog.get() != null) {
                    mNewTaskWebDialog.get().show(((FragmentActivity) top).getSupportFragmentManager(), "NewTaskWebDialog");
                }
                // Returns true whenever the top activity is a FragmentActivity, even if the weak
                // reference was cleared just before show.
                return true;
            }
        } catch (Exception e) {
        }
        // Reached when the top activity is not a FragmentActivity or an exception was thrown; the
        // caller then opens the full browser.
        return false;
    }

    @Override
    public void pushToNewPersonView(Object msg, Context context, String roomAnchorId) {
        // Without a context neither the live room nor the profile can be started, so the argument
        // is not parsed.
        if (context == null) {
            return;
        }

        try {
            String param = msg == null ? "" : msg.toString();

            JSONObject jsonObject = new JSONObject(param);
            String userId = jsonObject.getString("userId");

            // Tapping the anchor of the room already shown only shows a toast and stops. The
            // comparison is on the raw strings, so "123" and "0123" count as different.
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(roomAnchorId) && userId.equals(roomAnchorId)) {
                ToastUtils.showBottomToast(context, "已在当前直播间", 2000);
                return;
            }

            // getInt and getString throw when a key is absent, and the broad catch below turns
            // that into a silent no-op. The page must therefore send all five keys, even for the
            // profile branch.
            int isLive = jsonObject.getInt("isLive");
            String rtmpUrl = jsonObject.getString("playUrl");
            String avatar = jsonObject.getString("avatar");
            String nickname = jsonObject.getString("nickname");
            String roomId = jsonObject.getString("roomId");

            if (isLive == 1 && !TextUtils.isEmpty(rtmpUrl)) {  //进入直播间

                // A user who is broadcasting right now is not sent into another room.
                if (LiveConfig.isLiving) {
                    ToastUtils.showBottomToast(context, "当前正在直播，不可跳转直播间", 2000);
                    return;
                }

                // Builds a one-element room list from the payload. Integer.valueOf throws
                // NumberFormatException for a non-numeric userId, and the catch swallows it before
                // anything is started.
                List<RoomItem> roomItems = new ArrayList<>();
                RoomItem roomItem = new RoomItem();
                AnchorData anchorData = new AnchorData();
                RoomData roomData = new RoomData();

                roomData.playUrl = rtmpUrl;
                roomData.roomId = roomId;

                roomItem.anchorData = anchorData;
                anchorData.avatar = avatar;
                anchorData.nickname = nickname;
                anchorData.userId = Integer.valueOf(userId);

                roomItem.roomData = roomData;


                roomItems.add(roomItem);

                LiveActivity.startLiveRoomActivity(context, roomItems);
            } else {//进入个人页  通过userId打开个人主页
                // Opens the profile only for another user; the user's own ID, compared as a string
                // with the account's ID, does nothing.
                if (!TextUtils.isEmpty(userId) && !userId.equals(QuAccountManager.getInstance().getUserId())) {
                    Bundle intent1 = new Bundle();
                    // The ID is parsed as an int and then widened to long, so a value outside int
                    // range throws and is swallowed.
                    intent1.putLong("user_id", Integer.valueOf(userId));
                    UserInfoActivity.startActivity(context, intent1);
                }

            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds the request header the page needs for its own API calls from account, device,
     * location and channel values, turns it into JSON with Gson, and hands it to the page's global
     * getRequestHead function. When nobody is logged in, the token is empty and UserID is the
     * fixed string "10000".
     */
    @Override
    public void getRequestHead(WebView webView) {
        UserHeaderBean userHeaderBean = new UserHeaderBean();
        userHeaderBean.Token = QuAccountManager.getInstance().isLogin() ? QuAccountManager.getInstance().getToken() : "";
        userHeaderBean.UserID = QuAccountManager.getInstance().isLogin() ? QuAccountManager.getInstance().getUserId() : "10000";
        userHeaderBean.Security = BaseHeaderParams.getSecurityCode();
        userHeaderBean.UUID = BaseHeaderParams.getUUid();
        userHeaderBean.Source = "";
        userHeaderBean.AppVersion = AppUtil.getAppVersionName();
        userHeaderBean.OsVersion = DeviceUtil.getOSName();
        userHeaderBean.OsMode = DeviceUtil.getPhoneMode();
        userHeaderBean.PluginVersion = LiveConfig.VERSION_NAME;
        userHeaderBean.PluginName = "uqulive";
        userHeaderBean.Channel = AppUtil.getDtu(LiveApp.get());
        userHeaderBean.Platform = LiveConfig.X_PLATFORM;
        userHeaderBean.Os = "ANDROID";


        userHeaderBean.Tk = InnoMain.loadInfo(ApplicationUtils.getApplication());
        userHeaderBean.Tuid = InnoMain.loadTuid(ApplicationUtils.getApplication());
        userHeaderBean.Oaid = LiveConfig.X_OAID;


        // The location array is read as longitude at index 0 and latitude at index 1, each turned
        // into its decimal string.
        double[] bdLocation = LocationResolver.getBDLocation(App.get());
        String phoneMode = DeviceUtil.getPhoneMode();
        String deviceBrand = DeviceUtil.getDeviceBrand();
        String network = NetworkUtil.getNetwork(ApplicationUtils.getApplication());
        String lon = "" + bdLocation[0];
        String lat = "" + bdLocation[1];

        String distinctId = QuidUtils.getQuid(ApplicationUtils.getApplication());
        String deviceCode = DeviceUtil.getDeviceCode(ApplicationUtils.getApplication());

        UserInfoBean userInfo = QuAccountManager.getInstance().getUserInfo();
        userHeaderBean.mobile = userInfo != null ? userInfo.mobile : "";
        userHeaderBean.model = phoneMode;
        userHeaderBean.brand = deviceBrand;
        userHeaderBean.network = network;
        userHeaderBean.lon = lon;
        userHeaderBean.lat = lat;
        userHeaderBean.distinctId = distinctId;
        userHeaderBean.deviceCode = deviceCode;
        userHeaderBean.memberInfo = FEEDBACK_MEMBER_INFO;
        // Only this variant fills enterPluginFrom; the concatenation turns whatever
        // getEnterPluginFrom returns into text.
        userHeaderBean.enterPluginFrom = ApplicationUtils.getStartManager().getEnterPluginFrom() + "";
        String jsonUser = new Gson().toJson(userHeaderBean);

        // The header is built even when the WebView is null, and is then dropped.
        if (webView == null)
            return;
        // loadUrl is posted to the WebView's own thread. The JSON is passed inside single quotes,
        // so the page receives it as a string and must parse it itself.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:getRequestHead('" + jsonUser + "')");
            }
        });

    }

    /**
     * Synchronous variant that returns the same header JSON to the caller instead of injecting it,
     * and leaves out enterPluginFrom. It returns null when the WebView is null, although it makes
     * no other use of the WebView.
     */
    public Object getRequestHead(Object msg, WebView webView) {
        UserHeaderBean userHeaderBean = new UserHeaderBean();
        userHeaderBean.Token = QuAccountManager.getInstance().isLogin() ? QuAccountManager.getInstance().getToken() : "";
        userHeaderBean.UserID = QuAccountManager.getInstance().isLogin() ? QuAccountManager.getInstance().getUserId() : "10000";
        userHeaderBean.Security = BaseHeaderParams.getSecurityCode();
        userHeaderBean.UUID = BaseHeaderParams.getUUid();
        userHeaderBean.Source = "";
        userHeaderBean.AppVersion = AppUtil.getAppVersionName();
        userHeaderBean.OsVersion = DeviceUtil.getOSName();
        userHeaderBean.OsMode = DeviceUtil.getPhoneMode();
        userHeaderBean.PluginVersion = LiveConfig.VERSION_NAME;
        userHeaderBean.PluginName = "uqulive";
        userHeaderBean.Channel = AppUtil.getDtu(LiveApp.get());
        userHeaderBean.Platform = LiveConfig.X_PLATFORM;
        userHeaderBean.Os = "ANDROID";

        userHeaderBean.Tk = InnoMain.loadInfo(ApplicationUtils.getApplication());
        userHeaderBean.Tuid = InnoMain.loadTuid(ApplicationUtils.getApplication());
        userHeaderBean.Oaid = LiveConfig.X_OAID;

        double[] bdLocation = LocationResolver.getBDLocation(App.get());
        String phoneMode = DeviceUtil.getPhoneMode();
        String deviceBrand = DeviceUtil.getDeviceBrand();
        String network = NetworkUtil.getNetwork(ApplicationUtils.getApplication());
        String lon = "" + bdLocation[0];
        String lat = "" + bdLocation[1];

        String distinctId = QuidUtils.getQuid(ApplicationUtils.getApplication());
        String deviceCode = DeviceUtil.getDeviceCode(ApplicationUtils.getApplication());

        UserInfoBean userInfo = QuAccountManager.getInstance().getUserInfo();
        userHeaderBean.mobile = userInfo != null ? userInfo.mobile : "";
        userHeaderBean.model = phoneMode;
        userHeaderBean.brand = deviceBrand;
        userHeaderBean.network = network;
        userHeaderBean.lon = lon;
        userHeaderBean.lat = lat;
        userHeaderBean.distinctId = distinctId;
        userHeaderBean.deviceCode = deviceCode;
        userHeaderBean.memberInfo = FEEDBACK_MEMBER_INFO;
        String jsonUser = new Gson().toJson(userHeaderBean);
        if (webView == null)
            return null;

        // the header carries the login token, so its content is not logged
        QuLogUtils.w("JSAndroidModel header request built");
        return jsonUser;
    }

    @Override
    public String getOpenNoble(Object msg, RoomItem roomItem) {

        // Returns null unless all three parts are present. The JSON holds the room ID, the anchor
        // nickname and the anchor user ID, with both IDs turned into strings by concatenation.
        if (roomItem != null && roomItem.anchorData != null && roomItem.roomData != null) {
            OpenNobleParams openNobleParams = new OpenNobleParams("" + roomItem.roomData.roomId, roomItem.anchorData.nickname, "" + roomItem.anchorData.userId);
            String openNoble = new Gson().toJson(openNobleParams);
            return openNoble;
        }

        return null;
    }

    @Override
    public void getRoomDate(Object msg) {
    }

    @Override
    public boolean isPKing(Object msg) {
        // Reports false both when the PK module is not available and when no PK is running.
        IPKApi iPKApi = UquCompManager.getModule(IPKApi.class, IRootApi.class);
        if (iPKApi != null) {
            return iPKApi.isInPk();
        }
        return false;
    }

    @Override
    public void getUserId(Object msg, QuLoveWebView webView) {
        JSONObject json = new JSONObject();
        try {
            // A logged-out user gets "10000", as in the header. The result reaches the page
            // through a call to its getUserId function on the WebView's thread.
            json.put("userId", QuAccountManager.getInstance().isLogin() ? QuAccountManager.getInstance().getUserId() : "10000");
            webView.post(() -> webView.loadUrl("javascript:getUserId('" + json.toString() + "')"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHandler(WeakReference<Handler> handler) {
    }

    @Override
    public void setRoomItem(RoomItem roomItem) {
    }

    @Override
    public void setAnchorId(String anchorId) {
    }

    @Override
    public void setWebView(WebView webView) {
    }



    @Override
    public void tunedUpFansCard(Object msg) {
    }

    @Override
    public void openAnswer(Object msg) {
    }

    /**
     * Takes the same JSON and branches as pushToNewPersonView, except that when a handler
     * reference is supplied, the user ID goes to that handler and the method returns there,
     * whether or not the handler is still alive. Only JSONException is caught here, so a
     * NumberFormatException from a non-numeric userId in the live or profile branch propagates to
     * the caller.
     */
    @Override
    public void toUserBoard(Object msg, WeakReference<Handler> handler, Context context, final String roomAnchorId) {
        try {
            String param = msg == null ? "" : msg.toString();

            JSONObject jsonObject = new JSONObject(param);
            String userId = jsonObject.getString("userId");

            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(roomAnchorId) && userId.equals(roomAnchorId)) {
                ToastUtils.showBottomToast(context, "已在当前直播间", 2000);
                return;
            }

            if (handler != null) {
                Handler h = handler.get();
                if (h != null) {
                    // The raw userId string travels in obj, with what set to
                    // HandlerWhats.MSG_HOST_DIALIG.
                    Message message = h.obtainMessage(HandlerWhats.MSG_HOST_DIALIG);
                    message.obj = userId;
                    h.sendMessage(message);
                }
                return;
            }

            int isLive = jsonObject.getInt("isLive");
            String rtmpUrl = jsonObject.getString("playUrl");
            String avatar = jsonObject.getString("avatar");
            String nickname = jsonObject.getString("nickname");
            String roomId = jsonObject.getString("roomId");

            if (isLive == 1 && !TextUtils.isEmpty(rtmpUrl)) {  //进入直播间

                if (LiveConfig.isLiving) {
                    ToastUtils.showBottomToast(context, "当前正在直播，不可跳转直播间", 2000);
                    return;
                }

                List<RoomItem> roomItems = new ArrayList<>();
                RoomItem roomItem = new RoomItem();
                AnchorData anchorData = new AnchorData();
                RoomData roomData = new RoomData();

                roomData.playUrl = rtmpUrl;
                roomData.roomId = roomId;

                roomItem.anchorData = anchorData;
                anchorData.avatar = avatar;
                anchorData.nickname = nickname;
                anchorData.userId = Integer.valueOf(userId);

                roomItem.roomData = roomData;


                roomItems.add(roomItem);

                LiveActivity.startLiveRoomActivity(context, roomItems);
            } else {//进入个人页  通过userId打开个人主页
                if (!TextUtils.isEmpty(userId) && !userId.equals(QuAccountManager.getInstance().getUserId())) {
                    Bundle intent1 = new Bundle();
                    intent1.putLong("user_id", Integer.valueOf(userId));
                    UserInfoActivity.startActivity(context, intent1);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasUquAppInstalled(Object msg) {
        // Asks AppUtil.checkAPP about the fixed package name and ignores msg.
        return AppUtil.checkAPP(LiveApp.get(), "com.valrotor.live");
    }

    /**
     * Hands the share fields, including shareType, to the app bridge interface from SpiUtils. All
     * five keys are required; a missing key ends the call through the JSONException catch. The
     * page's key is flashURL, with URL in capitals.
     */
    @Override
    public void shareActivities(Object msg) {

        try {
            Activity top = ApplicationUtils.getTaskTop();
            if(top == null) return;

            String param = msg == null ? "" : msg.toString();
            JSONObject jsonObject = new JSONObject(param);
            String shareType = jsonObject.getString("shareType");
            String title = jsonObject.getString("title");
            String flashUrl = jsonObject.getString("flashURL");
            String shareUrl = jsonObject.getString("shareUrl");
            String description = jsonObject.getString("description");

            SpiUtils.getIAppBridgeInterface().shareLink(top,title,description,flashUrl,shareUrl,shareType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shares through PluginCallHostManager into the R.id.fl_content_share container instead of the
     * app bridge, without a shareType. It needs a FragmentActivity on top and otherwise does
     * nothing. Here shareUrl comes before flashUrl in the call, the reverse of the order in
     * shareActivities.
     */
    @Override
    public void showShareView(Object msg) {
        try {
            Activity top = ApplicationUtils.getTaskTop();
            if(top == null) return;

            String param = msg == null ? "" : msg.toString();
            JSONObject jsonObject = new JSONObject(param);
            String title = jsonObject.getString("title");
            String flashUrl = jsonObject.getString("flashURL");
            String shareUrl = jsonObject.getString("shareUrl");
            String description = jsonObject.getString("description");

            if(top instanceof FragmentActivity) {
                PluginCallHostManager.get().share((FragmentActivity) top, R.id.fl_content_share, title, description, shareUrl, flashUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void toGiftRanks(Object msg) {
        EventBus.getDefault().post(new WeekRankEvent());
    }

    @Override
    public void toGiftRankDesc(Object msg) {
        EventBus.getDefault().post(new GiftWeekRankEvent());
    }

    @Override
    public void toTask(Object msg) {
        // A null msg posts nothing; any other value is passed on in its string form.
        if(msg != null){
            try {
                EventBus.getDefault().post(new NewTaskEvent(msg.toString()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void toFullScreenPage(Object msg) {
        // Opens the full browser activity from the top activity with no half-screen check and no
        // room item, unlike pushToNewWebUrl.
        try {
            Activity top = ApplicationUtils.getTaskTop();
            if(top == null) return;

            String param = msg == null ? "" : msg.toString();
            JSONObject jsonObject = new JSONObject(param);
            String url = jsonObject.getString("url");
            Bundle bundle = new Bundle();
            bundle.putString("webview_url",url);
            UqBrowserActivity.startActivity(top,bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelActions(Object msg) {
        // Posts a NewTaskEvent with an empty string, the same event type that toTask posts with
        // the page's payload.
        EventBus.getDefault().post(new NewTaskEvent(""));
    }

    @Override
    public void toJoinMemberBoard(Object msg) {
        if(msg == null) return;
        try {
            if(!TextUtils.isEmpty(msg.toString())) {
                // Round-trips through JSONObject so that text which is not a JSON object fails
                // before Gson maps it onto NobleConfigBean; any failure is printed and ignored.
                String jsonObject = new JSONObject(msg.toString()).toString();
                if(!TextUtils.isEmpty(jsonObject)) {
                    NobleConfigBean nobleConfigBean = new Gson().fromJson(jsonObject, NobleConfigBean.class);
                    if (nobleConfigBean != null) {
                        NobleRechargeDialogFragment.show(nobleConfigBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSlotMachines() {
        NobleGuessDialogFragment.showDialog(null, true);
    }

    @Override
    public void toRecharge(Object msg) {
        // Starts from a default event, so an empty msg or JSON that Gson cannot map still posts a
        // recharge request.
        RechargeDialogEvent event = new RechargeDialogEvent();
        if(msg != null && !TextUtils.isEmpty(msg.toString())){
            String param = msg.toString();
            try {
                event = new Gson().fromJson(param, RechargeDialogEvent.class);
            }catch (Exception e){
            }
        }

        EventBus.getDefault().post(event);
    }

    @Override
    public void gotoPayment(Object msg, RoomItem roomItem) {
        // Needs a FragmentActivity for the dialog's fragment manager. A logged-out user is sent to
        // login instead, and the dialog is not shown in that call.
        Activity top = ApplicationUtils.getTaskTop();
        if(!(top instanceof FragmentActivity)) return;


        if(!QuAccountManager.getInstance().isLogin()){
            QuAccountManager.getInstance().login(top);
            return;
        }


        Bundle bundle = new Bundle();

        // Without room data, the room ID passed to the wallet is an empty string.
        String roomId = "";
        if(roomItem != null && roomItem.roomData != null){
            roomId = roomItem.roomData.roomId;
        }

        IWalletApi iWalletApi = UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        if(iWalletApi != null){
            iWalletApi.showRechargeDialog(((FragmentActivity) top).getSupportFragmentManager(), roomId, 8, true, -1);
        }
    }

    @Override
    public void toExchangePiece(Object msg) {
        EventBus.getDefault().post(new HostTaskShowExchangeEvent());
    }

    @Override
    public void setBackgroundOpacity(Object msg, WebView webView) {

        if(webView != null){
            try {
                // msg is read as a fraction of full opacity and scaled to the 0 to 255 alpha
                // range, with truncation: 0.5 gives 127 and 1 gives 255. A non-number msg throws
                // ClassCastException and a WebView without a background throws
                // NullPointerException; both are swallowed and the opacity stays as it was.
                int alpha = (int) (255 * ((Number) msg).doubleValue());
                webView.getBackground().setAlpha(alpha);
            }catch (Exception e){
            }
        }
    }

    @Override
    public void setActivityBarStatus(Object msg) {
        // The module call runs on the main thread, and a msg that is not a Boolean is ignored.
        runOnMainThread(()->{
            if(msg instanceof Boolean){
                boolean isShow = (boolean) msg;
                IActivityBarApi iActivityBarApi = UquCompManager.getModule(IActivityBarApi.class, IRootApi.class);
                if(iActivityBarApi != null){
                    iActivityBarApi.setActivityBarStatus(isShow);
                }
            }
        });
    }

    @Override
    public boolean getActivityBarStatus(Object msg) {
        IActivityBarApi iActivityBarApi = UquCompManager.getModule(IActivityBarApi.class, IRootApi.class);
        if(iActivityBarApi != null){
           return iActivityBarApi.getActivityBarStatus();
        }

        // Reports the bar as shown when the module is not available.
        return true;
    }

    /**
     * Reads the screenshot file named by the feedback manager on an IO thread, converts it to
     * Base64, and completes the page's callback on the main thread.
     */
    @Override
    public void getSnapshot(Object msg, CompletionHandler<Object> handler) {

        try{
            Observable.create((ObservableOnSubscribe<String>) emitter -> {
                String screenshot = "";
                IFeedbackManager feedbackManager  = (IFeedbackManager) ApplicationUtils.getManagerByType(ManagerType.kFeedbackManager);
                String path = feedbackManager.getScreenImagePath();
                screenshot = FileUtils.fileToBase64(path);

                // RxJava 2 rejects a null onNext value by signalling an error, so a null
                // conversion result also ends in the error handler.
                emitter.onNext(screenshot);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    String screenshot = "";
                    screenshot = path == null ? screenshot : ""+path;
                    // The page is answered with the Base64 text only when that text is non-empty.
                    if(!TextUtils.isEmpty(screenshot)){
                        handler.complete(""+screenshot);
                    }
                }, throwable -> {
                    // Any failure, including a missing feedback manager, answers the page with an
                    // empty string.
                    throwable.printStackTrace();
                    handler.complete("");
                });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setPreferenceCache(Object msg) {
        // msg must be a JSON object with a non-empty key; a missing key throws and is ignored. A
        // missing value is stored as the empty string, because optString defaults to it:
        // {"key":"k"} stores "" under k.
        if(msg == null) return;

        try {
            JSONObject json = new JSONObject(msg.toString());
            String key = json.getString("key");
            if(TextUtils.isEmpty(key)) return;

            String value = json.optString("value");
            SPUtils.setSharedStringData(key, value);
        }catch (JSONException e){
        }
    }

    @Override
    public String getPreferenceCache(Object msg) {
        String cache = "";
        // Only a String key is accepted, and the answer is a one-entry JSON object. For example,
        // key "theme" stored as "dark" gives {"theme":"dark"}, and an unknown key maps to "". A
        // non-String or empty key returns the empty string instead of an object.
        if(msg instanceof String){
            String key = (String) msg;
            if(TextUtils.isEmpty(key)) return cache;

            Map<String, String> map = new HashMap<>(1);
            map.put(key, SPUtils.getSharedStringData(key, ""));

            cache = new Gson().toJson(map);
        }

        return cache;
    }

    @Override
    public void receiveTaskSuccess(Object msg) {
        EventBus.getDefault().post(new ReceiveAnchorTaskSuccessEvent());
    }

    private void runOnMainThread(Runnable runnable) {
        // Runs inline when already on the main looper, keeping step with the caller; otherwise the
        // runnable is queued and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void executeTask(Object msg) {
        ITaskApi iTaskApi = UquCompManager.getModule(ITaskApi.class, IRootApi.class);
        if (iTaskApi != null) {
            try {
                // msg must be the decimal task ID; null or non-numeric input is printed and
                // ignored. Nothing happens when the task module is not available.
                iTaskApi.executeTask(Integer.parseInt(msg.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCurrentWatchTime() {
        ITaskApi iTaskApi = UquCompManager.getModule(ITaskApi.class, IRootApi.class);
        if (iTaskApi != null) {
            return iTaskApi.getCurrentWatchTime();
        }
        // Returns 0 when the task module is not available.
        return 0;
    }

    @Override
    public void showTaskDoneRewardToast(Object msg) {
        // Accepts a JSON string or a JSONObject, re-parsing the latter from its text. A missing
        // content gives an empty task name, and a missing coinNum gives 0.
        if (!(msg instanceof String) && !(msg instanceof JSONObject)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(msg.toString());
            String taskName = json.optString("content");
            int coinNum = json.optInt("coinNum", 0);
            ToastUtils.showTaskDoneRewardToast(coinNum, taskName);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void jumpToRoom(Object msg) {
        if (!(msg instanceof String) && !(msg instanceof JSONObject)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(msg.toString());
            // A missing anchorId becomes 0 and a missing autoShowTask becomes false; the jump
            // itself is left to the task module.
            long anchorId = json.optLong("anchorId", 0);
            boolean autoShowTask = json.optBoolean("autoShowTask", false);
            ITaskApi iTaskApi = UquCompManager.getModule(ITaskApi.class, IRootApi.class);
            if (iTaskApi != null) {
                iTaskApi.jumpToRoom(anchorId, autoShowTask);
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Checks the balance for giftNum copies of the gift, then sends them to the anchor of the room
     * on top as a single non-combo hit.
     */
    @Override
    public void sendGift(String giftSn, int giftNum) {
        Gift gift = GiftHelper.getInstance().getGiftByGiftSn(giftSn);
        if(gift == null) return;

        // Category 8 gifts are paid from the JB balance and only show a toast when the balance is
        // short; all other gifts are paid from the UB balance and open the recharge flow. Cost is
        // giftSendCurrency times giftNum: 10 each times 3 is 30, so a balance of 20 stops the
        // send.
        if(gift.categoryId == 8) {
            if (QuAccountManager.getInstance().getJbBalance() < gift.giftSendCurrency * giftNum) {
                ToastUtils.showCenterToast("金币余额不足");
                return;
            }
        }else{
            if (QuAccountManager.getInstance().getUbBalance() < gift.giftSendCurrency * giftNum) {
                showRechargeDialog();

                return;
            }
        }

        Activity top = ApplicationUtils.getTaskTop();
        // The receiver and room come from the LiveActivity; on any other screen nothing is sent,
        // even after the balance check has passed.
        if(!(top instanceof LiveActivity)) return;

        GiftRequestParams requestParams = new GiftRequestParams.Builder().
                buildGiftSn(giftSn)
                .buildSendId(QuAccountManager.getInstance().getUserId())
                .buildReceiveId(((LiveActivity) top).getCurrentAnchorId() + "")
                .buildRoomId(((LiveActivity) top).getCurrentRoomId())
                .buildCombo(false)
                .buildGiftNum(giftNum)
                .buildHitNum(1)
                .buildHitId(GiftApi.randomHitId()).build();

        // The click is reported before the send request is made, so the report happens whatever
        // the send's outcome.
        GiftHelper.reportGiftSendClick(gift.giftSn, 0, 1, giftNum, gift.isGiftBox());
        // The gift is looked up by giftSn again for the request. Only a success callback is given,
        // and it shows a toast.
        GiftApi.sendGift(top, GiftHelper.getInstance().getGiftByGiftSn(giftSn), requestParams,
                data -> ToastUtils.showBottomToast("赠送礼物成功"));
    }

    private void showRechargeDialog(){
        // A logged-out user goes to login. Otherwise the wallet's dialog opens for the current
        // room, but only when a LiveActivity is on top.
        if(!QuAccountManager.getInstance().isLogin()){
            QuAccountManager.getInstance().login(ApplicationUtils.getTaskTop());
            return;
        }
        Activity top = ApplicationUtils.getTaskTop();
        if (!(top instanceof LiveActivity)) return;

        IWalletApi iWalletApi = UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        if(iWalletApi != null){
            iWalletApi.showRechargeDialog(((LiveActivity) top).getSupportFragmentManager(), ((LiveActivity) top).getCurrentRoomId(), 8, false, -1);
        }
    }
}
