// Stand-in for the Tencent live player SDK: buffering and reconnect settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    float cacheTime = 5;
    int connectRetryCount = 3;

    public void setCacheTime(float seconds) {
        cacheTime = seconds;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }
}
