/*
 * Connects a TextureView to the wrapped video player. When the texture becomes available, it is
 * wrapped in a new Surface and set as the player's display. Size changes and frame updates are
 * ignored.
 */
package com.valrotor.biz.liveroom.pages;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.valrotor.biz.business.real_time_connection.rtcwrapper.VideoPlayerWrapper;

class LiveActivitySurfaceTextureListener  implements TextureView.SurfaceTextureListener {
    final LiveActivity activity;
    final VideoPlayerWrapper player;

    LiveActivitySurfaceTextureListener(final LiveActivity activity, final VideoPlayerWrapper player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.e("TurboEngine", "onSurfaceTextureAvailable mVideoPlayer1");
        Surface s = new Surface(surface);
        player.videoPlayer.setDisplay(s);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself, leaving its
        // release to the owner.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
