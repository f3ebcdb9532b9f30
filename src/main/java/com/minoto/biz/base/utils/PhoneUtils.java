/*
 * Copies plain text to the system clipboard. It returns false without touching the clipboard when
 * the context is null or the text is empty, and true otherwise.
 */
package com.minoto.biz.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class PhoneUtils {

    public static boolean copyToClipboard(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("msg", text);
        cm.setPrimaryClip(mClipData);
        return true;
    }

}
