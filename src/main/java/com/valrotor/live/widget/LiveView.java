/*
 * Callbacks for a live screen: toasts, surface view control and closing.
 */
package com.valrotor.live.widget;

public interface LiveView {

    void showToast(String mrg);
    void showToast(int id);

    void hideSurfaceView();

    void setSurfaceView(int id);

    void onLiveClose();
}
