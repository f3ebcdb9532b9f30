/*
 * Shows toasts with the Application context and moves the call onto the main thread when it is
 * made from another thread. A missing Application or an empty message shows nothing.
 */
package com.norvarel.framework.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvarel.framework.core.common.App;

public class MsgUtil {

    /** Shows a short toast on the main thread. */
    public static void shortToast(final String msg) {
        final Context context = App.get();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Toasts must be created on a looper thread, so background callers post to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
