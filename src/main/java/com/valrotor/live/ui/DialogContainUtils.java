/*
 * Opens DialogContainerActivity to host a home-page dialog fragment, passing the source, type and
 * extra info as extras. A null context does nothing.
 */
package com.valrotor.live.ui;

import android.content.Context;
import android.content.Intent;

import com.valrotor.live.plugin.DialogContainerActivity;

public class DialogContainUtils {

    public static void showHomePageDialogFragment(Context context, int type, int from, String extraInfo) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DialogContainerActivity.class);
        // NEW_TASK allows the call from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_FROM", from);
        intent.putExtra("KEY_DIALOG_TYPE", type);
        intent.putExtra("KEY_DIALOG_EXTRA_INFO", extraInfo);
        context.startActivity(intent);
    }
}
