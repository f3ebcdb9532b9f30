// Stand-in for the PLDroid player SDK: callback for the stream ended.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
