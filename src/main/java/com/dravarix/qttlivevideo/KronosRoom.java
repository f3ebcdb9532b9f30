/*
 * Holds a native Kronos room for one owner, either a TurboRtcEngine or a VideoPlayer, and forwards
 * the native side's reports to it. Each constructor gives native_setup a weak reference to this
 * room, and the static callbacks receive that weak reference back. Each callback resolves the
 * room, then the owner, dropping the report when either has been collected, and dispatches on the
 * owner's type.
 */
package com.dravarix.qttlivevideo;

import java.lang.ref.WeakReference;

/**
 * Java side of the engine's native Kronos RTC room (push and play over the "qttrtc://" links).
 * The native room reports back through the static *FromNative methods, which forward to the
 * owning TurboRtcEngine or VideoPlayer.
 */
public class KronosRoom {
    static {
        VideoEngine.loadLibraries();
    }

    /**
     * Typed Object so one field serves both owner kinds; the callbacks tell them apart with
     * instanceof.
     */
    private final WeakReference<Object> mOwner;
    private long mNativeContext;

    public KronosRoom(TurboRtcEngine engine) {
        mOwner = new WeakReference<Object>(engine);
        native_setup(new WeakReference<KronosRoom>(this));
    }

    public KronosRoom(VideoPlayer player) {
        mOwner = new WeakReference<Object>(player);
        native_setup(new WeakReference<KronosRoom>(this));
    }

    /**
     * Called with the weak reference passed to native_setup; the request sequence, status, ssrcs
     * and server address reach the owner's streamInfoCallback unchanged.
     */
    private static void postStreamInfoFromNative(Object weakThiz, int reqSeq, int status, long localSsrc,
                                                 long dstSsrc, String srvIp, int port) {
        KronosRoom room = (KronosRoom) ((WeakReference) weakThiz).get();
        // Null when the room or its owner is gone, so neither instanceof matches and the report is
        // dropped.
        Object owner = room == null ? null : room.mOwner.get();
        if (owner instanceof TurboRtcEngine) {
            ((TurboRtcEngine) owner).streamInfoCallback(reqSeq, status, localSsrc, dstSsrc, srvIp, port);
        } else if (owner instanceof VideoPlayer) {
            ((VideoPlayer) owner).streamInfoCallback(reqSeq, status, localSsrc, dstSsrc, srvIp, port);
        }
    }

    private static void postActionEventFromNative(Object weakThiz, int action, String msg) {
        KronosRoom room = (KronosRoom) ((WeakReference) weakThiz).get();
        Object owner = room == null ? null : room.mOwner.get();
        if (owner instanceof TurboRtcEngine) {
            ((TurboRtcEngine) owner).actionEventCallBack(action, msg);
        } else if (owner instanceof VideoPlayer) {
            ((VideoPlayer) owner).actionEventCallBack(action, msg);
        }
    }

    private native void native_setup(Object weakThiz);

    public static native void kronosSetKrnsDebug(boolean debug);

    public native int initRoomManager(String rid, int slot);

    public native void unInitRoomManager();

    public native void release();

    public native void setMaxMtuSize(int mtuSize);

    public native void setNackListSize(int size);

    public native void kronosSetIntParam(int key, int value);

    /**
     * The value comes before the key here, unlike kronosSetIntParam.
     */
    public native void kronosSetStrParam(String value, int key);

    public native void kronosSetRoomInfo(String url, String rid, int slot);

    public native void kronosStartGetInfo();

    public native void kronosRedispatch(boolean push, long ssrc);

    public native void postEventForStart(String rid, String mixUrl, String[] remoteIds);

    public native void kronosPostEventForEnd(String rid);

    public native void muteRemoteVoice(String localId, String remoteId, int mute);

    public native int kronosStartPlay(String rid, int slot);

    public native void kronosStopPlay();
}
