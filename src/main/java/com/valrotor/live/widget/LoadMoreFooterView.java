/*
 * Footer for an IRecyclerView list that shows an animated image while more items load and a text
 * line once the list has ended. setStatus and the LoadMoreListener callback change both record the
 * status and then pick which of the two child views is visible. canLoadMore lets the caller start
 * a new load only from GONE or ERROR. The constructor ends in GONE, so nothing shows until a
 * status change.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.LoadMoreListener;
import com.valrotor.live.R;

public class LoadMoreFooterView extends FrameLayout implements LoadMoreListener {
    private com.aspsine.irecyclerview.widget.LoadMoreFooterView.Status mStatus;
    private OnRetryListener mOnRetryListener;
    private ImageView mRefreshView;
    private TextView mEmptyTv;
    private AnimationDrawable mAnimation;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.refresh_footer_view, this);
        mRefreshView = (ImageView) findViewById(R.id.img_refresh);
        mEmptyTv = (TextView) findViewById(R.id.load_more_id);

        // Both drawables load once here; LOADING re-applies the animation drawable and casts it to
        // AnimationDrawable, so R.drawable.refresh_anim must load as one.
        mAnimationDrawable = getResources().getDrawable(R.drawable.refresh_anim);
        mDefaultDrawable = getResources().getDrawable(R.drawable.lx_pull_refresh_point);
        mRefreshView.setImageDrawable(mAnimationDrawable);
        setStatus(com.aspsine.irecyclerview.widget.LoadMoreFooterView.Status.GONE);
    }


    private Drawable mAnimationDrawable;
    private Drawable mDefaultDrawable;
    private int mDrawableHeight;
    private int mDrawableWight;
    private int mHeight;


    public void setOnRetryListener(OnRetryListener onRetryListener) {
        mOnRetryListener = onRetryListener;
    }

    public com.aspsine.irecyclerview.widget.LoadMoreFooterView.Status getStatus() {
        return mStatus;
    }

    public void setStatus(com.aspsine.irecyclerview.widget.LoadMoreFooterView.Status status) {
        mStatus = status;
        change(status);
    }

    /**
     * GONE and ERROR both permit a new load, so after a failure the next request can retry;
     * LOADING and THE_END block it.
     */
    public boolean canLoadMore() {
        return mStatus == com.aspsine.irecyclerview.widget.LoadMoreFooterView.Status.GONE || mStatus == com.aspsine.irecyclerview.widget.LoadMoreFooterView.Status.ERROR;
    }

    @Override
    public void change(com.aspsine.irecyclerview.widget.LoadMoreFooterView.Status status) {
        // change assigns mStatus itself, so calls that come through the listener interface rather
        // than setStatus still keep getStatus in step.
        mStatus = status;
        switch (status) {
            case GONE: {
                mEmptyTv.setVisibility(GONE);
                mRefreshView.setVisibility(GONE);
            }
            break;
            case LOADING: {
                mRefreshView.setVisibility(VISIBLE);
                mEmptyTv.setVisibility(GONE);
                mRefreshView.setImageDrawable(mAnimationDrawable);
                // The drawable is read back from the image view and started on each entry into
                // LOADING.
                mAnimation = (AnimationDrawable) mRefreshView.getDrawable();
                mAnimation.start();

            }
            break;
            // ERROR looks the same as GONE, with both children hidden; only THE_END shows the
            // text.
            case ERROR: {
                mEmptyTv.setVisibility(GONE);
                mRefreshView.setVisibility(GONE);
            }
            break;
            case THE_END: {

                mEmptyTv.setVisibility(VISIBLE);
                mRefreshView.setVisibility(GONE);
            }
            break;
        }

    }

    public interface OnRetryListener {
        public void onRetry(LoadMoreFooterView loadMoreFooterView);
    }

    private boolean isMoved = false;

    private RelativeLayout.LayoutParams params;
}
