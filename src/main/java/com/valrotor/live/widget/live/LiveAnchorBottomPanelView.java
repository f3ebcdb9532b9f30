/*
 * Holds the anchor's bottom toolbar: four image buttons and a PK frame, inflated from one layout,
 * with views bound by init in every constructor. init sets no orientation, so it comes from the
 * XML attributes or the LinearLayout default.
 */
package com.valrotor.live.widget.live;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public class LiveAnchorBottomPanelView extends LinearLayout {

    private ImageView opView;
    private ImageView beautyView;
    private ImageView shareView;
    private ImageView fansView;
    private FrameLayout pkView;

    public LiveAnchorBottomPanelView(Context context) {
        super(context);
        init(context, null);
    }

    public LiveAnchorBottomPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveAnchorBottomPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveAnchorBottomPanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_live_anchor_bottom_panel, this);
        opView = findViewById(R.id.view_live_anchor_bottom_panel_op);
        beautyView = findViewById(R.id.view_live_anchor_bottom_panel_beauty);
        shareView = findViewById(R.id.view_live_anchor_bottom_panel_share);
        fansView = findViewById(R.id.view_live_anchor_bottom_panel_fan);
        pkView = findViewById(R.id.view_live_anchor_bottom_panel_pk);
    }

    /**
     * All five views share one listener, so the caller tells them apart by view id. The PK target
     * is a FrameLayout, so the whole frame responds to clicks and not only an image inside it.
     */
    public void setAnchorBottomClickListener(View.OnClickListener clickListener) {
        opView.setOnClickListener(clickListener);
        beautyView.setOnClickListener(clickListener);
        shareView.setOnClickListener(clickListener);
        fansView.setOnClickListener(clickListener);
        pkView.setOnClickListener(clickListener);
    }
}
