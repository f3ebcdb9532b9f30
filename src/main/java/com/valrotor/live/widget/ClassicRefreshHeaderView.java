/*
 * Pull-to-refresh header for IRecyclerView that follows the RefreshTrigger callbacks. onStart
 * records the header height, and onMove switches between pull and release text, rotating the arrow
 * as the pull crosses that height. onRefresh shows the progress bar, onComplete shows the success
 * icon and onReset hides all indicators. The rotated flag remembers which way the arrow points, so
 * each rotation starts only when the state changes; onComplete and onReset clear it for the next
 * pull.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.RefreshTrigger;
import com.valrotor.live.R;

public class ClassicRefreshHeaderView extends RelativeLayout implements RefreshTrigger {
    private TextView tvRefresh;
    private ImageView ivArrow;
    private ImageView ivSuccess;
    private ProgressBar progressBar;
    private Animation rotateUp;
    private Animation rotateDown;

    /**
     * True after rotateUp has played, meaning the pull is past the release threshold.
     */
    private boolean rotated = false;
    /**
     * Threshold for onMove; it stays 0 until onStart runs.
     */
    private int mHeight;

    public ClassicRefreshHeaderView(Context context) {
        this(context, null);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_irecyclerview_classic_refresh_header_view, this);
        tvRefresh = (TextView) findViewById(R.id.tvRefresh);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        rotateUp = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDown = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

    @Override
    public void onStart(boolean automatic, int headerHeight, int finalHeight) {
        mHeight = headerHeight;
        progressBar.setIndeterminate(false);
    }

    @Override
    public void onMove(boolean finished, boolean automatic, int moved) {
        // Moves reported as finished leave the header unchanged.
        if (!finished) {
            ivArrow.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            ivSuccess.setVisibility(View.GONE);
            // With headerHeight 150, a move to 160 shows release text and plays rotateUp; going
            // back to 140 plays rotateDown once.
            if (moved <= mHeight) {
                if (rotated) {
                    // Clearing first stops any rotation still running before the new one starts.
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateDown);
                    rotated = false;
                }
                tvRefresh.setText("下拉刷新..");
            } else {
                tvRefresh.setText("释放刷新..");
                if (!rotated) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateUp);
                    rotated = true;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        ivSuccess.setVisibility(View.GONE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        tvRefresh.setText("正在刷新..");
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        rotated = false;
        ivSuccess.setVisibility(View.VISIBLE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The text stays until the next onMove, because onReset does not change it.
        tvRefresh.setText("刷新成功");
    }

    @Override
    public void onReset() {
        // Clearing rotated makes the next pull start with the arrow pointing down and not flip
        // back first.
        rotated = false;
        ivSuccess.setVisibility(View.GONE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }
}
