/*
 * Declares what the live module asks of the host: login and binding state, member and host user
 * details, sharing, routing to host pages, network helpers and build flags.
 */
package com.valrotor.live.sdkbridge;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Calls from the live module into the host.
 */
public interface IPLCallHostInterface {

    boolean hasLogin();

    String getMemberId();

    String getToken();

    void toLogin(Context context);

    void toBindPhone(Context context);

    /**
     * Returns nothing; the binding outcome comes back later through the given callback, as it does
     * for toBindAlipay.
     */
    void toBindWx(Context context, IAuthCallback callback, boolean bindNew);

    void toBindAlipay(Activity context, IAuthCallback callback, boolean bindNew);

    void share(Context context, int type, String title, String desc, String path, String url);

    String getFeedType();

    String getTuid();

    String getHostMemberId();

    String getHostNickName();

    String getHostAvatar();

    String getFlavor();

    /**
     * Tells the host that a room was entered, passing the anchor id, the host member id, the
     * nickname and the feed type.
     */
    void enterRoomSuccess(String anchorTuid, String hostMemberId, String nickname, int feedType);

    byte[] innoEncode(String key, String value);

    String lookupIp(String host);

    String getOaid();

    void setPreResolveHosts(ArrayList<String> hosts);

    String getTk();

    void salvageQculog(Context context, String s);

    void routerToWebView(Context context, String url);

    void routerToVideo(Context context, String docId, int fromType);

    void routerToSmallVideo(Context context, String docId, int fromType);

    void routerToQloveRoom(Context context, String roomId);

    void routerToQloveHomePage(Context context, int fromId);

    void routerToQTTProfile(Context context, String personId, String fromPosId);

    boolean isPluginLoaded(String name);

    void navigation(Context context, String pathPage);

    boolean needShowPrivacyDialog(Context context, String scene, int userTag);

    boolean isDebug();

    String getWechatAppId();

    boolean hasBindPhone();

    String getPlatform();
}
