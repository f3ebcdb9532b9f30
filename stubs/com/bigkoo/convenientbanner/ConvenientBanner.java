// Stand-in for ConvenientBanner: a ViewPager banner that pages through the data with holders, loops, auto-turns and shows indicator dots.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private CBLoopViewPager viewPager;
    private ViewGroup pointLayout;
    private CBPageAdapter<T> pageAdapter;
    private List<T> datas;
    private int[] indicatorIds;
    private final List<ImageView> points = new ArrayList<>();
    private boolean canLoop = true;
    private boolean turning;
    private boolean pausedByTouch;
    private long autoTurningTime;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnItemClickListener onItemClickListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning || viewPager == null || pageAdapter == null || pageAdapter.getCount() < 2) return;
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pageAdapter.getCount());
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        super(context);
        init(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout must hold a CBLoopViewPager with id cbLoopViewPager and a LinearLayout with id loPageTurningPoint. */
    protected int getLayoutId() {
        return getResources().getIdentifier("include_viewpager", "layout", getContext().getPackageName());
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        viewPager = findViewById(id("cbLoopViewPager"));
        pointLayout = findViewById(id("loPageTurningPoint"));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) pageChangeListener.onPageScrolled(real(position), offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                updatePoints(real(position));
                if (pageChangeListener != null) pageChangeListener.onPageSelected(real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    private int real(int position) {
        return pageAdapter == null ? position : pageAdapter.toRealPosition(position);
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<T> holderCreator, List<T> datas) {
        this.datas = datas;
        pageAdapter = new CBPageAdapter<>(holderCreator, datas);
        pageAdapter.setCanLoop(canLoop);
        pageAdapter.setOnItemClickListener(onItemClickListener);
        viewPager.setAdapter(pageAdapter);
        resetPosition();
        if (indicatorIds != null) setPageIndicator(indicatorIds);
        return this;
    }

    /** Rebuilds the pages and dots after the data list changed. */
    public void notifyDataSetChanged() {
        if (pageAdapter == null) return;
        viewPager.setAdapter(pageAdapter);
        resetPosition();
        if (indicatorIds != null) setPageIndicator(indicatorIds);
    }

    private void resetPosition() {
        int count = pageAdapter.getRealCount();
        viewPager.setCurrentItem(pageAdapter.isLooping() ? count * (pageAdapter.getCount() / count / 2) : 0, false);
    }

    /** ids: [0] the normal dot, [1] the selected dot. */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        pointLayout.removeAllViews();
        points.clear();
        int count = datas == null ? 0 : datas.size();
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(5, 0, 5, 0);
            pointLayout.addView(point);
            points.add(point);
        }
        updatePoints(real(viewPager.getCurrentItem()));
        return this;
    }

    private void updatePoints(int selected) {
        if (indicatorIds == null) return;
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setImageResource(indicatorIds[i == selected ? 1 : 0]);
        }
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        if (pointLayout instanceof LinearLayout) {
            int gravity = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.START
                    : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
            ((LinearLayout) pointLayout).setGravity(gravity | Gravity.CENTER_VERTICAL);
        }
        return this;
    }

    public void setPointViewVisible(boolean visible) {
        pointLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (pageAdapter == null) return;
        int realPos = real(viewPager.getCurrentItem());
        pageAdapter.setCanLoop(canLoop);
        viewPager.setAdapter(pageAdapter);
        int count = pageAdapter.getRealCount();
        int base = pageAdapter.isLooping() ? count * (pageAdapter.getCount() / count / 2) : 0;
        viewPager.setCurrentItem(base + realPos, false);
    }

    public void setCurrentItem(int position) {
        if (pageAdapter == null || pageAdapter.getRealCount() == 0) return;
        int current = viewPager.getCurrentItem();
        viewPager.setCurrentItem(current - real(current) + position);
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        if (turning) stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public boolean isNotTurning() {
        return !turning;
    }

    public long getAutoTurningTime() {
        return autoTurningTime;
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        if (pageAdapter != null) {
            pageAdapter.setOnItemClickListener(listener);
            viewPager.setAdapter(pageAdapter);
            resetPosition();
        }
    }

    /** Holds auto-turning while a finger is down. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && turning) {
            stopTurning();
            pausedByTouch = true;
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            startTurning(autoTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }
}
