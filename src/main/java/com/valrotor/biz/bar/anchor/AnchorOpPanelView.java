/*
 * Builds the anchor's operation panel by inflating one fixed layout and caching its
 * LiveAnchorOpItemView buttons and a help text. Every constructor funnels into init. Besides
 * looking up the views, init decides once, at construction, whether the feature-guide entry and
 * the friend and jifen cards appear. After that the host calls setOpClickListener to route every
 * button's taps to a single listener, and setFlashOn to swap the flash icon.
 */
package com.valrotor.biz.bar.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.valrotor.live.app.R;
import com.valrotor.live.guide.NewFeatureGuideHelper;

public class AnchorOpPanelView extends FrameLayout {
    private  LiveAnchorOpItemView chatView;
    private LiveAnchorOpItemView cameraView;
    private LiveAnchorOpItemView flashView;
    private  LiveAnchorOpItemView roomAdminView;
    private LiveAnchorOpItemView mirrorView;
    private  LiveAnchorOpItemView shareView;
    private  LiveAnchorOpItemView privateChatView;
    private  LiveAnchorOpItemView connectView;

    private LiveAnchorOpItemView friendCard;
    private LiveAnchorOpItemView jifenCard;

    private LiveAnchorOpItemView userTag;

    private TextView opPanHelpText;

    public AnchorOpPanelView(Context context) {
        super(context);
        init(context, null);
    }

    public AnchorOpPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnchorOpPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AnchorOpPanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to the panel. Each
     * findViewById below only finds its view after this inflate has run.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_live_anchor_op_panel, this);

        chatView = findViewById(R.id.view_live_anchor_op_panel_chat);
        cameraView = findViewById(R.id.view_live_anchor_op_panel_camera);
        flashView = findViewById(R.id.view_live_anchor_op_panel_flash);
        roomAdminView = findViewById(R.id.view_live_anchor_op_panel_room_admin);
        mirrorView = findViewById(R.id.view_live_anchor_op_panel_mirror);
        shareView = findViewById(R.id.view_live_anchor_op_panel_share);
        privateChatView = findViewById(R.id.view_live_anchor_op_panel_private_chat);
        connectView = findViewById(R.id.view_live_anchor_op_panel_lianmai);
        opPanHelpText = findViewById(R.id.opPanelHelperText);
        userTag = findViewById(R.id.view_live_anchor_op_panel_feature);
        friendCard = findViewById(R.id.view_live_anchor_op_panel_friend);
        jifenCard = findViewById(R.id.view_live_anchor_op_panel_jifen);

        // The help text and userTag share one answer from the guide helper, so they always appear
        // or disappear together. The check runs only here, so a later change in the helper's
        // answer is not reflected until a new panel is built.
        if (NewFeatureGuideHelper.Companion.getInstance().needShowHelper()) {
            opPanHelpText.setVisibility(VISIBLE);
            userTag.setVisibility(VISIBLE);
        } else {
            opPanHelpText.setVisibility(GONE);
            userTag.setVisibility(GONE);
        }
        //是否展示好友卡和积分卡
        StartConfigV2 config = ApplicationUtils.getStartManager().getAppStartConfigV2();
        // A missing start config counts as switched off. Null or an annualCardShowSwitch of 0
        // hides both cards, and any other value, such as 1, shows both.
        if (config == null || config.annualCardShowSwitch == 0) {
            friendCard.setVisibility(GONE);
            jifenCard.setVisibility(GONE);
        } else {
            friendCard.setVisibility(VISIBLE);
            jifenCard.setVisibility(VISIBLE);
        }
    }

    /**
     * The same listener goes to all eleven item views; opPanHelpText gets none. Cards set to GONE
     * still hold the listener, but a gone view cannot be tapped, so they only react once visible.
     */
    public void setOpClickListener(OnClickListener onClickListener) {
        chatView.setOnClickListener(onClickListener);
        cameraView.setOnClickListener(onClickListener);
        flashView.setOnClickListener(onClickListener);
        roomAdminView.setOnClickListener(onClickListener);
        mirrorView.setOnClickListener(onClickListener);
        connectView.setOnClickListener(onClickListener);
        shareView.setOnClickListener(onClickListener);
        privateChatView.setOnClickListener(onClickListener);
        userTag.setOnClickListener(onClickListener);
        friendCard.setOnClickListener(onClickListener);
        jifenCard.setOnClickListener(onClickListener);
    }
    /**
     * Changes only the icon. The panel keeps no flash state, so the caller must pass the current
     * state after each toggle: true shows btn_live_anchor_flash_on, false the plain flash icon.
     */
    public void setFlashOn(boolean isOpen) {
        flashView.setIcon(isOpen ? R.drawable.btn_live_anchor_flash_on : R.drawable.btn_live_anchor_flash);
    }
}
