// Stand-in for the PLDroid player SDK: callback for a playback info event.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
