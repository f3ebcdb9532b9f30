// Stand-in for Google's flexbox-layout (support-library era): line wrapping modes.
package com.google.android.flexbox;

public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}
