/*
 * Plain string holder for user identity, token, device, OS, app version, source, platform and
 * channel values; every field starts null.
 */
package com.valrotor.common_define.beans;

public class UserHeaderBean {

    public String UserID;
    public String Security;
    public String Token;
    public String TK;
    public String UUID;
    public String DeviceID;
    public String Os;
    public String OsVersion;
    public String OsMode;
    public String AppVersion;
    public String AppVersionCode;
    public String Source;
    public String Platform;
    public String Channel;


}
