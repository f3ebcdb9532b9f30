/*
 * When a web dialog stops, asks the room fragment's HTTP manager to check the user's open tasks
 * for its room. The fragment is held weakly, so nothing happens once it is collected or its
 * manager is null.
 */
package com.valrotor.live.ui.fragment;

import com.valrotor.live.api.HttpRequestManager;
import com.valrotor.live.widget.dialog.WebViewDialog;

import java.lang.ref.WeakReference;

/**
 * 新人任务中弹窗消失
 */

public class NewTaskDialogDismissListener implements WebViewDialog.OnStopListener {
    private WeakReference<RoomFragment> holder;

    public NewTaskDialogDismissListener(RoomFragment fragment) {
        holder = new WeakReference<>(fragment);
    }

    @Override
    public void onStop() {

        RoomFragment fragment = holder.get();
        if (fragment == null) {
            return;
        }
        HttpRequestManager mHttpManager = fragment.mHttpManager;
        if (mHttpManager == null) {
            return;
        }
        mHttpManager.checkUserOpenTask(fragment.roomId);
    }
}
