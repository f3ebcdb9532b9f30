/*
 * Binds RankTopActivity's back image, tab indicator and view pager, all by ids from
 * com.valrotor.live.R, and clears them in unbind.
 */
package com.valrotor.live.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrotor.live.R;
import com.valrotor.live.widget.TabPageIndicator;

public class RankTopActivity_ViewBinding implements Unbinder {
    private RankTopActivity target;

    public RankTopActivity_ViewBinding(RankTopActivity target) {
        // Uses the decor view as the root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public RankTopActivity_ViewBinding(RankTopActivity target, View source) {
        this.target = target;

        target.mBackImg = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'mBackImg'", ImageView.class);
        target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.rank_tabLayout, "field 'mTabPageIndicator'", TabPageIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RankTopActivity target = this.target;
        // unbind can run only once; a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBackImg = null;
        target.mTabPageIndicator = null;
        target.mViewPager = null;
    }
}
