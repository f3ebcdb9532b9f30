package com.dravarix.qttlivevideo;

/**
 * Java side of the engine's native audio sender: capture (through AudioRecorder), effects,
 * background music mixing, encoding and sending. All work is done natively.
 */
public class AudioSender {
    static {
        VideoEngine.loadLibraries();
    }

    private long mNativeContext;

    public AudioSender(VideoEngine engine) {
        native_setup();
    }

    /** Native handle, passed to VideoSender.setNativeAudioCtx. */
    public long getmNativeContext() {
        return mNativeContext;
    }

    private native void native_setup();

    public native void release();

    public native int startSend(int mode, int aecMode, int bitrate);

    public native void stopSend();

    /** The AudioRecorder capturing for this sender, or null. */
    public native Object getRecorderObj();

    public native int getVoicePower();

    public native void enableVAD(boolean enable);

    public native void setSendLink(int linkMode);

    public native void setEncodeType(int type);

    public native void setCaptureAudioLevel(int level);

    public native void setAudioMute(boolean mute);

    public native void setAecType(int type, int delayMs);

    public native void setAECEnable(boolean enable);

    public native void setAudioParams(int bitsPerSample, int channels, int sampleRate, int framesPerBuffer);

    public native void setEnableSpeechEngine(boolean enable);

    public native void setEnableDrc(boolean enable);

    public native void setAudioSpeed(float speed);

    public native void setAudioEffectParams(String params);

    public native void setEnvironment(int type);

    public native void setVoiceGain(int value);

    public native void setMusicTone(int type);

    public native void setMusicGain(int value);

    public native void setHeadphone(boolean plugged);

    public native int playMusic(String path, long startMs);

    public native void stopMusic();

    public native String getMusicPath();

    public native long getMusicPos();

    /** Milliseconds played of the current music. */
    public native int getMusicTime();
}
