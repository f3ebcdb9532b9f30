// Stand-in for ImmersionBar: the settings init() applies.
package com.gyf.immersionbar;

public class BarParams {
    /** Pad the content above the soft keyboard (needed when the layout draws under the status bar). */
    public boolean keyboardEnable;
    Integer statusBarColor;
    boolean darkFont;
    boolean fitsSystemWindows;
    BarHide barHide;
}
