// Stand-in for the inno secure SDK: its cipher lives in a native library that is absent, so data is passed on unencrypted as UTF-8 bytes.
package com.inno.innosecure;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public class InnoSecureUtils {
    public static byte[] secureSo(Context context, String data) {
        return data != null ? data.getBytes(StandardCharsets.UTF_8) : null;
    }

    public static byte[] secureSo(Context context, String data, String packageName) {
        return secureSo(context, data);
    }
}
