package com.valrotor.stream;

import android.os.Bundle;

/**
 * Events from the streaming manager to the host screen.
 */
public interface UqStreamingCallback {

    /**
     * Current room state for reports: 0 streaming, 1 PK, 2 mic link, -1 none.
     */
    int onPushStates();

    /**
     * The preview is set up; the screen applies its stream config now.
     */
    void onInitConfig();

    void onUploadLogs();

    /**
     * The preview is set up; the screen applies its beauty values now.
     */
    void onSetBeautyParams();

    /**
     * Push events: 1002 connected; -1301 camera failed, -1302 audio failed; -1307, -1313 and
     * -2302 push lost.
     */
    void onPushEvent(int event, Bundle bundle);

    boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt);
}
