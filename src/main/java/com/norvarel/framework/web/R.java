package com.norvarel.framework.web;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f0f0028;
        public static final int error_ssl_cert_invalid = 0x7f0f010c;

        private string() {
        }
    }

}
