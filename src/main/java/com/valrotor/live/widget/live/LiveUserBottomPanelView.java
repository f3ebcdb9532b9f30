/*
 * Bottom action bar of six image buttons for a live room user. init inflates the layout, binds the
 * buttons and sets their starting visibility. The setters then toggle single buttons, and one
 * shared click listener serves all six, so the caller must tell buttons apart by view id.
 */
package com.valrotor.live.widget.live;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public class LiveUserBottomPanelView extends LinearLayout{

    /**
     * Bound once in init; each id must exist in the inflated layout, since findViewById returns
     * null otherwise and later calls on that field would throw a NullPointerException.
     */
    private ImageView privateMsgView;
    private ImageView newTaskView;
    private ImageView shareView;
    private ImageView superOpView;
    private ImageView fanView;
    private ImageView giftView;


    public LiveUserBottomPanelView(Context context) {
        super(context);
        init(context, null);
    }

    public LiveUserBottomPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveUserBottomPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveUserBottomPanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.view_live_user_bottom_panel, this);
        privateMsgView = findViewById(R.id.view_live_user_bottom_panel_private_msg);
        newTaskView = findViewById(R.id.view_live_user_bottom_panel_task);
        shareView = findViewById(R.id.view_live_user_bottom_panel_share);
        superOpView = findViewById(R.id.view_live_user_bottom_panel_super);
        fanView = findViewById(R.id.view_live_user_bottom_panel_fan);
        giftView = findViewById(R.id.view_live_user_bottom_panel_gift);

        // The fan button is forced visible whatever the layout declares, while the super button
        // keeps the layout's own visibility until setSuperMode is called.
        fanView.setVisibility(VISIBLE);

        privateMsgView.setVisibility(GONE); // 默认隐藏
        newTaskView.setVisibility(GONE);
    }

    /**
     * Only visibility changes here; setHasNewTask swaps the icon on its own, so the icon can be
     * chosen while the button is still hidden.
     */
    public void setShowNewTask(boolean isShow) {
        newTaskView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setHasNewTask(boolean has){
        // For example has = true shows btn_live_has_new_task and has = false restores
        // btn_live_new_task.
        newTaskView.setImageResource(has ? R.drawable.btn_live_has_new_task : R.drawable.btn_live_new_task);
    }

    public void setSuperMode(boolean isSuper){
        if(isSuper){
            superOpView.setVisibility(VISIBLE);
        }else{
            superOpView.setVisibility(GONE);
        }
    }

    /**
     * The same listener is set on all six buttons, replacing any earlier one; GONE buttons receive
     * no clicks, so hidden buttons produce no callbacks.
     */
    public void setUserBottomClickListener(@NonNull View.OnClickListener clickListener){
        privateMsgView.setOnClickListener(clickListener);
        newTaskView.setOnClickListener(clickListener);
        shareView.setOnClickListener(clickListener);
        superOpView.setOnClickListener(clickListener);
        fanView.setOnClickListener(clickListener);
        giftView.setOnClickListener(clickListener);
    }
}
