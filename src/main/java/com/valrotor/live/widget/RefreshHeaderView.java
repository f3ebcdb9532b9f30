/*
 * Drives a pull-to-refresh header image through the RefreshTrigger callbacks. onStart records the
 * header height, and onMove fades and scales the dot image from half size toward full size as the
 * user drags. onRefresh swaps in a frame animation and starts it, onComplete stops it and restores
 * the static dot, and onReset returns the image to wrap-content sizing. The params field and the
 * isMoved flag carry state between calls, so onRefresh needs params from an earlier onMove or
 * onReset, and onComplete needs mAnimation from an earlier onRefresh.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aspsine.irecyclerview.RefreshTrigger;
import com.aspsine.irecyclerview.animation.ScaleInAnimation;
import com.valrotor.live.R;

public class RefreshHeaderView extends RelativeLayout implements RefreshTrigger {

    private ImageView mRefreshView;
    private boolean rotated = false;
    private AnimationDrawable mAnimation;
    private Drawable mAnimationDrawable;
    private Drawable mDefaultDrawable;
    private int mDrawableHeight;
    private int mDrawableWight;
    private boolean isMoved = false;
    /**
     * Starting factor, used both as the image alpha and as the width/height scale at the start of
     * a drag.
     */
    private float mInitScale = 0.5f;
    /**
     * Header height taken from onStart; the drag distance at which scaling would reach full size.
     */
    private int mHeight;
    private RelativeLayout.LayoutParams params;

    private ScaleInAnimation mScaleAnimation;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.refresh_header_view, this);
        mRefreshView = (ImageView) findViewById(R.id.img_refresh);

        // Loaded once here; onRefresh casts it to AnimationDrawable, so refresh_anim must be a
        // frame animation.
        mAnimationDrawable = getResources().getDrawable(R.drawable.refresh_anim);
        mDefaultDrawable = getResources().getDrawable(R.drawable.lx_pull_refresh_point);
        mRefreshView.setImageDrawable(mDefaultDrawable);
        mRefreshView.setAlpha(mInitScale);
    }

    @Override
    public void onStart(boolean automatic, int headerHeight, int finalHeight) {
        this.mHeight = headerHeight;
    }

    @Override
    public void onMove(boolean isComplete, boolean automatic, int moved) {
        if (!isComplete) {
            // Runs once per gesture. It captures the image's current full size before shrinking
            // it, so later scaling starts from the true size. The flag is cleared again by
            // onRefresh, onComplete and onReset.
            if (!isMoved) {
                mRefreshView.setVisibility(VISIBLE);
                mRefreshView.setImageDrawable(mDefaultDrawable);
                mDrawableHeight = mRefreshView.getHeight();
                mDrawableWight = mRefreshView.getWidth();
                params = (RelativeLayout.LayoutParams) mRefreshView.getLayoutParams();
                //第一次加载时，设置缩放比例为0.5
                mRefreshView.setAlpha(mInitScale);
                params.width = (int) ((float) mDrawableWight * mInitScale);
                params.height = (int) ((float) mDrawableHeight * mInitScale);
                mRefreshView.requestLayout();
                isMoved = true;
            }

            // Only drags strictly between 0 and mHeight rescale, so at or past the header height
            // the last size stays. With mHeight 0 the test is false, so the division below never
            // sees zero.
            if (moved > 0 && moved < mHeight) {
                // Linear map s = 0.5 + 0.5 * moved / mHeight. For example, mHeight 200 and moved
                // 100 give 0.75, so a 40x40 image becomes 30x30 at alpha 0.75.
                float s = (float) moved * mInitScale / (float) mHeight + mInitScale;
                params = (RelativeLayout.LayoutParams) mRefreshView.getLayoutParams();
                // With moved inside the range, s lies between 0.5 and 1, so this branch only snaps
                // the image to full size and full opacity.
                if (s >= 1 || s <= 0) {
                    mRefreshView.setAlpha(1f);
                    params.width = mDrawableWight;
                    params.height = mDrawableHeight;
                    mRefreshView.requestLayout();
                } else {
                    mRefreshView.setAlpha(s);
                    params.width = (int) ((float) mDrawableWight * s);
                    params.height = (int) ((float) mDrawableHeight * s);
                    mRefreshView.requestLayout();
                }
            }
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onRefresh() {
        // Wrap-content lets the animation frames show at their own size; params is the object
        // cached by the last onMove or onReset.
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        isMoved = false;
        mRefreshView.setAlpha(1f);
        mRefreshView.requestLayout();
        mRefreshView.setImageDrawable(mAnimationDrawable);
        mAnimation = (AnimationDrawable) mRefreshView.getDrawable();
        mAnimation.start();
    }

    @Override
    public void onComplete() {
        isMoved = false;
        // mAnimation is assigned only in onRefresh, so this step needs a refresh to have started
        // first.
        mAnimation.stop();
        mRefreshView.setAlpha(1f);
        mRefreshView.setImageDrawable(mDefaultDrawable);
    }

    @Override
    public void onReset() {
        isMoved = false;
        // Re-reads the layout params so a following onRefresh has them even without an onMove in
        // between.
        params = (RelativeLayout.LayoutParams) mRefreshView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        mRefreshView.requestLayout();
    }
}
