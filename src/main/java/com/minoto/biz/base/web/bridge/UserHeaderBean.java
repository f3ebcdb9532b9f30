/*
 * Plain data holder that Gson turns into the header JSON; keys are the field names as written, so
 * renaming a field changes the key the web page reads.
 */
package com.minoto.biz.base.web.bridge;

public class UserHeaderBean {

    public String AppVersion;
    public String AppVersionCode;
    public String Channel;
    public String Oaid;
    public String Os;
    public String OsMode;
    public String OsVersion;
    public String Platform;
    public String PluginName;
    public String PluginVersion;
    public String Security;
    public String Source;
    public String Tk;
    public String Tuid;
    public String UUID;
    public String enterPluginFrom;
    public String memberInfo;
    public String mobile;
    public String model;//机器型号
    public String brand;//机器品牌
    public String network;//网络
    /**
     * lon and lat hold the string forms of the location values, not numbers.
     */
    public String lon;//经度
    public String lat;//纬度
    public String Token;
    public String UserID;
    public String deviceCode;
    public String distinctId;
}
