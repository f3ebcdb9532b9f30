/*
 * Builds a "hardware|cores" string once and lazily, from /proc/cpuinfo and the runtime processor
 * count, and serves it from one shared instance; synchronization keeps concurrent first callers
 * from both parsing the file.
 */
package com.dravarix.qttlivevideo;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * CPU description for the hardware report: the "Hardware" (or model name) line of
 * /proc/cpuinfo and the number of cores.
 */
public class CpuInfo {
    private static final CpuInfo INSTANCE = new CpuInfo();
    private String mInfo;

    public static CpuInfo getInstance() {
        return INSTANCE;
    }

    public synchronized String getInfomation() {
        if (mInfo == null) {
            String hardware = null;
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int colon = line.indexOf(':');
                    if (colon < 0) {
                        continue;
                    }
                    String key = line.substring(0, colon).trim();
                    // A Hardware line always wins, even after a model name, and the last one read
                    // is kept; a model name is taken only while nothing has been found.
                    if (key.equals("Hardware") || (hardware == null && key.equals("model name"))) {
                        hardware = line.substring(colon + 1).trim();
                    }
                }
            } catch (Exception ignored) {
                // not readable on this device
            }
            // Build.HARDWARE is the fallback when the file is unreadable or has neither key; eight
            // cores give a value ending in "|8".
            mInfo = (hardware == null ? android.os.Build.HARDWARE : hardware)
                    + "|" + Runtime.getRuntime().availableProcessors();
        }
        return mInfo;
    }
}
