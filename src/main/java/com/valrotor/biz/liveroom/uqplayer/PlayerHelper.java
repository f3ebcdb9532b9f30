/*
 * Process-wide helper that rewrites stream URLs so the host part is replaced by an IP looked up
 * through PluginCallHostManager, but only when HTTPDNS has been switched on. The enabled flag, the
 * success flag of the last rewrite and the pre-resolve flag live on the lazily created singleton
 * and are shared by every player. QKPlayer calls getVideoPathWithIp before handing a path to the
 * view, and preResolveHosts hands a fixed host list to setPreResolveHosts.
 */
package com.valrotor.biz.liveroom.uqplayer;

import android.text.TextUtils;
import android.util.Log;

import com.qukan.media.player.QkmPlayerView;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.spi.PluginCallHostManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PlayerHelper {
    private static final String TAG = "PlayerHelper";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static PlayerHelper instance;

    private boolean isHttpdnsOpen = false;
    private boolean isHttpdnsSuccess = false;
    private boolean hasPreResolveHosts = false;

    /**
     * URLs already passed to requestForCache; an exact repeat is ignored.
     */
    private final Set<String> urls = new HashSet<>();

    public static PlayerHelper getInstance() {
        if (instance == null) {
            synchronized (PlayerHelper.class) {
                if (instance == null) {
                    instance = new PlayerHelper();
                }
            }
        }
        return instance;
    }

    public void requestForCache(String url) {
        if (urls.contains(url)) {
            return;
        }

        urls.add(url);

        // Times the QkmPlayerView call and logs the elapsed milliseconds.
        long start = System.currentTimeMillis();
        QkmPlayerView.QkmSetScheduleDNSCache(url);
        long end = System.currentTimeMillis();
        Log.d(TAG, "requestForCache:" + (end - start));
    }

    /**
     * 设置是否开启了HTTPDNS
     */
    public void setHttpdnsOpen(boolean httpdnsOpen) {
        isHttpdnsOpen = httpdnsOpen;
    }

    /**
     * 是否开启了HTTPDNS
     */
    public boolean isHttpdnsOpen() {
        return isHttpdnsOpen;
    }

    /**
     * HttpDns 查询是否成功
     */
    public boolean isHttpdnsSuccess() {
        return isHttpdnsSuccess;
    }

    /**
     * 将播放地址中的域名替换成IP
     *
     * @param videoPath 原始播放地址
     * @return IP替换完的播放地址
     */
    public String getVideoPathWithIp(String videoPath) {
        if (!isHttpdnsOpen) {
            Log.e(TAG, "getVideoPathWithIp isHttpdnsOpen:false");
            return videoPath;
        }
        // Cleared on every rewrite attempt, so the flag reflects only the most recent URL.
        isHttpdnsSuccess = false;
        StringBuilder url = new StringBuilder(videoPath);
        int hostIndex = videoPath.indexOf("://");
        if (hostIndex != -1) {
            hostIndex += 3;
        } else {
            hostIndex = 0;
        }
        int pathIndex = videoPath.indexOf("/", hostIndex);
        if (pathIndex != -1) {
            String host = videoPath.substring(hostIndex, pathIndex);
            String ip = getIpForHost(host);
            Log.e(TAG, "getVideoPathWithIp host:" + host + ", ip:" + ip);
            if (!TextUtils.isEmpty(ip)) {
                url.insert(hostIndex, ip + "/");
                this.isHttpdnsSuccess = true;
            }
        }
        return url.toString();
    }

    private String getIpForHost(String host) {
        return PluginCallHostManager.get().lookupIp(host);
    }

    public void setHasPreResolveHosts(boolean hasPreResolveHosts) {
        this.hasPreResolveHosts = hasPreResolveHosts;
    }

    public boolean hasPreResolveHosts() {
        return hasPreResolveHosts;
    }

    public void preResolveHosts() {
        // Skipped in debug builds and once a rewrite has succeeded.
        if (LiveConfig.get().isDebug()) {
            return;
        }

        if (isHttpdnsSuccess()) {
            return;
        }
        Log.e(TAG, "initHttpDns");

        ArrayList<String> hostList = new ArrayList<>();
        hostList.add("tx-play.stream-host.example");
        hostList.add("ws-play.stream-host.example");
        PluginCallHostManager.get().setPreResolveHosts(hostList);
    }
}
