// Stand-in for noober BackgroundLibrary: the real one hooks the inflater to apply bl_* attributes; the layouts here carry none.
package com.noober.background;

import android.content.Context;

public class BackgroundLibrary {
    public static void inject(Context context) {
        // No bl_* attributes are declared in this app's resources, so inflated views need nothing applied.
    }
}
