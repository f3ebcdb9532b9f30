// Stand-in for the PLDroid player SDK: callback for a playback error.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
