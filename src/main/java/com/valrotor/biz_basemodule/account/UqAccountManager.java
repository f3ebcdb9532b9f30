/*
 * Keeps the signed-in user as two cached objects: the login SDK's UserModel and the app's
 * UserInfoBean. Each is persisted through SPUtils under its own key and restored when the
 * singleton is built. Only the UserModel decides login state, and the user id falls back from its
 * member id to the IM client's id. Each identity change (startup, login, logout) calls connectIM,
 * which reconnects the IM client with the best id available; login and logout then post an
 * EventBus event. It also serves as a troubleshooter that can log its state or force a logout.
 */
package com.valrotor.biz_basemodule.account;

import android.content.Context;
import android.text.TextUtils;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.valrotor.biz_basemodule.im.IUQIm;
import com.valrotor.biz_basemodule.im.UqIMManager;
import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.biz_basemodule.utils.SPUtils;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_define.event.LoginEvent;
import com.valrotor.common_define.event.LogoutEvent;
import com.valrotor.common_define.interfaces.IUqTroubleShooter;
import com.valrotor.common_define.utility.AppUtils;

import io.rong.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class UqAccountManager implements IAccountManager, IUqTroubleShooter{

    private static final String TAG = UqAccountManager.class.getSimpleName();

    private static final String SP_KEY_UQU_USERINFO = "sp_UserData";
    private static final String SP_KEY_QTT_USER_INFO = "user_info";

    private UserInfoBean mUquUserInfo;
    private UserModel mQttUserModel;
    private IUQIm mIM;

    public static UqAccountManager sInstance;

    /**
     * Lazy singleton using double-checked locking. init runs once, inside the lock, right after
     * construction.
     */
    public static IAccountManager getInstance() {
        if (sInstance == null) {
            synchronized (UqAccountManager.class) {
                if (sInstance == null) {
                    sInstance = new UqAccountManager();
                    sInstance.init();
                }
            }
        }

        return sInstance;
    }

    protected UqAccountManager() {

    }

    /**
     * The IM client must be assigned before connectIM runs, and both models are restored first, so
     * the first connection already uses the persisted identity.
     */
    public void init() {
        mIM = UqIMManager.getInstance();
        mUquUserInfo = SPUtils.getObjectData(SP_KEY_UQU_USERINFO, UserInfoBean.class);
        mQttUserModel = SPUtils.getObjectData(SP_KEY_QTT_USER_INFO, UserModel.class);
        connectIM();
    }

    @Override
    public boolean isLogin() {
        // Login depends only on the SDK UserModel. A cached UserInfoBean alone does not count as
        // logged in.
        return (mQttUserModel != null);
    }

    @Override
    public String getUserId() {
        // Falls back in order: the member id when logged in, then a non-empty IM user id,
        // otherwise "". So it is never null unless getMemberId returns null.
        if (mQttUserModel != null) {
            return mQttUserModel.getMemberId();
        } else if (mIM != null && !TextUtils.isEmpty(mIM.getUserId())){
            return mIM.getUserId();
        } else {
            return "";
        }
    }

    @Override
    public String getToken() {
        return (isLogin() && mQttUserModel != null) ? mQttUserModel.getToken() : "";
    }

    @Override
    public String getIMToken() {
        return mIM != null ? mIM.getToken() : "";
    }

    @Override
    public UserModel getQttUserModel() {
        return mQttUserModel;
    }

    @Override
    public void setQttUserModel(UserModel qttUserModel) {
        // Null is stored too, which is how logout clears the persisted model.
        mQttUserModel = qttUserModel;
        SPUtils.putObjectData(SP_KEY_QTT_USER_INFO, mQttUserModel);
    }

    @Override
    public void onQttLogined(UserModel user) {
        if (user != null) {
            LogUtils.d(TAG, "qtt login succeed, userId" + user.getMemberId());
            setQttUserModel(user);
            if (user != null) {
                // Reports the login action and member id to InnoMain as a key/value map.
                Map<String, Object> kv = new HashMap<>();
                kv.put("action", "login");
                kv.put("member_id", user.getMemberId());
                InnoMain.changeValueMap(kv);
            }
            // The IM connection is redone only after the new model is stored. That way connectIM
            // can use its member id when no profile id is cached.
            connectIM();
            // getUserId now returns the member id just stored, so the event carries the new user.
            EventBus.getDefault().post(new LoginEvent(getUserId()));
        }
    }

    @Override
    public void onQttLogout() {
        LogUtils.d(TAG, "onQttLogout");
    }

    @Override
    public UserInfoBean getUserInfo() {
        return mUquUserInfo;
    }

    @Override
    public boolean setUserInfo(UserInfoBean userinfo) {
        // Logs "" for the user id when the argument is null.
        LogUtils.d(TAG, "setUserInfo, userId="
                + ((userinfo != null) ? userinfo.getUserId() : ""));
        this.mUquUserInfo = userinfo;
        // Storing null clears the persisted profile.
        SPUtils.putObjectData(SP_KEY_UQU_USERINFO, this.mUquUserInfo);

        // Only a non-null profile is pushed to the IM client, so clearing the profile leaves the
        // IM client's cached name and avatar untouched. The method returns true in every case.
        if (mUquUserInfo != null && mIM != null) {
            mIM.setUserInfo(mUquUserInfo.getUserId(), mUquUserInfo.getNickname(), mUquUserInfo.getAvatar());
        }

        return true;
    }

    @Override
    public void login(Context context) {
        if (context == null) return;

        LogUtils.d(TAG, "try to login");
        LoginUiKit.toLogin(context);
    }

    @Override
    public void logout(Context context) {
        if (context == null) return;

        LogUtils.d(TAG, "logout");

        // keep the token before the stored user model is cleared
        String token = (mQttUserModel != null) ? mQttUserModel.getToken() : null;

        // The profile is cleared before the model so that, by the time connectIM runs, both are
        // null and the IM client reconnects with an empty id.
        setUserInfo(null);

        setQttUserModel(null);

        // The token saved above is passed here, since mQttUserModel is already null at this point.
        LoginUiKit.toLogout(context, token);

        connectIM();

        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * Picks the IM identity by priority: the profile's user id, then the SDK member id, otherwise
     * "".
     */
    private void connectIM() {
        LogUtils.d(TAG, "connectIM with current user info.");
        if (mUquUserInfo != null && !TextUtils.isEmpty(mUquUserInfo.getUserId())) {
            mIM.connect(mUquUserInfo.getUserId(), null);
        } else if (mQttUserModel != null && !TextUtils.isEmpty(mQttUserModel.getMemberId())) {
            mIM.connect(mQttUserModel.getMemberId(), null);
        } else {
            mIM.connect("", null);
        }
    }

    @Override
    public void collectTroubles() {
        LogUtils.d(TAG, "----begin collect troubles");
        // Only whether a token exists is logged, not the token itself.
        final String msg = String.format("isLogin=%s, userId=%s, hasToken=%s", isLogin(), getUserId(),
                !TextUtils.isEmpty(getToken()));
        LogUtils.d(TAG, msg);
        LogUtils.d(TAG, "----end collect troubles");
    }

    @Override
    public void shootTroubles() {
        // Forcing a logout with the application context resets both cached users, reconnects IM
        // anonymously and posts LogoutEvent.
        logout(AppUtils.getApp().getInstance());
    }
}
