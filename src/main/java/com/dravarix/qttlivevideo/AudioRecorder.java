/*
 * Wraps one Android AudioRecord that captures 16-bit PCM from the voice-communication source, and
 * keeps each constructed instance in a static list until its release() removes it. Callers
 * construct, then start(), read() repeatedly and finally release(); finalRelease() releases
 * whatever is still listed.
 */
package com.dravarix.qttlivevideo;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Microphone capture used by the native audio sender (16-bit PCM). finalRelease() frees every
 * recorder still open.
 */
public class AudioRecorder {
    /**
     * Every access locks on the list itself, because instances can be created and released from
     * different threads.
     */
    private static final List<AudioRecorder> sOpen = new ArrayList<>();
    private AudioRecord mRecord;

    public AudioRecorder(int sampleRate, int channels, int framesPerBuffer) {
        // Any channel count other than 1 is captured as stereo.
        int channelMask = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int min = AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        // Four buffers of 16-bit samples, never below the platform minimum; e.g. 480 frames of
        // stereo gives 480*2*2*4 = 7680 bytes.
        int size = Math.max(min, framesPerBuffer * channels * 2 * 4);
        mRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, channelMask,
                AudioFormat.ENCODING_PCM_16BIT, size);
        synchronized (sOpen) {
            sOpen.add(this);
        }
    }

    /** Audio session id of the capture, -1 when not open. */
    public int getSID() {
        return mRecord == null ? -1 : mRecord.getAudioSessionId();
    }

    public boolean start() {
        // A constructed AudioRecord can be left uninitialized, for example with an unsupported
        // rate, and startRecording would then throw.
        if (mRecord == null || mRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            return false;
        }
        mRecord.startRecording();
        // startRecording can return without recording, so the recording state decides the result.
        return mRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }

    /** Blocking read of PCM bytes; returns the count read or a negative error. */
    public int read(byte[] buffer, int size) {
        return mRecord == null ? -1 : mRecord.read(buffer, 0, size);
    }

    public void release() {
        if (mRecord != null) {
            try {
                // stop() throws IllegalStateException when the record was never started; catching
                // it lets release go on.
                mRecord.stop();
            } catch (IllegalStateException ignored) {
                // not recording
            }
            mRecord.release();
            // After this, start, read and getSID return their not-open values, and a second
            // release only removes from the list.
            mRecord = null;
        }
        synchronized (sOpen) {
            sOpen.remove(this);
        }
    }

    public static void finalRelease() {
        List<AudioRecorder> open;
        synchronized (sOpen) {
            open = new ArrayList<>(sOpen);
        }
        // Iterates a copy because each release() locks the list again and removes itself from it.
        for (AudioRecorder r : open) {
            r.release();
        }
    }
}
