// Stand-in for the Qukan media player SDK: player enums and listener interfaces.
package com.qukan.media.player.utils;

import com.qukan.media.player.QkmPlayData;

public interface IQkmPlayer {
    enum AspectRatio { AR_ASPECT_FIT_PARENT, AR_ASPECT_FILL_PARENT }

    enum PlayerMode { PLAYER_MODE_DEFAULT, PLAYER_MODE_LIVE_FLV }

    enum PlayState { STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED, STATE_COMPLETED, STATE_ERROR }

    interface OnErrorListener {
        void onError(int errorCode);
    }

    interface OnRenderClickListener {
        void onRenderClick();
    }

    interface OnInfoListener {
        void onInfo(int what);

        void onReportPlayData(QkmPlayData data);

        void onPrepared();

        void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);

        void onCompletion(boolean isLoop, int videoSize);

        void onBufferingUpdate(int progress);

        void onSeekLoadComplete(int result);

        void onSeekStart(int position);

        void onReplay(boolean success);

        void onRenderStart();

        void onBufferingStart(int extra);

        void onBufferingEnd(int extra);
    }
}
