/*
 * Shows an anchor level badge chosen from a user role and an anchor level: the view is hidden for
 * ordinary users or an unknown level, and otherwise shows one of four local drawables.
 */
package com.minoto.biz.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.minoto.biz.base.R;
import com.minoto.biz.base.bean.enums.QLoveAnchorLevelEnum;
import com.minoto.biz.base.bean.enums.QLoveUserRoleEnum;
import com.minoto.lib.imageloader.view.NetworkImageView;

/**
 * 主播等级view
 */
public class QuAnchorLevelView extends NetworkImageView {

    public QuAnchorLevelView(Context context) {
        super(context);
    }

    public QuAnchorLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuAnchorLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnchorLevel(QLoveUserRoleEnum userRole, QLoveAnchorLevelEnum anchorLevel) {
        // A null role or level is handled like a normal user or an unknown level, so the view is
        // hidden rather than failing.
        if (userRole == null
                || userRole == QLoveUserRoleEnum.kNormal
                || anchorLevel == null
                || anchorLevel == QLoveAnchorLevelEnum.kUnknown) {
            this.setVisibility(View.GONE);

        } else {
            // A level outside these four leaves whatever image was set before and still makes the
            // view visible.
            if (anchorLevel == QLoveAnchorLevelEnum.kCertified) {
                setImage(R.drawable.qlove_base_ic_anchor_level_1);
            } else if (anchorLevel == QLoveAnchorLevelEnum.kSilver) {
                setImage(R.drawable.qlove_base_ic_anchor_level_2);
            } else if (anchorLevel == QLoveAnchorLevelEnum.kGold) {
                setImage(R.drawable.qlove_base_ic_anchor_level_3);
            } else if (anchorLevel == QLoveAnchorLevelEnum.kTrump) {
                setImage(R.drawable.qlove_base_ic_anchor_level_4);
            }

            this.setVisibility(View.VISIBLE);
        }
    }

}
