/*
 * Builds a string map of app, device, network, account and notification details for a log report
 * and hands it to QuLogUtils.reportLog. The dataForm argument is stored under the key "dataform"
 * and marks where the report came from, such as FROM_CRASH_LOG or FROM_FEED_BACK.
 */
package com.minoto.biz.base.utils;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.framework.core.utils.NotificationUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.lib.base.logger.QuLogUtils;

import java.util.HashMap;

/**
 * 相关日志上报；
 */
public class QTTCuLogHelper {

    //（数据来源）
    public static String FROM_CRASH_LOG = "2";
    public static String FROM_FEED_BACK = "3";

    /**
     * Every value is a string: numbers and booleans are joined with an empty string, so a version
     * code of 120 becomes "120". The map is rebuilt on each call, so time holds the moment the
     * header was built.
     */
    public static HashMap<String,String> getLogHeader(String dataForm){

        HashMap<String,String> configs = new HashMap<>();

        configs.put("platform","1");

        // The package name is a fixed literal, not read from the running app.
        configs.put("packageName", "com.valrotor.live");

        configs.put("versionName", AppUtil.getAppVersionName());

        configs.put("versionCode",AppUtil.getAppVersion()+"");

        configs.put("deviceCode",DeviceUtil.getDeviceCode(App.get()));

        configs.put("memberId", QuAccountManager.getInstance().getUserId());//memberId

        configs.put("network",NetworkUtil.getNetwork(App.get()));

        configs.put("os",DeviceUtil.getSystemVersion()); //os

        configs.put("ma", DeviceUtil.getPhoneManufacturer()); //ma

        configs.put("model", DeviceUtil.getPhoneMode());

        configs.put("dtu", AppUtil.getDtu(App.get()));

        String tk = InnoMain.loadInfo(App.get());
        configs.put("tk", tk);//tk

        long curTime = System.currentTimeMillis();
        configs.put("time", curTime + "");
        configs.put("notifiEnable", NotificationUtil.notificationIsOpen(App.get()) + "");
        configs.put("dataform", dataForm);
        return configs;

    }

    public static void reportLog(String dataForm){
        QuLogUtils.reportLog(getLogHeader(dataForm));
    }
}
