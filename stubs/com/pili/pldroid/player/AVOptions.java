// Stand-in for the PLDroid player SDK: player options.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Object> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public void setStringArray(String key, String[] value) {
        values.put(key, value);
    }
}
