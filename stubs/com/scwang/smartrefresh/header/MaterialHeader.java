// Stand-in for SmartRefreshLayout's header package: a spinner that grows while pulled and turns while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MaterialHeader extends InternalAbstract implements RefreshHeader {
    private final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        super(context, null, 0);
        // An indeterminate ProgressBar turns all the time, unlike the library's header, whose arc
        // follows the pull and spins only while refreshing.
        mProgress = new ProgressBar(context);
        int size = DensityUtil.dp2px(36);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(CENTER_IN_PARENT);
        addView(mProgress, lp);
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        float scale = Math.min(1f, percent);
        mProgress.setScaleX(scale);
        mProgress.setScaleY(scale);
        mProgress.setRotation(percent * 180f);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgress.setScaleX(1f);
        mProgress.setScaleY(1f);
    }
}
