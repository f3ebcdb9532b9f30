package com.minoto.api.redpacket;

public final class R {
    private R() {
    }
}
