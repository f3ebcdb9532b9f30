package com.norvarel.platform.datatracker.bridge;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131689512;

        private string() {}
    }
}
