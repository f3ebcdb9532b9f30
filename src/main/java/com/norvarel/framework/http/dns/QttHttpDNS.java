/*
 * Keeps one process-wide OkHttp Dns that asks the system resolver first and stores each successful
 * answer per host. When the system lookup throws UnknownHostException, the last stored non-empty
 * list for that host is returned instead. If there is none, the exception is rethrown.
 */
package com.norvarel.framework.http.dns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * Host lookup for OkHttp that remembers the last good answer per host and answers from it when
 * the system lookup fails.
 */
public class QttHttpDNS {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile QttHttpDNS sInstance;

    private final Map<String, List<InetAddress>> cache = new ConcurrentHashMap<>();

    private final Dns okDns = new Dns() {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            try {
                List<InetAddress> list = Dns.SYSTEM.lookup(hostname);
                // Each success overwrites the entry for the host; entries are never removed.
                cache.put(hostname, list);
                return list;
            } catch (UnknownHostException e) {
                List<InetAddress> last = cache.get(hostname);
                if (last != null && !last.isEmpty()) {
                    return last;
                }
                throw e;
            }
        }
    };

    private QttHttpDNS() {
    }

    public static QttHttpDNS getInstance(Context context) {
        if (sInstance == null) {
            synchronized (QttHttpDNS.class) {
                if (sInstance == null) {
                    sInstance = new QttHttpDNS();
                }
            }
        }
        return sInstance;
    }

    public Dns getOkDns() {
        return okDns;
    }
}
