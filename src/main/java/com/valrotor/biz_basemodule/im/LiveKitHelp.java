/*
 * Sets up the RongIM client and forwards incoming IM events to Android Handlers that have been
 * registered here. init must run first. It chooses the app key by environment and installs a
 * receive listener. It also cuts the default extension module's plugins down to the image plugin
 * and installs a user-info provider. All state is static and shared by every caller: the handler
 * list, the optional message pre-handler and the current user. Each event in this class reaches
 * handlers as an android.os.Message with what 256, carrying either an Integer unread count or a
 * MessageContent.
 */
package com.valrotor.biz_basemodule.im;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.im.interfaces.IMMsgPreHandler;
import com.valrotor.biz_basemodule.im.view.BaseMsgView;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.RequestParams;
import com.valrotor.biz_basemodule.utils.SPUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_define.beans.UserRequestHeaderBean;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHttp;
import com.valrotor.networks.RxSubscriber;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * IM library help class
 * use to build im module
 */
public class LiveKitHelp {

    private static String currentRoomId;

    private static HashMap<Class<? extends MessageContent>, Class<? extends BaseMsgView>> msgViewMap = new HashMap<>();

    /**
     * Optional. While null, non-private messages are forwarded with their content unchanged.
     */
    private static IMMsgPreHandler mMsgPreHandler;

    private static final String RONG_RELEASE_APP_KEY = "YOUR_RONG_RELEASE_APP_KEY";

    private static final String RONG_TEST_APP_KEY = "YOUR_RONG_TEST_APP_KEY";

    /**
     * if outer app has filter for msg receive, set this value to IM.
     */
    public static void setMsgPreHandler(IMMsgPreHandler mMsgPreHandler) {
        LiveKitHelp.mMsgPreHandler = mMsgPreHandler;
    }

    /**
     * get app total unread msg count
     */
    public static void getTotalUnreadMsg() {
        // Counts unread messages across private conversations only. The count arrives
        // asynchronously and is broadcast as what 256 with an Integer obj; only the success path
        // produces an event.
        RongIMClient.getInstance()
                .getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        LogUtil.D("getTotalUnreadMsg :" + integer);
                        handleEvent(256, integer);

                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                }, Conversation.ConversationType.PRIVATE);
    }

    /**
     * 初始化IM
     */
    public static void init(Context context) {
        // The key is chosen once here, so switching ApiManager's environment later has no effect
        // until init runs again.
        RongIM.init(context, ApiManager.isTestEnv() ? RONG_TEST_APP_KEY : RONG_RELEASE_APP_KEY);

        // 将接收到的消息分发给 内部 和 外部 消息接收者
        RongIM.setOnReceiveMessageListener((msg, left) -> {
            // Private messages do not forward their own content; they trigger a fresh unread-count
            // query instead. Both branches post what 256, so receivers must tell the cases apart
            // by the type of obj: Integer for a count, MessageContent otherwise.
            if(msg.getConversationType() == Conversation.ConversationType.PRIVATE) {
                getTotalUnreadMsg();
            } else {
                if(mMsgPreHandler != null) {
                    // The pre-handler may return a different message, and the content of that
                    // returned message is what gets dispatched.
                    msg = mMsgPreHandler.process(msg);
                }
                handleEvent(256, msg.getContent());
            }
            return false;
        });

        // register user defined IExtensionModule
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        // Only the first DefaultExtensionModule found is replaced. If the module list is null or
        // holds none, the plugin set stays as the library built it.
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                // The replacement subclass keeps every other default behaviour and changes only
                // which plugins each conversation type shows.
                RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule() {
                    @Override
                    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
                        List<IPluginModule> list = super.getPluginModules(conversationType);
                        // Clearing the list in place depends on super returning a mutable list.
                        // After this step every conversation type offers just the image plugin.
                        list.clear();
                        list.add(new ImagePlugin());
                        return list;
                    }
                });
            }
        }

        // set user info
        RongIM.setUserInfoProvider(userId -> {
            // Returns user info immediately only for the logged-in user. For any other user it
            // returns null, and the network callback later fills the cache through
            // refreshUserInfoCache.
            return getUserInfoCache(context, userId);
        }, true);

        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    /**
     * 缓存 userinfo
     */
    public static void setUserInfoCache(UserInfo userInfo){
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * 如果不是当前用户，则异步读取网络并写入缓存，返回 null
     */
    public static UserInfo getUserInfoCache(Context context, String userId) {
        // For the logged-in user, no request is made. The info is built from the account manager,
        // and an empty avatar becomes a null Uri.
        if (UqAccountManager.getInstance().getUserInfo() != null && userId
                .equals(UqAccountManager.getInstance().getUserInfo().getUserId())) {
            String userName = UqAccountManager.getInstance().getUserInfo().getNickname();
            String userIcon = UqAccountManager.getInstance().getUserInfo().getAvatar();
            return new UserInfo(UqAccountManager.getInstance().getUserInfo().getUserId(), userName,
                    (!TextUtils.isEmpty(userIcon) ? Uri.parse(userIcon) : null));
        }
        // Without saved login data no request is attempted and the lookup simply yields null.
        UserRequestHeaderBean loginBean = SPUtils.getObjectData(YYConstants.SP_LOGIN_DATA_SP, UserRequestHeaderBean.class);
        if (loginBean == null) return null;
        try {
            LogUtils.d("loody", "UserInfoPresenter requestUserInfo");
            // Long.valueOf throws NumberFormatException for a non-numeric id such as "abc". The
            // catch below logs it, and the method still returns null.
            RequestBody requestBody = RequestParams.getUserInfoParams(Long.valueOf(userId));
            RxHttp.with(context)
                    .setObservable(ApiManager.getApiService(1).requestUserInfo(requestBody), true)
                    .subscriber(new RxSubscriber<UserInfoBean>(context) {
                        @Override
                        public void onNext(UserInfoBean bean) {
                            // Writes the fetched profile into RongIM's cache, so the provider's
                            // next lookup for this id can be served from the cache.
                            LiveKitHelp.setUserInfoCache(new UserInfo(userId, bean.getNickname(), TextUtils.isEmpty(bean.getAvatar()) ? null : Uri.parse(bean.getAvatar())));
                        }
                    });
        } catch (Exception e) {
            LogUtil.D("async getUserInfo exception:" + e.getMessage());
        }

        // On the remote path the caller always gets null here; the real value only appears later
        // through the cache.
        return null;
    }
    // store current app user info
    private static UserInfo currentUser;

    /**
     * register message type by outer app,  otherwise we cannot receive it
     * @param cla message class
     */
    public static void registerMessageType(Class<? extends MessageContent> cla) {
        // Custom message classes must be registered before their messages can be received. A class
        // without the required annotation is only printed, not rethrown.
        try {
            RongIMClient.registerMessageType(cla);
        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * set current app user info
     */
    public static void setCurrentUser(UserInfo currentUser) {
        LiveKitHelp.currentUser = currentUser;
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }


    // store event handler
    private static ArrayList<Handler> eventHandlerList = new ArrayList<>();

    /**
     * 动态增加事件分发消息的handler
     */
    public static void addEventHandler(Handler handler){
        // Registering the same handler twice has no effect, so each event reaches a given handler
        // once.
        if(!eventHandlerList.contains(handler)){
            eventHandlerList.add(handler);
        }
    }

    /**
     * 动态移除事件分发消息的handler
     */
    public static void removeEventHandler(Handler handler){
        eventHandlerList.remove(handler);
    }

    private static void handleEvent(int eventType) {
        for (Handler handler : eventHandlerList) {
            // A fresh Message is obtained for each handler because one Message instance cannot be
            // queued on several handlers.
            android.os.Message message = android.os.Message.obtain();
            message.what = eventType;
            handler.sendMessage(message);
        }
    }

    private static void handleEvent(int eventType, Object obj) {
        for (Handler handler : eventHandlerList) {
            android.os.Message message = android.os.Message.obtain();
            message.what = eventType;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    /**
     * Same fan-out as the overloads above, also filling arg1 and arg2 so a receiver can read two
     * ints without unpacking obj.
     */
    private static void handleEvent(int eventType, int arg1, int arg2, Object obj) {
        for (Handler handler : eventHandlerList) {
            android.os.Message message = android.os.Message.obtain();
            message.what = eventType;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    public static void setUserInfoCacheIgnoreRefresh(UserInfo info) {
    }
}
