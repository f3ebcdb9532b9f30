/*
 * Lays out five op item buttons in a horizontal row: chat, camera, flash, room admin and mirror,
 * all inflated from one layout. Every constructor calls init, so the items exist before any setter
 * runs. One click listener serves all five buttons. setFlashOn changes only the flash icon.
 */
package com.valrotor.live.widget.live;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public class AnchorOpPanelView extends LinearLayout {
    private LiveAnchorOpItemView chatView;
    private LiveAnchorOpItemView cameraView;
    private LiveAnchorOpItemView flashView;
    private LiveAnchorOpItemView roomAdminView;
    private LiveAnchorOpItemView mirrorView;

    public AnchorOpPanelView(Context context) {
        super(context);
        init(context, null);
    }

    public AnchorOpPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnchorOpPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AnchorOpPanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_live_anchor_op_panel, this);
        // The orientation is set in code, so the row stays horizontal whatever the layout's root
        // attributes say.
        setOrientation(HORIZONTAL);
        chatView = findViewById(R.id.view_live_anchor_op_panel_chat);
        cameraView = findViewById(R.id.view_live_anchor_op_panel_camera);
        flashView = findViewById(R.id.view_live_anchor_op_panel_flash);
        roomAdminView = findViewById(R.id.view_live_anchor_op_panel_room_admin);
        mirrorView = findViewById(R.id.view_live_anchor_op_panel_mirror);
    }

    /**
     * All five buttons share one listener, so the caller tells them apart by the clicked view's
     * id. Calling this again replaces the listener on every button.
     */
    public void setOpClickListener(View.OnClickListener clickListener) {
        chatView.setOnClickListener(clickListener);
        cameraView.setOnClickListener(clickListener);
        flashView.setOnClickListener(clickListener);
        roomAdminView.setOnClickListener(clickListener);
        mirrorView.setOnClickListener(clickListener);
    }

    public void setFlashOn(boolean isOn) {
        // Only the icon changes. The flash state is not stored here, so the caller must keep track
        // of whether it is on.
        flashView.setIcon(isOn ? R.drawable.btn_live_anchor_flash_on : R.drawable.btn_live_anchor_flash);
    }
}
