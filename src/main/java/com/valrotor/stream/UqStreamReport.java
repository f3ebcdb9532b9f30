/*
 * Keeps the latest link-mic ids and link statistics and stamps them onto each event's detail map,
 * together with the room state and battery temperature taken from the callback at send time,
 * before handing the map to the callback. Setters and reset only change the stored values; nothing
 * is sent until report is called.
 */
package com.valrotor.stream;

import java.util.HashMap;

/**
 * Builds the streaming report events: every event carries the link-mic ids, the last link
 * statistics, the room state and the battery temperature.
 */
public class UqStreamReport {

    public interface Callback {
        void report(String eventId, HashMap detail);

        int states();

        float getBatteryTemp();
    }

    private final Callback callback;
    /**
     * Starts empty and never becomes null, since setMicNo and reset turn null into an empty
     * string.
     */
    private String micNo = "";
    private long invitee;
    private long inviter;
    private int videoWidth;
    private int videoHeight;
    private int fps;
    private int linkRate;

    public UqStreamReport(Callback callback) {
        this.callback = callback;
    }

    public void setMicNo(String micNo) {
        this.micNo = micNo == null ? "" : micNo;
    }

    public void setInvitee(long invitee) {
        this.invitee = invitee;
    }

    public void setInviter(long inviter) {
        this.inviter = inviter;
    }

    public void setStats(int videoWidth, int videoHeight, int fps, int linkRate) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.fps = fps;
        this.linkRate = linkRate;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void reset() {
        micNo = "";
        invitee = 0;
        inviter = 0;
        setStats(0, 0, 0, 0);
    }

    public void report(String eventId, HashMap<String, Object> detail) {
        // Without a callback the event is dropped and the caller's map is left untouched.
        if (callback == null) {
            return;
        }
        // These puts run after the caller's, so they replace same-named keys the caller already
        // set, such as videoSize.
        detail.put("micNo", micNo);
        detail.put("invitee", String.valueOf(invitee));
        detail.put("inviter", String.valueOf(inviter));
        detail.put("videoSize", videoWidth + "x" + videoHeight);
        detail.put("fps", String.valueOf(fps));
        detail.put("linkRate", String.valueOf(linkRate));
        detail.put("states", String.valueOf(callback.states()));
        detail.put("batteryTemp", String.valueOf(callback.getBatteryTemp()));
        callback.report(eventId, detail);
    }
}
