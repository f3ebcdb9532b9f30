/*
 * A process-wide wrapper around a host interface that is requested once from CallHandle when the
 * singleton is built. Every public method follows one pattern. If no handler was obtained, it
 * returns a fixed fallback; otherwise it forwards the call. Any Throwable is printed and reported
 * as an analytics event naming the calling method, then the same fallback is returned. The
 * fallbacks are true for hasLogin and hasBindPhone, false for the other booleans, "online" for the
 * flavor, "" for the other strings, null for bytes, and no action for the void methods.
 */
package com.minoto.biz.base.spi;

import android.content.Context;

import com.minoto.biz.base.report.ReportUtils;
import com.valrotor.live.sdkbridge.CallHandle;
import com.valrotor.live.sdkbridge.IPLCallHostInterface;

import java.util.ArrayList;

public class PluginCallHostManager {

    /**
     * Assigned only in the constructor; null means no handler, and then every wrapper takes its
     * fallback path.
     */
    private IPLCallHostInterface iplCallHostInterface;

    private PluginCallHostManager() {
        // Runs once, when get() first loads the holder; a null result is never retried afterward.
        iplCallHostInterface = CallHandle.ins().callHandler(IPLCallHostInterface.class);
    }

    public static PluginCallHostManager get() {
        // The JVM runs the holder's static initializer exactly once, the first time this line
        // touches it.
        return PluginCallHostManager.InstanceHOlder.INSTANCE;
    }

    public boolean isLoaded() {
        return iplCallHostInterface != null;
    }

    /**
     * 告警上报.
     */
    public void reportSendgiftDialogShow(String agreementMethodName) {
        // Sends the event "plugin_agreement_state" with action "show" and the delay flag set,
        // tagged with the method name and a fixed plugin name; each catch block below calls it.
        ReportUtils.createBuild().isDelay(true).event("plugin_agreement_state")
                .action("show")
                .appendExtendInfo(
                        "agreementMethodName",
                        agreementMethodName)
                .appendExtendInfo("pluginName", "uqulive")
                .report();
    }

    private String getMethodName() {
        String agreementMethodName = "";
        try {
            StackTraceElement[] stackTraceElements =
                    Thread.currentThread().getStackTrace();
            // Reads a fixed frame depth, so the name it returns depends on how many frames the
            // runtime places above this method; a shorter stack or any other exception leaves the
            // name empty.
            agreementMethodName = stackTraceElements[3].getMethodName();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return agreementMethodName;
    }


    public boolean isDebug() {
        try {
            if (!isLoaded()) {
                return false;
            }
            return iplCallHostInterface.isDebug();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return false;
    }

    public String getFlavor() {
        try {
            if (!isLoaded()) {
                // With no host, or when the call throws, the flavor reads as "online".
                return "online";
            }
            return iplCallHostInterface.getFlavor();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "online";
    }


    public String getTk() {
        try {
            if (!isLoaded()) {
                return "";
            }
            // Only the fallback is guaranteed non-null; a null returned by the handler is passed
            // through unchanged, as in every string wrapper here.
            return iplCallHostInterface.getTk();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "";
    }

    public boolean hasLogin() {
        try {
            if (!isLoaded()) {
                // Defaults to true, unlike the other booleans, so a missing or failing host reads
                // as logged in.
                return true;
            }
            return iplCallHostInterface.hasLogin();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return true;
    }

    public boolean hasBindPhone() {
        try {
            if (!isLoaded()) {
                // Also defaults to true, so a missing host reads as already bound.
                return true;
            }
            return iplCallHostInterface.hasBindPhone();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return true;
    }

    public String getMemberId() {
        try {
            if (!isLoaded()) {
                return "";
            }
            return iplCallHostInterface.getMemberId();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "";
    }

    public String getToken() {
        try {
            if (!isLoaded()) {
                return "";
            }
            return iplCallHostInterface.getToken();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "";
    }

    public void toLogin(Context context) {
        try {
            if (!isLoaded()) {
                // Void wrappers return silently when no handler exists, so the caller gets no sign
                // that nothing opened.
                return;
            }
            iplCallHostInterface.toLogin(context);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
    }

    public void toBindPhone(Context context) {
        try {
            if (!isLoaded()) {
                return;
            }
            iplCallHostInterface.toBindPhone(context);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
    }

    public void share(Context context, int shareType, String title, String desc, String url, String imageUrl) {
        try {
            if (!isLoaded()) {
                return;
            }
            // No arguments are checked here; all six go to the host unchanged.
            iplCallHostInterface.share(context, shareType, title, desc, url, imageUrl);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
    }

    public String getTuid() {
        try {
            if (!isLoaded()) {
                return "";
            }
            return iplCallHostInterface.getTuid();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "";
    }

    public String getHostMemberId() {
        try {
            if (!isLoaded()) {
                return "";
            }
            return iplCallHostInterface.getHostMemberId();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "";
    }

    public String getHostNickName() {
        try {
            if (!isLoaded()) {
                return "";
            }
            return iplCallHostInterface.getHostNickName();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "";
    }

    public String getHostAvatar() {
        try {
            if (!isLoaded()) {
                return "";
            }
            return iplCallHostInterface.getHostAvatar();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "";
    }

    public String getFeedType() {
        try {
            if (!isLoaded()) {
                return "";
            }
            return iplCallHostInterface.getFeedType();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "";
    }

    public void enterRoomSuccess(String anchorTuid, String hostMemberId, String nickname, int feedType) {
        try {
            if (!isLoaded()) {
                return;
            }
            // feedType is an int here, while getFeedType returns a String.
            iplCallHostInterface.enterRoomSuccess(anchorTuid, hostMemberId, nickname, feedType);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
    }

    /**
     * Package-private, unlike the other wrappers; false means no dialog when the host is missing
     * or throws.
     */
    boolean needShowPrivacyDialog(Context activity, String scene, int userTag) {
        try {
            if (!isLoaded()) {
                return false;
            }
            return iplCallHostInterface.needShowPrivacyDialog(activity, scene, userTag);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return false;
    }

    /**
     * The only wrapper whose fallback is null, so callers must null-check the array before using
     * it.
     */
    public byte[] innoEncode(String key, String body) {
        try {
            if (!isLoaded()) {
                return null;
            }
            return iplCallHostInterface.innoEncode(key, body);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return null;
    }

    public String getWechatAppId() {
        try {
            if (!isLoaded()) {
                return "";
            }
            return iplCallHostInterface.getWechatAppId();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "";
    }

    public String getPlatform() {
        try {
            if (!isLoaded()) {
                return "";
            }
            return iplCallHostInterface.getPlatform();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "";
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        try {
            if (!isLoaded()) {
                return;
            }
            // The list is handed over as given; no copy is made here.
            iplCallHostInterface.setPreResolveHosts(hosts);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
    }

    public String lookupIp(String host) {
        try {
            if (!isLoaded()) {
                return "";
            }
            // An empty result means the host gave no address, whether it is missing or the lookup
            // threw.
            return iplCallHostInterface.lookupIp(host);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "";
    }

    public String getOaid() {
        try {
            if (!isLoaded()) {
                return "";
            }
            return iplCallHostInterface.getOaid();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return "";
    }

    public void navigation(Context context, String pathPage) {
        try {
            if (!isLoaded()) {
                return;
            }
            // pathPage is forwarded without any check against known routes.
            iplCallHostInterface.navigation(context, pathPage);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
    }

    /**
     * Different from isLoaded: that tests whether a host handler exists here, while this asks the
     * host about one named plugin.
     */
    public boolean isPluginLoaded(String name) {
        try {
            if (!isLoaded()) {
                return false;
            }
            return iplCallHostInterface.isPluginLoaded(name);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
        return false;
    }

    public void routerToQTTProfile(Context context, String personId, String fromPosId) {
        try {
            if (!isLoaded()) {
                return;
            }
            iplCallHostInterface.routerToQTTProfile(context, personId, fromPosId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
    }

    public void routerToVideo(Context context, String docId, int fromType) {
        try {
            if (!isLoaded()) {
                return;
            }
            iplCallHostInterface.routerToVideo(context, docId, fromType);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
    }

    /**
     * Takes the same arguments as routerToVideo but calls a separate host method.
     */
    public void routerToSmallVideo(Context context, String docId, int fromType) {
        try {
            if (!isLoaded()) {
                return;
            }
            iplCallHostInterface.routerToSmallVideo(context, docId, fromType);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
    }

    public void routerToWebView(Context context, String url) {
        try {
            if (!isLoaded()) {
                return;
            }
            iplCallHostInterface.routerToWebView(context, url);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
    }

    public void routerToQloveRoom (Context context, String roomID) {
        try {
            if (!isLoaded()) {
                return;
            }
            iplCallHostInterface.routerToQloveRoom(context, roomID);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
    }

    public void routerToQloveHomePage(Context context, int from_id) {
        try {
            if (!isLoaded()) {
                return;
            }
            iplCallHostInterface.routerToQloveHomePage(context, from_id);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            reportSendgiftDialogShow(getMethodName());
        }
    }

    /**
     * Holder class that delays building the instance until get() first refers to it.
     */
    private static class InstanceHOlder {

        private static final PluginCallHostManager INSTANCE = new PluginCallHostManager();

    }


}
