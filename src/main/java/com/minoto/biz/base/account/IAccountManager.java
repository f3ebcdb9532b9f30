/*
 * Declares the account contract: login and logout, identity lookups, several separate balances,
 * room data and third-party user models, plus callbacks for Qtt login and logout. Balances and the
 * combined account info are also exposed as MutableLiveData, so screens can observe changes
 * instead of polling.
 */
package com.minoto.biz.base.account;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.minoto.biz.base.bean.GradeCurrency;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.valrotor.lib.im.model.QukanUserModel;

public interface IAccountManager {

    void login(Context context);

    boolean isLogin();

    boolean isHost();

    String getUnionAddress();

    String getToken();

    String getNickName();

    /**
     * The user id is offered both as a long here and as a String through getUserId, so callers can
     * use either form.
     */
    long getLongUserId();

    String getAvatar();

    String getIMToken();

    UserInfoBean getUserInfo();

    boolean setUserInfo(UserInfoBean userInfoBean);

    long getUbBalance();

    long getUbBalanceExcludeNoble();

    void setUbBalance(long balance);

    long getJbBalance();

    void setJbBalance(long balance);

    long getRedPacketBalance();

    long getNobleUbBalance();

    int getUserCategory();

    String getUserId();

    String getRoomName();

    boolean getIsLive();

    void setIsLive(boolean isLive);

    int getUserMemberLevel();

    void setUserMemberLevel(int userMemberLevel);

    // 设置用户余额
    void setAccountInfo(GradeCurrency gradeCurrency);

    GradeCurrency getAccountInfo();

    /**
     * MutableLiveData lets any holder both observe and post a value, so a caller with this
     * reference can push a balance to every observer.
     */
    MutableLiveData<Long> getUbLiveData();

    MutableLiveData<Long> getJbLiveData();

    MutableLiveData<GradeCurrency> getAccountInfoLiveData();

    void setRoomData(RoomDataBean roomDataBean);

    RoomDataBean getRoomData();

    //趣看
    QukanUserModel getQukanUserModel();

    QukanUserModel getThirdUserModel();

    void setThirdUserModel(QukanUserModel qukanUserModel);

    //设置QTT登录状态
    void setQttUserModel(QukanUserModel qukanUserModel);

    //主动登录uqu帐号
    void requestUquLogin(String token, String sex);

    //申请uqu帐号信息
    void requestLatestUserInfo();

    //登出
    void logout();

    //获取最新余额
    void updateAccountBalance();

    // 去绑定手机号
    void toBindPhone(Context context);

    // 是否绑定手机号
    boolean hasBindPhone();

    /**
     * 趣头条登录后回调
     */
    void onQttLogined(String unionID, String st);

    /**
     * 趣头条登出
     */
    void onQttLogout();

    /**
     * 检查是否关联了趣头条账号
     */
    boolean hasUnionId();
}
