/*
 * Copies non-empty text to the system clipboard as a plain-text clip labelled "msg". It returns
 * false without touching the clipboard when the context is null or the text is null or empty.
 */
package com.valrotor.biz_basemodule.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class PhoneUtils {

    /**
     * 复制内容到剪切板
     *
     * @param context     上下文
     * @param copyMessage 需要复制的内容
     * @return 是否复制成功
     */
    public static boolean copyToClipboard(Context context, String copyMessage) {
        if (context == null || TextUtils.isEmpty(copyMessage)) {
            return false;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService
                (Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("msg", copyMessage);
        clipboardManager.setPrimaryClip(data);
        return true;
    }
}
