// Stand-in for the Agora RTC SDK: layout of users mixed into a CDN stream.
package io.agora.rtc.live;

import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Only part of the SDK's layout settings exist here; fields such as background colour, codec
 * profile and watermark are absent.
 */
public class LiveTranscoding {
    public enum AudioSampleRateType {
        TYPE_32000(32000), TYPE_44100(44100), TYPE_48000(48000);

        private final int value;

        AudioSampleRateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha = 1.0f;
        public int audioChannel;
    }

    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int videoFramerate = 15;
    public boolean lowLatency;
    public int audioChannels = 1;
    public AudioSampleRateType audioSampleRate = AudioSampleRateType.TYPE_44100;
    public AgoraImage backgroundImage;
    private final List<TranscodingUser> users = new ArrayList<>();

    public void addUser(TranscodingUser user) {
        users.add(user);
    }

    public void setUsers(List<TranscodingUser> users) {
        this.users.clear();
        if (users != null) this.users.addAll(users);
    }

    public List<TranscodingUser> getUsers() {
        return users;
    }
}
