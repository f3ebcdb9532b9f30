/*
 * An unchanging settings holder made through Builder. Each setter stores one value, and build
 * copies them into final fields, which the webcache package reads directly or through getters. Any
 * value left unset keeps the Java default: a null id, 0 percent, false flags and no listener.
 */
package com.norvarel.open.webcache;

import android.content.Context;

/**
 * Settings of the H5 cache: platform id, share of page loads reported (0-100), whether reports
 * wait for the next batch, debug logging and where the member id comes from.
 */
public class H5CacheConfig {

    /** Asked for the member id each time a report is made. */
    public interface MemberIdListener {
        /**
         * The result may be null; it goes into the report as is.
         */
        String getMemberId();
    }

    /**
     * These fields are package-private, so classes in the same package can read them without the
     * getters.
     */
    final Context context;
    final String platformId;
    /**
     * The value is compared with random.nextInt(100). 0 reports no loads and 100 reports every
     * load.
     */
    final int reportPercent;
    final boolean delayReport;
    final boolean debug;
    final MemberIdListener memberIdListener;

    private H5CacheConfig(Builder b) {
        context = b.context;
        platformId = b.platformId;
        reportPercent = b.reportPercent;
        delayReport = b.delayReport;
        debug = b.debug;
        memberIdListener = b.memberIdListener;
    }

    public String getPlatformId() {
        return platformId;
    }

    public int getReportPercent() {
        return reportPercent;
    }

    public boolean isDelayReport() {
        return delayReport;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * The listener is asked on each call, so a member id that changes later is picked up. Without
     * a listener the result is null.
     */
    public String getMemberId() {
        return memberIdListener == null ? null : memberIdListener.getMemberId();
    }

    public static class Builder {
        private final Context context;
        private String platformId;
        private int reportPercent;
        private boolean delayReport;
        private boolean debug;
        private MemberIdListener memberIdListener;

        public Builder(Context context) {
            // Only the application context is kept, so a config never holds on to an Activity
            // passed in here.
            this.context = context.getApplicationContext();
        }

        public Builder setPlatformId(String platformId) {
            this.platformId = platformId;
            return this;
        }

        public Builder setReportPercent(int reportPercent) {
            this.reportPercent = reportPercent;
            return this;
        }

        public Builder setDelayReport(boolean delayReport) {
            this.delayReport = delayReport;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setMemberIdListener(MemberIdListener listener) {
            this.memberIdListener = listener;
            return this;
        }

        /**
         * Each build makes a new config from the builder's values at that moment.
         */
        public H5CacheConfig build() {
            return new H5CacheConfig(this);
        }
    }
}
