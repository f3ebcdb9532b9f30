/*
 * Builds the JSON string that web pages receive as request-header data. getHeader fills a
 * UserHeaderBean from the account manager, the base header params, device and network utilities,
 * location and app config, then serializes it with Gson. No state is kept between calls, so each
 * call reads current values and the result changes after login or logout.
 */
package com.minoto.biz.base.web.bridge;

import com.google.gson.Gson;
import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.location.LocationResolver;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.platform.quid.QuidUtils;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.lib.http.BaseHeaderParams;

/**
 * h5 header 头部信息
 *
 */
public class H5Header {

    public static String getHeader() {

        UserHeaderBean bean = new UserHeaderBean();
        // When no user is logged in, Token becomes the empty string and UserID falls back to the
        // guest id, so the page still gets values for both keys.
        bean.Token = QuAccountManager.getInstance().isLogin() ? QuAccountManager.getInstance().getToken() : "";//auth
        bean.UserID = QuAccountManager.getInstance().isLogin() ? QuAccountManager.getInstance().getUserId() : QuAccountManager.GUEST_USER_ID;//公共参数
        bean.Security = BaseHeaderParams.getSecurityCode();//公共参数
        bean.UUID = BaseHeaderParams.getUUid();//公共参数
        bean.Source = "";//公共参数
        bean.AppVersion = AppUtil.getAppVersionName();//公共参数
        bean.OsVersion = DeviceUtil.getOSName();//公共参数 ---操作系统版本
        bean.OsMode = DeviceUtil.getPhoneMode();//公共参数-----手机型号
        bean.PluginVersion = LiveConfig.VERSION_NAME;//公共参数----插件版本
        bean.PluginName = "uqulive";//公共参数----插件名称
        bean.Channel = AppUtil.getDtu(ApplicationUtils.getApplication());//公共参数---渠道号
        bean.Platform = LiveConfig.X_PLATFORM;//公共参数----平台
        bean.Os = "ANDROID";//公共参数----操作系统
        bean.Tk = InnoMain.loadInfo(ApplicationUtils.getApplication());
        bean.Tuid = InnoMain.loadTuid(ApplicationUtils.getApplication());
        bean.Oaid = LiveConfig.X_OAID;

        // Index 0 of the returned array is read as longitude and index 1 as latitude, so the array
        // needs at least two elements; each is turned into text by string concatenation, e.g.
        // 116.4 becomes "116.4".
        double[] bdLocation = LocationResolver.getBDLocation(ApplicationUtils.getApplication());
        String model = DeviceUtil.getPhoneMode();
        String brand = DeviceUtil.getDeviceBrand();
        String network = NetworkUtil.getNetwork(ApplicationUtils.getApplication());
        String lon = bdLocation[0] + "";
        String lat = bdLocation[1] + "";
        String quid = QuidUtils.getQuid(ApplicationUtils.getApplication());
        String deviceCode = DeviceUtil.getDeviceCode(ApplicationUtils.getApplication());
        UserInfoBean userInfo = QuAccountManager.getInstance().getUserInfo();
        // If getUserInfo returns null, mobile is sent as an empty string instead of being left
        // out.
        bean.mobile = userInfo != null ? userInfo.mobile : "";
        bean.model = model;
        bean.brand = brand;
        bean.network = network;
        bean.lon = lon;
        bean.lat = lat;
        bean.distinctId = quid;
        bean.deviceCode = deviceCode;
        // Concatenating with "" turns whatever getEnterPluginFrom returns into its string form,
        // e.g. 2 becomes "2".
        bean.enterPluginFrom = ApplicationUtils.getStartManager().getEnterPluginFrom() + "";

        // Gson leaves out null fields by default, so fields not set above, such as AppVersionCode
        // and memberInfo, do not appear in the JSON.
        return new Gson().toJson(bean);
    }
}
