/*
 * Keeps the host's build facts in static fields, so any code can read them without holding an
 * instance.
 */
package com.norvarel.qukan.basic;

/**
 * Build facts of the host app (flavor, build type, version) for the framework.
 */
public class QkAppProps {

    private static String sFlavor;
    private static String sBuildType;
    private static String sVersionCode;
    private static String sVersionName;

    /**
     * Each new instance overwrites the flavor and build type for the whole process; the last one
     * built wins.
     */
    public QkAppProps(String flavor, String buildType) {
        sFlavor = flavor;
        sBuildType = buildType;
    }

    public static void setVersionCode(String versionCode) {
        sVersionCode = versionCode;
    }

    public static void setVersionName(String versionName) {
        sVersionName = versionName;
    }

    public static String getFlavor() {
        return sFlavor;
    }

    public static String getBuildType() {
        return sBuildType;
    }

    /**
     * Null until setVersionCode is called; the constructor does not set either version field.
     */
    public static String getVersionCode() {
        return sVersionCode;
    }

    public static String getVersionName() {
        return sVersionName;
    }
}
