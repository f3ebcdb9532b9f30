// Stand-in for ImmersionBar: which system bars to hide.
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR
}
