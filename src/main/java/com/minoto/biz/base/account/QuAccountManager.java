/*
 * Singleton that holds the current account state: a login model of member id and token, a
 * third-party model, a profile bean, room data and cached balances. init loads the saved state
 * once, from SPUtils or, in SDK mode, from the host through PluginCallHostManager. onQttLogined
 * and logout rewrite the saved models in a fixed order and then notify listeners through
 * EventBusUtils, BusUtils and the host proxy, reconnecting IM when inside a live room.
 * requestUquLogin stores the third-party model and hands a signed login request to the host proxy.
 * Balances and LiveData are only held here and are filled by callers through the setters.
 */
package com.minoto.biz.base.account;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.BusUtils;
import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.security.MD5Utils;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.GradeCurrency;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.UquLoginParams;
import com.minoto.biz.base.bean.UquLoginPublicParams;
import com.minoto.biz.base.bean.user.MenuBean;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.event.LogoutEvent;
import com.minoto.biz.base.spi.PluginCallHostManager;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.live.api.task.ITaskApi;
import com.valrotor.biz.basemodule.im.IUQIm;
import com.valrotor.biz.basemodule.interfaces.IUqTroubleShooter;
import com.valrotor.lib.im.model.QukanUserModel;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户管理类
 */
public class QuAccountManager implements IAccountManager, IUqTroubleShooter {
    // 游客用户id
    public static final String GUEST_USER_ID = "10000";
    /**
     * Same guest id as GUEST_USER_ID, in long form.
     */
    public static final long GUEST_USER_LONG_ID = 10000L;
    private static final String TAG = QuAccountManager.class.getSimpleName();
    /**
     * Created lazily by getInstance; it is public, so code can also read it directly.
     */
    public static QuAccountManager sInstance;
    public boolean isLive = false;
    public RoomDataBean roomData;
    /**
     * Login model; a non-null model with a non-empty memberId is what isLogin and getUserId treat
     * as logged in. It is persisted under "user_info" by setQttUserModel.
     */
    private QukanUserModel mQukanUserModel;
    /**
     * Third-party model, persisted under "third_user_info" by setThirdUserModel.
     */
    private QukanUserModel mThirdUserModel;
    private IUQIm mIM;
    /**
     * Profile bean persisted under "sp_UserData"; connectIM prefers its user id over the login
     * model's memberId.
     */
    private UserInfoBean mUquUserInfo;

    /**
     * Cached balances, changed only through their setters.
     */
    private long jbBalance = 0;
    private long ubBalance = 0;
    private long nobleUb = 0;
    /**
     * When non-null, this supplies the figures for the ub, noble and red-packet getters instead of
     * ubBalance.
     */
    private GradeCurrency accountInfo;
    /**
     * These LiveData objects are handed to observers; nothing in this class posts values to them.
     */
    private MutableLiveData<Long> jbLiveData = new MutableLiveData<>();
    private MutableLiveData<Long> ubLiveData = new MutableLiveData<>();
    private MutableLiveData<GradeCurrency> accountInfoLiveData = new MutableLiveData<>();
    /**
     * Protected, so instances come from getInstance or from subclasses.
     */
    protected QuAccountManager() {
    }

    /**
     * The method is synchronized, and init runs inside the lock right after construction, so the
     * first caller already gets the loaded state.
     */
    public static synchronized IAccountManager getInstance() {
        if (sInstance == null) {
            synchronized (QuAccountManager.class) {
                if (sInstance == null) {
                    sInstance = new QuAccountManager();
                    sInstance.init();
                }
            }
        }
        return sInstance;
    }

    /**
     * IM is fetched first; the profile comes from disk and is replaced after a real login.
     * initThird runs only when a saved login model exists.
     */
    public void init() {
        mIM = ApplicationUtils.getHostProxy().getIM();
        //先从硬盘中获取用户信息，等真正登录成功后再覆盖
        mUquUserInfo = (UserInfoBean) SPUtils.getObjectData("sp_UserData", UserInfoBean.class);

        // Outside SDK mode this is an empty model, not null.
        mThirdUserModel = getThirdUserModel();
        mQukanUserModel = getQukanUserModel();
        if (mQukanUserModel != null) {
            initThird(mQukanUserModel.memberId, mQukanUserModel.token);
        }
    }

    @Override
    public boolean isLogin() {
        // Only memberId is checked; an empty token still counts as logged in.
        if (mQukanUserModel == null || TextUtils.isEmpty(mQukanUserModel.memberId)) {
            return false;
        }
        return true;
    }

    @Override
    public String getUserId() {
        // Order: the login model's memberId, then the IM user id unless it is -1. A model with an
        // empty memberId stops the search and gives "". Example: model null, IM id 123 gives
        // "123".
        String uid = "";
        if (mQukanUserModel != null) {
            uid = mQukanUserModel.memberId;
        } else if (mIM != null && mIM.getUserId() != -1L) {
            uid = mIM.getUserId() + "";
        }
        //游客返回空
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    @Override
    public long getLongUserId() {
        long longUserId;
        String userId = getUserId();
        try {
            // A guest "" throws NumberFormatException here, so the result is 0.
            longUserId = Long.valueOf(userId);
        } catch (Exception e) {
            longUserId = 0;
        }
        return longUserId;
    }

    @Override
    public String getToken() {
        // Empty unless isLogin is true.
        return isLogin() && mQukanUserModel != null ? mQukanUserModel.token : "";
    }


    @Override
    public String getIMToken() {
        IUQIm im = mIM;
        return im != null ? im.getToken() : "";
    }

    @Override
    public void onQttLogined(final String userId, String token) {
        // setQttUserModel must run before SP_CHAT_LOGIN_USER is rewritten below, because
        // hasChangedAccount compares the new id with the previously stored one to decide whether
        // onUserChanged fires.
        mQukanUserModel = new QukanUserModel();
        mQukanUserModel.memberId = userId;
        mQukanUserModel.token = token;
        setQttUserModel(mQukanUserModel);

        QuLogUtils.d(TAG, "qtt login succeed, userId" + userId);
        initThird(userId, token);

        // 抛出登录消息
        EventBusUtils.post(new LoginEvent(getUserId()));
        // Outside a live room IM is not reconnected here.
        if (LiveConfig.isInLiveRoom) {
            connectIM();
        }

        //私信登录的，选择IM companyid里面的userid不能传userId需要传memberId
        SPUtils.setSharedStringData("SP_CHAT_LOGIN_USER", mQukanUserModel.memberId);
        //sdk 内部需要
        ApplicationUtils.getHostProxy().onQttLogin(userId, token);
        //互动消息
        BusUtils.post("QLOVE_TAG_LOGIN_LOGOUT_EVENT", Integer.valueOf(1));
        //拉取未读消息
        ((IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class)).loadRedDot();
    }

    private void onUserChanged(String userId) {
        ApplicationUtils.getHostProxy().onUserChanged(userId);
    }

    @Override
    public boolean getIsLive() {
        return isLive;
    }

    @Override
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    public void onQttLogout() {
        // Only logs; the local state is cleared by logout.
        QuLogUtils.d(TAG, "onQttLogout");
    }

    @Override
    public UserInfoBean getUserInfo() {
        return mUquUserInfo;
    }


    @Override
    public boolean setUserInfo(UserInfoBean info) {
        QuLogUtils.d(TAG, "setUserInfo, userId=" + (info != null ? info.getUserId() : ""));
        mUquUserInfo = info;
        // null is also persisted; logout relies on this to wipe the saved profile. The method
        // always returns true.
        SPUtils.putObjectData("sp_UserData", info);
        return true;
    }

    @Override
    public void login(Context context) {
        //全局登录入口统一到此
        if (context != null) {
            QuLogUtils.d(TAG, "try to login");
            PluginCallHostManager.get().toLogin(context);
        }
    }

    @Override
    public void logout() {
        QuLogUtils.d(TAG, "logout");
        //清除本地保存的曲直播用户信息
        setUserInfo(null);
        //清除本地保存的qtt用户信息
        setQttUserModel(null);
        //清除qtt三方用户信息
        setThirdUserModel(null);

        if (mIM != null) {
            mIM.logout();
        }

        if (LiveConfig.isInLiveRoom) {
            connectIM();
        }

        EventBusUtils.post(new LogoutEvent());
        BusUtils.post("QLOVE_TAG_LOGIN_LOGOUT_EVENT", Integer.valueOf(2));
        ApplicationUtils.getHostProxy().onLogout();

        // Unlike onQttLogined, this guards a null module.
        ITaskApi api = (ITaskApi) UquCompManager.getModule(ITaskApi.class, IRootApi.class);
        if (api != null) {
            api.resetTaskStatus();
        }
    }

    @Override
    public void toBindPhone(Context context) {
        PluginCallHostManager.get().toBindPhone(context);
    }

    @Override
    public boolean hasBindPhone() {
        return PluginCallHostManager.get().hasBindPhone();
    }

    @Override
    public QukanUserModel getQukanUserModel() {
        // 如果是在sdk环境下，从外部宿主获取用户信息
        QukanUserModel model = null;
        // In SDK mode a model is built only when the host has both a member id and a token;
        // otherwise null. Outside SDK mode the saved copy is read and may be null.
        if (LiveConfig.get().isInSdk()) {
            String memerId = PluginCallHostManager.get().getMemberId();
            String token = PluginCallHostManager.get().getToken();
            if (!TextUtils.isEmpty(memerId) && !TextUtils.isEmpty(token)) {
                model = new QukanUserModel();
                model.memberId = memerId;
                model.token = token;
            }
        } else {
            model = (QukanUserModel) SPUtils.getObjectData("user_info", QukanUserModel.class);
        }

        return model;
    }

    @Override
    public QukanUserModel getThirdUserModel() {
        QukanUserModel model = new QukanUserModel();
        // In SDK mode, a missing host value falls back to the saved "third_user_info" copy, which
        // may be null.
        if (LiveConfig.get().isInSdk()) {
            String memerId = PluginCallHostManager.get().getMemberId();
            String token = PluginCallHostManager.get().getToken();
            if (!TextUtils.isEmpty(memerId) && !TextUtils.isEmpty(token)) {
                model.memberId = memerId;
                model.token = token;
            } else {
                // 如果获取不到，取一下存的本地缓存
                model = (QukanUserModel) SPUtils.getObjectData("third_user_info", QukanUserModel.class);
            }
        }

        return model;
    }

    /**
     * 使用合适的userId去连接IM
     * 尽量使用Uqu的userId, 其次使用QukanUserModel里面的userId, 最后使用""
     */
    private void connectIM() {
        QuLogUtils.d(TAG, "connectIM with current user info.");
        // Without an IM instance nothing is connected.
        if (mIM == null) {
            return;
        }
        if (mUquUserInfo != null && !TextUtils.isEmpty(mUquUserInfo.getUserId())) {
            QuLogUtils.d(TAG, "connectIM with usrId in mUquUserInfo:" + mUquUserInfo.getUserId());
            mIM.connect(mUquUserInfo.getUserId(), null);
        } else if (mQukanUserModel != null && !TextUtils.isEmpty(mQukanUserModel.memberId)) {
            QuLogUtils.d(TAG, "connectIM with usrId in mQukanUserModel:" + mQukanUserModel.memberId);
            mIM.connect(mQukanUserModel.memberId, null);
        } else {
            QuLogUtils.d(TAG, "connectIM with empty user id");
            mIM.connect("", null);
        }
    }

    // 收集当前登录状态日志，用于排查问题
    @Override
    public void collectTroubles() {
        QuLogUtils.d(TAG, "----begin collect troubles");
        // The token is masked as "***" so the log shows only whether one exists.
        String userInfoMsg = String.format("isLogin=%s, userId=%s, token=%s",
                isLogin(), getUserId(), TextUtils.isEmpty(getToken()) ? "" : "***");
        QuLogUtils.d(TAG, userInfoMsg);
        QuLogUtils.d(TAG, "----end collect troubles");
    }

    @Override
    public void shootTroubles() {
        // The recovery step is a full logout.
        logout();
    }

    /**
     * 基础组件的InnoSdk的初始化
     */
    private void initThird(String memberId, String token) {
        boolean isEmpty = TextUtils.isEmpty(token);
        // With an empty memberId nothing is sent; otherwise InnoMain is told of a login with this
        // member_id.
        if (!TextUtils.isEmpty(memberId)) {
            Map<String, Object> map = new HashMap<>();
            map.put("action", "login");
            map.put("member_id", memberId);
            com.inno.innosdk.pb.InnoMain.changeValueMap(map);
        }
    }

    @Override
    public void setUserMemberLevel(int level) {
        // Changes only the in-memory bean; the saved copy is not updated until setUserInfo runs
        // again.
        UserInfoBean bean = getInstance().getUserInfo();
        if (bean != null) {
            bean.userMemberLevel = level;
        }
    }

    @Override
    public RoomDataBean getRoomData() {
        return roomData;
    }

    @Override
    public void setRoomData(RoomDataBean data) {
        roomData = data;
    }

    @Override
    public String getRoomName() {
        // roomData's name wins when set. Otherwise the per-user key is used, for example
        // "current_room_name42" for user 42, then the global "current_room_name". Both reads
        // happen even when roomData wins.
        String sharedRoomName = SPUtils.getSharedStringData(
                "current_room_name" + getInstance().getUserId());

        if (TextUtils.isEmpty(sharedRoomName)) {
            sharedRoomName = SPUtils.getSharedStringData(
                    "current_room_name");
        }
        if (roomData != null && !TextUtils.isEmpty(roomData.getRoomName())) {
            return roomData.getRoomName();
        }
        return sharedRoomName;
    }


    @Override
    public int getUserMemberLevel() {
        // 0 when no profile is loaded.
        UserInfoBean bean = getInstance().getUserInfo();
        if (bean != null) {
            return bean.userMemberLevel;
        }
        return 0;
    }

    @Override
    public void setQttUserModel(QukanUserModel model) {
         // onUserChanged fires only when a previous chat user is stored and differs. Example:
         // stored "100", new "200" fires; an empty stored value or a null model does not.
         if(model!=null&&hasChangedAccount(model.memberId)){
            onUserChanged(model.memberId);
        }
        mQukanUserModel = model;
        SPUtils.putObjectData("user_info", model);
    }

    private boolean hasChangedAccount(String userId){
        String tempId=SPUtils.getSharedStringData("SP_CHAT_LOGIN_USER");
        // An empty stored id counts as no change.
        return !TextUtils.isEmpty(tempId)&&!tempId.equals(userId);
    }

    @Override
    public void setThirdUserModel(QukanUserModel model) {
        mThirdUserModel = model;
        SPUtils.putObjectData("third_user_info", model);
    }

    /**
     * 客户端调用我们服务器的登录接口，使用token和member_id进行校验并返回获取非敏感内容，如金币数量、等级、昵称等
     */
    @Override
    public void requestUquLogin(String userId, String token) {
        // The third-party model is saved before the request is built, so it is kept even if the
        // login request fails.
        mThirdUserModel = new QukanUserModel();
        mThirdUserModel.memberId = userId;
        mThirdUserModel.token = token;
        setThirdUserModel(mThirdUserModel);

        String url = "https://passport.example/account/phone/zbLogin";
        // The dev and pre flavors each switch to their own host over http; any other flavor keeps
        // the default https endpoint.
        String env = PluginCallHostManager.get().getFlavor();
        if (TextUtils.equals("dev", env)) {
            url = "http://test.passport.example/account/phone/zbLogin";
        } else if(TextUtils.equals("pre", env)){
            url = "http://pre.passport.example/account/phone/zbLogin";
        }
        UquLoginParams params = new UquLoginParams();
        params.member_id = userId;
        params.token = token;
        // nextInt(9999) gives a nonce from 0 to 9998.
        params.nonce = new SecureRandom().nextInt(9999);
        UquLoginPublicParams publicParams = new UquLoginPublicParams();
        publicParams.app_id = "YOUR_APP_ID";
        // Wall-clock time in milliseconds.
        publicParams.time = System.currentTimeMillis();
        publicParams.tk = InnoMain.loadInfo(ApplicationUtils.getHostProxy().getHostContext());
        params.public_params = publicParams;
        // The signature is taken last, from the same member_id, token and nonce already set on
        // params.
        params.sign = sign(params.member_id, params.token, params.nonce);
        ApplicationUtils.getHostProxy().requestUquLogin(url, params);
    }

    /**
     * 校验字段规则：member_id、nonce、token 拼接后取MD5
     */
    private String sign(String memberId, String token, int nonce) {
        // Builds "member_id=<id>&nonce=<n>&token=<t>" in this fixed order. Example: member 7,
        // nonce 42, token abc gives "member_id=7&nonce=42&token=abc" before MD5. Changing the
        // order or the separators changes the digest.
        StringBuffer sb = new StringBuffer();
        sb.append("member_id=").append(memberId)
                .append("&").append("nonce=").append(nonce)
                .append("&").append("token=").append(token);
        return MD5Utils.getMD5Code(sb.toString());
    }

    @Override
    public void updateAccountBalance() {
        // The host performs the refresh; values land here only when someone calls the setters.
        ApplicationUtils.getHostProxy().updateAccountBalance();
    }

    @Override
    public boolean isHost() {
        UserInfoBean info = getInstance().getUserInfo();
        return (info != null) ? info.isAnchor() : false;
    }

    @Override
    public boolean hasUnionId() {
        // The same scan as getUnionAddress: a menu entry with id 4 means yes.
        UserInfoBean info = getUserInfo();
        if (info == null) {
            return false;
        }
        List<MenuBean> menuList = info.menuList;
        if (EmptyCheckUtils.isListEmpty(menuList)) {
            return false;
        }
        for (int i = 0; i < menuList.size(); i++) {
            MenuBean menuBean = menuList.get(i);
            if (menuBean != null && menuBean.id == 4) {
                return true;
            }

        }
        return false;
    }

    @Override
    public String getUnionAddress() {
        // null when there is no profile, the menu is empty, or no entry has id 4; otherwise the
        // url of the first match.
        UserInfoBean info = getUserInfo();
        if (info == null) {
            return null;
        }
        List<MenuBean> menuList = info.menuList;
        if (EmptyCheckUtils.isListEmpty(menuList)) {
            return null;
        }
        for (int i = 0; i < menuList.size(); i++) {
            MenuBean menuBean = menuList.get(i);
            if (menuBean != null && menuBean.id == 4) {
                return menuBean.url;
            }
        }
        return null;
    }

    @Override
    public String getAvatar() {
        // "" when no profile is loaded; the bean's own value is returned as is.
        String avatar = "";
        if (mUquUserInfo != null) {
            avatar = mUquUserInfo.avatar;
        }
        return avatar;
    }

    @Override
    public String getNickName() {
        String nickName = "";
        if (mUquUserInfo != null) {
            nickName = mUquUserInfo.nickname;
        }
        return nickName;
    }

    @Override
    public void requestLatestUserInfo() {
        // For a guest this passes "".
        ApplicationUtils.getHostProxy().requestUserInfo(getUserId());
    }

    @Override
    public MutableLiveData<Long> getJbLiveData() {
        return jbLiveData;
    }

    @Override
    public MutableLiveData<GradeCurrency> getAccountInfoLiveData() {
        return accountInfoLiveData;
    }

    @Override
    public MutableLiveData<Long> getUbLiveData() {
        return ubLiveData;
    }

    @Override
    public long getJbBalance() {
        return jbBalance;
    }

    @Override
    public void setJbBalance(long jb) {
        jbBalance = jb;
    }

    @Override
    public long getUbBalance() {
        return ubBalance;
    }

    @Override
    public void setUbBalance(long ub) {
        ubBalance = ub;
    }

    @Override
    public long getUbBalanceExcludeNoble() {
        // accountInfo's userAmount takes priority over the cached ubBalance. Example: ubBalance
        // 500, userAmount "300" gives 300.
        long ubCurrent = ubBalance;
        GradeCurrency info = accountInfo;
        if (info != null) {
            ubCurrent = LongUtils.getLong(info.userAmount);
        }
        return ubCurrent;
    }

    @Override
    public long getNobleUbBalance() {
        // 0 until setAccountInfo supplies data.
        GradeCurrency info = accountInfo;
        if (info != null) {
            return LongUtils.getLong(info.userMemberAmount);
        }
        return 0L;
    }

    @Override
    public long getRedPacketBalance() {
        GradeCurrency info = accountInfo;
        if (info != null) {
            return LongUtils.getLong(info.userRedPacketAmount);
        }
        return 0L;
    }

    @Override
    public GradeCurrency getAccountInfo() {
        return accountInfo;
    }

    @Override
    public void setAccountInfo(GradeCurrency accountInfo) {
        this.accountInfo = accountInfo;
    }

    @Override
    public int getUserCategory() {
        // 0 when no profile is loaded.
        return mUquUserInfo==null ? 0 : mUquUserInfo.getUserCategory();
    }
}
