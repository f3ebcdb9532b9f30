// Stand-in for TickSeekBar: the values reported while seeking.
package com.warkiz.tickseekbar;

public class SeekParams {
    public int progress;
    public boolean fromUser;
}
